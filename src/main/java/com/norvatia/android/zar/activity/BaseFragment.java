/*
 * Base fragment that keeps its host activity so that subclasses can reach the App and push
 * fragments onto the back stack, always with a back-stack entry.
 */
package com.norvatia.android.zar.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class BaseFragment extends Fragment {

    public FragmentActivity mActivity;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity. getApp and replaceFragment depend on this field, so
        // call them only after attachment.
        mActivity = (FragmentActivity) context;
    }

    public App getApp() {
        return (App) mActivity.getApplication();
    }

    public void replaceFragment(Fragment fragment, int container) {
        FragmentTransaction fragmentTransaction =
                mActivity.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(container, fragment);

        fragmentTransaction.addToBackStack(fragment.getTag());

        fragmentTransaction.commit();
    }
}
