package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings and the signed-in user's local state, kept in shared preferences. */
public class UserSettings {
    static final String PREFS = "zhiyue_settings";
    static final String API_BASE_URL = "api_base_url";
    static final String USER_ID = "user_id";
    static final String FONT_SIZE = "font_size";
    static final String IMAGE_VIEW_ENABLED = "image_view_enabled";

    final SharedPreferences prefs;

    public UserSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The backend's base URL, such as "http://127.0.0.1:8080/". */
    public String getApiBaseUrl() {
        // Empty until set; there is no built-in default address.
        return prefs.getString(API_BASE_URL, "");
    }

    public void setApiBaseUrl(String url) {
        prefs.edit().putString(API_BASE_URL, url).apply();
    }

    /** The signed-in user's id; empty when nobody is signed in. */
    public String getUserId() {
        // Empty, not null, when unset; isDefaultLogin relies on that.
        return prefs.getString(USER_ID, "");
    }

    public void setUserId(String userId) {
        prefs.edit().putString(USER_ID, userId).apply();
    }

    /** The article text size, in px of the page. */
    public int getFontSize() {
        // 16 when unset.
        return prefs.getInt(FONT_SIZE, 16);
    }

    /** Whether a tap on an article's image opens the image viewer. */
    public boolean isImageViewEnabled() {
        return prefs.getBoolean(IMAGE_VIEW_ENABLED, true);
    }

    /** Whether a user is signed in on the device-wide account, the one the portal's own model holds. */
    public boolean isDefaultLogin() {
        return !getUserId().isEmpty();
    }

    /** The most score, and experience, a user can earn in a day. */
    public int getScoreDayMax() {
        // These keys are literals, not constants. 0 when no limit was ever kept.
        return prefs.getInt("score_day_max", 0);
    }

    public void setScoreDayMax(int score) {
        prefs.edit().putInt("score_day_max", score).apply();
    }

    public int getExprDayMax() {
        return prefs.getInt("expr_day_max", 0);
    }

    public void setExprDayMax(int expr) {
        prefs.edit().putInt("expr_day_max", expr).apply();
    }

    /** Keeps the id of the last picture the user posted. */
    public void saveLastPicture(String userId, long pictureId) {
        // One key for each user, "last_picture_" plus the id, so users on one device keep separate
        // values.
        prefs.edit().putLong("last_picture_" + userId, pictureId).apply();
    }

    // The signed-in user's account details, and the vendor account they registered with

    public void setUserAvatar(String avatar) {
        prefs.edit().putString("user_avatar", avatar).apply();
    }

    public void setUserPhone(String phone) {
        prefs.edit().putString("user_phone", phone).apply();
    }

    public String getVendorId() {
        // Empty when no vendor account was kept; the same holds for the token.
        return prefs.getString("vendor_id", "");
    }

    public String getVendorToken() {
        return prefs.getString("vendor_token", "");
    }

    // The home

    /** 1 for the city edition, 0 for not, -1 while unset (the build's R.string.isCity then decides). */
    public int getIsCity() {
        // -1 marks unset, so it stays distinct from a stored 0.
        return prefs.getInt("is_city", -1);
    }

    public void setIsCity(int isCity) {
        prefs.edit().putInt("is_city", isCity).apply();
    }

    public int getHomeCityMode() {
        // 0 when unset.
        return prefs.getInt("home_city_mode", 0);
    }

    /** 1 when the home shows the task widget in place of the headlines, in any edition. */
    public int getHomeBanner() {
        return prefs.getInt("home_banner", 0);
    }

    /** The md5 of the square's ad shown last. */
    public String getSquareAdMd5() {
        return prefs.getString("square_ad_md5", "");
    }

    public void setSquareAdMd5(String md5) {
        prefs.edit().putString("square_ad_md5", md5).apply();
    }

    /** Keeps when (epoch ms) the user closed the home's location tip. */
    public void setLocationTipClosed(String time) {
        // Kept as a string, unlike save_time_hidden's long. An empty string means it was never
        // closed.
        prefs.edit().putString("location_tip_closed", time).apply();
    }

    /** When the location tip was closed; empty while it never was. */
    public String getLocationTipClosed() {
        return prefs.getString("location_tip_closed", "");
    }

    /** Keeps when (epoch ms) the user hid the home's save-time note. */
    public void setSaveTimeHidden(long time) {
        prefs.edit().putLong("save_time_hidden", time).apply();
    }

    /** When the save-time note was hidden; 0 while it never was. */
    public long getSaveTimeHidden() {
        // 0 doubles as "never hidden", so a time of exactly epoch 0 can't be told apart from it.
        return prefs.getLong("save_time_hidden", 0);
    }
}
