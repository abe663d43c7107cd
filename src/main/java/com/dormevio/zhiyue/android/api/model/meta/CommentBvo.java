package com.dormevio.zhiyue.android.api.model.meta;

/** A comment given in the feed. */
public class CommentBvo {
}
