/*
 * Immutable detail row built by Ads.convertToDetail. It implements ItemModel so it can share a
 * mixed list with other row kinds.
 */
package com.norvatia.android.zar.model;

import com.norvatia.android.core.ItemModel;

/**
 * The detail row of an ad.
 */
public class AdsDetail implements ItemModel {

    /**
     * All fields are final, so a changed ad needs a new row object.
     */
    private final long id;
    private final String price;
    private final String phone;
    private final String text;
    private final String dateSince;

    public AdsDetail(long id, String price, String phone, String text, String dateSince) {
        this.id = id;
        this.price = price;
        this.phone = phone;
        this.text = text;
        this.dateSince = dateSince;
    }

    public long getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public String getText() {
        return text;
    }

    public String getDateSince() {
        return dateSince;
    }
}
