package com.norvatia.android.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder that is the click listener of its own item view and binds one model.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void bind(T model);
}
