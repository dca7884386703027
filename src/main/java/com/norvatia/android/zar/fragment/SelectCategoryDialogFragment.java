/*
 * A dialog for picking a leaf category by drilling down the category tree in the local database.
 * It starts with the root categories. Tapping a category with children replaces the list with
 * those children in place. Tapping one without children reports it through CategoryDialogListener
 * and closes the dialog. The listener comes from setListener, or from the parent fragment in
 * onCreate.
 */
package com.norvatia.android.zar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.activity.App;
import com.norvatia.android.zar.adapters.CategoryAdapter;
import com.norvatia.android.zar.model.Category;
import com.norvatia.android.zar.persistence.CategoryRepo;

import java.util.List;

public class SelectCategoryDialogFragment extends DialogFragment {

    /**
     * Set in onAttach, which runs before onCreate, so getApp can be used from onCreate onward.
     */
    private FragmentActivity mActivity;

    @BindView(R.id.ads_categories)
    RecyclerView recyclerView;

    private CategoryRepo categoryRepo;
    private CategoryAdapter adapter;
    private CategoryDialogListener listener;

    private RecyclerViewClickListener recyclerViewClickListener = new RecyclerViewClickListener() {
        @Override
        public void onClick(View v, int position) {
            Category category = adapter.getItem(position);
            List<Category> subCategories = categoryRepo.listChildCategories(category.getId());
            if(subCategories.isEmpty()){
                // Set by setListener, or after a recreation by the parent fragment in onCreate.
                listener.onSelected(category);
                dismiss();
            }else{
                // Replaces the list rather than appending to it, so only the current level is
                // shown.
                adapter.clearAll();
                adapter.addItems(subCategories);
            }
        }
    };

    public interface CategoryDialogListener {
        void onSelected(Category category);
    }

    public SelectCategoryDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryRepo = new CategoryRepo(getApp().getDaoSession().getCategoryDao());
        adapter = new CategoryAdapter(recyclerViewClickListener, CategoryAdapter.SELECTTYPE);
        // A listener already given through setListener takes precedence over the parent fragment.
        if (listener == null && getParentFragment() instanceof CategoryDialogListener) {
            listener = (CategoryDialogListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_select_category_dialog, container, false);
        ButterKnife.bind(this, rootView);

        initRecyclerView();
        // Loads only the root level; deeper levels come from clicks.
        loadCategories();

        return rootView;
    }

    public void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    private void loadCategories(){
        adapter.addItems(categoryRepo.listRootCategories());
    }

    /**
     * A listener set here takes precedence over the parent-fragment fallback in onCreate.
     */
    public void setListener(CategoryDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Casts the activity's application to App. mActivity is null until onAttach has run.
     */
    public App getApp(){
        return (App) mActivity.getApplication();
    }
}
