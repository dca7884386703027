/*
 * Handles the DetailSimilarTitle entry of the detail list, the heading row. It claims positions
 * holding that class, inflates row_detail_title for them, and binds the entry through a
 * DetailTitleViewHolder.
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
import com.norvatia.android.zar.adapters.viewholders.DetailTitleViewHolder;
import com.norvatia.android.zar.model.DetailSimilarTitle;

import java.util.ArrayList;
import java.util.List;

public class DetailTitleAdapterDelegate extends AdapterDelegate<ArrayList<ItemModel>> {
    @Override
    protected boolean isForViewType(@NonNull ArrayList<ItemModel> items, int position) {
        // Matching is by runtime class alone, so several DetailSimilarTitle entries would each get
        // a heading row.
        return items.get(position) instanceof DetailSimilarTitle;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_detail_title, parent, false);

        return new DetailTitleViewHolder(view);
    }

    /**
     * Payloads are ignored and the row is fully rebound. The casts hold only because the manager
     * routes here just the positions this delegate claimed.
     */
    @Override
    protected void onBindViewHolder(@NonNull ArrayList<ItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((DetailTitleViewHolder) holder).bind((DetailSimilarTitle) items.get(position));
    }
}
