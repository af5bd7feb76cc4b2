/*
 * Gson target for the groupon answer: a result code and a list of banners, each holding a route
 * number and two URLs. Gson fills the fields by name without setters, so the field names must
 * match the JSON keys.
 */
package com.velsarix.clearmanager.entity;

import java.util.List;

/**
 * Answer of groupon: the home banners.
 */
public class Bannerentity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** What a click opens, 0 to 6 (see HomeFragment). */
        private int approute;
        private String link;
        private String jumpUrl;

        public int getApproute() {
            return approute;
        }

        public String getLink() {
            return link;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
