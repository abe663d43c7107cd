/*
 * Checks how ZhiyueModel.loadUser turns the backend's answers into results. A signed-in user is
 * loaded with the fields the server holds, and no user id means anonymous. An unknown id surfaces
 * as ApiServerException carrying the HTTP status and the server's message, and a stopped server
 * surfaces as HttpException. Each test gets a fresh BackendServer, whose address TestBackend.start
 * writes into the user settings so that model calls reach it.
 */
package com.dormevio.zhiyue.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiServerException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.stub.BackendServer;

import org.apache.http.HttpException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZhiyueApiTest {
    private BackendServer server;
    private ZhiyueModel model;

    @Before
    public void startBackend() throws Exception {
        // This has to run before any model call, because it is what points the settings' API base
        // URL at this test's server.
        server = TestBackend.start();
        model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void signedInUserComesBackFromTheBackend() throws Exception {
        TestBackend.signIn("1002");
        User user = model.getUser();
        assertEquals("王磊", user.getName());
        assertEquals(1, user.getBlockComment());
        assertFalse(model.isUserAnonymous());
    }

    @Test
    public void nobodySignedInIsAnonymous() throws Exception {
        model.loadUser();
        assertTrue(model.isUserAnonymous());
    }

    @Test
    public void refusalBecomesApiServerExceptionWithTheServerMessage() throws Exception {
        // The id is set directly rather than through signIn, because signIn would call loadUser
        // outside the try and error before the catch could check anything.
        ZhiyueApplication.getInstance().getUserSettings().setUserId("9999");
        try {
            model.loadUser();
            fail("an unknown user was loaded");
        } catch (ApiServerException e) {
            assertEquals(401, e.getStatus());
            assertEquals("未登录", e.getMessage());
        }
    }

    @Test(expected = HttpException.class)
    public void unreachableServerIsHttpException() throws Exception {
        server.stop();
        model.loadUser();
    }
}
