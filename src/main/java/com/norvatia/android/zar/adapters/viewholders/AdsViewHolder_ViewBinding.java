/*
 * Connects the four view fields of AdsViewHolder to views found by id in its row and later sets
 * them back to null; ButterKnife.bind in that holder's constructor creates it, and unbind may be
 * called only once.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class AdsViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private AdsViewHolder target;

  @UiThread
  public AdsViewHolder_ViewBinding(AdsViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView; the quoted text
    // names the field in that error.
    target.ads_name = Utils.findRequiredViewAsType(source, R.id.adsName, "field 'ads_name'", TextView.class);
    target.ads_price = Utils.findRequiredViewAsType(source, R.id.adsPrice, "field 'ads_price'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.imageFrameLayout, "field 'linearLayout'", LinearLayout.class);
    target.ads_dateSince = Utils.findRequiredViewAsType(source, R.id.adsDateSince, "field 'ads_dateSince'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the holder.
    this.target = null;

    target.ads_name = null;
    target.ads_price = null;
    target.linearLayout = null;
    target.ads_dateSince = null;
  }
}
