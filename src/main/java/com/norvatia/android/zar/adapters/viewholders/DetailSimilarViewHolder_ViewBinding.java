/*
 * Connects the six view fields of DetailSimilarViewHolder to views found by id in its row and
 * releases them on unbind; each lookup must succeed, and unbind works only once.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class DetailSimilarViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the binding as cleared.
   */
  private DetailSimilarViewHolder target;

  @UiThread
  public DetailSimilarViewHolder_ViewBinding(DetailSimilarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is absent or the
    // view has a different type; the image and title container must be an ImageView and a
    // LinearLayout.
    target.smr_image = Utils.findRequiredViewAsType(source, R.id.smrImage, "field 'smr_image'", ImageView.class);
    target.smr_name = Utils.findRequiredViewAsType(source, R.id.smrName, "field 'smr_name'", TextView.class);
    target.smr_title = Utils.findRequiredViewAsType(source, R.id.smrTitle, "field 'smr_title'", TextView.class);
    target.smr_price = Utils.findRequiredViewAsType(source, R.id.smrPrice, "field 'smr_price'", TextView.class);
    target.smr_date_since = Utils.findRequiredViewAsType(source, R.id.smrDateSince, "field 'smr_date_since'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSimilarViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be collected even while the holder object lives on.
    target.smr_image = null;
    target.smr_name = null;
    target.smr_title = null;
    target.smr_price = null;
    target.smr_date_since = null;
    target.titleContainer = null;
  }
}
