/*
 * Holds one level-1 category's id and name and the rows of its level-2 page. It is Serializable
 * because CategoryLevel2Fg.newInstance puts it in a Bundle, so the row list it holds must be
 * serializable too, as CategoryLevel2 is.
 */
package com.raltavex.shoppingguide.page.index.category1.bean;

import com.raltavex.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * The rows of one level-2 page, the page of a level-1 category.
 */
public class CategoryLevel2Base implements Serializable {

    private String c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
