/*
 * Read-only category that Gson fills; cid is the number that home/goods takes as its cid.
 */
package com.raltavex.shoppingguide.model.db;

/**
 * A category of the home tab's today list: its id (cid) and name. The featured entry comes first.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
