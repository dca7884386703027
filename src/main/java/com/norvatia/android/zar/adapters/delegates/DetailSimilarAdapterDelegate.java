/*
 * Handles Ads entries in the detail list, shown as similar-ad rows. It claims positions holding an
 * Ads, inflates row_detail_similar for them, and binds each one through a DetailSimilarViewHolder.
 * The click listener from the constructor is given to every holder this delegate creates.
 */
package com.norvatia.android.zar.adapters.delegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.norvatia.android.core.ItemModel;
import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.adapters.viewholders.DetailSimilarViewHolder;
import com.norvatia.android.zar.model.Ads;

import java.util.ArrayList;
import java.util.List;

public class DetailSimilarAdapterDelegate extends AdapterDelegate<ArrayList<ItemModel>> {

    private RecyclerViewClickListener listener;

    /**
     * Kept for the lifetime of the delegate and shared by all the similar-ad rows it creates.
     */
    public DetailSimilarAdapterDelegate(RecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull ArrayList<ItemModel> items, int position) {
        // Any Ads entry matches, wherever it sits in the list. A DetailSimilarTitle is claimed by
        // a separate delegate.
        return items.get(position) instanceof Ads;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_detail_similar, parent, false);

        return new DetailSimilarViewHolder(view, listener);
    }

    /**
     * Payloads are ignored, so each bind refreshes the entire row. The casts rely on the manager
     * binding this delegate's holders only at positions it claimed.
     */
    @Override
    protected void onBindViewHolder(@NonNull ArrayList<ItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((DetailSimilarViewHolder) holder).bind((Ads) items.get(position));
    }
}
