/*
 * Tests ShopProductListActivity as user 1002 for item i1 and clip c1; setUp waits until
 * productList holds three products. row lays the list out at 480 by 5000 px and returns the child
 * at a position, so row content is read fresh after every change. product reads a column from the
 * server's "products" table to confirm an action reached the backend. The tests cover the sort
 * order, batch shelf actions on ticked rows, the options of an opened row and the add-product
 * dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopProductListActivityTest {
    private BackendServer server;
    private ShopProductListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn("1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductListActivity.class)
                .putExtra("itemId", "i1").putExtra("clipId", "c1");
        activity = Robolectric.buildActivity(ShopProductListActivity.class, intent).setup().get();
        // Every test reads rows by positions 0 to 2, so all three products must have loaded first.
        TestBackend.waitFor(() -> activity.productList.size() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View row(int position) {
        // Without a measure and layout pass the ListView has no children. 5000 px holds all three
        // rows, so a child index equals the adapter position.
        ListView list = activity.findViewById(R.id.list_products);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        return list.getChildAt(position);
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        // Joins the three names with single spaces; trim drops the trailing one.
        for (int i = 0; i < 3; i++) {
            names.append(((TextView) row(i).findViewById(R.id.text_product_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private Object product(String id, String column) {
        return server.find("products", "id", id).get(column);
    }

    private void waitForToast(String text) throws Exception {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the row and lets its arrow's animation end. */
    private void open(int position) throws Exception {
        row(position).findViewById(R.id.lay_product_row).performClick();
        // The comparison is by identity, so it succeeds only once selectedProduct is the very
        // object held at that position.
        TestBackend.waitFor(() -> activity.selectedProduct == activity.productList.get(position));
    }

    @Test
    public void createTabFlipsTheSortOrder() throws Exception {
        // The starting order; each tap on the create tab reverses it, and a second tap restores
        // it.
        assertEquals("牛肉面 凉菜 三人拼团套餐", names());
        activity.findViewById(R.id.text_tag_create).performClick();
        TestBackend.waitFor(() -> names().equals("三人拼团套餐 凉菜 牛肉面"));
        activity.findViewById(R.id.text_tag_create).performClick();
        TestBackend.waitFor(() -> names().equals("牛肉面 凉菜 三人拼团套餐"));
    }

    @Test
    public void tickedProductsGoOffTheShelfTogether() throws Exception {
        // Ticking rows 0 and 1 and taking them offline sets pr1 and pr2 to status 0. It also
        // clears their ticks and ends the row info with the offline label.
        row(0).findViewById(R.id.check_product).performClick();
        row(1).findViewById(R.id.check_product).performClick();
        assertTrue(((CheckBox) row(1).findViewById(R.id.check_product)).isChecked());
        activity.findViewById(R.id.btn_batch_offline).performClick();
        waitForToast("已下架");
        assertEquals(0L, product("pr1", "status"));
        assertEquals(0L, product("pr2", "status"));
        TestBackend.waitFor(() -> ((TextView) row(0).findViewById(R.id.text_product_info)).getText().toString().endsWith("已下架"));
        assertFalse(((CheckBox) row(0).findViewById(R.id.check_product)).isChecked());
        // Row 2 is ticked on its own and put online, which sets pr3 to status 1.
        row(2).findViewById(R.id.check_product).performClick();
        activity.findViewById(R.id.btn_batch_online).performClick();
        waitForToast("已上架");
        assertEquals(1L, product("pr3", "status"));
    }

    @Test
    public void batchNeedsATickAndOnlyEditableProducts() throws Exception {
        // With nothing ticked, both batch buttons only toast.
        activity.findViewById(R.id.btn_batch_offline).performClick();
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_batch_online).performClick();
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        // Row 2's product cannot go offline, so ticking it together with row 0 refuses the whole
        // batch and pr1 keeps status 1.
        row(0).findViewById(R.id.check_product).performClick();
        row(2).findViewById(R.id.check_product).performClick();
        activity.findViewById(R.id.btn_batch_offline).performClick();
        assertEquals("所选商品有不能下架的", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, product("pr1", "status"));
    }

    @Test
    public void anOpenRowActsOnItsProduct() throws Exception {
        // A row's options stay hidden until the row is opened.
        assertEquals(View.GONE, row(1).findViewById(R.id.lay_product_options).getVisibility());
        open(1);
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.lay_product_options).getVisibility());
        // The putaway option toggles. The first tap takes pr2 offline (status 0) and flips the
        // label to "上架"; after reopening, the second tap puts it back online.
        row(1).findViewById(R.id.lay_product_putaway).performClick();
        waitForToast("已下架");
        assertEquals(0L, product("pr2", "status"));
        TestBackend.waitFor(() -> "上架".contentEquals(((TextView) row(1).findViewById(R.id.text_product_putaway)).getText()));
        open(1);
        row(1).findViewById(R.id.lay_product_putaway).performClick();
        waitForToast("已上架");
        assertEquals(1L, product("pr2", "status"));
        TestBackend.waitFor(() -> "下架".contentEquals(((TextView) row(1).findViewById(R.id.text_product_putaway)).getText()));
        open(0);
        // Pinning sets productPin to true and changes the label; the next tap on the reopened row
        // unpins it.
        row(0).findViewById(R.id.lay_product_top).performClick();
        waitForToast("已置顶");
        assertEquals(true, product("pr1", "productPin"));
        TestBackend.waitFor(() -> "取消置顶".contentEquals(((TextView) row(0).findViewById(R.id.text_product_top)).getText()));
        open(0);
        row(0).findViewById(R.id.lay_product_top).performClick();
        waitForToast("已取消置顶");
        assertEquals(false, product("pr1", "productPin"));
    }

    @Test
    public void tappingTheOpenRowClosesIt() throws Exception {
        open(0);
        // Tapping the row that is already open clears selectedProduct and hides its options.
        row(0).findViewById(R.id.lay_product_row).performClick();
        TestBackend.waitFor(() -> activity.selectedProduct == null);
        assertEquals(View.GONE, row(0).findViewById(R.id.lay_product_options).getVisibility());
    }

    @Test
    public void openRowOpensTheProductScreens() throws Exception {
        open(0);
        // Recommend passes the product id, edit passes the product name, and clip passes the
        // list's clip c1.
        row(0).findViewById(R.id.btn_product_recommend).performClick();
        assertEquals("pr1", shadowOf(activity).getNextStartedActivity().getStringExtra("productId"));
        row(0).findViewById(R.id.btn_product_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderProductDetailEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("牛肉面", edit.getStringExtra("name"));
        row(0).findViewById(R.id.btn_product_clip).performClick();
        Intent clip = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopProductApplyClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("c1", clip.getStringExtra("clipId"));
        open(2);
        // Row 2's product cannot be edited, so edit only toasts and starts no activity.
        row(2).findViewById(R.id.btn_product_edit).performClick();
        assertEquals("这个商品不能编辑", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addingAProductHandsTheEditorWhatWasTyped() {
        // With empty fields, the dialog still opens the editor for item i1 with no title extra and
        // closes itself.
        activity.findViewById(R.id.text_item_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_order_edit_detail).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderProductDetailEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("i1", editor.getStringExtra("itemId"));
        assertNull(editor.getStringExtra("title"));
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.text_item_edit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_product_title)).setText("酸菜鱼");
        ((EditText) dialog.findViewById(R.id.et_product_price)).setText("38.5");
        ((EditText) dialog.findViewById(R.id.et_product_count)).setText("20");
        ((EditText) dialog.findViewById(R.id.et_product_desc)).setText("微辣，两人份");
        dialog.findViewById(R.id.btn_order_edit_detail).performClick();
        editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("酸菜鱼", editor.getStringExtra("title"));
        assertEquals("38.5", editor.getStringExtra("price"));
        assertEquals("20", editor.getStringExtra("count"));
        assertEquals("微辣，两人份", editor.getStringExtra("desc"));
        assertTrue(editor.getBooleanExtra("isNew", false));
    }

    @Test
    public void rowSpinnerHidesOnceTheImageLoaded() throws Exception {
        View row = row(0);
        // The row's spinner only hides after its image has loaded, which happens asynchronously,
        // hence the wait.
        TestBackend.waitFor(() -> row.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }
}
