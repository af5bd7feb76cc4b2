/*
 * Gson target for the capitalRecord answer: a result code and an info block that holds three
 * amounts as strings plus the list of fund records. Gson maps fields by name, so each field, tltle
 * included as it stands, must match its JSON key.
 */
package com.velsarix.clearmanager.entity;

import java.util.List;

/**
 * Answer of capitalRecord: the three amounts and the fund records.
 */
public class CapitalRecord {
    private int code;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * The three amounts arrive as strings, so any sum or comparison must parse them first.
         */
        private String canWithdrawal;
        private String withdrawalIng;
        private String hasWithdrawal;
        private List<MessageListBean> messageList;

        public String getCanWithdrawal() {
            return canWithdrawal;
        }

        public String getWithdrawalIng() {
            return withdrawalIng;
        }

        public String getHasWithdrawal() {
            return hasWithdrawal;
        }

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        /**
         * One fund record. showSign and status are codes kept as strings, so code compares them
         * with equals against "1" to "4" rather than as numbers.
         */
        public static class MessageListBean {
            private String amount;
            private String time;
            private String tltle;
            /** 1 and 2: commission, 3: withdrawal, 4: check-in. */
            private String showSign;
            /** 1: paid out, 2: pending, 3: failed, 4: credited. */
            private String status;

            public String getAmount() {
                return amount;
            }

            public String getTime() {
                return time;
            }

            public String getTltle() {
                return tltle;
            }

            public String getShowSign() {
                return showSign;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
