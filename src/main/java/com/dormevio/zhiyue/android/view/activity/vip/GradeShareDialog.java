/*
 * Shows a full-screen dialog announcing the user's new level, with share and close buttons whose
 * listeners hold this object. The dismiss method closes it only once the application's data is
 * ready.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.ProgressDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class GradeShareDialog {
    private int minLevel = 1;
    private boolean flag = true;
    private int maxLevel = 1;
    private int delayMillis = 500;
    final Activity activity;
    final ProgressDialog dialog;

    public GradeShareDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new ProgressDialog(activity, R.style.normal_dialog);
    }

    public void showGrade(int newLevel, UserGradeShareMeta meta) {
        // Sizes the dialog window to fill the screen in both directions before the content view is
        // attached.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(this.activity, R.layout.dialog_grade, null);
        ((TextView) view.findViewById(R.id.text_lv)).setText(String.format(this.activity.getString(R.string.number_user_level), new Object[]{Integer.toString(newLevel)}));
        // meta must be non-null; a blank level name leaves the grade text as the layout defines
        // it.
        if (StringUtils.isNotBlank(meta.getLevelName())) {
            ((TextView) view.findViewById(R.id.text_grade)).setText("获得【" + meta.getLevelName() + "】称号");
        }
        view.findViewById(R.id.btn_share_grade).setOnClickListener(new ShareGradeClickListener(this, meta));
        view.findViewById(R.id.btn_close_dialog_grade).setOnClickListener(new CloseGradeClickListener(this));
        this.dialog.setContentView(view);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    public void dismiss() {
        // When data is ready, the dialog closes and flag drops to false; otherwise it stays open
        // and a tap on its background reaches a GradeBackgroundClickListener that holds this
        // dialog.
        if (((ZhiyueApplication) this.activity.getApplication()).isDataReady()) {
            this.dialog.dismiss();
            this.flag = false;
            return;
        }
        this.dialog.findViewById(R.id.bg_dialog_grade_in).setOnClickListener(new GradeBackgroundClickListener(this));
    }
}
