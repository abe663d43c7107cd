/*
 * Finishes the private-chat flow started by PrivateChatClickListener once the user load completes.
 * It takes the message and activity from the listener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;
import com.dormevio.zhiyue.android.view.activity.chatting.PrivateChatHelper;
import com.dormevio.zhiyue.android.view.task.HotRecommendUserLoader;

class PrivateChatUserCallback implements HotRecommendUserLoader.UserLoadCallback {
    final PrivateChatClickListener clickListener;

    PrivateChatUserCallback(PrivateChatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handle(Exception e, User user) {
        // An exception or a null user ends the flow silently, so the tap shows nothing.
        if ((e == null) && (user != null)) {
            // The chat action goes out with the sender id and the fixed "msgNotice" source. The
            // chat screen then opens, titled with the loaded user's name.
            ActionDispatcher.dispatchPrivateChat(
                    clickListener.message.getHotRecommend().getSendUserId(),
                    "msgNotice");
            PrivateChatHelper.startPrivateChatting(
                    clickListener.activity, user.getName(),
                    clickListener.message.getHotRecommend().getSendUserId());
        }
    }

    /**
     * Nothing is needed when loading begins.
     */
    @Override
    public void onBeginLoad() {
    }
}
