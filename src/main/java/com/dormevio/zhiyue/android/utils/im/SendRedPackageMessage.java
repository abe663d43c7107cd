package com.dormevio.zhiyue.android.utils.im;

import io.rong.imlib.model.MessageContent;

/**
 * A chat message that sends a red packet: a text content and, as JSON in the extra, the packet
 * (SendRedPackageMessageExtraMeta).
 */
public class SendRedPackageMessage extends MessageContent {
    private final String content;
    private final String extra;

    /**
     * Both values are kept as given and never change; the extra is read as
     * SendRedPackageMessageExtraMeta.
     */
    public SendRedPackageMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }
}
