/*
 * Gson target for myFriend: a result code and an info block with the total revenue, the agent
 * text, the scale and the invited users. The info values are strings, except each user's
 * invitePayment and inviteNum, which Gson parses as numbers. A missing key leaves null in a string
 * field and zero in a number field.
 */
package com.velsarix.clearmanager.entity;

import java.util.List;

/**
 * Answer of myFriend: the user's agent level and the invited users.
 */
public class MyInvitationentity {
    private int code;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String totalRevenue;
        private String agentString;
        private String scale;
        private List<ResultBean> result;

        public String getTotalRevenue() {
            return totalRevenue;
        }

        public String getAgentString() {
            return agentString;
        }

        public String getScale() {
            return scale;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One invited user. headTmg keeps the JSON key's spelling, since Gson matches field names
         * exactly.
         */
        public static class ResultBean {
            private String id;
            private String headTmg;
            private String nickname;
            private String phone;
            private String regTime;
            /**
             * Held as a double, so an amount can carry binary rounding; format it before display.
             */
            private double invitePayment;
            private int inviteNum;

            public String getId() {
                return id;
            }

            public String getHeadTmg() {
                return headTmg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public String getRegTime() {
                return regTime;
            }

            public double getInvitePayment() {
                return invitePayment;
            }

            public int getInviteNum() {
                return inviteNum;
            }
        }
    }
}
