/*
 * Gson shape of the stored name list: a single field called list, which must match the JSON key.
 */
package com.weixin.tool.entitys;

import java.util.List;

/**
 * The stored list of names (Gson JSON under the key nofriendnamelist).
 */
public class Groupnameentity {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
