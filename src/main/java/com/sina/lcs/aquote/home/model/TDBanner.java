/*
 * Read-only model of a banner answer: an Android part with image, remark, an is_td number and a
 * Router of type, url, relation_id and path. No setters or value-taking constructors exist, so
 * each field stays null or 0 unless something outside these classes fills it.
 */
package com.sina.lcs.aquote.home.model;

/**
 * The TD quote page's banner; only its Android part is shown.
 */
public class TDBanner {
    private Android android;

    public Android getAndroid() {
        return android;
    }

    public static class Android {
        private String image;
        private String remark;
        private int is_td;
        private Router router;

        public String getImage() {
            return image;
        }

        public String getRemark() {
            return remark;
        }

        public int getIs_td() {
            return is_td;
        }

        public Router getRouter() {
            return router;
        }
    }

    public static class Router {
        private String type;
        private String url;
        private String relation_id;
        private String path;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public String getPath() {
            return path;
        }
    }
}
