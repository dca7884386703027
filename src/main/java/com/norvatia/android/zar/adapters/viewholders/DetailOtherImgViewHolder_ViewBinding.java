/*
 * Looks up the holder's single image view by id when the holder is bound to its row and drops that
 * reference on unbind; a second unbind throws IllegalStateException.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class DetailOtherImgViewHolder_ViewBinding implements Unbinder {
  private DetailOtherImgViewHolder target;

  @UiThread
  public DetailOtherImgViewHolder_ViewBinding(DetailOtherImgViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming detailImg if the row lacks this id or the view is not an
    // ImageView.
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detailOtherImg, "field 'detailImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailOtherImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailImg = null;
  }
}
