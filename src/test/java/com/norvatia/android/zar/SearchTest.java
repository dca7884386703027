/*
 * Tests search from the toolbar. Pressing Done in the search field opens SearchFragment, which
 * fetches result pages starting at page 0 and loads more as the list scrolls. A dropped page is
 * asked for again, and tapping a result opens the detail screen with only that ad.
 */
package com.norvatia.android.zar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norvatia.android.zar.activity.MainActivity;
import com.norvatia.android.zar.fragment.SearchFragment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J6 search from the toolbar. */
public class SearchTest extends AppTest {

    /**
     * Unlike category pages, search pages begin at 0.
     */
    private static final String QUERY = "/app/ads.json?q=phone&page=";

    @Test
    public void doneShowsResultsLoadsMorePagesAndOpensDetail() {
        answers.put(QUERY + 0, many(8, "Phone"));
        // Page 1 drops the connection, so the first scroll past page 0 ends in the connection
        // toast.
        answers.put(QUERY + 1, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        MainActivity activity = startMain();
        EditText field = activity.findViewById(R.id.searchEdit);
        field.setText("phone");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SearchFragment);

        RecyclerView results = list(activity, R.id.srch_recycler);
        scrollUntil(results, () -> "Интернет холболтоо шалгана уу".equals(ShadowToast.getTextOfLatestToast()));
        // Only after that toast is page 1 given real content. Reaching page 2 means page 1 was
        // fetched again and succeeded: 8 + 1 = 9 rows.
        answers.put(QUERY + 1, page(ad(9, "Phone C", 0)));
        answers.put(QUERY + 2, page());
        scrollUntil(results, () -> asked.contains(QUERY + 2));
        assertEquals(9, results.getAdapter().getItemCount());
        assertTrue(asked.indexOf(QUERY + 0) < asked.indexOf(QUERY + 1));

        results.scrollToPosition(0);
        tap(results, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("Phone 1", detail.<com.norvatia.android.zar.model.Ads>getParcelableExtra("ad").getName());
        // A search result opens its detail screen with the single "ad" extra and no "ads" list.
        assertFalse(detail.hasExtra("ads"));
    }
}
