package com.norvatia.android.zar.response;

import com.norvatia.android.zar.model.Ads;

import java.util.ArrayList;

/**
 * A page of ads as the server sends it: {"result": [...]}.
 */
public class JSONResponse {

    private ArrayList<Ads> result = new ArrayList<>();

    public ArrayList<Ads> getResult() {
        return result;
    }
}
