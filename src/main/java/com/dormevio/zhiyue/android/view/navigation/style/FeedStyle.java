package com.dormevio.zhiyue.android.view.navigation.style;

/** The feed's row styles. */
public class FeedStyle {
    /**
     * The only style this class defines.
     */
    public static final int DEFAULT_STYLE = 0;
}
