/*
 * Shows the confirm and check-box dialogs on a bare activity and records the order in which a
 * button's callback runs and the dialog closes. Each callback appends whether the dialog was still
 * showing when it ran, so one string compare checks both the callback and the close order.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own activity and empty event
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    /**
     * A field rather than a local so the callbacks can read it; they run on a click, after show
     * has returned and the field is set.
     */
    private Dialog dialog;

    @Test
    public void confirmOkRunsTheCallbackThenCloses() {
        dialog = ConfirmDialog.show(activity, activity.getLayoutInflater(), "删除", "确定删除？", "删除", true,
                v -> events.add("ok, showing=" + dialog.isShowing()));
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // The OK callback runs while the dialog is still up; the close follows.
        assertEquals("[ok, showing=true]", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmCancelClosesThenRunsItsCallback() {
        dialog = ConfirmDialog.show(activity, activity.getLayoutInflater(), "退款", "", "确定",
                v -> events.add("ok"), v -> events.add("cancel, showing=" + dialog.isShowing()));
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        // Cancel is the reverse: the dialog closes first, so the callback sees showing=false.
        assertEquals("[cancel, showing=false]", events.toString());
    }

    @Test
    public void confirmWithoutListenerOnlyCloses() {
        // With a null listener OK has nothing to run and only closes.
        dialog = ConfirmDialog.show(activity, activity.getLayoutInflater(), "号码有误", null, "确定", false, false, null);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkBoxButtonsHandOnTheCheckState() {
        dialog = CheckBoxDialog.show(activity, "提示", "不再提示",
                (v, checked) -> events.add("ok " + checked + ", showing=" + dialog.isShowing()),
                (v, checked) -> events.add("cancel " + checked + ", showing=" + dialog.isShowing()), false);
        ((CheckBox) dialog.findViewById(R.id.cb_enable)).setChecked(true);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        // Both callbacks get the box's state, true here; OK's callback runs with the dialog still
        // up, while cancel closes before its own.
        assertEquals("[ok true, showing=true, cancel true, showing=false]", events.toString());
    }

    @Test
    public void checkBoxCancelWithoutListenerClosesOnlyWhenAsked() {
        // The last argument decides whether cancel with no listener closes: false keeps the dialog
        // up, true closes it.
        Dialog stays = CheckBoxDialog.show(activity, "提示", "不再提示", null, null, false);
        stays.findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(stays.isShowing());
        Dialog closes = CheckBoxDialog.show(activity, "提示", "不再提示", null, null, true);
        closes.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(closes.isShowing());
    }
}
