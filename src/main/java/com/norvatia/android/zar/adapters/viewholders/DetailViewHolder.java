/*
 * Fills the detail block of one ad: id, price, phone, date and a description whose HTML markup is
 * rendered as styled text.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.android.core.BaseViewHolder;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.model.AdsDetail;

public class DetailViewHolder extends BaseViewHolder<AdsDetail> {

    @BindView(R.id.detail_id)
    TextView detail_id;
    @BindView(R.id.detail_price)
    TextView detail_price;
    @BindView(R.id.detail_phone)
    TextView detail_phone;
    @BindView(R.id.detail_text)
    TextView detail_text;
    @BindView(R.id.detail_dateSince)
    TextView detail_dateSince;


    public DetailViewHolder(View itemView) {
        super( itemView );
        // No click listener is attached here, and onClick below is empty.
        ButterKnife.bind( this, itemView );

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(AdsDetail t) {

        // The id is turned into a string, run through Html.fromHtml and flattened back with
        // String.valueOf, so any markup is parsed but its styling is dropped.
        detail_id.setText( String.valueOf( Html.fromHtml( t.getId() + "" ) ) );
        detail_price.setText( t.getPrice() );
        detail_phone.setText( t.getPhone() );
        detail_dateSince.setText( t.getDateSince() );
        // A null description clears the view; otherwise a recycled row would keep the previous
        // ad's text.
        if (t.getText() != null)
            detail_text.setText( Html.fromHtml( t.getText() ) );
        else detail_text.setText( "" );
    }
}
