package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/** A tap on the level-up dialog's background, set while the app's data loads: it closes the dialog once it can. */
class GradeBackgroundClickListener implements View.OnClickListener {
    final GradeShareDialog gradeDialog;

    GradeBackgroundClickListener(GradeShareDialog gradeDialog) {
        this.gradeDialog = gradeDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses at once on every tap; nothing here checks whether loading has finished.
        gradeDialog.dismiss();
    }
}
