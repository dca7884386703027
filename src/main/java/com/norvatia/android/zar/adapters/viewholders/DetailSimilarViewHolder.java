/*
 * Shows one ad in a list of similar ads: name, price and date always, plus either the first photo
 * or, when there is none, a text title block in place of the image.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvatia.android.core.BaseViewHolder;
import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.model.Ads;

public class DetailSimilarViewHolder extends BaseViewHolder<Ads> {

    @BindView(R.id.smrImage)
    ImageView smr_image;
    @BindView(R.id.smrName)
    TextView smr_name;
    @BindView(R.id.smrTitle)
    TextView smr_title;
    @BindView(R.id.smrPrice)
    TextView smr_price;
    @BindView(R.id.smrDateSince)
    TextView smr_date_since;
    @BindView(R.id.titleContainer)
    LinearLayout titleContainer;

    private RecyclerViewClickListener listener;

    public DetailSimilarViewHolder(View itemView, RecyclerViewClickListener listener) {
        super( itemView );
        ButterKnife.bind( this, itemView );
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Passes the view and the current adapter position, which is -1 (NO_POSITION) while a
        // layout update is pending.
        listener.onClick( v, getAdapterPosition() );
    }

    @Override
    public void bind(Ads t) {

        smr_name.setText( t.getName() );
        smr_price.setText( t.getPrice() );
        smr_date_since.setText( t.getDateSince() );
        // A null list and an empty list take the same path, so an ad without photos shows its name
        // as a title instead.
        if (t.getPhotos() != null && t.getPhotos().size() > 0) {
            smr_image.setVisibility( View.VISIBLE );

            // Only the first photo is shown.
            Glide.with( smr_image.getContext() ).load( t.getPhotos().get( 0 ).getPath() ).into( smr_image );
            // Both branches set both views' visibility because the holder is reused; a row that
            // once showed a photo must hide the title container again, and vice versa.
            titleContainer.setVisibility( View.GONE );
        } else {
            titleContainer.setVisibility( View.VISIBLE );
            // INVISIBLE keeps the image's space reserved in the layout, unlike GONE used for the
            // title container in the other branch.
            smr_image.setVisibility( View.INVISIBLE );
            smr_title.setText( t.getName() );
        }

    }
}
