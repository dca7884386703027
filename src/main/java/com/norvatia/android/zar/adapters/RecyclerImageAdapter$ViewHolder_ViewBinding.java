/*
 * Wires and releases the image view of a RecyclerImageAdapter row holder. The constructor finds
 * item_img in the row view and assigns it to the holder's itemImg. unbind clears that field and
 * drops the reference to the holder.
 */
package com.norvatia.android.zar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class RecyclerImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerImageAdapter.ViewHolder target;

  @UiThread
  public RecyclerImageAdapter$ViewHolder_ViewBinding(RecyclerImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with a message naming itemImg if the row has no item_img view or if that view is not
    // an ImageView.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerImageAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the target is nulled after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
  }
}
