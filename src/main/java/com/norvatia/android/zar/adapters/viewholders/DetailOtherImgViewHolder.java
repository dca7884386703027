/*
 * Shows one extra photo of an ad in an image view, loading it with Glide at the pixel size given
 * by the photo's own width and height; it has no click behavior.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvatia.android.core.BaseViewHolder;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.model.Photo;

public class DetailOtherImgViewHolder extends BaseViewHolder<Photo> {

    @BindView(R.id.detailOtherImg)
    ImageView detailImg;

    public DetailOtherImgViewHolder(View itemView) {
        super( itemView );
        ButterKnife.bind( this, itemView );
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(Photo t) {

        // A null photo leaves the image view showing whatever it held before, since nothing is
        // cleared.
        if (t != null) {
            // Width and height are strings that must parse as integers, e.g. "640" and "480"
            // request a 640 by 480 image; any other text makes Integer.parseInt throw
            // NumberFormatException.
            Glide.with( detailImg.getContext() ).load( t.getPath() )
                    .apply( new RequestOptions().override( Integer.parseInt( t.getWidth() ),
                            Integer.parseInt( t.getHeight() ) ) ).into( detailImg );
        }
    }
}
