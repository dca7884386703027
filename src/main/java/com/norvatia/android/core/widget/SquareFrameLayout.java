/*
 * Measures the frame as a square. The side comes from the smaller of the two given sizes, or from
 * the only nonzero size when the other is zero.
 */
package com.norvatia.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

  public SquareFrameLayout(Context context) {
    super(context);
  }

  public SquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int squareDimension;

    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // When neither spec gives a size, the children are measured with the original specs and the
    // frame then shrinks to its smaller measured side. For example, 200 by 120 becomes 120 by 120.
    if (widthSize == 0 && heightSize == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      squareDimension = Math.min(getMeasuredWidth(), getMeasuredHeight());
      setMeasuredDimension(squareDimension, squareDimension);
    } else {

      // For example, 300 wide and 500 high gives 300, and the frame and its children are then
      // measured at exactly 300 by 300.
      squareDimension = Math.min(widthSize, heightSize);
      if (widthSize == 0 || heightSize == 0) {
        //at least one dimension has not been specified.
        //this will maximize the dimension (to fill_parent)
        //along the dimension that HAS been specified in the xml
        squareDimension = Math.max(widthSize, heightSize);
      }
      int newMeasure = MeasureSpec.makeMeasureSpec(squareDimension, MeasureSpec.EXACTLY);
      super.onMeasure(newMeasure, newMeasure);
    }
  }
}
