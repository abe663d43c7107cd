package com.dormevio.zhiyue.android.model.meta.draft;

/** A post to a clip; it goes up as a contribution does. */
public class PostDraft extends TougaoDraft {
}
