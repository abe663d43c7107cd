/*
 * Checks that EventTracker.logClearCache writes "clearCache: 2048" under the AnalyticsSdk log tag,
 * by scanning every log item that Robolectric's ShadowLog captured for that tag.
 */
package com.dormevio.zhiyue.android.utils.analytics;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    @Test
    public void logMethodSendsItsEventNameAndValue() {
        EventTracker.logClearCache(RuntimeEnvironment.getApplication(), 2048);
        boolean sent = false;
        // OR-ing across all items lets the match pass wherever it sits among the tag's logs.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsSdk")) {
            sent |= item.msg.equals("clearCache: 2048");
        }
        assertTrue("clearCache was not sent with 2048", sent);
    }
}
