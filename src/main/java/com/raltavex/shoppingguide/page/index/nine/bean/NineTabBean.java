/*
 * Serializable so newInstance can put the tab into a fragment's arguments; the page asks for goods
 * by cid, and the strip shows name.
 */
package com.raltavex.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * One tab of the 9.9 tab: the category id whose goods its page lists, and the name its tab shows.
 */
public class NineTabBean implements Serializable {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
