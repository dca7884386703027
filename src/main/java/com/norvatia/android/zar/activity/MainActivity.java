/*
 * Home screen that hosts every main fragment in one container. It has a toolbar search box, add
 * and own-ads buttons, and a side drawer whose items depend on the stored sign-in flag. onCreate
 * binds the views, builds the drawer and shows the home fragment; after that, toolbar clicks and
 * drawer callbacks swap fragments through loadFragment. Signing out restarts the activity so that
 * the drawer is built again.
 */
package com.norvatia.android.zar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mindorks.placeholderview.PlaceHolderView;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.drawer.HomeDrawerHeader;
import com.norvatia.android.zar.drawer.HomeDrawerMenuItem;
import com.norvatia.android.zar.fragment.ContactFragment;
import com.norvatia.android.zar.fragment.HomeFragment;
import com.norvatia.android.zar.fragment.OwnAdsFragment;
import com.norvatia.android.zar.fragment.SearchFragment;
import com.norvatia.android.zar.fragment.SignInFragment;
import com.norvatia.android.zar.fragment.UploadAdFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the logo and the toolbar buttons through a single onClick switch.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private DrawerLayout mDrawer;
    private PlaceHolderView mDrawerView;
    private Toolbar mToolbar;

    /**
     * Kept so that removeAllView can take exactly these items out of the drawer.
     */
    private List<HomeDrawerMenuItem> drawerMenuItemList;
    public ImageButton searchBtn;
    public EditText searchEdit;
    public ImageView appLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // bindViews must run first, because setupDrawer and its toggle use the drawer, drawer view
        // and toolbar that it looks up.
        bindViews();
        setupDrawer();
        // Home is loaded without a back-stack entry, so pressing Back from it leaves the activity
        // once the drawer is closed.
        loadFragment(new HomeFragment(),false,R.id.main_frame);
    }

    public void bindViews() {
        mDrawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        mDrawerView = (PlaceHolderView)findViewById(R.id.drawerView);
        mToolbar =(Toolbar)findViewById(R.id.homeToolbar);

        Button addBtn = (Button) findViewById(R.id.addBtn);
        Button ownBtn = (Button) findViewById(R.id.ownBtn);
        searchBtn =(ImageButton) findViewById(R.id.searchBtn);
        searchEdit =(EditText) findViewById(R.id.searchEdit);
        appLogo = (ImageView)findViewById(R.id.appLogo);
        addBtn.setOnClickListener(this);
        ownBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        appLogo.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard runs the same search as tapping the button; other
                // actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchBtn.performClick();
                    return true;
                }
                return false;
            }
        });


        // The toolbar becomes the action bar before setupDrawer attaches the drawer toggle to it.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setupDrawer() {
        drawerMenuItemList = new ArrayList<>();
        // A missing flag reads as false, so a fresh install gets the signed-out menu.
        Boolean isUserSignedIn = getApp().getBoolean("isSignIn");
        drawerMenuItemList = getMenuItemsForUser(isUserSignedIn, homeDrawerCallBack);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        final SharedPreferences.Editor editor = prefs.edit();
        // Copies the stored phone number into the default preferences under the key test, and
        // those preferences are then handed to the drawer header.
        editor.putString("test", getApp().getData("userPhoneNumber"));
        editor.apply();

        // The header is added before the menu items so that it sits at the top of the drawer.
        if(isUserSignedIn) {
            mDrawerView
                    .addView(new HomeDrawerHeader(prefs));
        }

        for (HomeDrawerMenuItem menuItem : drawerMenuItemList) {
            mDrawerView.addView(menuItem);
        }

        setupDrawerToggle();
    }

    private void setupDrawerToggle() {
        // The toggle ties the hamburger icon on the toolbar to the drawer, and its overrides only
        // call through to the superclass.
        ActionBarDrawerToggle myDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.open_drawer, R.string.close_drawer) {
            //Called when a drawer has settled in a completely open state.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            //Called when a drawer has settled in a completely closed state.
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };

        //Setting the actionbarToggle to drawer layout
        mDrawer.addDrawerListener(myDrawerToggle);

        //calling sync state is necessary or else your hamburger icon wont show up
        myDrawerToggle.syncState();

    }

    /**
     * Removes only the menu items; the header, if present, stays in the drawer.
     */
    public void removeAllView(){
        if (drawerMenuItemList != null){
            for (HomeDrawerMenuItem homeDrawerMenuItem : drawerMenuItemList){
                mDrawerView.removeView(homeDrawerMenuItem);
            }
        }
    }

    /**
     * These positions are the menu ids given in getMenuItemsForUser: login, register and contact
     * when signed out, user contact and logout when signed in.
     */
    HomeDrawerMenuItem.HomeDrawerCallBack homeDrawerCallBack = new HomeDrawerMenuItem.HomeDrawerCallBack() {
        @Override
        public void onDrawerItemClick(int position) {
            switch (position) {
                case HomeDrawerMenuItem.DRAWER_MENU_ITEM_LOGIN:
                    // Sign-in replaces the current fragment without a back-stack entry and closes
                    // the drawer. Register and both contact items leave the drawer open.
                    loadFragment(new SignInFragment(),false,R.id.main_frame);
                    mDrawer.closeDrawer(GravityCompat.START);
                    break;
                case HomeDrawerMenuItem.DRAWER_MENU_ITEM_REGISTER:
                    // Opens the sign-up page in an outside app such as a browser rather than in an
                    // in-app screen.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.market.example/signup"));
                    startActivity(intent);

                    break;
                case HomeDrawerMenuItem.DRAWER_MENU_ITEM_CONTACT:
                    loadFragment(new ContactFragment(), true, R.id.main_frame);
                    break;
                case HomeDrawerMenuItem.DRAWER_MENU_ITEM_USERCONTACT:
                    loadFragment(new ContactFragment(),true,R.id.main_frame);
                    break;
                // Sign-out clears the flag and starts a new MainActivity so the drawer is rebuilt
                // signed out. This activity finishes, so Back does not return to it.
                case HomeDrawerMenuItem.DRAWER_MENU_ITEM_LOGOUT:
                    getApp().saveBoolean("isSignIn" , false);
                    Intent intent1 = new Intent(MainActivity.this ,MainActivity.class);
                    startActivity(intent1);
                    finish();

                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only when the drawer is closed does it pop the
        // fragment back stack or leave the activity.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.appLogo:
                loadFragment(new HomeFragment(),true,R.id.main_frame);
                break;
            case R.id.addBtn:
                // Adding an ad needs a signed-in user; otherwise the sign-in fragment is shown
                // instead. Both fragments get a back-stack entry.
                if (getApp().getBoolean("isSignIn")){
                    loadFragment(new UploadAdFragment(), true, R.id.main_frame);
                } else {
                    loadFragment(new SignInFragment(), true, R.id.main_frame);
                }
                break;
            case R.id.ownBtn:
                loadFragment(new OwnAdsFragment(), true, R.id.main_frame);
                break;
            case R.id.searchBtn:
                Bundle bundle = new Bundle();
                // The search text, which may be empty, is passed to SearchFragment under the key
                // value.
                bundle.putString("value" ,searchEdit.getText().toString());

                Fragment fragment = new SearchFragment();
                fragment.setArguments(bundle);

                loadFragment(fragment, true, R.id.main_frame);

                break;
        }
    }

    public void showToast(String value){
        // Prefixes the text with one space, and a null value shows as null.
        Toast.makeText(this, " "+ value, Toast.LENGTH_SHORT).show();
    }
}
