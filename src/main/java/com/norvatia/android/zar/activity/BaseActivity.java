/*
 * Base activity for the app's screens. It gives access to the App instance, a helper that swaps
 * fragments, and the drawer menu list for the current sign-in state.
 */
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
   * Replaces whatever is in the mainFrame container, and a null fragment is ignored. Because
   * commit() is used, calling this after the activity state has been saved throws
   * IllegalStateException.
   */
  public void loadFragment(Fragment fragment, boolean inBackStack, int mainFrame) {
    if (fragment != null) {
      FragmentTransaction fragmentTransaction =
          getSupportFragmentManager().beginTransaction();

      fragmentTransaction.replace(mainFrame, fragment);

      if (inBackStack) {
        // A new fragment has no tag before it is added, so this back-stack entry is usually
        // unnamed. Back then restores the previous fragment.
        fragmentTransaction.addToBackStack(fragment.getTag());
      } else {
        fragmentTransaction.disallowAddToBackStack();
      }

      fragmentTransaction.commit();
    }
  }

  /**
   * Signed-in users get the user contact and logout items, and everyone else gets login, register
   * and contact. MainActivity's drawer callback switches on these ids.
   */
  public List<HomeDrawerMenuItem> getMenuItemsForUser(boolean isLoggedInUser,
      HomeDrawerMenuItem.HomeDrawerCallBack callBack) {
    // Items are added in display order, since the drawer adds them in list order, and all of them
    // share the one callback.
    List<HomeDrawerMenuItem> homeDrawerMenuItemList = new ArrayList<>();
    if (isLoggedInUser) {
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(HomeDrawerMenuItem.DRAWER_MENU_ITEM_USERCONTACT, callBack));
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(HomeDrawerMenuItem.DRAWER_MENU_ITEM_LOGOUT, callBack));
    } else {
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(HomeDrawerMenuItem.DRAWER_MENU_ITEM_LOGIN, callBack));
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(HomeDrawerMenuItem.DRAWER_MENU_ITEM_REGISTER, callBack));
      homeDrawerMenuItemList.add(new HomeDrawerMenuItem(HomeDrawerMenuItem.DRAWER_MENU_ITEM_CONTACT, callBack));
    }
    return homeDrawerMenuItemList;
  }
}
