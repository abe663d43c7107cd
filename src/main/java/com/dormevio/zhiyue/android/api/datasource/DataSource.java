package com.dormevio.zhiyue.android.api.datasource;

/** Where a load takes its data from: the local cache, the server, or both in an order. */
public class DataSource {
    /**
     * The _FIRST orders read both sources. The _ONLY orders read one.
     */
    public enum LoadOrder {
        LOCAL_FIRST, REMOTE_FIRST, LOCAL_ONLY, REMOTE_ONLY
    }

    /** Which sources a finished load was answered from. */
    public static class LoadResult {
        public boolean fromLocal;
        public boolean fromRemote;
        /**
         * The order that was asked for, beside the sources that actually answered.
         */
        public LoadOrder loadOrder;
    }
}
