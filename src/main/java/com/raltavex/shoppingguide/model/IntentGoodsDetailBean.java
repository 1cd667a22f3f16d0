package com.raltavex.shoppingguide.model;

/**
 * What opens a goods detail: the goods id and fromType, the place the goods was opened from
 * (the home's super-brand module passes 20011).
 */
public class IntentGoodsDetailBean {

    /** fromType of a goods opened by a jump of the data. */
    public static final int FROM_TYPE_JUMP = 20001;
    /** fromType of a goods opened from the footprint. */
    public static final int FROM_TYPE_FOOTPRINT = 20002;

    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
