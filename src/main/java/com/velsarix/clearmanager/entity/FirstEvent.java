/*
 * EventBus message holding one string, set in the constructor and read back by subscribers; it has
 * no setter.
 */
package com.velsarix.clearmanager.entity;

/**
 * EventBus message; msg names the screen that should refresh.
 */
public class FirstEvent {
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
