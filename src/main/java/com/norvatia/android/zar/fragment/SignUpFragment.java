/*
 * Shows the sign-up screen by inflating its layout; the fragment attaches no listeners and holds
 * no state.
 */
package com.norvatia.android.zar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.android.zar.R;

public class SignUpFragment extends Fragment {
    public SignUpFragment() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }
}
