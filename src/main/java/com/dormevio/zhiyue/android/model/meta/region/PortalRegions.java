package com.dormevio.zhiyue.android.model.meta.region;

import java.util.List;

/** One page (from 0) of the portal's regions, or a search's regions, and whether more follow. */
public class PortalRegions {
    private List<PortalRegion> regions;
    /**
     * Pages count from 0; ask for page + 1 only while hasMore() is true.
     */
    private int page;
    private boolean more;

    public List<PortalRegion> getRegions() {
        return regions;
    }

    public int getPage() {
        return page;
    }

    public boolean hasMore() {
        return more;
    }
}
