/*
 * Fills the five TextView fields of DetailViewHolder from views in its row, by id, and sets them
 * back to null on unbind; the binding keeps the holder only until that single unbind call.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class DetailViewHolder_ViewBinding implements Unbinder {
  private DetailViewHolder target;

  @UiThread
  public DetailViewHolder_ViewBinding(DetailViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView, naming the field
    // in the error message.
    target.detail_id = Utils.findRequiredViewAsType(source, R.id.detail_id, "field 'detail_id'", TextView.class);
    target.detail_price = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'detail_price'", TextView.class);
    target.detail_phone = Utils.findRequiredViewAsType(source, R.id.detail_phone, "field 'detail_phone'", TextView.class);
    target.detail_text = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detail_text'", TextView.class);
    target.detail_dateSince = Utils.findRequiredViewAsType(source, R.id.detail_dateSince, "field 'detail_dateSince'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer references the holder.
    this.target = null;

    target.detail_id = null;
    target.detail_price = null;
    target.detail_phone = null;
    target.detail_text = null;
    target.detail_dateSince = null;
  }
}
