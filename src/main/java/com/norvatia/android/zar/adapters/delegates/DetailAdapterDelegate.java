/*
 * Handles the AdsDetail entry of the detail list. It claims positions holding an AdsDetail,
 * inflates row_detail for them, and hands the entry to a DetailViewHolder for display.
 */
package com.norvatia.android.zar.adapters.delegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.norvatia.android.core.ItemModel;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.adapters.viewholders.DetailViewHolder;
import com.norvatia.android.zar.model.AdsDetail;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapterDelegate extends AdapterDelegate<ArrayList<ItemModel>> {
    @Override
    protected boolean isForViewType(@NonNull ArrayList<ItemModel> items, int position) {
        // instanceof is false for null, so a null entry is not claimed by this delegate.
        return items.get(position) instanceof AdsDetail;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_detail, parent, false);

        return new DetailViewHolder(view);
    }

    /**
     * Payloads are ignored, so every bind redraws the full row. Both casts rely on the manager
     * pairing this delegate's holders only with positions it claimed.
     */
    @Override
    protected void onBindViewHolder(@NonNull ArrayList<ItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((DetailViewHolder) holder).bind((AdsDetail) items.get(position));
    }
}
