/*
 * Shows the ads of one category in a two-column grid and loads them page by page from the API. The
 * category id comes from the "catId" argument. The first page is requested when the view is
 * created, and later pages when NoPaginate asks for more. Both kinds of request go through
 * moreAdsCallback, which appends results and advances page. Tapping an ad opens DetailActivity
 * with that ad and a capped copy of the loaded list.
 */
package com.norvatia.android.zar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class AdsFragment extends BaseFragment {

    @BindView(R.id.ads_recycler)
    RecyclerView recyclerView;

    private AdsAdapter adapter;
    /**
     * Stays null when the fragment has no arguments, and is then passed as it is to getPageByAds.
     */
    private Long catId;

    public NoPaginate noPaginate;
    /**
     * The next page to request. It starts at 1 and grows only after a non-empty page arrives, so a
     * failed request is retried with the same number. For example, after pages 1 and 2 have
     * loaded, page is 3.
     */
    public int page = 1;

    public AdsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so a re-created view reuses this adapter
        // and the items it already holds.
        adapter = new AdsAdapter(listener);
        Bundle bundle = getArguments();
        if(bundle != null){
            catId = bundle.getLong("catId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_ads, container, false);
        ButterKnife.bind(this, rootView);

        initRecyclerView();
        // Must run before loadJSON, because moreAdsCallback calls noPaginate.showLoading on every
        // response, including the first.
        noPaginate();
        loadJSON();

        return rootView;
    }

    private void initRecyclerView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadJSON(){
        getApp().getMyZarApi().getPageByAds(catId, page).enqueue(moreAdsCallback);
    }

    private Callback<JSONResponse> moreAdsCallback = new Callback<JSONResponse>() {
        @Override
        public void onResponse(@NonNull Call<JSONResponse> call, Response<JSONResponse> response) {
            // Cleared whatever the outcome, since onLoadMore showed it before sending.
            noPaginate.showLoading(false);
            if(response.code() == 200){
                JSONResponse jsonResponse = response.body();
                if(jsonResponse != null){
                    ArrayList<Ads> data = jsonResponse.getResult();
                    // An empty page marks the end. NoPaginate stops asking for more, and page is
                    // not advanced.
                    if(data.size() > 0){
                        adapter.addItems(data);
                        page++;
                    }else{
                        noPaginate.setNoMoreItems(true);
                    }
                }else{
                    // A 200 response without a body also ends pagination.
                    noPaginate.setNoMoreItems(true);
                    Toast.makeText(mActivity, "null", Toast.LENGTH_SHORT).show();
                }
            }else{
                // Any non-200 code ends pagination and shows the code as the toast text.
                noPaginate.setNoMoreItems(true);
                Toast.makeText(mActivity, "" + response.code(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(@NonNull Call<JSONResponse> call, @NonNull Throwable t) {
            // A network failure does not end pagination and leaves page unchanged, so the next
            // load-more asks for the same page again.
            noPaginate.showLoading(false);
            Toast.makeText(mActivity, "Интернет холболтоо шалгана уу", Toast.LENGTH_SHORT).show();
        }
    };

    public void noPaginate() {
        noPaginate = NoPaginate.with(recyclerView)
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Requests the current page with the same callback as the first load, so
                        // results are appended the same way.
                        noPaginate.showLoading(true);
                        getApp().getMyZarApi().getPageByAds(catId, page).enqueue(moreAdsCallback);
                    }
                })
                .build();
    }

    private RecyclerViewClickListener listener = new RecyclerViewClickListener() {
        @Override
        public void onClick(View v, int position) {
            Bundle bundle = new Bundle();
            ArrayList<Ads> prevAds = adapter.getItems();
            ArrayList<Ads> list;
            // Caps the list handed to DetailActivity. With 25 loaded ads, subList(0, 19) copies
            // indices 0 to 18, so 19 ads are sent; with 20 or fewer, the whole list is sent. The
            // copy is made because putParcelableArrayList needs an ArrayList, while subList
            // returns a List view.
            if(prevAds.size() > 20){
                list = new ArrayList<>(prevAds.subList(0, 19));
                bundle.putParcelableArrayList("ads", list);
            }else{
                bundle.putParcelableArrayList("ads", prevAds);
            }
            // The tapped ad is sent separately under "ad", so it arrives even when its position
            // falls outside the capped list.
            bundle.putParcelable("ad", adapter.getItem(position));
            Intent detailIntent = new Intent(mActivity, DetailActivity.class);
            detailIntent.putExtras(bundle);
            startActivity(detailIntent);
        }
    };
}
