package com.norvatia.android.zar.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.norvatia.android.zar.drawer.HomeDrawerMenuItem;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

  public App getApp() {
    return (App) getApplication();
  }

  /**
   * A null fragment is ignored. Without a back-stack entry, Back does not bring back the replaced
   * fragment.
   */
  public void loadFragment(Fragment fragment, boolean inBackStack, int mainFrame) {
    if (fragment != null) {
      FragmentTransaction fragmentTransaction =
          getSupportFragmentManager().beginTransaction();

      fragmentTransaction.replace(mainFrame, fragment);

      if (inBackStack) {
        // The entry is named by the fragment's tag, which is null for a fragment that has not been
        // added yet.
        fragmentTransaction.addToBackStack(fragment.getTag());
      } else {
        fragmentTransaction.disallowAddToBackStack();
      }

      fragmentTransaction.commit();
    }
  }

  /**
   * Signed-in users get items 3 and 4, and everyone else gets 0 to 2. MainActivity's drawer
   * callback switches on these numbers.
   */
  public List<HomeDrawerMenuItem> getMenuItemsForUser(boolean isLoggedInUser,
      HomeDrawerMenuItem.HomeDrawerCallBack callBack) {
    List<HomeDrawerMenuItem> homeDrawerMenuItemList = new ArrayList<>();
    if (isLoggedInUser) {
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(3, callBack));
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(4, callBack));
    } else {
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(0, callBack));
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(1, callBack));
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(2, callBack));
    }
    return homeDrawerMenuItemList;
  }
}
