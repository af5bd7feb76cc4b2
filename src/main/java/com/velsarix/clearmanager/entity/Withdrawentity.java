/*
 * Gson target for withdraw: an integer result code and a message string.
 */
package com.velsarix.clearmanager.entity;

/**
 * Answer of withdraw.
 */
public class Withdrawentity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
