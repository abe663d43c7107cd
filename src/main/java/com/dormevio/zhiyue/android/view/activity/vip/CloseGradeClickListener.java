/*
 * Dismisses the given GradeShareDialog when the view this listener is set on is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/** The level-up dialog's close button. */
class CloseGradeClickListener implements View.OnClickListener {
    final GradeShareDialog gradeDialog;

    CloseGradeClickListener(GradeShareDialog gradeDialog) {
        this.gradeDialog = gradeDialog;
    }

    @Override
    public void onClick(View v) {
        gradeDialog.dismiss();
    }
}
