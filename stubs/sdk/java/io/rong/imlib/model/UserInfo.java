package io.rong.imlib.model;

import android.net.Uri;

/** Stand-in for Rong IM's user info: a chat user's name and portrait. */
public class UserInfo {
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String name, Uri portraitUri) {
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
