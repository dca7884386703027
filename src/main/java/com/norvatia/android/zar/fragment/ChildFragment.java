/*
 * Shows the child categories of one category in a two-column grid, read from the local database
 * through CategoryRepo. The parent id comes from the "catId" argument. Tapping a category that has
 * children opens another ChildFragment for it; tapping one without children opens AdsFragment for
 * it. In both cases the new fragment replaces main_frame.
 */
package com.norvatia.android.zar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.activity.BaseFragment;
import com.norvatia.android.zar.adapters.CategoryAdapter;
import com.norvatia.android.zar.model.Category;
import com.norvatia.android.zar.persistence.CategoryRepo;

import java.util.List;

public class ChildFragment extends BaseFragment {

    @BindView(R.id.child_recycler)
    RecyclerView recyclerView;

    private Long catId;
    private CategoryRepo categoryRepo;

    private CategoryAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryRepo = new CategoryRepo(getApp().getDaoSession().getCategoryDao());
        adapter = new CategoryAdapter(listener);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Bundle.getLong returns 0 when "catId" is missing; catId stays null only when there
            // are no arguments at all.
            catId = bundle.getLong("catId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_child, container, false);

        ButterKnife.bind(this, rootView);
        setRecyclerView();
        // Runs on every view creation. Clearing first keeps a re-created view from listing the
        // children twice.
        refresh();

        return rootView;
    }

    private void setRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void refresh(){
        adapter.clearAll();
        // The repository returns the list directly, so the grid is filled before onCreateView
        // returns.
        List<Category> items = categoryRepo.listChildCategories(catId);
        adapter.addItems(items);
    }

    private RecyclerViewClickListener listener = new RecyclerViewClickListener() {
        @Override
        public void onClick(View v, int position) {
            Category category = adapter.getItem(position);
            List<Category> items =
                    categoryRepo.listChildCategories(category.getId());
            Bundle bundle = new Bundle();
            Fragment fragment;
            bundle.putLong("catId", category.getId());
            // No children means a leaf category, so its ads are shown instead.
            if(items.isEmpty()){
                fragment = new AdsFragment();
            }else{
                fragment = new ChildFragment();
            }
            fragment.setArguments(bundle);
            replaceFragment(fragment, R.id.main_frame);
        }
    };
}
