/*
 * Shows Category names in a RecyclerView and forwards row taps, with their position, to a
 * RecyclerViewClickListener. The row layout is chosen by a mode fixed at construction. Items are
 * kept in an internal list that grows through addItems and empties through clearAll. Both calls
 * redraw the whole list. The click receiver can use getItem to look up the tapped Category.
 */
package com.norvatia.android.zar.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.model.Category;

import java.util.ArrayList;
import java.util.Collection;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Mode value that selects the dialog row layout. Any other value falls back to the regular
     * category row.
     */
    public static int SELECTTYPE = 1;
    /**
     * Never assigned, so it keeps the int default 0. It is the mode used by the one-argument
     * constructor.
     */
    private static int HOMETYPE;

    private int type = HOMETYPE;

    private RecyclerViewClickListener listener;

    private ArrayList<Category> categories;

    public CategoryAdapter(RecyclerViewClickListener listener) {
        this.listener = listener;
        this.categories = new ArrayList<>();
    }

    /**
     * Only equality with SELECTTYPE matters, so for example type 0 or 2 both give row_category.
     */
    public CategoryAdapter(RecyclerViewClickListener listener, int type) {
        this.listener = listener;
        this.categories = new ArrayList<>();
        this.type = type;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (type == SELECTTYPE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category_dialog, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both row layouts must contain a TextView with id tv_name, because the holder looks it up
        // for either mode.
        holder.tv_name.setText(categories.get(position).getName());
    }

    public Category getItem(int position) {
        return categories.get(position);
    }

    /**
     * Appends to the current list rather than replacing it, and duplicates are kept. To reload,
     * call clearAll first.
     */
    public void addItems(Collection<Category> items) {
        this.categories.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.categories.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            // The whole row is the click target, and the holder itself handles the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects changes made since binding. It can
            // be RecyclerView.NO_POSITION (-1) while a layout update is pending.
            listener.onClick(v, getAdapterPosition());
        }
    }
}
