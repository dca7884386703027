/*
 * Handles Photo entries of the detail list. It claims positions holding a Photo, inflates
 * row_detail_otherimg for them, and binds each one through a DetailOtherImgViewHolder.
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
import com.norvatia.android.zar.adapters.viewholders.DetailOtherImgViewHolder;
import com.norvatia.android.zar.model.Photo;

import java.util.ArrayList;
import java.util.List;

public class DetailOtherImgAdapterDelegate extends AdapterDelegate<ArrayList<ItemModel>> {

    @Override
    protected boolean isForViewType(@NonNull ArrayList<ItemModel> items, int position) {
        // The claim depends on the entry's runtime class, so a Photo at any position in the mixed
        // list gets this row.
        return items.get(position) instanceof Photo;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_detail_otherimg, parent, false);
        return new DetailOtherImgViewHolder(view);
    }

    /**
     * Payloads are ignored and the whole row is rebound. The casts depend on the manager pairing
     * this delegate's holders only with positions where isForViewType returned true.
     */
    @Override
    protected void onBindViewHolder(@NonNull ArrayList<ItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((DetailOtherImgViewHolder) holder).bind((Photo) items.get(position));
    }
}
