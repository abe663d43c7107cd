package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A page of a product or group clip: its articles, its headlines, and the cursor of the next page
 * ("-1" or blank when there is none).
 */
public class ProductClipMetas {
    /**
     * It starts as an empty list, so size() and filter() work when nothing replaces it.
     */
    List<VoArticleDetail> items = new ArrayList<VoArticleDetail>();
    List<HeadLineBvo> headline;
    /**
     * Transient: it is left out when the page is serialized and starts null until set.
     */
    transient List<HeadLine> headlineBuilded;
    String next;
    int nextStatus;

    public int size() {
        return items.size();
    }

    public List<VoArticleDetail> getItems() {
        return items;
    }

    /** Drops the articles that can't be opened: those without an item id. */
    public void filter() {
        filter(null);
    }

    /** As filter, and drops an article that a later page repeats (group pages move as posts arrive). */
    public void groupFilter() {
        filter(new HashSet<String>());
    }

    private void filter(Set<String> seen) {
        // Removal goes through the iterator; items.remove inside this loop would throw
        // ConcurrentModificationException.
        for (Iterator<VoArticleDetail> it = items.iterator(); it.hasNext(); ) {
            VoArticleDetail item = it.next();
            // seen.add returns false for an id already met, so only the first copy stays; the set
            // is new on each call.
            if (item == null || StringUtils.isBlank(item.getItemId()) || (seen != null && !seen.add(item.getItemId()))) {
                it.remove();
            }
        }
    }

    public List<HeadLineBvo> getHeadline() {
        return headline;
    }

    public List<HeadLine> getHeadlineBuilded() {
        return headlineBuilded;
    }

    public void setHeadlineBuilded(List<HeadLine> headlineBuilded) {
        this.headlineBuilded = headlineBuilded;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /** The next page's cursor as a number; -1 when there is no next page. */
    public long getLongNext() {
        try {
            // A null or non-numeric cursor, such as a blank one, gives -1; "-1" itself parses to
            // -1 too.
            return Long.parseLong(next);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int getNextStatus() {
        return nextStatus;
    }

    public void setNextStatus(int nextStatus) {
        this.nextStatus = nextStatus;
    }
}
