package com.norvatia.android.core;

/**
 * Marks the kinds of item that a mixed list, such as the detail list, can hold.
 */
public interface ItemModel {
}
