/*
 * Holds a section-title row for the similar-ads list; it binds no data and ignores clicks, so the
 * row shows only what its layout contains.
 */
package com.norvatia.android.zar.adapters.viewholders;

import android.view.View;

import com.norvatia.android.core.BaseViewHolder;
import com.norvatia.android.zar.model.DetailSimilarTitle;

public class DetailTitleViewHolder extends BaseViewHolder<DetailSimilarTitle> {
    public DetailTitleViewHolder(View itemView) {
        super( itemView );
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(DetailSimilarTitle t) {

    }
}
