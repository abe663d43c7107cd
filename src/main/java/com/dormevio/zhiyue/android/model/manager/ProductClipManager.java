/*
 * Caches pages of product clips in memory, keyed by user id plus order id or by group id plus
 * topic id, and fills them from the API. loadNew and loadGroupNew fetch the first page only when
 * the cache has no non-empty entry, then filter it, build its headlines and store it. loadMore and
 * loadGroupMore fetch the next page from the stored cursor and append it to the cached list. Every
 * read and write of the map goes through one read-write lock, and the network calls run outside
 * the write lock. Both key families share the one map.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ProductClipManager {

    final ZhiyueApi api;
    /**
     * Keys are the first id alone when the second is blank, else "first_second"; for example user
     * "u1" with order "o9" is stored under "u1_o9". Blank first ids are never stored or looked up.
     */
    final Map<String, ProductClipMetas> data;
    /**
     * Guards data: the get methods take its read lock, while the load and clear methods take its
     * write lock.
     */
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    final ArticleAbstractTransform articleAbstractTransform;
    final HtmlParserImpl htmlParserImpl;
    final int maxArticleImageWidthPixels;

    public ProductClipManager(ZhiyueApi api, ArticleAbstractTransform articleAbstractTransform, HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
        data = new TreeMap<String, ProductClipMetas>();
        this.api = api;
        this.articleAbstractTransform = articleAbstractTransform;
        this.htmlParserImpl = htmlParserImpl;
        this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
    }

    /**
     * Clears under the write lock, like the keyed clear.
     */
    public void clear() {
        rwLocker.writeLock().lock();
        data.clear();
        rwLocker.writeLock().unlock();
    }

    /**
     * Removes one cached list using the same key rule as getItems. A blank user id removes
     * nothing, and a blank order id removes the entry stored under the user id alone.
     */
    public void clear(String zhiyueUserId, String orderId) {
        rwLocker.writeLock().lock();
        if (StringUtils.isBlank(zhiyueUserId)) {

        } else {
            if (StringUtils.isBlank(orderId))
                data.remove(zhiyueUserId);
            else
                data.remove(zhiyueUserId + "_" + orderId);
        }
        rwLocker.writeLock().unlock();
    }

    public ProductClipMetas loadNew(String zhiyueUserId, String orderId, String origin, String date, String platform, String osName)
            throws HttpException, ApiException {
        // Reads under the read lock; an empty cached list counts as a miss and is fetched again.
        ProductClipMetas productClips = getItems(zhiyueUserId, orderId);
        if (productClips == null || productClips.size() <= 0) {
            // The first page is requested with cursor "0", and the call runs without any lock
            // held.
            productClips = api.loadProductClips(zhiyueUserId, orderId, origin, "0", date, platform, osName);
            // Filtering and headline building happen before the list is stored, so readers of the
            // cache only get a first page that has been through both.
            productClips.filter();
            genHeadLineList(productClips);
            try {
                rwLocker.writeLock().lock();
                // Only non-empty results are cached, so an empty first page is fetched again on
                // the next call.
                if (productClips != null && productClips.size() > 0) {
                    putItems(zhiyueUserId, orderId, productClips);
                }
            } catch (Throwable e) {
                rwLocker.writeLock().unlock();
                return productClips;
            }
            rwLocker.writeLock().unlock();
        }
        return productClips;
    }

    /**
     * Group counterpart of loadNew. It fetches page size "20" from cursor "0", applies groupFilter
     * and caches the result under groupId and topicId through putGroupItems.
     */
    public ProductClipMetas loadGroupNew(String zhiyueUserId, String orderId)
            throws HttpException, ApiException {
        ProductClipMetas productClips = getGroupItems(zhiyueUserId, orderId);
        if (productClips == null || productClips.size() <= 0) {
            productClips = api.loadGroupProductClips(zhiyueUserId, orderId, "20", "0");
            productClips.groupFilter();
            genHeadLineList(productClips);
            try {
                rwLocker.writeLock().lock();
                if (productClips != null && productClips.size() > 0) {
                    putGroupItems(zhiyueUserId, orderId, productClips);
                }
            } catch (Throwable e) {
                rwLocker.writeLock().unlock();
                return productClips;
            }
            rwLocker.writeLock().unlock();
        }
        return productClips;
    }

    /**
     * Returns the cached object itself, so callers that change its items change the cache.
     */
    public ProductClipMetas getItems(String zhiyueUserId, String orderId) {
        try {
            rwLocker.readLock().lock();
            // A blank user id yields null, which loadMore treats as "not loaded yet".
            if (StringUtils.isBlank(zhiyueUserId)) {
                return null;
            } else {
                if (StringUtils.isBlank(orderId))
                    return data.get(zhiyueUserId);
                else
                    return data.get(zhiyueUserId + "_" + orderId);
            }
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public ProductClipMetas getGroupItems(String groupId, String topicId) {
        try {
            rwLocker.readLock().lock();
            if (StringUtils.isBlank(groupId)) {
                return null;
            } else {
                if (StringUtils.isBlank(topicId))
                    return data.get(groupId);
                else
                    return data.get(groupId + "_" + topicId);
            }
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Takes no lock itself; loadNew calls it while holding the write lock. A blank user id stores
     * nothing.
     */
    public void putItems(String zhiyueUserId, String orderId, ProductClipMetas productClips) {
        if (StringUtils.isBlank(zhiyueUserId)) {

        } else {
            if (StringUtils.isBlank(orderId))
                data.put(zhiyueUserId, productClips);
            else
                data.put(zhiyueUserId + "_" + orderId, productClips);
        }
    }

    /**
     * Same key rule as putItems, using group and topic ids; loadGroupNew holds the write lock
     * around it.
     */
    public void putGroupItems(String groupId, String topicId, ProductClipMetas productClips) {
        if (StringUtils.isBlank(groupId)) {

        } else {
            if (StringUtils.isBlank(topicId))
                data.put(groupId, productClips);
            else
                data.put(groupId + "_" + topicId, productClips);
        }
    }

    /**
     * Returns the number of items in the fetched page, or 0 when nothing was fetched or the list was
     * cleared meanwhile.
     */
    public int loadMore(String zhiyueUserId, String orderId, String origin, String date,
                        String platform, String osName) throws HttpException, ApiException {
        int res = 0;
        // A null here means first entry, so the whole first page is loaded and its size returned.
        ProductClipMetas productClips = getItems(zhiyueUserId, orderId);
        if (productClips == null) {
            // 首次进入
            productClips = loadNew(zhiyueUserId, orderId, origin, date, platform, "0");
            res = productClips != null ? productClips.size() : 0;
        } else if (productClips.getLongNext() >= 0) {
            // Fetched outside the lock, using the cached cursor from getNext.
            ProductClipMetas pageData = api.loadProductClips(
                    zhiyueUserId,
                    orderId,
                    origin,
                    productClips.getNext(),
                    date,
                    platform,
                    osName);
            // 加写锁
            try {
                rwLocker.writeLock().lock();
                // Reading again under the write lock works because a ReentrantReadWriteLock writer
                // may also take the read lock. The re-read picks up any clear that happened during
                // the fetch.
                ProductClipMetas productClipMetas = getItems(zhiyueUserId, orderId);
                // A list cleared while the page was fetched stays cleared; the page is dropped.
                if (productClipMetas == null) {
                    return 0;
                }
                // A page is appended when it has items or at least a new cursor, so an empty page
                // that still moves the cursor advances paging; the cursor and its status are then
                // replaced by the page's.
                if (pageData != null && (pageData.size() > 0 || StringUtils.isNotBlank(pageData.getNext()))) {
                    // 追加分页数据
                    productClipMetas.getItems().addAll(pageData.getItems());
                    productClipMetas.setNext(pageData.getNext());
                    productClipMetas.setNextStatus(pageData.getNextStatus());

                }
                // Filtering and headline rebuilding run over the whole merged list, not just the
                // new page.
                productClipMetas.filter();
                genHeadLineList(productClipMetas);
                // Reports the size of the fetched page itself, not of the merged list.
                res = pageData != null ? pageData.size() : 0;
            } finally {
                // always unlock the write lock
                rwLocker.writeLock().unlock();
            }
        }
        return res;
    }

    /**
     * Group counterpart of loadMore. It pages with size "20" and the cached cursor, and applies
     * groupFilter to the merged list.
     */
    public int loadGroupMore(String groupId, String topicId) throws HttpException, ApiException {
        int res = 0;
        ProductClipMetas productClips = getGroupItems(groupId, topicId);
        if (productClips == null) {
            // 首次进入
            productClips = loadGroupNew(groupId, topicId);
            res = productClips != null ? productClips.size() : 0;
        } else if (productClips.getLongNext() >= 0) {
            ProductClipMetas pageData = api.loadGroupProductClips(groupId, topicId, "20", productClips.getNext());
            // 加写锁
            try {
                rwLocker.writeLock().lock();
                ProductClipMetas productClipMetas = getGroupItems(groupId, topicId);
                if (productClipMetas == null) {
                    return 0;
                }
                if (pageData != null && (pageData.size() > 0 || StringUtils.isNotBlank(pageData.getNext()))) {
                    // 追加分页数据
                    productClipMetas.getItems().addAll(pageData.getItems());
                    productClipMetas.setNext(pageData.getNext());
                    productClipMetas.setNextStatus(pageData.getNextStatus());
                }
                productClipMetas.groupFilter();
                genHeadLineList(productClipMetas);
                res = pageData != null ? pageData.size() : 0;
            } finally {
                // always unlock the write lock
                rwLocker.writeLock().unlock();
            }
        }
        return res;
    }

    /**
     * Rebuilds the full headline list from the raw headline entries on every call. A null raw list
     * gives an empty built list rather than null.
     */
    private void genHeadLineList(ProductClipMetas productClips) {
        List<HeadLineBvo> headlineStrings = productClips.getHeadline();
        List<HeadLine> headlines = new ArrayList<HeadLine>();
        if (headlineStrings != null) {
            for (HeadLineBvo hl : headlineStrings) {
                headlines.add(build(hl));
            }
        }
        productClips.setHeadlineBuilded(headlines);
    }

    /**
     * Copies the plain fields, then turns the embedded article into a card atom. If that
     * conversion throws, the headline is still returned, just without an atom.
     */
    private HeadLine build(HeadLineBvo hlv) {
        HeadLine hl = new HeadLine();
        hl.setItemId(hlv.getItemId());
        hl.setImageId(hlv.getImageId());
        hl.setTitle(hlv.getTitle());
        hl.setImageInfo(hlv.getImageInfo());
        VoArticleDetail article = hlv.getArticle();
        try {
            Article builtArticle = ArticleBuilder.make(article, articleAbstractTransform, htmlParserImpl, maxArticleImageWidthPixels);
            hl.setAtom(new CardMetaAtom(builtArticle.getItemId(), builtArticle, null, 1));
        } catch (Exception e) {
            // ignore
        }
        return hl;
    }

}
