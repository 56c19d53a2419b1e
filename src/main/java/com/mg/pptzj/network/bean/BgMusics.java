/*
 * Holds a background music catalog in three levels. The outer object has a status and description.
 * items is a list of categories, each with a typeid and typename. Each category lists ItemBean
 * tracks with id, name, score, size and URL strings. All classes are plain getters and setters
 * with no logic, so null lists pass through unchanged.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class BgMusics {
    private String descinfo;
    private List<ItemsBean> items;
    private String status;

    /**
     * One category of tracks. typeid and typename identify the group, and item holds its entries.
     */
    public static class ItemsBean {
        private List<ItemBean> item;
        private String typeid;
        private String typename;

        public static class ItemBean {
            private String id;
            /**
             * md5 is typed as Object, unlike BgMusicItem where it is a String, so it can hold any
             * value the data supplies, including null. Callers must check its type before using it
             * as text.
             */
            private Object md5;
            private String name;
            private String score;
            /**
             * Size and score are strings and must be parsed before any numeric comparison.
             */
            private String size;
            private String url;

            public String getId() {
                return this.id;
            }

            public Object getMd5() {
                return this.md5;
            }

            public String getName() {
                return this.name;
            }

            public String getScore() {
                return this.score;
            }

            public String getSize() {
                return this.size;
            }

            public String getUrl() {
                return this.url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMd5(Object md5) {
                this.md5 = md5;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Returns the stored list itself, which may be null when the category has no item list.
         */
        public List<ItemBean> getItem() {
            return this.item;
        }

        public String getTypeid() {
            return this.typeid;
        }

        public String getTypename() {
            return this.typename;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }

    public String getDescinfo() {
        return this.descinfo;
    }

    public List<ItemsBean> getItems() {
        return this.items;
    }

    public String getStatus() {
        return this.status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
