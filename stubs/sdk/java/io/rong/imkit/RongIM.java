package io.rong.imkit;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider.MessageProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the Rong IM chat host. No chat service is rebuilt (no connection, no sending): it
 * keeps the registered message types, the row providers by the content type that their ProviderTag
 * names and the user info provider, and shows a message through them as its conversation list
 * does: a row made once and reused for the same provider, bound for each message, with the
 * sender's info asked for; and the summary line of a conversation.
 */
public final class RongIM {
    /** Answers the user's info, or null while it is being loaded. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final Set<Class<?>> messageTypes = new HashSet<>();
    private static final Map<Class<?>, MessageProvider> providers = new HashMap<>();
    private static final Map<View, MessageProvider> rows = new WeakHashMap<>();
    private static UserInfoProvider userInfoProvider;

    private RongIM() {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void registerMessageTemplate(MessageProvider<?> provider) {
        providers.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    /** The provider of a registered message type; null when the type or its provider is unknown. */
    private static MessageProvider provider(MessageContent content) {
        return messageTypes.contains(content.getClass()) ? providers.get(content.getClass()) : null;
    }

    /** The conversation list's row for a message, reusing convertView when the same provider made it. */
    @SuppressWarnings("unchecked")
    public static View getView(Context context, int position, View convertView, ViewGroup parent, UIMessage message) {
        MessageContent content = message.getMessage().getContent();
        MessageProvider provider = provider(content);
        if (provider == null) {
            throw new IllegalArgumentException("no provider for " + content.getClass().getName());
        }
        View row = convertView != null && rows.get(convertView) == provider ? convertView : provider.newView(context, parent);
        rows.put(row, provider);
        if (userInfoProvider != null) {
            userInfoProvider.getUserInfo(message.getMessage().getSenderUserId());
        }
        provider.bindView(row, position, content, message);
        return row;
    }

    /** The conversation list's summary line of a message. */
    @SuppressWarnings("unchecked")
    public static Spannable getContentSummary(MessageContent content) {
        MessageProvider provider = provider(content);
        return provider == null ? null : provider.getContentSummary(content);
    }
}
