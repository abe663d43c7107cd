/*
 * Dialog with a code field and OK and cancel buttons. OK sends the trimmed code and the order's id
 * to OrderRequester.verifyOrder, with the dialog itself as the callback, so the answer comes back
 * in handle. Success needs no exception, a non-null result and a result code of 0. Anything else
 * leaves the dialog open and shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

/**
 * The shop checks the code that the customer shows for an order; a right code completes the
 * order, closes the dialog and tells the listener.
 */
public class VipDialog extends Dialog implements View.OnClickListener, ActionCallbacks.ActionCallback<ActionMessage> {
    public interface VipDialogListener {
        void onSuccess();
    }

    final Activity activity;
    final OrderOrderMeta order;
    final VipDialogListener listener;
    final EditText codeText;

    public VipDialog(Activity activity, OrderOrderMeta order, VipDialogListener listener) {
        super(activity, R.style.confirm_dialog);
        this.activity = activity;
        this.order = order;
        this.listener = listener;
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_vip, null);
        ((TextView) content.findViewById(R.id.dialog_title)).setText(R.string.vip_dialog_title);
        codeText = (EditText) content.findViewById(R.id.edit_vip_code);
        content.findViewById(R.id.btn_dialog_ok).setOnClickListener(this);
        content.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are trimmed, so a code of only spaces counts as blank and no request
        // is sent.
        String code = codeText.getText().toString().trim();
        if (StringUtils.isBlank(code)) {
            ToastUtils.show(activity, R.string.vip_dialog_code_blank);
            return;
        }
        new OrderRequester(((ZhiyueApplication) activity.getApplication()).getApi()).verifyOrder(order.getOrderId(), code, this);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int extra) {
        // A request that returns without an exception but with a non-zero code still counts as a
        // failure.
        if (e == null && result != null && result.getCode() == 0) {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closed.
            dismiss();
            listener.onSuccess();
        } else {
            // The toast appends the reason to the action_fail text. It uses the exception's
            // message if one was thrown, else the backend's message, else nothing when the result
            // is also null.
            ToastUtils.show(activity, activity.getString(R.string.action_fail) + (e != null ? e.getMessage() : result != null ? result.getMessage() : ""));
        }
    }
}
