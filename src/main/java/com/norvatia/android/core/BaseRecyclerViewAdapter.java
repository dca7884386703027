/*
 * Base list adapter that keeps its own copy of the items and tells the RecyclerView about each
 * change. Subclasses supply the view holders and the binding, and use getItem for a position's
 * model and context for inflating.
 */
package com.norvatia.android.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected RecyclerViewClickListener listener;
    private List<T> items = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        // Copies the given list, so later changes to the caller's list are not seen. A null list
        // throws here.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the live list. Changing it directly sends the RecyclerView no change notice.
     */
    public List<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
