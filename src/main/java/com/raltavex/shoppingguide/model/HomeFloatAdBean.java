/*
 * Gson fills the private field from the JSON answer, so it needs no setter.
 */
package com.raltavex.shoppingguide.model;

/**
 * The home tab's float ad: its image.
 */
public class HomeFloatAdBean {

    private String image;

    public String getImage() {
        return image;
    }
}
