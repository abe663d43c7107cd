/*
 * Draws red-packet chat messages inside a RongCloud conversation and supplies their preview text.
 * newView inflates the row and caches its child views in a ViewHolder kept as the view's tag.
 * bindView reads that tag, shows the send or receive half by message direction, parses the
 * message's JSON extra, and sets text, icons and tap handling from a RedPacketRecord. Records live
 * in the map returned by the model's getRedPackages. bindView fills that map, and writes to
 * RedPacketDao, the first time a packet id appears, and getRedPackageStatus reads it afterwards.
 * getContentSummary parses the same extra to build the conversation-list preview.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.db.dao.RedPacketDao;
import com.dormevio.zhiyue.android.db.entity.RedPacketRecord;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ImmediateReceiveUtil;
import com.dormevio.zhiyue.android.utils.RedPackageUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

@ProviderTag(messageContent = SendRedPackageMessage.class)
public class SendRedPackageMessageItemProvider extends IContainerItemProvider.MessageProvider<SendRedPackageMessage> {

    /**
     * Holds references found once per inflated row, so rebinding a reused row skips findViewById;
     * the send and receive halves have matching title, status, icon and back views.
     */
    class ViewHolder {
        LinearLayout ll_isrpm_message;
        RelativeLayout rl_isrpm_send;
        RelativeLayout rl_isrpm_receive;
        TextView tv_isrpm_title_send;
        TextView tv_isrpm_status_send;
        TextView tv_isrpm_title_receive;
        TextView tv_isrpm_status_receive;
        ImageView iv_isrpm_receive_icon;
        ImageView iv_isrpm_receive_back;
        ImageView iv_isrpm_send_icon;
        ImageView iv_isrpm_send_back;
    }

    @Override
    public View newView(final Context context, ViewGroup group) {
        // Inflating with a null parent returns a view not attached to any parent, leaving that to
        // the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_red_package_message, null);
        ViewHolder holder = new ViewHolder();
        holder.ll_isrpm_message = (LinearLayout) view.findViewById(R.id.ll_isrpm_message);
        holder.rl_isrpm_send = (RelativeLayout) view.findViewById(R.id.rl_isrpm_send);
        holder.rl_isrpm_receive = (RelativeLayout) view.findViewById(R.id.rl_isrpm_receive);
        holder.tv_isrpm_title_send = (TextView) view.findViewById(R.id.tv_isrpm_title_send);
        holder.tv_isrpm_status_send = (TextView) view.findViewById(R.id.tv_isrpm_status_send);
        holder.tv_isrpm_title_receive = (TextView) view.findViewById(R.id.tv_isrpm_title_receive);
        holder.tv_isrpm_status_receive = (TextView) view.findViewById(R.id.tv_isrpm_status_receive);
        holder.iv_isrpm_receive_icon = (ImageView) view.findViewById(R.id.iv_isrpm_receive_icon);
        holder.iv_isrpm_receive_back = (ImageView) view.findViewById(R.id.iv_isrpm_receive_back);
        holder.iv_isrpm_send_icon = (ImageView) view.findViewById(R.id.iv_isrpm_send_icon);
        holder.iv_isrpm_send_back = (ImageView) view.findViewById(R.id.iv_isrpm_send_back);
        // bindView recovers the holder from this tag and skips any view that has none.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, SendRedPackageMessage sendRedPackageMessage, final UIMessage uiMessage) {
        // Nothing is bound, not even visibility, when the content or the holder is missing.
        if (sendRedPackageMessage == null || view == null || view.getTag() == null) {
            return;
        }
        final ViewHolder holder = (ViewHolder) view.getTag();
        // Both halves are set on every bind because a reused row may have shown the other
        // direction before.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.rl_isrpm_send.setVisibility(View.VISIBLE);
            holder.rl_isrpm_receive.setVisibility(View.GONE);
        } else {
            holder.rl_isrpm_receive.setVisibility(View.VISIBLE);
            holder.rl_isrpm_send.setVisibility(View.GONE);
        }
        String extra = sendRedPackageMessage.getExtra();
        // A blank or unreadable extra hides the whole message body; a message that parses shows it again.
        if (StringUtils.isNotBlank(extra)) {
            SendRedPackageMessageExtraMeta meta = null;
            try {
                // A parse failure is swallowed. A null meta hides the body, as a blank extra does,
                // so a reused row shows no earlier packet.
                meta = JsonParser.parse(extra, SendRedPackageMessageExtraMeta.class);
            } catch (Exception e) {
            }
            if (meta != null) {
                holder.ll_isrpm_message.setVisibility(View.VISIBLE);
                // The listeners below need a final local; capturing it ties each tap to the packet
                // of this bind.
                final SendRedPackageMessageExtraMeta finalExtraMeta = meta;
                String packetId = meta.getPacketId();
                final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
                // A hit in the model's map means the packet was seen before, and its stored status
                // decides the icons below; a miss creates the record.
                RedPacketRecord record = model.getRedPackages().get(packetId);
                if(null == record) {
                    // first time this packet is shown: store it as unclaimed
                    String targetId = uiMessage.getTargetId();
                    long receivedTime = uiMessage.getReceivedTime();
                    RedPacketDao redPacketDao = new RedPacketDao(view.getContext());
                    // The received time is stored as decimal text, so 1500 becomes "1500", and the
                    // record starts in STATUS_OPEN whatever the message direction.
                    record = new RedPacketRecord(packetId, targetId, RedPacketData.STATUS_OPEN, receivedTime + "");
                    redPacketDao.insert(record);
                    // Putting the record in the map before the status lines below is what lets
                    // getRedPackageStatus find it; without it, a new packet would show an empty
                    // status.
                    model.getRedPackages().put(packetId, record);
                }
                // Both titles and both statuses get the same text, since only the half chosen
                // above is visible.
                holder.tv_isrpm_title_send.setText(meta.getWishes());
                holder.tv_isrpm_title_receive.setText(meta.getWishes());
                holder.tv_isrpm_status_send.setText(getRedPackageStatus(meta));
                holder.tv_isrpm_status_receive.setText(getRedPackageStatus(meta));
                if (null != record){
                    // A claimed packet gets the disabled drawables, and a tap shows the sender's
                    // portrait and name with the wishes and amount; the amount is read as a whole
                    // number from its text, so "88" gives 88.
                    if (RedPacketData.STATUS_RECEIVED.equals(record.getStatus())){
                        holder.iv_isrpm_receive_icon.setImageResource(R.drawable.message_redpacket_disable);
                        holder.iv_isrpm_receive_back.setImageResource(R.drawable.message_redpacket_back_disable);
                        holder.rl_isrpm_receive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String senderUserId = uiMessage.getMessage().getSenderUserId();
                                UserInfo userInfo = RongCloudEvent.getInstance().getUserInfo(senderUserId);
                                Uri portraitUri = userInfo.getPortraitUri();
                                String name = userInfo .getName();
                                ImmediateReceiveUtil immediateReceiveUtil = new ImmediateReceiveUtil((Activity) v.getContext());
                                immediateReceiveUtil.show(portraitUri, name, finalExtraMeta.getWishes(), Integer.parseInt(finalExtraMeta.getAmount()));
                            }
                        });
                    }else{
                        // Open, returned and unrecognised statuses all get the active drawables,
                        // and a tap asks the server before showing anything.
                        holder.iv_isrpm_receive_icon.setImageResource(R.drawable.message_redpacket);
                        holder.iv_isrpm_receive_back.setImageResource(R.drawable.message_redpacket_back);
                        holder.rl_isrpm_receive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // A tap by an anonymous user does nothing: no request and no
                                // dialog.
                                if (model.isUserAnonymous()){
                                    return;
                                }
                                // The check runs on every tap with the packet id from the meta
                                // captured at bind time; the listener itself is passed as the
                                // first argument.
                                model.isHaveRedPacket(this, 3, finalExtraMeta.getPacketId(), new e<RedPacketActionMessage>() {
                                    @Override
                                    public void onResponse(a_2 response) throws IOException {
                                        super.onResponse(response);
                                        if (null != response){
                                            RedPacketActionMessage redPacketActionMessage = (RedPacketActionMessage) response.getData();
                                            // Only a result of 0 with a non-empty data list opens
                                            // the packet dialog, on the first entry; a null
                                            // response or any other result shows nothing.
                                            if (0 == redPacketActionMessage.getResult() && null != redPacketActionMessage.getData() && redPacketActionMessage.getData().size() > 0){
                                                RedPackageUtil redPackageUtil = new RedPackageUtil((Activity) v.getContext(), uiMessage);
                                                redPackageUtil.show(redPacketActionMessage.getData().get(0), true);
                                            }
                                        }
                                    }
                                    @Override
                                    public Class<RedPacketActionMessage> parserResultBean() {
                                        return RedPacketActionMessage.class;
                                    }
                                });
                            }
                        });
                    }
                }
            } else {
                holder.ll_isrpm_message.setVisibility(View.GONE);
            }
        } else {
            holder.ll_isrpm_message.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the record that bindView stores, so it gives "" for a packet id not yet in the map.
     */
    private String getRedPackageStatus(SendRedPackageMessageExtraMeta meta) {
        String packetId = meta.getPacketId();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        RedPacketRecord record = model.getRedPackages().get(packetId);
        if(null == record){
            return "";
        }
        // 1: unclaimed, 2: claimed, 3: returned after 24 hours
        String status = record.getStatus();
        // Calling equals on the constants means a null status throws nothing and falls through to
        // the empty label.
        if (RedPacketData.STATUS_OPEN.equals(status)){
            return "点击领取";
        }else if (RedPacketData.STATUS_RECEIVED.equals(status)){
            return "已领取";
        }else if (RedPacketData.STATUS_RETURNED.equals(status)){
            return "24小时未领取，已退回";
        }else{
            return "";
        }
    }

    @Override
    public Spannable getContentSummary(SendRedPackageMessage redPackageMessage) {
        // For wishes "Happy" the summary is "[红包]Happy", and empty wishes give "[红包]" alone;
        // because that prefix is never empty, the content fallback below is used only when the
        // extra is blank, fails to parse or yields no meta.
        String extra = redPackageMessage.getExtra();
        String summary = "";
        if (StringUtils.isNotBlank(extra)) {
            SendRedPackageMessageExtraMeta meta = null;
            try {
                meta = JsonParser.parse(extra, SendRedPackageMessageExtraMeta.class);
            } catch (Exception e) {
            }
            if (meta != null) {
                String wishes = meta.getWishes();
                summary = "[红包]" + (TextUtils.isEmpty(wishes) ? "" : wishes);
            }
        }
        if (TextUtils.isEmpty(summary)) {
            summary = redPackageMessage.getContent();
        }
        return new SpannableString(TextUtils.isEmpty(summary) ? "" : summary);
    }

    /**
     * Taps are handled by the listeners that bindView sets on the receive half, so item clicks and
     * long clicks do nothing here.
     */
    @Override
    public void onItemClick(View view, int position, SendRedPackageMessage redPackageMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int position, SendRedPackageMessage redPackageMessage, UIMessage uiMessage) {

    }
}
