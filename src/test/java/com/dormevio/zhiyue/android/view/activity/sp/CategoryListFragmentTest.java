/*
 * Opens CategoryListActivity for category "20" and checks the CategoryListFragment placed in its
 * container. The tests cover the six loaded rows, the selected index, the ServiceAroundActivity
 * each row click starts, and the retry row shown after a failed load. Each test starts its own
 * server, because the failure test must stop it before open, and tearDown stops whichever server
 * is current.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {
    private BackendServer server;
    private CategoryListActivity activity;
    private CategoryListFragment list;

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(CategoryListActivity.class,
                new Intent().putExtra(CategoryListActivity.EXTRA_CATEGORY_ID, "20")).setup().get();
        list = (CategoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sp_fragment_container);
    }

    /**
     * Opening with category "20" starts with selectedIndex 3. Clicking a row moves the selection
     * to it and starts ServiceAroundActivity: row 1 passes the single id "11", and row 3 passes
     * its two child ids.
     */
    @Test
    public void pickingASubCategoryOrATabOpensItsServices() throws Exception {
        server = TestBackend.start();
        open();
        TestBackend.waitFor(() -> list.adapter.getCount() == 6);
        assertEquals(3, list.selectedIndex);

        row(1).performClick();
        assertEquals(1, list.selectedIndex);
        // Reuses the consuming helper, so each check reads the intent started by the click just
        // made.
        Intent around = ServiceHomeFragmentTest.next(activity);
        assertEquals(Arrays.asList("11"), around.getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_IDS));
        assertEquals("保洁", around.getStringExtra(ServiceAroundActivity.EXTRA_TITLE));

        row(3).performClick();
        assertEquals(3, list.selectedIndex);
        around = ServiceHomeFragmentTest.next(activity);
        assertEquals(Arrays.asList("21", "22"), around.getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_IDS));
        assertEquals("维修", around.getStringExtra(ServiceAroundActivity.EXTRA_TITLE));
    }

    @Test
    public void aFailedListLoadsAgainFromItsRetryRow() throws Exception {
        server = TestBackend.start();
        // Stopping before open makes the fragment's first load fail.
        server.stop();
        open();
        TestBackend.waitFor(() -> list.adapter.failed);
        assertEquals(1, list.adapter.getCount());
        assertEquals(activity.getString(R.string.sp_load_failed_retry), ((TextView) row(0)).getText().toString());

        server = TestBackend.start();
        row(0).performClick();
        TestBackend.waitFor(() -> list.adapter.getCount() == 6);
        assertEquals("家政", ((TextView) row(0)).getText().toString());
    }

    /**
     * Builds a fresh row view from the fragment's adapter, with its ListView as the parent.
     */
    private android.view.View row(int position) {
        ListView view = list.listView;
        return list.adapter.getView(position, null, view);
    }
}
