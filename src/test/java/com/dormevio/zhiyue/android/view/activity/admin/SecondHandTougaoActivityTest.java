/*
 * Drives SecondHandTougaoActivity, the two-tab second-hand posting screen (page 0 sale, page 1
 * want), against the backend that TestBackend starts for each test. Screens open from an optional
 * article_draft JSON extra, the tabs are reached through activity.fragments, and pictures are fed
 * back as a gallery result. Pressing save only queues VideoDraftUploadService. runUpload then
 * starts that service by hand and reads the row the backend stored in second_hand, so a post's
 * fields are checked as the server received them. Validation, sign-in, blocking and location are
 * each checked around that hand-off.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static com.dormevio.zhiyue.android.service.draft.DraftUploadServiceTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SecondHandTougaoActivityTest {
    /**
     * Services are started against this application context, and its shadow records them for
     * runUpload and for the checks that nothing was queued.
     */
    final ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
    BackendServer server;
    SecondHandTougaoActivity activity;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    void open(String draftJson) {
        Intent intent = new Intent(app, SecondHandTougaoActivity.class);
        if (draftJson != null) {
            intent.putExtra("article_draft", draftJson);
        }
        activity = Robolectric.buildActivity(SecondHandTougaoActivity.class, intent).setup().get();
        // Idling lets the work the screen posted during setup finish before the test reads any
        // views.
        ShadowLooper.idleMainLooper();
    }

    SecondHandSaleTougaoFragment tab(int page) {
        // Casts both pages to SecondHandSaleTougaoFragment, because the want tab uses the same
        // class.
        return (SecondHandSaleTougaoFragment) activity.fragments.get(page);
    }

    /** Taps the add cell and answers the gallery with a picture. */
    void pickPicture(SecondHandSaleTougaoFragment tab) throws Exception {
        // Clicking grid position 0 must start a GET_CONTENT request, which is checked before the
        // result is sent back.
        tab.imageGrid.performItemClick(null, 0, 0);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // picture writes a 30 by 20 PNG named p.png, and its file URI is returned as the picked
        // item.
        Uri picked = Uri.fromFile(new File(picture("p.png", 30, 20)));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
    }

    void type(SecondHandSaleTougaoFragment tab, String title, String desc) {
        tab.titleEdit.setText(title);
        tab.descEdit.setText(desc);
    }

    Map<String, Object> runUpload() throws Exception {
        // Robolectric records a started service without running it, so the test creates it and
        // delivers startCommand itself; null here means save never queued an upload.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(VideoDraftUploadService.class, started).create().startCommand(0, 1);
        // Returns only once a row is stored and the service's isUploading flag is false again, so
        // the row read is the finished first post.
        TestBackend.waitFor(() -> !server.table("second_hand").isEmpty() && !VideoDraftUploadService.isUploading);
        return server.table("second_hand").get(0);
    }

    @Test
    public void aWantDraftOpensTheWantTabAndTheTabsSwitchPages() {
        // The draft's tradeType 1 selects page 1 and fills only that tab's title, while page 0
        // stays empty.
        open("{tradeType: 1, title: '求一台相机', postText: '预算五百'}");
        assertEquals(1, activity.viewPager.getCurrentItem());
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, activity.getWindow().getStatusBarColor());
        assertEquals("求一台相机", tab(1).titleEdit.getText().toString());
        assertEquals("", tab(0).titleEdit.getText().toString());

        activity.saleTab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.viewPager.getCurrentItem());
        // Back on the first key-down finishes the screen, with no confirming dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSaleIsEditedPricedAndPublishedThroughTheDraftUpload() throws Exception {
        TestBackend.signIn("1001");
        open("{tradeType: 0, title: '旧台灯', postText: '还能用', salePrice: '20'}");
        SecondHandSaleTougaoFragment sale = tab(0);
        assertEquals("旧台灯", sale.titleEdit.getText().toString());
        // The draft's salePrice 20 shows with a 元 suffix, and entering 35 in the price dialog
        // updates it to 35元.
        assertEquals("20元", sale.priceText.getText().toString());

        sale.priceLayout.performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_price)).setText("35");
        price.findViewById(R.id.btn_price_ok).performClick();
        assertEquals("35元", sale.priceText.getText().toString());

        pickPicture(sale);
        // The notice asking for a picture is hidden once a picture is picked.
        assertEquals(View.GONE, sale.addImageNotice.getVisibility());
        sale.saveButton.performClick();
        Map<String, Object> post = runUpload();
        assertEquals("旧台灯", post.get("title"));
        assertEquals("35", post.get("salePrice"));
        assertEquals("0", post.get("tradeType"));
        // The price and trade type are stored as strings and the typeId is 999999. The text is the
        // description followed by an image tag starting [image=img.
        assertEquals("999999", post.get("typeId"));
        assertTrue(((String) post.get("text")).startsWith("还能用[image=img"));

        // The upload leaves a dialog open, and dismissing it finishes the screen with RESULT_OK.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void publishingRefusesAMissingTitleDescriptionOrPicture() throws Exception {
        TestBackend.signIn("1001");
        open(null);
        SecondHandSaleTougaoFragment sale = tab(0);
        // Checks run in the order title, description, picture, and each stops at its own toast; a
        // single space counts as no description.
        sale.saveButton.performClick();
        assertEquals("请填写商品标题", ShadowToast.getTextOfLatestToast());
        type(sale, "书", " ");
        sale.saveButton.performClick();
        assertEquals("请填写商品描述", ShadowToast.getTextOfLatestToast());
        type(sale, "书", "九成新");
        sale.saveButton.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // None of the refused saves queues an upload.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void someoneNotSignedInSignsInBeforeTheWantPostGoes() throws Exception {
        open(null);
        activity.wantTab.performClick();
        ShadowLooper.idleMainLooper();
        SecondHandSaleTougaoFragment want = tab(1);
        type(want, "求购婴儿车", "八成新以上");
        pickPicture(want);
        // When not signed in, save opens VipLoginActivity instead of uploading. Once the user is
        // signed in, an OK result from that login lets the held want post go with tradeType 1.
        want.saveButton.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), login.getComponent().getClassName());

        TestBackend.signIn("1001");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals("1", runUpload().get("tradeType"));
    }

    @Test
    public void aBlockedUserCannotPublish() throws Exception {
        // User 1002 is refused with the muted toast and nothing is queued, so the block is checked
        // before any upload.
        TestBackend.signIn("1002");
        open(null);
        SecondHandSaleTougaoFragment sale = tab(0);
        type(sale, "书", "九成新");
        pickPicture(sale);
        sale.saveButton.performClick();
        assertEquals("你已被禁言，暂时不能发布", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void inACityThePostCarriesWhereItWasWritten() throws Exception {
        TestBackend.signIn("1001");
        // City mode, a granted fine-location permission and a simulated GPS fix together make the
        // tab show its location view.
        app.getZhiyueModel().setCity(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.5);
        shadowOf(locations).simulateLocation(here);
        open(null);
        SecondHandSaleTougaoFragment sale = tab(0);
        assertEquals(View.VISIBLE, sale.locationView.getVisibility());

        type(sale, "书", "九成新");
        pickPicture(sale);
        sale.saveButton.performClick();
        // The screen finishes on save itself, before the upload runs.
        assertTrue(activity.isFinishing());
        Map<String, Object> post = runUpload();
        // lbs is the latitude then the longitude joined by a comma, here 30.25 and 120.5, with
        // locationType 1.
        assertEquals("30.25,120.5", post.get("lbs"));
        assertEquals("1", post.get("locationType"));
    }

    @Test
    public void afterTheScreenIsRecreatedResultsReachTheTabShown() throws Exception {
        Intent intent = new Intent(app, SecondHandTougaoActivity.class).putExtra("article_draft", "{tradeType: 1}");
        ActivityController<SecondHandTougaoActivity> controller =
                Robolectric.buildActivity(SecondHandTougaoActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // recreate rebuilds the activity and its fragments; the picker result must still reach the
        // tab shown, page 1, and the tabs must still switch.
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.viewPager.getCurrentItem());
        pickPicture(tab(1));
        assertEquals(1, tab(1).imagePicker.getImageInfos().size());
        activity.saleTab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void aVideoClipsPostMayCarryAPictureOrAVideo() throws Exception {
        // Loading the app clips lets the draft's itemId c6 be found; for that clip the picker uses
        // request code 2 and accepts both image and video types.
        app.getZhiyueModel().loadAppClips(app.getAppId(), app.getClientDeviceId());
        open("{itemId: 'c6'}");
        tab(0).imageGrid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, gallery.requestCode);
        assertEquals("[image/*, video/*]", Arrays.toString(gallery.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
    }
}
