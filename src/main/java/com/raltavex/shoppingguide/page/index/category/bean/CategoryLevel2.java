/*
 * Holds one row of a level-2 category page and travels, Serializable, inside a CategoryLevel2Base
 * through a fragment's arguments. CategoryLevel2Fg reads item_type to pick the row's layout and
 * span, title and pic to fill it, and the jump pair when it is tapped.
 */
package com.raltavex.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * One row of a level-2 page: item_type 4 the title, 2 the banner (pic), 1 a sub-class (pic is its
 * icon). A tap follows jump_type / jump_value.
 */
public class CategoryLevel2 implements Serializable {

    private int parentPosition;
    private String c_id;
    /**
     * Any value other than 4 or 2 is laid out as a sub-class, one grid column wide.
     */
    private int item_type;
    private String title;
    private String pic;
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
