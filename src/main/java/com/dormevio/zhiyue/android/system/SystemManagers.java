package com.dormevio.zhiyue.android.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.File;

/** The app's settings, its local folders and the network's state. */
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
        // Under files, which the system does not clear on its own, unlike the cache folder below.
        return dir(new File(context.getFilesDir(), "images"));
    }

    /** Where downloaded and resized images are cached. */
    public File getImageCacheDir() {
        return dir(new File(context.getCacheDir(), "images"));
    }

    /** Where the draft box keeps its drafts. */
    public File getDraftDir() {
        return dir(new File(context.getFilesDir(), "drafts"));
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo is null with no network; only connected, not connecting, counts as
        // available.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static File dir(File dir) {
        // Makes the folder and its parents when missing; an existing folder also answers false, so
        // the result is not checked.
        dir.mkdirs();
        return dir;
    }
}
