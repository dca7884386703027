/*
 * Robolectric tests that inflate two app layouts and check the core widgets at their roots: a
 * LoadingFrameLayout moving between its empty, loading, error and content states, and a
 * SquareFrameLayout whose measured height follows its exact width.
 */
package com.norvatia.android.zar;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.norvatia.android.core.widget.LoadingFrameLayout;
import com.norvatia.android.core.widget.SquareFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15 the core widgets, as the layouts that use them inflate them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    /**
     * Gives one digit per view, empty then loading then error, 1 if VISIBLE and 0 for INVISIBLE or
     * GONE, so "010" means only the loading view shows.
     */
    private static String shown(LoadingFrameLayout<?> layout) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {android.R.id.empty, R.id.loading, R.id.error}) {
            shown.append(layout.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return shown.toString();
    }

    @Test
    public void loadingFrameLayoutSwitchesStates() {
        LoadingFrameLayout<?> layout = (LoadingFrameLayout<?>) inflate(R.layout.fragment_own_ads);
        assertEquals("100", shown(layout));
        layout.showLoading();
        assertEquals("010", shown(layout));
        layout.showError("Алдаа");
        assertEquals("001", shown(layout));
        TextView message = layout.findViewById(android.R.id.text1);
        assertEquals("Алдаа", message.getText().toString());
        // A null message leaves the previous error's text in place instead of clearing it.
        layout.showError(null);
        assertEquals("Алдаа", message.getText().toString());
        layout.showContent();
        assertEquals("000", shown(layout));
        // Content hides all three state views and shows the content view itself.
        assertEquals(View.VISIBLE, layout.getContentView().getVisibility());
        layout.showEmptyView();
        assertEquals("100", shown(layout));
    }

    @Test
    public void squareFrameLayoutMeasuresSquare() {
        SquareFrameLayout square = (SquareFrameLayout) inflate(R.layout.row_category);
        // An exact width of 300 against an AT_MOST height of 500 must still give a 300 by 300
        // square.
        square.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(300, square.getMeasuredWidth());
        assertEquals(300, square.getMeasuredHeight());
        // With no height limit at all, the height again copies the exact width, 400.
        square.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(400, square.getMeasuredHeight());
    }
}
