/*
 * Shows one ad in detail. The ad and a list of similar ads arrive as intent extras, and the first
 * photo fills a header image. A two-column grid lists the ad's details, its remaining photos, a
 * similar-ads title and the similar ads. Tapping any grid item starts another DetailActivity,
 * which gets the tapped ad and the same similar list when the item is an ad.
 */
package com.norvatia.android.zar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kelin.translucentbar.library.TranslucentBarManager;
import com.norvatia.android.core.ItemModel;
import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.adapters.DetailAdapter;
import com.norvatia.android.zar.model.Ads;
import com.norvatia.android.zar.model.AdsDetail;
import com.norvatia.android.zar.model.DetailSimilarTitle;
import com.norvatia.android.zar.model.Photo;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {

  private DetailAdapter adapter;
  private Ads ad;
  private ArrayList<Ads> ads;
  @BindView(R.id.detail_list) RecyclerView recyclerView;
  @BindView(R.id.detail_img) ImageView detail_img;
  @BindView(R.id.detail_title) TextView detail_title;
  @BindView(R.id.titleContainer) LinearLayout titleContainer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail);
    ButterKnife.bind(this);

    Toolbar myToolbar = (Toolbar) findViewById(R.id.main_toolbar_detail);
    setSupportActionBar(myToolbar);
    initStatusBar();
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    // The adapter must exist before setRecyclerView runs, because the span lookup and setAdapter
    // both use it.
    adapter = new DetailAdapter(listener);
    Bundle bundle = this.getIntent().getExtras();
    // setDetailImg reads ad without a null check, so callers must supply an ad under the key ad.
    if (bundle != null) {
      ad = bundle.getParcelable("ad");
      ads = bundle.getParcelableArrayList("ads");
    }
    setRecyclerView();
    refresh();
    bindAdapter();
    setDetailImg();
  }

  public void setDetailImg() {
    // When there are photos, the first one becomes the header image and the title container is
    // hidden. When there are none, the name is shown instead and the image is made INVISIBLE, so
    // it keeps its space.
    if (ad.getPhotos() != null && ad.getPhotos().size() > 0) {
      detail_img.setVisibility(View.VISIBLE);
      Glide.with(detail_img.getContext()).load(ad.getPhotos().get(0).getPath()).into(detail_img);
      titleContainer.setVisibility(View.GONE);
    } else {
      titleContainer.setVisibility(View.VISIBLE);
      detail_img.setVisibility(View.INVISIBLE);
      detail_title.setText(ad.getName());
    }
  }

  private RecyclerViewClickListener listener = new RecyclerViewClickListener() {
    @Override public void onClick(View view, int position) {

      Bundle bundle = new Bundle();
      // Only an Ads item fills the bundle; tapping any other row starts the activity with an empty
      // bundle.
      if (adapter.getItem(position) instanceof Ads) {
        bundle.putParcelable("ad", (Ads) adapter.getItem(position));
        bundle.putParcelableArrayList("ads", ads);
      }

      Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  };

  public void initStatusBar() {
    TranslucentBarManager translucentBarManager = new TranslucentBarManager(this);
    translucentBarManager.transparent(this, R.color.colorPrimary);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case R.id.action_settings:
        Toast.makeText(this, "Setting menu clicked!", Toast.LENGTH_SHORT).show();
        break;
      case android.R.id.home:
        finish();
        break;
      default:
        break;
    }

    // Home finishes the activity, but the superclass result is still returned for every item.
    return super.onOptionsItemSelected(item);
  }

  private void bindAdapter() {
    if (ad != null) {
      adapter.addItem(ad.convertToDetail());
      List<Photo> photos = ad.getPhotos();
      // Index 0 is skipped because that photo is already the header image. With 3 photos, the list
      // gets the details row, photos 1 and 2, and then the title.
      for (int j = 0; photos != null && j < photos.size(); j++) {
        if (j != 0) adapter.addItem(photos.get(j));
      }
      // Add the similar title to the adapter
      DetailSimilarTitle similarTitle = new DetailSimilarTitle();
      adapter.addItem(similarTitle);
    }

    // Similar ads are appended after the title, and they are added even when no main ad was
    // passed.
    if (ads != null) {
      addSimilarAds(ads);
    }
  }

  private void addSimilarAds(ArrayList<Ads> ads) {
    // Inside this method the loop variable hides the ad field.
    for (Ads ad : ads) {
      adapter.addItem(ad);
    }
  }

  private void setRecyclerView() {
    GridLayoutManager gridLayoutManager =
        new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
    // In the 2-column grid, the details, photo and title rows take both columns while each similar
    // ad takes one, so the ads appear two per row.
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        ItemModel item = adapter.getItem(position);
        if (item instanceof AdsDetail) {
          return 2;
        }
        if (item instanceof Photo) {
          return 2;
        }
        if (item instanceof DetailSimilarTitle) {
          return 2;
        }
        if (item instanceof Ads) {
          return 1;
        }
        return 0;
      }
    });
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setAdapter(adapter);
  }

  private void refresh() {

    adapter.refresh();
  }
}
