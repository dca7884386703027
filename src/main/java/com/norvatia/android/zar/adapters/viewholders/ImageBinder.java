/*
 * Builds the photo area of an ad row: it picks one of four layouts by photo count, inflates it
 * into the given container and loads images into it with Glide. No photos shows a placeholder
 * picture and the ad name, one or two photos fill one or two slots, and three or more fill three
 * slots plus a count label.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.model.Ads;
import com.norvatia.android.zar.model.Photo;

import java.util.List;

/**
 * Holds no state, so creating a new instance per bind, as AdsViewHolder does, behaves the same as
 * sharing one.
 */
public class ImageBinder {

    public ImageBinder() {
    }

    /**
     * Views are only added, so the caller must clear linearLayout first; ads.getPhotos() must not
     * be null because its size is read directly.
     */
    public void bindImage(Ads ads, LinearLayout linearLayout) {


        switch (ads.getPhotos().size()) {

            case 0: {
                // Inflated with the container as parent for layout params but not attached
                // (false), then added explicitly below at match-parent size.
                View v = LayoutInflater.from( linearLayout.getContext() ).inflate( R.layout.row_ads_none, linearLayout, false );

                linearLayout.addView( v, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
                load( v, ads.getName() );
            }
            break;
            case 1: {
                View v = LayoutInflater.from( linearLayout.getContext() ).inflate( R.layout.row_ads_one, linearLayout, false );
                linearLayout.addView( v, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
                load1( v, ads.getPhotos() );
            }
            break;
            case 2: {
                View v = LayoutInflater.from( linearLayout.getContext() ).inflate( R.layout.row_ads_twice, linearLayout, false );
                linearLayout.addView( v, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
                load2( v, ads.getPhotos() );
            }
            break;
            // Any count above 2 lands here, e.g. 3, 7 or 20 photos all use the three-slot layout.
            default: {
                View v = LayoutInflater.from( linearLayout.getContext() ).inflate( R.layout.row_ads_thrice, linearLayout, false );
                linearLayout.addView( v, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
                load3( v, ads.getPhotos() );
            }
            break;
        }

    }

    private void load(View v, String name) {


        // Ids are looked up in the inflated row rather than the container, so each layout must
        // define the ids its loader reads.
        TextView textView = (TextView) v.findViewById( R.id.noneImgTitle );
        textView.setText( name );
        ImageView imageView = (ImageView) v.findViewById( R.id.imgNone );
        Glide.with( v.getContext() ).load( R.drawable.noimg ).into( imageView );

    }
    private void load1(View v, List<Photo> photos) {

        ImageView imageView1 = (ImageView) v.findViewById( R.id.imgOnce );
        Glide.with( v.getContext() ).load( photos.get( 0 ).getPath() ).into( imageView1 );

    }
    private void load2(View v, List<Photo> photos) {
        ImageView imageView1 = (ImageView) v.findViewById( R.id.imgTwice1 );
        ImageView imageView2 = (ImageView) v.findViewById( R.id.imgTwice2 );
        Glide.with( v.getContext() ).load( photos.get( 0 ).getPath() ).into( imageView1 );
        Glide.with( v.getContext() ).load( photos.get( 1 ).getPath() ).into( imageView2 );
    }
    private void load3(View v, List<Photo> photos) {
        ImageView imageView1 = (ImageView) v.findViewById( R.id.imgThrice1 );
        ImageView imageView2 = (ImageView) v.findViewById( R.id.imgThrice2 );
        ImageView imageView3 = (ImageView) v.findViewById( R.id.imgThrice3 );
        TextView textView = (TextView) v.findViewById( R.id.numberImg);
        // The label is the count minus 2: 3 photos give "1+" and 5 photos give "3+".
        textView.setText( (photos.size() - 2) + "+" );
        // Only the first three photos are loaded; the rest appear only in the count label.
        Glide.with( v.getContext() ).load( photos.get( 0 ).getPath() ).into( imageView1 );
        Glide.with( v.getContext() ).load( photos.get( 1 ).getPath() ).into( imageView2 );
        Glide.with( v.getContext() ).load( photos.get( 2 ).getPath() ).into( imageView3 );

    }

}
