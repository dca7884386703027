/*
 * Parcelable ad model read from a server page of ads. It can be passed between screens in a Parcel
 * and turned into an AdsDetail row for the detail list, which keeps the id, price, phone, text and
 * date but not the name or photos.
 */
package com.norvatia.android.zar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvatia.android.core.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad as the server sends it in a page of ads.
 */
public class Ads implements ItemModel, Parcelable {

    private long id;
    private String name;
    private String price;
    private String phone;
    private String text;
    private String dateSince;
    /**
     * Starts empty, so a freshly built ad has no null photo list.
     */
    private List<Photo> photos = new ArrayList<>();

    public Ads() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field means
     * changing both methods.
     */
    protected Ads(Parcel in) {
        id = in.readLong();
        name = in.readString();
        price = in.readString();
        phone = in.readString();
        text = in.readString();
        dateSince = in.readString();
        // The photos come back through Photo's own CREATOR, as written by writeTypedList.
        photos = in.createTypedArrayList(Photo.CREATOR);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public List<Photo> getPhotos() {
        return photos;
    }

    public AdsDetail convertToDetail() {
        // Name and photos are left out of the detail row.
        return new AdsDetail(id, price, phone, text, dateSince);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(phone);
        dest.writeString(text);
        dest.writeString(dateSince);
        dest.writeTypedList(photos);
    }

    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel in) {
            return new Ads(in);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };
}
