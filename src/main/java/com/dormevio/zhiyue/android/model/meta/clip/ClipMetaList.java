package com.dormevio.zhiyue.android.model.meta.clip;

/** The app's clips (its sections), as the model loads them for the user's region. */
public class ClipMetaList {
}
