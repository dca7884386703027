/*
 * Binds SearchFragment's title text and result list from the inflated layout, and on unbind sets
 * both fields back to null.
 */
package com.norvatia.android.zar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the fragment never
    // sees a null here.
    target.srchTitle = Utils.findRequiredViewAsType(source, R.id.srchTitle, "field 'srchTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.srch_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srchTitle = null;
    target.recyclerView = null;
  }
}
