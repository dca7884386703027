/*
 * Renders an ad's detail screen as one mixed list of ItemModel entries. Each entry's runtime class
 * picks its row: AdsDetail, Photo, DetailSimilarTitle or Ads. An AdapterDelegatesManager holds one
 * delegate per class. It routes view-type lookup, holder creation and binding to whichever
 * delegate claims the entry. BaseAdapter's getItems supplies the shared list for all three steps.
 */
package com.norvatia.android.zar.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.norvatia.android.core.ItemModel;
import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.adapters.delegates.DetailAdapterDelegate;
import com.norvatia.android.zar.adapters.delegates.DetailOtherImgAdapterDelegate;
import com.norvatia.android.zar.adapters.delegates.DetailSimilarAdapterDelegate;
import com.norvatia.android.zar.adapters.delegates.DetailTitleAdapterDelegate;

import java.util.ArrayList;

public class DetailAdapter extends BaseAdapter<ItemModel, RecyclerView.ViewHolder> {
    private AdapterDelegatesManager<ArrayList<ItemModel>> delegatesManager = new AdapterDelegatesManager<>();

    /**
     * The manager asks delegates in the order they are added here, and the first whose
     * isForViewType returns true handles the entry. The click listener goes to the similar-ads
     * delegate, which gives it to each similar-ad row.
     */
    public DetailAdapter(RecyclerViewClickListener listener) {
        delegatesManager.addDelegate(new DetailAdapterDelegate());
        delegatesManager.addDelegate(new DetailOtherImgAdapterDelegate());
        delegatesManager.addDelegate(new DetailTitleAdapterDelegate());
        delegatesManager.addDelegate(new DetailSimilarAdapterDelegate(listener));
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with the list [AdsDetail, Photo, DetailSimilarTitle, Ads], position 3 maps
        // to the similar-ads delegate's view type.
        return delegatesManager.getItemViewType(getItems(), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return delegatesManager.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        delegatesManager.onBindViewHolder(getItems(), position, viewHolder);
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list the delegates read, so type lookup and binding see
        // the same positions.
        return getItems().size();
    }

}
