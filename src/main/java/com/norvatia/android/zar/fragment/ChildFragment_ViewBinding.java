/*
 * Looks up ChildFragment's recycler view in the given layout and assigns it, and on unbind sets
 * that field back to null.
 */
package com.norvatia.android.zar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class ChildFragment_ViewBinding implements Unbinder {
  private ChildFragment target;

  @UiThread
  public ChildFragment_ViewBinding(ChildFragment target, View source) {
    this.target = target;

    // A missing view or one of another type throws, with the quoted text naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
