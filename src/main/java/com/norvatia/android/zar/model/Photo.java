/*
 * Parcelable photo of an ad, kept inside Ads and written into its parcel as a typed list. Width
 * and height stay strings, so callers must parse them before doing any arithmetic.
 */
package com.norvatia.android.zar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvatia.android.core.ItemModel;

/**
 * One photo of an ad. The server sends width and height as strings.
 */
public class Photo implements ItemModel, Parcelable {

    private String path;
    private String width;
    private String height;

    public Photo() {
    }

    /**
     * Reads path, width and height in the order writeToParcel writes them, so both methods must
     * change together.
     */
    protected Photo(Parcel in) {
        path = in.readString();
        width = in.readString();
        height = in.readString();
    }

    public String getPath() {
        return path;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(width);
        dest.writeString(height);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
