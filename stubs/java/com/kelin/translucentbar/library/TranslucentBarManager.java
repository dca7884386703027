// Stand-in for the TranslucentBar library (com.kelin.translucentbar), which is not available
// from Maven Central. Only colours the status bar (API 21+; no-op below).
package com.kelin.translucentbar.library;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

public class TranslucentBarManager {

    private final Activity activity;

    public TranslucentBarManager(Activity activity) {
        this.activity = activity;
    }

    /** Sets the status bar colour of the given activity to the colour resource colorRes. */
    public void transparent(Activity target, int colorRes) {
        Activity a = target != null ? target : activity;
        if (a == null || Build.VERSION.SDK_INT < 21) return;
        Window window = a.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(a, colorRes));
    }
}
