/*
 * Shows the root categories in a two-column grid. Categories are cached in the local database. If
 * CategoryRepo already holds any, the root ones are read from it. Otherwise the full list is
 * fetched from the API, saved, and then read back the same way. Tapping a category opens
 * ChildFragment when it has children and AdsFragment otherwise, passing its id as "catId".
 */
package com.norvatia.android.zar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.activity.BaseFragment;
import com.norvatia.android.zar.adapters.CategoryAdapter;
import com.norvatia.android.zar.model.Category;
import com.norvatia.android.zar.persistence.CategoryRepo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.category_recycler)
    RecyclerView recyclerView;

    /**
     * Holds the list from the last API response. The grid always shows what loadFromDb reads back,
     * not this list.
     */
    private ArrayList<Category> data;

    private CategoryAdapter adapter;
    private CategoryRepo categoryRepo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryRepo = new CategoryRepo(getApp().getDaoSession().getCategoryDao());
        adapter = new CategoryAdapter(listener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        initViews();
        loadCategories();

        return view;
    }

    private void initViews(){
        // Declares that item changes do not change the RecyclerView's own size, which lets it skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears first, so calling it again after a save does not append duplicates.
     */
    private void loadFromDb(){
        adapter.clearAll();
        adapter.addItems(categoryRepo.listRootCategories());
    }

    /**
     * The API is called only when the database holds no categories at all. Once categories are
     * saved, every later view creation reads them from the database.
     */
    private void loadCategories(){
        if(categoryRepo.hasCategories()){
            loadFromDb();
        }else{
            loadJSON();
        }
    }

    private void loadJSON(){
        getApp().getMyZarApi().getCategories().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(@NonNull Call<List<Category>> call, @NonNull Response<List<Category>> response) {
                if (response.code() == 200) {
                    // The whole list is saved, not just the root level. The root filtering is done
                    // by listRootCategories on the way back out.
                    data = (ArrayList<Category>) response.body();
                    categoryRepo.saveAllCategories(data);
                    loadFromDb();
                } else {
                    // A non-200 response shows the code and message, and loadFromDb is not called.
                    Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Category>> call, @NonNull Throwable t) {
                // A failure is only logged, and no message is shown to the user.
                Log.d("Error", String.valueOf(t.getMessage()));
            }
        });
    }

    private RecyclerViewClickListener listener = new RecyclerViewClickListener() {
        @Override
        public void onClick(View v, int position) {
            Category category = adapter.getItem(position);
            List<Category> items =
                    categoryRepo.listChildCategories(category.getId());
            Bundle bundle = new Bundle();
            Fragment fragment;
            // Same rule as ChildFragment: a category with no children opens its ads, otherwise its
            // children.
            bundle.putLong("catId", category.getId());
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
