package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;

/** The note shown after a second-hand post whose place is not known, outside the city's main area. */
public class SecondHandDialogBuilder {
    public Dialog create(Activity activity, String itemId) {
        return ConfirmDialog.show(activity, activity.getLayoutInflater(), "已提交",
                "没有获取到你的位置，这条二手信息只在你所在的地区显示", "知道了", false, true, null);
    }
}
