package com.dormevio.zhiyue.android.system;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.File;

/** The app's settings and its local folders. */
public class SystemManagers {
    private final Context context;
    private final UserSettings userSettings;

    public SystemManagers(Context context) {
        this.context = context;
        this.userSettings = new UserSettings(context);
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    /** Where images made on this device (photos, rotated copies) are kept. */
    public File getImageDir() {
        return dir(new File(context.getFilesDir(), "images"));
    }

    /** Where downloaded and resized images are cached. */
    public File getImageCacheDir() {
        return dir(new File(context.getCacheDir(), "images"));
    }

    private static File dir(File dir) {
        dir.mkdirs();
        return dir;
    }
}
