package com.dormevio.zhiyue.android.utils;

/** The app's build configuration (res/values/config_region.xml). */
public class AppConfig {
    /**
     * Fixed at construction; getPortalMode only reads it back, so a new mode needs a new
     * AppConfig.
     */
    private final int portalMode;

    public AppConfig(int portalMode) {
        this.portalMode = portalMode;
    }

    /**
     * How the region list treats the portal's apps: 3, picking a region of another app opens that
     * app; 4, a default login switches with the portal's own model; 5, every pick asks with the
     * region's name. Otherwise the picked region goes back to the screen that asked.
     */
    public int getPortalMode() {
        return portalMode;
    }
}
