/*
 * Declares an empty public class with no fields, constructors or behavior.
 */
package com.norvatia.android.core.widget;

public class RationFrameLayout {
}
