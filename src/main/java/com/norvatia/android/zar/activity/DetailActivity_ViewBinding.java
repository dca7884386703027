/*
 * Binds DetailActivity's four annotated view fields to views found by id, and clears them again on
 * unbind.
 */
package com.norvatia.android.zar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  @UiThread public DetailActivity_ViewBinding(DetailActivity target) {
    // Looks up the views from the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'recyclerView'", RecyclerView.class);
    target.detail_img = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detail_img'", ImageView.class);
    target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    DetailActivity target = this.target;
    // A second unbind throws, because target is set to null the first time. After unbinding, the
    // activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.detail_img = null;
    target.detail_title = null;
    target.titleContainer = null;
  }
}
