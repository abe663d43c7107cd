/*
 * Exercises the model's managers against BackendServer: ProductClipManager paging of product and
 * group clips, ScoreRulesManager's daily limits, and SecondHandManager's category tree. Each test
 * starts a server whose data fixes the expected counts and names, and stops it afterwards. In one
 * test, server.on replaces a route's answer to act in the middle of a request.
 */
package com.dormevio.zhiyue.android.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.TestBackend;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
    final ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
    BackendServer server;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void productClipPagesUntilTheLastOneDroppingArticlesWithoutId() throws Exception {
        ProductClipManager clips = model.getProductClipManager();
        // Each loadMore returns how many items its page added. The third call returns 0 because no
        // page follows, and getItems then holds 4 + 2 = 6.
        assertEquals(4, clips.loadMore("1001", "o1", "app", "", "android", "15"));
        assertEquals(2, clips.loadMore("1001", "o1", "app", "", "android", "15"));
        assertEquals(0, clips.loadMore("1001", "o1", "app", "", "android", "15"));

        ProductClipMetas items = clips.getItems("1001", "o1");
        assertEquals(6, items.size());
        HeadLine headline = items.getHeadlineBuilded().get(0);
        assertEquals("p1", headline.getAtom().getArticle().getItemId());
        assertEquals("今年的秋茶到了", headline.getAtom().getArticle().getSummary());
    }

    @Test
    public void aListClearedWhileItsNextPageLoadsStaysCleared() throws Exception {
        ProductClipManager clips = model.getProductClipManager();
        assertEquals(4, clips.loadMore("1001", "o1", "app", "", "android", "15"));
        // The handler runs while loadMore is waiting for the answer, so clear happens mid-request.
        // The page it answers with is empty, and the list must stay null rather than be created
        // again.
        server.on("clips/product", request -> {
            clips.clear("1001", "o1");
            return Map.of("items", List.of(), "next", "-1");
        });
        assertEquals(0, clips.loadMore("1001", "o1", "app", "", "android", "15"));
        assertNull(clips.getItems("1001", "o1"));
    }

    @Test
    public void groupClipLoadsItsArticlesOnce() throws Exception {
        ProductClipManager clips = model.getProductClipManager();
        // loadGroupMore reports 6 added, and loadGroupNew returns a list of 6. After that, a
        // further loadGroupMore finds nothing more to add.
        assertEquals(6, clips.loadGroupMore("g1", ""));
        assertEquals(6, clips.loadGroupNew("g1", "").size());
        assertEquals(0, clips.loadGroupMore("g1", ""));
    }

    @Test
    public void scoreRulesKeepTheDaysMaximum() throws Exception {
        ScoreRulesManager rules = model.getScoreRulesManager();
        rules.fetchScoreRules();
        assertEquals(100, rules.getScoreDayMax());
        assertEquals(50, rules.getExprDayMax());
    }

    @Test
    public void secondHandCategoriesFormATwoLevelTree() throws Exception {
        SecondHandManager types = model.getSecondHandManager();
        // The fetch must return true here. The tree is then read as a list of top categories plus,
        // for each parent id, a list of children; parent 2 has an empty list.
        assertTrue(types.getAllSecondHandTypes("sale"));
        assertEquals("[数码, 家居, 其他]", names(types.getSortList()));
        assertEquals("[手机, 电脑]", names(types.getSortSubList("1")));
        assertEquals("[]", names(types.getSortSubList("2")));
    }

    /**
     * Joins the names in list order, so the string assertions check order as well as content.
     */
    private static String names(List<IdNameMeta> list) {
        List<String> names = new ArrayList<>();
        for (IdNameMeta meta : list) {
            names.add(meta.getName());
        }
        return names.toString();
    }
}
