/*
 * Shows a stored phone number and its first character in the drawer header. When the header
 * resolves, it reads the SharedPreferences string under key "test", defaulting to "0", and fills
 * both text views from it.
 */
package com.norvatia.android.zar.drawer;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.NonReusable;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.norvatia.android.zar.R;

/**
* Drawer header showing the stored phone number and its first character
*/
@Layout(R.layout.drawer_header)
@NonReusable
public class HomeDrawerHeader {

    @View(R.id.userPro)
    TextView user_pro;

    @View(R.id.phoneNumber)
    TextView phone_number;

    private SharedPreferences pref;

    /**
     * Only the preferences object is kept here. The value is read when the view resolves, so a
     * value written after construction but before resolve is still shown.
     */
    public HomeDrawerHeader(SharedPreferences pref) {
        this.pref = pref;
    }

    @Resolve
    private void onResolved(){
        String phone = pref.getString("test", "0");
        phone_number.setText(phone);
        // With the default "0", both views show "0".
        char profile = phone.charAt(0);
        user_pro.setText(profile+"");
    }
}
