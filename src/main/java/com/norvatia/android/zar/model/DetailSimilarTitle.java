package com.norvatia.android.zar.model;

import com.norvatia.android.core.ItemModel;

/**
 * The heading row above the similar ads.
 */
public class DetailSimilarTitle implements ItemModel {
}
