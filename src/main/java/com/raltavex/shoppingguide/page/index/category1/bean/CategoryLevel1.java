/*
 * Holds a level-1 category's id and the title that CategoryLevel1Adapter shows on its tab.
 */
package com.raltavex.shoppingguide.page.index.category1.bean;

/**
 * A level-1 category: one tab of the category column.
 */
public class CategoryLevel1 {

    private String c_id;
    private String title;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
