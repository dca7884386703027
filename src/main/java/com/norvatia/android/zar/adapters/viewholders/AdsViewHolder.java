/*
 * Shows one ad row in a list: bind fills the name, price and date texts and rebuilds the photo
 * area through ImageBinder, while taps anywhere on the row go to the shared listener along with
 * the row's adapter position.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.android.core.BaseViewHolder;
import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.model.Ads;

public class AdsViewHolder extends BaseViewHolder<Ads> {

    @BindView(R.id.adsName)
    TextView ads_name;
    @BindView(R.id.adsPrice)
    TextView ads_price;
    @BindView(R.id.imageFrameLayout)
    LinearLayout linearLayout;
    @BindView(R.id.adsDateSince)
    TextView ads_dateSince;

    private RecyclerViewClickListener listener;

    public AdsViewHolder(View itemView, RecyclerViewClickListener listener) {
        super(itemView);
        // Fills the BindView fields above, so bind must not run before this constructor has
        // finished.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // The holder itself is the row's click handler, so onClick below runs for a tap anywhere
        // on the item.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the adapter has pending
        // changes, and the listener receives that value unchanged.
        listener.onClick(view, getAdapterPosition());
    }

    @Override
    public void bind(Ads t) {
        ads_name.setText(t.getName() );
        ads_price.setText(t.getPrice() );
        ads_dateSince.setText(t.getDateSince());
        ImageBinder imageBinder = new ImageBinder();
        // Rows are recycled, so the previous ad's inflated photo layout is removed first; without
        // this, each bind would stack another layout inside the container.
        linearLayout.removeAllViewsInLayout();
        imageBinder.bindImage(t,linearLayout);
    }




}
