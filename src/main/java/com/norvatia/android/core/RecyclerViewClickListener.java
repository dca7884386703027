/*
 * Receives a tapped item's view and its adapter position.
 */
package com.norvatia.android.core;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);
}
