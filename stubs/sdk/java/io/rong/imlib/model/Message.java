/*
 * Holds a chat message's five fields, fixed at construction; Rong IM's Message also has setters
 * and more fields.
 */
package io.rong.imlib.model;

/** Stand-in for Rong IM's chat message: its conversation, sender, direction, time and content. */
public class Message {
    public enum MessageDirection {
        SEND, RECEIVE
    }

    private final String targetId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final long receivedTime;
    private final MessageContent content;

    public Message(String targetId, String senderUserId, MessageDirection messageDirection, long receivedTime,
                   MessageContent content) {
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.receivedTime = receivedTime;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public MessageContent getContent() {
        return content;
    }
}
