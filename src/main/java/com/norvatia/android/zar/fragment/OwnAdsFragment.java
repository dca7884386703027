/*
 * Displays the fragment_own_ads layout, with no state or behaviour beyond inflating it.
 */
package com.norvatia.android.zar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.android.zar.R;

public class OwnAdsFragment extends Fragment {


    /**
     * The public no-argument constructor lets the framework re-create this fragment from saved
     * state.
     */
    public OwnAdsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_own_ads, container, false);
    }

}
