package com.norvatia.android.zar.model;

/**
 * The server's {"text": ...} answer: an error message, or the new ad's id.
 */
public class ErrorBody {

    private String text;

    public String getText() {
        return text;
    }
}
