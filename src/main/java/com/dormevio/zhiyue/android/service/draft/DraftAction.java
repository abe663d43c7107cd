package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

/** Uploads one kind of draft and answers with the backend's message (or the kind's own result). */
public interface DraftAction {
    /**
     * Answers Object, so a caller must check the type before reading it as a message.
     */
    Object upload(Draft draft);
}
