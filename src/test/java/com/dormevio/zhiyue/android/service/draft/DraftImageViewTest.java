/*
 * Drives the image picker on TougaoActivity. Tapping the add view must start ImageChooser's
 * request with multiple selection allowed. A result of ten picked URIs must then fill the
 * selected-images row with only nine, hide the add view, and make a further tap show the limit
 * toast.
 */
package com.dormevio.zhiyue.android.service.draft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageChooser;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DraftImageViewTest {
    @Test
    public void pickedPicturesShowUntilTheLimitThenTheAddButtonHidesAndRefuses() {
        TougaoActivity post = Robolectric.buildActivity(TougaoActivity.class).setup().get();
        View add = post.findViewById(R.id.tougao_add_image);
        LinearLayout row = (LinearLayout) post.findViewById(R.id.tougao_selected_images);
        add.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(ImageChooser.REQUEST_CHOOSE, gallery.requestCode);
        assertEquals(true, gallery.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData picked = ClipData.newRawUri("", Uri.parse("content://media/0"));
        for (int i = 1; i < 10; i++) {
            picked.addItem(new ClipData.Item(Uri.parse("content://media/" + i)));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(post).receiveResult(gallery.intent, Activity.RESULT_OK, result);
        assertEquals(9, row.getChildCount());
        assertEquals(View.INVISIBLE, add.getVisibility());
        // The view is invisible, but performClick still runs its listener, and that listener is
        // what shows the refusal toast.
        add.performClick();
        assertEquals("图片不能大于9张", ShadowToast.getTextOfLatestToast());
    }
}
