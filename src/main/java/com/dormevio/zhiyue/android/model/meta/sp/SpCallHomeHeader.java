package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/** The service home's header: its banner images and the categories shown under them. */
public class SpCallHomeHeader {
    /**
     * This is null when the answer has no data; check it before reading the lists.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ImageListEntity> imageList;
        private List<CategoryListEntity> categoryList;

        public List<ImageListEntity> getImageList() {
            return imageList;
        }

        public List<CategoryListEntity> getCategoryList() {
            return categoryList;
        }

        /** A banner image and what a tap opens: 1 a web page, 2 a service, 3 a category, 4 a user. */
        public static class ImageListEntity {
            private String imageUrl;
            /**
             * The link type decides what link holds and where a tap goes, by the list above; 0
             * means the answer gave none.
             */
            private int linkType;
            private String link;

            public String getImageUrl() {
                return imageUrl;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLink() {
                return link;
            }
        }

        /** A header category; the id "-1" stands for all categories. */
        public static class CategoryListEntity {
            /**
             * "-1" stands for all categories, not one real category, so keep it apart from real
             * ids.
             */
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
