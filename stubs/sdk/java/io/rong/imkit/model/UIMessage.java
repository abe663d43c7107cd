package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/** Stand-in for Rong IM's shown message: a chat message as a row of the conversation list. */
public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public long getReceivedTime() {
        return message.getReceivedTime();
    }
}
