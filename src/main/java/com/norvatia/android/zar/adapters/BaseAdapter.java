/*
 * Adapter base that owns one item list for its whole life, plus an optional click listener that
 * subclasses fetch via getListener. Each mutator edits the list and then sends the matching
 * RecyclerView notice.
 */
package com.norvatia.android.zar.adapters;

import android.support.v7.widget.RecyclerView;

import com.norvatia.android.core.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item list and the click listener of a list adapter.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Final: setItems refills this same list instead of replacing it, so a list obtained from
     * getItems keeps seeing the current items.
     */
    private final ArrayList<T> items = new ArrayList<>();
    private RecyclerViewClickListener listener;

    public BaseAdapter() {
    }

    public BaseAdapter(RecyclerViewClickListener listener) {
        this.listener = listener;
    }

    public RecyclerViewClickListener getListener() {
        return listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // Notifies from the old end. For example, 3 items plus 2 new ones reports an insertion at
        // position 3 with count 2, that is positions 3 and 4.
        notifyItemRangeInserted(start, newItems.size());
    }

    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
