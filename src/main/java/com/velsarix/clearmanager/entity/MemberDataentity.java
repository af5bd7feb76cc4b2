/*
 * Gson target for getMemberData: a list of strings, one per ticker line, with no result code.
 */
package com.velsarix.clearmanager.entity;

import java.util.List;

/**
 * Answer of getMemberData: the lines of the member ticker.
 */
public class MemberDataentity {
    private List<String> info;

    public List<String> getInfo() {
        return info;
    }
}
