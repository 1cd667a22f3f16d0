/*
 * Filled by Gson from the pin/tabs answer; cid is a number here, so a goods request must turn it
 * into text before encodeValue.
 */
package com.raltavex.shoppingguide.model;

/**
 * One group-buy category: its id, the name its tab shows and the address of its banner (empty for
 * none).
 */
public class PinCategoryBean {

    private int cid;
    private String name;
    private String banner;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }
}
