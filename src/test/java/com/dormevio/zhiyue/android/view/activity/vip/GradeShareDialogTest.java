/*
 * Robolectric tests for GradeShareDialog, shown at level 3 with share data parsed from JSON. They
 * check the level and title texts bound into the dialog. They check that tapping close before the
 * backend runs leaves the dialog showing, while a background tap after a user signs in dismisses
 * it. They also check that the share button starts a chooser whose inner send intent carries the
 * share text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradeShareDialogTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own activity and
     * dialog.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final GradeShareDialog grade = new GradeShareDialog(activity);

    /**
     * The level 3 and the levelName in this JSON are what the "LV3" and title assertions below
     * expect; every test calls this first.
     */
    private void show() throws Exception {
        grade.showGrade(3, JsonParser.parse("{\"levelName\":\"热心邻居\",\"shareTitle\":\"我升级了\","
                + "\"shareUrl\":\"http://portal.example/grade\"}", UserGradeShareMeta.class));
    }

    @Test
    public void closeWaitsForTheAppsDataThenTheBackgroundCloses() throws Exception {
        show();
        // The level label is "LV" followed by the level number passed to showGrade.
        assertEquals("LV3", ((TextView) grade.dialog.findViewById(R.id.text_lv)).getText().toString());
        assertEquals("获得【热心邻居】称号", ((TextView) grade.dialog.findViewById(R.id.text_grade)).getText().toString());
        grade.dialog.findViewById(R.id.btn_close_dialog_grade).performClick();
        // With no backend started yet, the close tap does not dismiss the dialog.
        assertTrue(grade.dialog.isShowing());
        BackendServer server = TestBackend.start();
        try {
            TestBackend.signIn("1001");
            // Once a backend is running and user 1001 is signed in, a tap on the background
            // dismisses the dialog.
            grade.dialog.findViewById(R.id.bg_dialog_grade_in).performClick();
            assertFalse(grade.dialog.isShowing());
        } finally {
            // Stopped in finally so a failed assertion still releases the stub server.
            server.stop();
        }
    }

    @Test
    public void shareSendsTheLevelPage() throws Exception {
        show();
        grade.dialog.findViewById(R.id.btn_share_grade).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is shareTitle, one space, then shareUrl.
        assertEquals("我升级了 http://portal.example/grade", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
