/*
 * Shows a list of image address strings as picture rows, loading each string with Glide into the
 * row's ImageView. BaseRecyclerViewAdapter holds the items, the context and the click listener.
 * Row holders get their views through ButterKnife and report taps back through the adapter's
 * listener, with the row's current position.
 */
package com.norvatia.android.zar.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvatia.android.core.BaseRecyclerViewAdapter;
import com.norvatia.android.core.BaseViewHolder;
import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;

import java.util.List;

public class RecyclerImageAdapter extends BaseRecyclerViewAdapter<String, RecyclerImageAdapter.ViewHolder> {

    /**
     * The list goes to setItems as given. The listener is stored on the base-class field that
     * holders read on every tap.
     */
    public RecyclerImageAdapter(
            final Context context,
            final List<String> items,
            final RecyclerViewClickListener listener) {
        super(context);
        setItems(items);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.row_image_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerImageAdapter.ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * An inner, non-static class, so that onClick and bind can reach the enclosing adapter's
     * listener and context.
     */
    public class ViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.item_img) public ImageView itemImg;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills itemImg from item_img; this must happen before bind loads an image into it.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            RecyclerImageAdapter.this.listener.onClick(view, getAdapterPosition());
        }

        @Override
        public void bind(String model) {
            // Loading is asynchronous. Glide replaces any earlier request on the same ImageView,
            // so a recycled row ends up showing its new item's image.
            Glide.with(RecyclerImageAdapter.this.context).load(model).into(itemImg);
        }
    }
}
