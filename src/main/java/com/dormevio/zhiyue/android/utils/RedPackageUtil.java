/*
 * Handles one chat message's red packet. show first records the server's status, then opens a
 * confirm dialog titled with the sender's name. Its button opens the packet only when the caller
 * allows it and the status is STATUS_OPEN. Opening calls the model's receiveRedPacket; a packet in
 * the reply updates the stored status. A zero result with a packet shows the amount dialog. The
 * sender is looked up by the message's sender id each time.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.db.dao.RedPacketDao;
import com.dormevio.zhiyue.android.db.entity.RedPacketRecord;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.UserInfo;

/**
 * Shows the red packet of a chat message as the server describes it, and opens (claims) one that
 * can still be claimed. The packet's status is kept in the device's store, for the chat row.
 */
public class RedPackageUtil {
    private final Activity activity;
    private final UIMessage uiMessage;
    private final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();

    public RedPackageUtil(Activity activity, UIMessage uiMessage) {
        this.activity = activity;
        this.uiMessage = uiMessage;
    }

    /** @param canOpen whether a packet that can still be claimed offers its open button */
    public void show(final RedPacketData packet, boolean canOpen) {
        keepStatus(packet);
        String status = packet.getStatus();
        // Any other status, null included, gives only the OK button and no listener.
        boolean open = canOpen && RedPacketData.STATUS_OPEN.equals(status);
        // Received and returned packets add a line under the wishes; any other status adds
        // nothing.
        String message = RedPacketData.STATUS_RECEIVED.equals(status) ? activity.getString(R.string.red_packet_received)
                : RedPacketData.STATUS_RETURNED.equals(status) ? activity.getString(R.string.red_packet_returned) : null;
        UserInfo sender = sender();
        ConfirmDialog.show(activity, activity.getLayoutInflater(),
                activity.getString(R.string.red_packet_from, sender == null ? "" : sender.getName()),
                packet.getWishes() + (message == null ? "" : "\n" + message),
                activity.getString(open ? R.string.red_packet_open : R.string.btn_ok), false, !open ? null
                        : new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onClick(View v) {
                                receive(packet);
                            }
                        });
    }

    private void receive(final RedPacketData packet) {
        model.receiveRedPacket(packet.getRedPacketId(), new e<RedPacketActionMessage>() {
            @Override
            public void onResponse(a_2 response) throws IOException {
                super.onResponse(response);
                RedPacketActionMessage answer = (RedPacketActionMessage) response.getData();
                // With no parsed answer, a text taken from the response is shown and nothing is
                // stored.
                if (answer == null) {
                    ToastUtils.show(activity, response.amm());
                    return;
                }
                // Only the first packet in the answer's list counts; a null or empty list gives
                // none.
                RedPacketData received = answer.getData() == null || answer.getData().isEmpty() ? null : answer.getData().get(0);
                // The status is stored even when the result reports a failure, so the row follows
                // the server.
                if (received != null) {
                    keepStatus(received);
                }
                // A nonzero result or no packet shows the answer's message in place of the amount.
                if (answer.getResult() != 0 || received == null) {
                    ToastUtils.show(activity, answer.getMessage());
                    return;
                }
                UserInfo sender = sender();
                // The wishes come from the packet that was shown, the amount from the server's
                // packet.
                new ImmediateReceiveUtil(activity).show(sender == null ? null : sender.getPortraitUri(),
                        sender == null ? "" : sender.getName(), packet.getWishes(), received.getAmount());
            }

            @Override
            public Class<RedPacketActionMessage> parserResultBean() {
                return RedPacketActionMessage.class;
            }
        });
    }

    private UserInfo sender() {
        // Callers handle a null here with an empty name and no portrait.
        return RongCloudEvent.getInstance().getUserInfo(uiMessage.getMessage().getSenderUserId());
    }

    /** Keeps the server's status of the packet in its record, in memory and on the device. */
    private void keepStatus(RedPacketData packet) {
        // Only packets already in the model's map are updated; unknown ids are skipped.
        RedPacketRecord record = model.getRedPackages().get(packet.getRedPacketId());
        // A null status, or one equal to the record's, skips both writes, so repeated shows write
        // nothing.
        if (record != null && packet.getStatus() != null && !packet.getStatus().equals(record.getStatus())) {
            record.setStatus(packet.getStatus());
            new RedPacketDao(activity).updateStatus(packet.getRedPacketId(), packet.getStatus());
        }
    }
}
