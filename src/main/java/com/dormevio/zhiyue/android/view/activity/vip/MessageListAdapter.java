package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ArticleFetcher;
import com.dormevio.zhiyue.android.view.commen.ClickableSpanMovementMethod;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message center's rows. Each message type has its row holder, which puts the type's click
 * listeners on the row's avatar, name, text and source views. A tap on a comment row selects it
 * and opens the menu: reply, open the source, cancel.
 */
class MessageListAdapter extends BaseAdapter {
    interface BackListener {
        void onBack();
    }

    interface ReplyListener {
        void onReply(String articleId, String commentId, String floor, String displayName);
    }

    /** The message types in the order of their view types; an unknown type shows as the last. */
    static final List<String> TYPES = Arrays.asList(Message.TYPE_ARTICLE, Message.TYPE_CONTRIB,
            Message.TYPE_COMMENT, Message.TYPE_CONTRIB_COMMENT, Message.TYPE_AUTHOR_NOTICE,
            Message.TYPE_PRODUCT, Message.TYPE_ORDER, Message.TYPE_RED_PACKET,
            Message.TYPE_FRIEND_UPDATE, Message.TYPE_HOT_RECOMMEND, Message.TYPE_USER_NOTICE);

    final Activity activity;
    final ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
    final ArticleFetcher articleFetcher;
    final LoadMoreListView pullList;
    final ReplyTarget replyTarget;
    final BackListener backListener;
    final ReplyListener replyCallback;
    /** The ids of the messages shown as selected. */
    final Set<String> selectedItems = new HashSet<>();
    final List<Message> messages = new ArrayList<>();
    Dialog dialog;

    MessageListAdapter(Activity activity, LoadMoreListView pullList, ReplyTarget replyTarget,
                       BackListener backListener, ReplyListener replyCallback) {
        this.activity = activity;
        this.articleFetcher = new ArticleFetcher(activity);
        this.pullList = pullList;
        this.replyTarget = replyTarget;
        this.backListener = backListener;
        this.replyCallback = replyCallback;
    }

    /** Shows the messages, after those already shown when append is true. */
    void setMessages(List<Message> list, boolean append) {
        // Without append the new list replaces the old one, so an empty list clears the screen.
        if (!append) {
            messages.clear();
        }
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /** Selects the message's row and opens its menu. */
    void onMessageClick(Message message, int position) {
        // The row is marked and redrawn before the menu opens.
        selectedItems.add(message.getId());
        notifyDataSetChanged();
        dialog = new AlertDialog.Builder(activity)
                .setItems(R.array.message_menu, new MessageMenuClickListener(this, message, position))
                .show();
    }

    /** Opens a contrib as its article; blockComment 1 opens it without the comment input. */
    void openContrib(Activity activity, Message.Contrib contrib, int blockComment) {
        new ArticleFetcher(activity).openArticle(contrib.getId(), blockComment == 1, 1);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value that getItemViewType returns; here 11 types give 0 to 10.
        return TYPES.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPES.indexOf(getItem(position).getType());
        // An unknown type takes index 10, which is the user-notice holder.
        return type < 0 ? TYPES.size() - 1 : type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled view always comes back with its own view type, so the holder in its tag
        // matches that type.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_message, parent, false);
            holder = newHolder(getItemViewType(position), convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Message message = getItem(position);
        // A message without a user gets an empty name, so a reused row does not keep the previous
        // one.
        holder.name.setText(message.getUser() == null ? "" : message.getUser().getName());
        holder.text.setText(message.getText());
        // Set on every bind, because a reused row may carry the previous message's selection.
        convertView.setBackgroundResource(selectedItems.contains(message.getId())
                ? R.color.message_selected : android.R.color.transparent);
        // Replaces the listeners left over from the row's previous message.
        holder.bind(message, position);
        return convertView;
    }

    /**
     * Cases count from 0, while the holders' comments count types from 1. Case 0 is type 1.
     */
    Holder newHolder(int viewType, View view) {
        switch (viewType) {
            case 0: return new ArticleItemViewHolder(this, view);
            case 1: return new ContribArticleViewHolder(this, view);
            case 2: return new UserViewHolder(this, view);
            case 3: return new ItemHolder(this, view);
            case 4: return new HeaderHolder(this, view);
            case 5: return new ProductViewHolder(this, view);
            case 6: return new OrderViewHolder(this, view);
            case 7: return new RedPacketViewHolder(this, view);
            case 8: return new FriendUpdateViewHolder(this, view);
            case 9: return new AvatarHolder(this, view);
            default: return new ArticleViewHolder(this, view);
        }
    }

    /** A row's views; the subclass of each message type attaches that type's listeners. */
    abstract static class Holder {
        final MessageListAdapter adapter;
        final View root;
        final ImageView avatar;
        final TextView name;
        final TextView text;
        final TextView source;

        Holder(MessageListAdapter adapter, View root, boolean hasSource) {
            this.adapter = adapter;
            this.root = root;
            avatar = (ImageView) root.findViewById(R.id.message_avatar);
            name = (TextView) root.findViewById(R.id.message_name);
            text = (TextView) root.findViewById(R.id.message_text);
            source = (TextView) root.findViewById(R.id.message_source);
            // Only holders built with hasSource show the source view.
            source.setVisibility(hasSource ? View.VISIBLE : View.GONE);
        }

        abstract void bind(Message message, int position);
    }

    /** Type 1: an article; the text opens it, the name the user's profile. */
    static class ArticleItemViewHolder extends Holder {
        ArticleItemViewHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, false);
        }

        @Override
        void bind(Message message, int position) {
            text.setOnClickListener(new ArticleClickListener(this, message));
            name.setOnClickListener(new UserNickClickListener(this, message));
        }
    }

    /** Type 2: a contrib or article; the text opens it, the avatar the user's profile. */
    static class ContribArticleViewHolder extends Holder {
        ContribArticleViewHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, false);
        }

        @Override
        void bind(Message message, int position) {
            text.setOnClickListener(new ContribOrArticleClickListener(this, message));
            avatar.setOnClickListener(new MessageUserAvatarClickListener(this, message));
        }
    }

    /** Type 3: a comment; a tap on the row or the text opens the menu, the avatar the profile. */
    static class UserViewHolder extends Holder {
        UserViewHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, false);
        }

        @Override
        void bind(Message message, int position) {
            root.setOnClickListener(new MessageItemClickListener(this, message, position));
            text.setOnClickListener(new MessageItemBackClickListener(this, message, position));
            avatar.setOnClickListener(new UserProfileClickListener(this, message));
        }
    }

    /** Type 4: a comment on a contrib; the text opens it, the source and the row open the source. */
    static class ItemHolder extends Holder {
        ItemHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, true);
        }

        @Override
        void bind(Message message, int position) {
            text.setOnClickListener(new ContribCommentClickListener(this, message));
            avatar.setOnClickListener(new OpenAuthorProfileFromHolderClickListener(this, message));
            source.setOnClickListener(new OpenSourceInHolderClickListener(this, message));
            root.setOnClickListener(new OpenSourceInViewClickListener(this, message));
        }
    }

    /** Type 5: a notice from an author; the avatar opens their profile, the source the article. */
    static class HeaderHolder extends Holder {
        HeaderHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, true);
        }

        @Override
        void bind(Message message, int position) {
            avatar.setOnClickListener(new OpenAuthorProfileClickListener(this, message));
            source.setOnClickListener(new OpenSourceClickListener(this, message));
        }
    }

    /** Type 6: a product; the text opens it, the avatar the user's profile. */
    static class ProductViewHolder extends Holder {
        ProductViewHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, false);
        }

        @Override
        void bind(Message message, int position) {
            text.setOnClickListener(new ProductDetailClickListener(this, message));
            avatar.setOnClickListener(new MessageUserClickListener(this, message));
        }
    }

    /** Type 7: an order; the text and the source open it, the name the user's profile. */
    static class OrderViewHolder extends Holder {
        OrderViewHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, true);
        }

        @Override
        void bind(Message message, int position) {
            text.setOnClickListener(new OrderDetailClickListener(this, message));
            source.setOnClickListener(new OrderPlacedDetailClickListener(this, message));
            name.setOnClickListener(new MessageUserNameClickListener(this, message));
        }
    }

    /** Type 8: a red packet; its text links to the article, the source opens the packet. */
    static class RedPacketViewHolder extends Holder {
        RedPacketViewHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, true);
            // Set once per row so that the link span in the text can be tapped.
            text.setMovementMethod(new ClickableSpanMovementMethod());
        }

        @Override
        void bind(Message message, int position) {
            // Without an article or text, the plain text set in getView stays as it is, so a
            // reused row never keeps an old link.
            if (message.getArticle() != null && message.getText() != null) {
                SpannableString link = new SpannableString(message.getText());
                // The span covers the whole text; a 12-character text gets a span from 0 to 12.
                link.setSpan(new ArticleLinkSpan(this, message.getArticle().getId()), 0, link.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(link);
            }
            source.setOnClickListener(new RedPacketClickListener(this, message));
            avatar.setOnClickListener(new RedPacketUserClickListener(this, message));
        }
    }

    /** Type 9: friends posted articles; the row opens the day's posts. */
    static class FriendUpdateViewHolder extends Holder {
        FriendUpdateViewHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, false);
        }

        @Override
        void bind(Message message, int position) {
            root.setOnClickListener(new FriendArticleUpdateClickListener(this, message, adapter.activity));
        }
    }

    /** Type 10: a recommended user; the row starts a private chat. */
    static class AvatarHolder extends Holder {
        AvatarHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, false);
        }

        @Override
        void bind(Message message, int position) {
            root.setOnClickListener(new PrivateChatClickListener(this, message, adapter.activity));
        }
    }

    /** Type 11 and unknown types: a user's notice; the avatar opens their profile. */
    static class ArticleViewHolder extends Holder {
        ArticleViewHolder(MessageListAdapter adapter, View root) {
            super(adapter, root, false);
        }

        @Override
        void bind(Message message, int position) {
            avatar.setOnClickListener(new UserProfileWithActivityClickListener(this, message, adapter.activity));
        }
    }
}
