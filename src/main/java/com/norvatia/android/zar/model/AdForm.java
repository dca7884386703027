/*
 * Request model for posting an ad, filled through setters only. An unset price stays 0.0, and an
 * unset category, text or phone stays null.
 */
package com.norvatia.android.zar.model;

/**
 * The body of a new ad, as app/ad/post.json takes it.
 */
public class AdForm {

    private Long categoryId;
    private String text;
    private String phoneOne;
    private double price;

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPhoneOne(String phoneOne) {
        this.phoneOne = phoneOne;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
