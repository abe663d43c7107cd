package com.dormevio.zhiyue.android.device;

import android.os.Build;

/** What the app needs to know about the device. */
public class DeviceInfo {
    public static int getSdkVersion() {
        // Compare against Build.VERSION_CODES constants: for example, 21 is LOLLIPOP.
        return Build.VERSION.SDK_INT;
    }
}
