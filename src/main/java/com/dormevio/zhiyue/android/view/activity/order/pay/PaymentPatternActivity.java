/*
 * Shows how a payment will be paid. It reads the payment's info string, hands this activity to the
 * listeners of the channel row, close button and detail button, and loads the payment channels
 * from the API into a channel list. The screen holds two layouts, the pattern view and the channel
 * chooser. The chooser's OK button writes the chosen channel's name back and swaps the layouts.
 * The fields are package-private because those listeners read them, as the detail listener reads
 * paymentInfo.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.ProgressDialog;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.OrderRequester;

import java.util.List;

/**
 * How to pay (extra "paymentInfo" names the payment): the chosen channel, the channel chooser
 * and the payment's detail. The channels are only chosen here; no payment is made.
 */
public class PaymentPatternActivity extends FrameActivity {
    TextView titleView;
    View paymentTypeLayout;
    View paymentPatternLayout;
    Dialog loadingDialog;
    /**
     * Read once from the intent in onActivityCreate and sent by the detail button with its
     * request; it is null if the extra was not given.
     */
    String paymentInfo;
    PaymentChannelList channelList;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.payment_pattern);
        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(R.string.payment_pattern);
        paymentInfo = getIntent().getStringExtra("paymentInfo");
        paymentTypeLayout = findViewById(R.id.lay_payment_type);
        paymentPatternLayout = findViewById(R.id.lay_payment_pattern);
        loadingDialog = new ProgressDialog(this, R.style.confirm_dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        findViewById(R.id.lay_payment_channel).setOnClickListener(new PaymentTypeClickListener(this));
        findViewById(R.id.btn_payment_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_payment_detail).setOnClickListener(new PaymentDetailClickListener(this));
        findViewById(R.id.btn_payment_type_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the channel name on the pattern view before going back to it, since
                // the chooser may have changed the selection.
                showChosenChannel();
                titleView.setText(R.string.payment_pattern);
                paymentTypeLayout.setVisibility(View.GONE);
                paymentPatternLayout.setVisibility(View.VISIBLE);
            }
        });
        // Created before the channels are requested, so the callback always finds it set.
        channelList = new PaymentChannelList(this, true);
        new OrderRequester(((ZhiyueApplication) getApplication()).getApi()).loadPaymentChannels(
                new ActionCallbacks.ActionCallback<List<AppPayItem>>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, List<AppPayItem> channels, int extra) {
                        // On failure only a toast is shown: no rows are added and the chosen
                        // channel text is not set.
                        if (e != null) {
                            ToastUtils.showError(getActivity(), e);
                            return;
                        }
                        channelList.addItems(channels, (ViewGroup) findViewById(R.id.lay_payment_channels), true, true);
                        showChosenChannel();
                    }
                });
    }

    /**
     * A null selection clears the text rather than leaving an older name.
     */
    void showChosenChannel() {
        AppPayItem chosen = channelList.getSelectedItem();
        ((TextView) findViewById(R.id.text_payment_channel)).setText(chosen == null ? "" : chosen.getName());
    }
}
