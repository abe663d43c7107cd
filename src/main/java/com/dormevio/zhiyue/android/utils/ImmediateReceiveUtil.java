/*
 * Builds a dialog from the red_packet_received layout and shows it. It fills in the sender, the
 * wishes and the amount, and loads the portrait only when a URI is given. The amount arrives in
 * fen and is passed to the format as yuan, so 1250 becomes 12.5. The shown dialog is returned so
 * the caller can dismiss it, and the close button dismisses it too.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/** Shows a received red packet: the sender's portrait and name, the wishes and the amount. */
public class ImmediateReceiveUtil {
    private final Activity activity;

    public ImmediateReceiveUtil(Activity activity) {
        this.activity = activity;
    }

    /** @param amount in fen */
    public Dialog show(Uri portraitUri, String name, String wishes, int amount) {
        final Dialog dialog = new Dialog(activity, R.style.confirm_dialog);
        // Inflated with no parent, since setContentView below attaches it to the dialog.
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_red_packet_received, null);
        // With no portrait URI the image view keeps whatever the layout gives it.
        if (portraitUri != null) {
            ZhiyueApplication.getInstance().getImageLoader().displayImage(portraitUri.toString(),
                    (ImageView) content.findViewById(R.id.iv_red_packet_portrait));
        }
        ((TextView) content.findViewById(R.id.tv_red_packet_sender)).setText(activity.getString(R.string.red_packet_from, name));
        ((TextView) content.findViewById(R.id.tv_red_packet_wishes)).setText(wishes);
        ((TextView) content.findViewById(R.id.tv_red_packet_amount)).setText(activity.getString(R.string.red_packet_amount, amount / 100.0));
        content.findViewById(R.id.btn_red_packet_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The content must be set before show so the dialog opens with the filled views.
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
