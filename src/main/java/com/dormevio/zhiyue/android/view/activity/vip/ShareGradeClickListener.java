/*
 * Builds a plain-text send intent from the share meta and starts it through a chooser titled with
 * the grade_share string, using the dialog's activity as context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;

/** Shares the new level's page through the apps that can send text, then closes the dialog. */
class ShareGradeClickListener implements View.OnClickListener {
    final GradeShareDialog gradeDialog;
    final UserGradeShareMeta meta;

    ShareGradeClickListener(GradeShareDialog gradeDialog, UserGradeShareMeta meta) {
        this.gradeDialog = gradeDialog;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, meta.getShareTitle())
                .putExtra(Intent.EXTRA_TEXT, meta.getShareTitle() + " " + meta.getShareUrl());
        gradeDialog.activity.startActivity(Intent.createChooser(send, gradeDialog.activity.getString(R.string.grade_share)));
        // The dialog is dismissed as soon as the chooser starts; it does not wait for the share to
        // finish.
        gradeDialog.dismiss();
    }
}
