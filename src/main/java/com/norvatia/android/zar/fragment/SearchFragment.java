/*
 * Searches ads by a query from the "value" argument and shows the results in a two-column grid.
 * The first page is requested in onCreate. When it succeeds, searchCallback replaces the adapter
 * items and only then builds NoPaginate. NoPaginate's load-more handler requests further pages
 * through moreSearchCallback, which appends them. Every request reuses the query saved in q and
 * the shared page counter. Tapping a result opens DetailActivity with just that ad.
 */
package com.norvatia.android.zar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.activity.BaseFragment;
import com.norvatia.android.zar.activity.DetailActivity;
import com.norvatia.android.zar.adapters.AdsAdapter;
import com.norvatia.android.zar.model.Ads;
import com.norvatia.android.zar.response.JSONResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.paginate.NoPaginate;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.srchTitle)
    TextView srchTitle;

    @BindView(R.id.srch_recycler)
    RecyclerView recyclerView;

    private AdsAdapter adapter;

    public NoPaginate noPaginate;
    /**
     * Pages start at 0 here, so the first load-more asks for page 1.
     */
    public int page = 0;
    /**
     * The query of the first request, reused for every later page.
     */
    public String q;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AdsAdapter(listener);
        Bundle bundle = getArguments();
        if(bundle != null){
            // The search is sent before onCreateView runs. With no arguments nothing is searched
            // and q stays null.
            loadJSON(bundle.getString("value"));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadJSON(String query){
        q = query;
        getApp().getMyZarApi().getSearchResult(query, page).enqueue(searchCallback);
    }

    private Callback<JSONResponse> searchCallback = new Callback<JSONResponse>() {
        @Override
        public void onResponse(@NonNull Call<JSONResponse> call, Response<JSONResponse> response) {
            if (response.code() == 200) {
                JSONResponse jsonResponse = response.body();
                if(jsonResponse != null){
                    ArrayList<Ads> data = jsonResponse.getResult();
                    // setItems replaces the adapter contents, while moreSearchCallback uses
                    // addItems to append.
                    adapter.setItems(data);
                }
                // Pagination is set up after any 200 response, even one without a body. After a
                // non-200 code or a failure, noPaginate() is not called here and no later pages
                // are requested.
                noPaginate();
            } else {
                Toast.makeText(mActivity, response.code() + " " + response.message(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(@NonNull Call<JSONResponse> call, @NonNull Throwable t) {
            // A failed first request is only logged, with no message to the user.
            Log.e("Error msg: ", String.valueOf(t.getMessage()));
        }
    };

    public void noPaginate() {
        noPaginate = NoPaginate.with(recyclerView)
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Incremented before the request, so an empty page is still counted as
                        // used. A failed request gives its number back.
                        page++;
                        noPaginate.showLoading(true);

                        getApp().getMyZarApi().getSearchResult(q, page).enqueue(moreSearchCallback);
                    }
                })
                .build();
    }

    private Callback<JSONResponse> moreSearchCallback = new Callback<JSONResponse>() {
        @Override
        public void onResponse(@NonNull Call<JSONResponse> call, Response<JSONResponse> response) {
            // Cleared on every response, since onLoadMore showed it before sending.
            noPaginate.showLoading(false);
            if(response.code() == 200){
                JSONResponse jsonResponse = response.body();
                if(jsonResponse != null){
                    ArrayList<Ads> data = jsonResponse.getResult();
                    // An empty page ends pagination, and page keeps the number already counted.
                    // For example, if page 4 comes back empty, page stays 4.
                    if(data.size() > 0){
                        adapter.addItems(data);
                    }else{
                        noPaginate.setNoMoreItems(true);
                    }
                }else{
                    // A missing body or a non-200 code also ends pagination, and unlike onFailure,
                    // page is not decremented.
                    noPaginate.setNoMoreItems(true);
                    Toast.makeText(mActivity, "null", Toast.LENGTH_SHORT).show();
                }
            }else{
                noPaginate.setNoMoreItems(true);
                Toast.makeText(mActivity, "" + response.code(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(@NonNull Call<JSONResponse> call, @NonNull Throwable t) {
            Log.e("Error msg: ", String.valueOf(t.getMessage()));
            noPaginate.showLoading(false);
            // For example, if the request for page 3 fails, page returns to 2, and the next
            // load-more asks for page 3 again.
            page--;
            Toast.makeText(mActivity, "Интернет холболтоо шалгана уу", Toast.LENGTH_SHORT).show();
        }
    };

    private RecyclerViewClickListener listener = new RecyclerViewClickListener() {
        @Override
        public void onClick(View v, int position) {
            Bundle bundle = new Bundle();
            // Only the tapped ad is passed, under "ad"; no list is sent under "ads".
            bundle.putParcelable("ad", adapter.getItem(position));
            Intent detailIntent = new Intent(mActivity, DetailActivity.class);
            detailIntent.putExtras(bundle);
            startActivity(detailIntent);
        }
    };
}
