package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/** One page of the service home's topics. */
public class SpCallHomeTopic {
    /**
     * Has no initializer, so it stays null when the answer leaves it out; check before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A topic: its image and title open the link (1 a web page, 2 a service, 3 the services of its
     * categories, 4 a user); its products and providers open their own pages, except in view type
     * 5, where a provider opens the topic's link.
     */
    public static class DataEntity {
        private String title;
        private String image;
        /**
         * Chooses how the topic is laid out; type 5 also changes what a tap on a provider opens.
         */
        private int viewType;
        private int linkType;
        private String link;
        /**
         * The three lists also stay null when the answer leaves them out, so each needs its own
         * check.
         */
        private List<ProductListEntity> productList;
        private List<ProviderListEntity> providerList;
        private List<CategoryListEntity> categoryList;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getViewType() {
            return viewType;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLink() {
            return link;
        }

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public List<ProviderListEntity> getProviderList() {
            return providerList;
        }

        public List<CategoryListEntity> getCategoryList() {
            return categoryList;
        }

        /**
         * Each nested entity pairs an id with the text shown for it.
         */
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

        public static class ProviderListEntity {
            private String appCustomerId;
            private String name;

            public String getAppCustomerId() {
                return appCustomerId;
            }

            public String getName() {
                return name;
            }
        }

        public static class CategoryListEntity {
            private String categoryId;
            private String name;

            public String getCategoryId() {
                return categoryId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
