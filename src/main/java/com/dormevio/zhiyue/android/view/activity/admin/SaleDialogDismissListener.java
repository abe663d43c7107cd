package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/** Closing the note after a post closes the post screen: the post is on its way. */
class SaleDialogDismissListener implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    final SecondHandSaleTougaoFragment fragment;

    SaleDialogDismissListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // RESULT_OK tells the screen that opened this one that a post was sent. The intent is
        // empty and carries no data.
        fragment.activity.setResult(Activity.RESULT_OK, new Intent());
        fragment.activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, from the back key or a touch outside, ends the screen just as a dismiss does.
        onDismiss(dialog);
    }
}
