/*
 * A vertical LinearLayout row that inflates widget_payment_item into itself and offers setters for
 * the name with its icon, the tick, the enabled state, the divider and the channel id the row
 * stands for.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/** A row of the payment channel list: the channel's icon and name, its tick, and a divider below. */
public class PaymentComponentItem extends LinearLayout {
    String channelId;

    public PaymentComponentItem(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        activity.getLayoutInflater().inflate(R.layout.widget_payment_item, this);
    }

    public void setText(String name, int iconRes) {
        TextView text = (TextView) findViewById(R.id.text_payment_name);
        text.setText(name);
        // The icon goes to the left of the name; an iconRes of 0 draws none.
        text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setChannalId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setEnable(boolean enable) {
        // Disables the row and its checkbox together, so the tick can't be toggled either.
        setEnabled(enable);
        findViewById(R.id.check_payment).setEnabled(enable);
    }

    public void setCheck(boolean checked) {
        ((CheckBox) findViewById(R.id.check_payment)).setChecked(checked);
    }

    public void setDividerVisible(boolean visible) {
        findViewById(R.id.payment_divider).setVisibility(visible ? VISIBLE : GONE);
    }
}
