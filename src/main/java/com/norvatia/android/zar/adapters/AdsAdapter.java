/*
 * Binds Ads items to rows inflated from row_ads. BaseAdapter supplies item storage, position
 * lookup and the click listener. Each view holder gets that listener when it is created, and each
 * bind passes the Ads at the requested position to the holder.
 */
package com.norvatia.android.zar.adapters;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.adapters.viewholders.AdsViewHolder;
import com.norvatia.android.zar.model.Ads;

public class AdsAdapter extends BaseAdapter<Ads, AdsViewHolder> {

    public AdsAdapter(RecyclerViewClickListener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public AdsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only provides
        // the layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_ads, parent, false);

        return new AdsViewHolder(view, getListener());
    }

    @Override
    public void onBindViewHolder(@NonNull AdsViewHolder holder, int position) {
        Ads ads = getItem(position);
        holder.bind(ads);
    }
}
