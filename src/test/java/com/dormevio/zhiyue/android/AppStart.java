package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, as its users run it: the Application, then the manifest's launcher activity,
 * against the backend stand-in on a free local port.
 * Run alone (see README) it prints what the launched screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void startLaunchesTheManifestLauncher() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        TestBackend.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher", launch);
        // Taken from the manifest's launch intent, not a fixed class, so the test follows
        // whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs what setup posted to the main thread before the wait begins.
        ShadowLooper.idleMainLooper();
        // The home fills from the backend: its list shows rows and its pagers (headlines, menu) pages.
        TestBackend.waitFor(() -> filled(activity.getWindow().getDecorView()) == 1);
        assertSame(app, ZhiyueApplication.getInstance());
        System.out.println("Started " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    /** 1 when the tree's lists have rows and its pagers pages, 0 when one has none, -1 when it holds neither. */
    private static int filled(View view) {
        // -1 means no list or pager was seen. A 0 anywhere makes the whole tree 0; otherwise the
        // children's maximum wins. For example, a filled list beside an empty pager gives 0.
        int found = -1;
        // Hidden subtrees count as neither, so an invisible empty list does not hold up the wait.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // getCount includes header and footer views: one header and no rows gives 1 > 1, which
            // is false, so the list is not filled yet.
            found = list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() ? 1 : 0;
        } else if (view instanceof ViewPager) {
            found = ((ViewPager) view).getAdapter() != null && ((ViewPager) view).getAdapter().getCount() > 0 ? 1 : 0;
        }
        // A 0 at this node already decides the result, so its children are not visited.
        if (found != 0 && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int child = filled(((ViewGroup) view).getChildAt(i));
                if (child == 0) {
                    return 0;
                }
                found = Math.max(found, child);
            }
        }
        return found;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
