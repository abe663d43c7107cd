/*
 * Nests the service home's special blocks: a list of blocks, each with a title and a list of
 * products given by id and title, all read through getters.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/** The service home's special blocks, each a title over a few products. */
public class SpCallHomeSpecial {
    /**
     * No setter or constructor fills these lists, so each stays null until loading sets it.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        private List<ProductListEntity> productList;

        public String getTitle() {
            return title;
        }

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public static class ProductListEntity {
            private String productId;
            private String title;

            public String getProductId() {
                return productId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
