package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * 结果回调
 */
class DeleteResultCallback implements ActionCallbacks.ActionCallback {
    final OrderDeleteActivity activity;

    DeleteResultCallback(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception exception, Object data, int extra) {
        // The cast expects the task to deliver an OrderRemoveMeta. A non-null object of another
        // type throws ClassCastException here.
        onDeleteResult(exception, (OrderRemoveMeta) data, extra);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }


    /**
     * 处理删除结果：成功则提示并关闭页面，失败则弹框提示
     */
    public void onDeleteResult(Exception exception, OrderRemoveMeta remove, int extra) {
        // The progress view is hidden before the error check, so the spinner shown in onBegin goes
        // away on both the failure path and the result path.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (exception != null) {
            ToastUtils.showError(activity.getActivity(), exception);
            return;
        }
        Integer result = Integer.valueOf(remove.getResult());
        switch (result) {
            // 成功操作
            case 0:
                activity.showToastRes(R.string.action_success);
                // RESULT_OK is set before finish so the page that opened this one gets the success
                // code.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            // 失败
            default:
                // Any non-zero result, for example 1, shows the server message in a dialog with
                // only an OK button, and the delete page stays open.
                ConfirmDialog.show(activity.getActivity(), activity.getLayoutInflater(), remove.getMessage(), null, activity.getString(R.string.msg_ok), false, true, new DeleteResultDialogListener(this));
                break;
        }
    }

}
