/*
 * Opens the services screen, never for a result, in one of two ways. start sends the full query:
 * category ids and names, keyword, coordinates and sort. startForCategory sends only category ids
 * and a title.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;

/** The services around the user, in the categories it is opened with. */
public class ServiceAroundActivity extends FrameActivity {
    /**
     * start sets every key here except title. startForCategory sets only the ids and the title, so
     * the screen may get either set.
     */
    public static final String EXTRA_CATEGORY_IDS = "categoryIds";
    public static final String EXTRA_CATEGORY_NAMES = "categoryNames";
    public static final String EXTRA_KEYWORD = "keyword";
    /**
     * Coordinates travel as strings, exactly as the caller gives them.
     */
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_LATITUDE = "latitude";
    /**
     * sort goes as an int extra, so a reader of an intent from startForCategory finds it unset.
     */
    public static final String EXTRA_SORT = "sort";
    public static final String EXTRA_TITLE = "title";

    public static void start(Activity activity, ArrayList<String> categoryIds, ArrayList<String> categoryNames,
                             String keyword, String longitude, String latitude, int sort) {
        activity.startActivity(new Intent(activity, ServiceAroundActivity.class)
                .putStringArrayListExtra(EXTRA_CATEGORY_IDS, categoryIds)
                .putStringArrayListExtra(EXTRA_CATEGORY_NAMES, categoryNames)
                .putExtra(EXTRA_KEYWORD, keyword).putExtra(EXTRA_LONGITUDE, longitude)
                .putExtra(EXTRA_LATITUDE, latitude).putExtra(EXTRA_SORT, sort));
    }

    public static void startForCategory(Activity activity, ArrayList<String> categoryIds, String title) {
        activity.startActivity(new Intent(activity, ServiceAroundActivity.class)
                .putStringArrayListExtra(EXTRA_CATEGORY_IDS, categoryIds).putExtra(EXTRA_TITLE, title));
    }
}
