/*
 * Represents one drawer menu entry, identified by an int id. On resolve it picks a fixed title by
 * that id, and for login and register also a fixed background colour. A click on the main view
 * passes the same id to the callback given at construction. The code holding the callback decides
 * what each id does.
 */
package com.norvatia.android.zar.drawer;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.norvatia.android.zar.R;

/**
 * This class is a single drawer menu item view
 */

@Layout(R.layout.drawer_item)
public class HomeDrawerMenuItem {

    /**
     * Ids 0 to 4 choose the title in onResolved and are the values reported through
     * HomeDrawerCallBack. Any other id keeps the layout's default title and colour.
     */
    public static final int DRAWER_MENU_ITEM_LOGIN = 0;
    public static final int DRAWER_MENU_ITEM_REGISTER = 1;
    public static final int DRAWER_MENU_ITEM_CONTACT = 2;
    public static final int DRAWER_MENU_ITEM_USERCONTACT = 3;
    public static final int DRAWER_MENU_ITEM_LOGOUT = 4;

    @View(R.id.mainView)
    private LinearLayout linearLayout;

    @View(R.id.itemTitle)
    private TextView itemTitle;

    private int menuId;
    private HomeDrawerCallBack mCallBack;

    /**
     * Receives the menuId of the clicked entry, not its position in the drawer.
     */
    public interface HomeDrawerCallBack{
        void onDrawerItemClick(int id);
    }

    public HomeDrawerMenuItem(int menuId, HomeDrawerCallBack mCallBack) {
        this.menuId = menuId;
        this.mCallBack = mCallBack;
    }

    @Resolve
    private void onResolved() {
        switch(menuId){
            case DRAWER_MENU_ITEM_LOGIN:
                itemTitle.setText("Нэвтрэх");
                linearLayout.setBackgroundColor(Color.parseColor("#ffe00d"));
                break;
            case DRAWER_MENU_ITEM_REGISTER:
                itemTitle.setText("Бүртгүүлэх");
                linearLayout.setBackgroundColor(Color.parseColor("#ff4b4c"));
                break;
            // Contact and user-contact get the same title, so only the id sent on click tells them
            // apart.
            case DRAWER_MENU_ITEM_CONTACT:
                itemTitle.setText("Холбоо барих");
                break;
            case DRAWER_MENU_ITEM_USERCONTACT:
                itemTitle.setText("Холбоо барих");
                break;
            case DRAWER_MENU_ITEM_LOGOUT:
                itemTitle.setText("Гарах");
                break;
                default:
                    break;
        }
    }

    /**
     * Called when the menu item is clicked
     */
    @Click(R.id.mainView)
    private void onMenuItemClick(){
        // Uses the callback stored by the constructor. The value forwarded is the id the item was
        // built with.
        mCallBack.onDrawerItemClick(menuId);
    }
}
