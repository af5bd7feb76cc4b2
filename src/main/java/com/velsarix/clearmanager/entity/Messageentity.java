/*
 * Holds only the nested InfoBean, the four strings of one message that Gson fills by name. The
 * outer class has no fields of its own and serves only as a container for that type.
 */
package com.velsarix.clearmanager.entity;

/**
 * A message as MessageAdapter shows it.
 */
public class Messageentity {

    public static class InfoBean {
        private String time;
        private String title;
        private String details;
        private String logoUrl;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
