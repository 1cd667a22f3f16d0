/*
 * A plain holder that callers fill through its setters; fromType has a setter but no getter here,
 * so only id can be read back from it.
 */
package com.raltavex.shoppingguide.model;

/**
 * What opens a goods detail: the goods id and fromType, the place the goods was opened from
 * (the home's super-brand module passes 20011).
 */
public class IntentGoodsDetailBean {

    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
