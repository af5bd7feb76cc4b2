/*
 * Gson target for answers that carry only an integer result code.
 */
package com.velsarix.clearmanager.entity;

/**
 * An answer that only carries a code.
 */
public class Codeentity {
    private int code;

    public int getCode() {
        return code;
    }
}
