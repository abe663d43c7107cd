package com.dormevio.zhiyue.android.qncamera.config;

/** The bitrates (bit/s) and rotations (degrees) videos are encoded with. */
public class VideoSettings {
    /**
     * Rising order, from 500 000 to 4 000 000 bit/s.
     */
    public static final int[] BITRATES = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000,
            2500 * 1000, 4000 * 1000};
    public static final int[] ROTATIONS = {0, 90, 180, 270};
}
