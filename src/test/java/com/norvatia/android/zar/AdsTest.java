/*
 * Drives the app from the home categories into the ads list of category 3 and on to the detail
 * screen, against a mock server that answers only the paths put into the inherited answers map.
 * Each test fills answers before the request is made, then reads the inherited asked list to see
 * which pages the list fetched. The tests check that scrolling loads pages until one is empty,
 * that each photo count gets its own row layout, the toasts for failed requests, and what the
 * detail screen and its similar ads show.
 */
package com.norvatia.android.zar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvatia.android.zar.activity.DetailActivity;
import com.norvatia.android.zar.activity.MainActivity;
import com.norvatia.android.zar.model.Ads;
import com.norvatia.android.zar.model.AdsDetail;
import com.norvatia.android.zar.model.DetailSimilarTitle;
import com.norvatia.android.zar.model.Photo;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J4 the ads of a category, J5 an ad's detail. */
public class AdsTest extends AppTest {

    /**
     * The page number is appended directly, and answers are looked up by the full path with its
     * query. A page only gets an answer if its exact number was put in answers; category pages
     * start at 1.
     */
    private static final String PAGE = "/app/ads.json?catId=3&page=";

    /** Opens the leaf root "Ажил" (id 3) from home and waits for its ads. */
    private RecyclerView openAds(int expected) {
        MainActivity activity = startMain();
        // Position 2 is the third root once the home list is sorted by ordering, which BrowseTest
        // asserts as Авто, Электроник, Ажил, so this opens id 3.
        tap(list(activity, R.id.category_recycler), 2);
        RecyclerView ads = list(activity, R.id.ads_recycler);
        // Each pass scrolls to the current last row so the list's paging asks for the next page.
        // The wait ends when the row count reaches expected, or fails after five seconds.
        waitFor(() -> {
            ads.scrollToPosition(ads.getAdapter().getItemCount() - 1);
            return ads.getAdapter().getItemCount() == expected;
        });
        return ads;
    }

    /**
     * Throws a NullPointerException if the row is not laid out, so callers wait for its view
     * holder first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesLoadOnScrollUntilAnEmptyPageWithALayoutPerPhotoCount() throws Exception {
        // The four ads have 0, 1, 2 and 5 photos, one for each row layout checked below. The empty
        // third page is what stops the paging.
        answers.put(PAGE + 1, page(ad(1, "Zero", 0), ad(2, "One", 1), ad(3, "Two", 2), ad(4, "Five", 5)));
        answers.put(PAGE + 2, page(ad(5, "Next", 3)));
        answers.put(PAGE + 3, page());
        // 4 ads from page 1 plus 1 from page 2 gives 5.
        RecyclerView ads = openAds(5);
        waitFor(() -> asked.contains(PAGE + 3));
        // Scrolling back to the top and then to the end again, after the empty page has arrived,
        // must not ask for a fourth page; the count of 3 proves this.
        ads.scrollToPosition(0);
        waitFor(() -> ads.findViewHolderForAdapterPosition(0) != null);
        ads.scrollToPosition(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, asked.stream().filter(path -> path.startsWith(PAGE)).count());

        ads.scrollToPosition(0);
        waitFor(() -> ads.findViewHolderForAdapterPosition(3) != null);
        // An ad with no photos shows its name in the row and again in the placeholder title. ad()
        // sends price id + "000", so ad 1 shows "1000".
        assertEquals("Zero", text(ads, 0, R.id.adsName));
        assertEquals("Zero", text(ads, 0, R.id.noneImgTitle));
        assertEquals("1000", text(ads, 0, R.id.adsPrice));
        assertNotNull(ads.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgOnce));
        assertNotNull(ads.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgTwice2));
        // The ad with five photos shows the label "3+".
        assertEquals("3+", text(ads, 3, R.id.numberImg));
    }

    @Test
    public void failedStatusShowsItsCodeAndALostPageIsAskedAgain() {
        // Eight ads fill more than the screen, so scrolling reaches the end and asks for page 2.
        answers.put(PAGE + 1, many(8, "Ad"));
        answers.put(PAGE + 2, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        RecyclerView ads = openAds(8);
        // The disconnect produces this fixed toast and no status code.
        waitFor(() -> "Интернет холболтоо шалгана уу".equals(ShadowToast.getTextOfLatestToast()));
        // Page 2 is answered with a 503 only now. The toast "503" can appear only if scrolling
        // asks for page 2 again rather than moving on to page 3.
        answers.put(PAGE + 2, json(503, "{}"));
        scrollUntil(ads, () -> "503".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adOpensItsDetailWithSimilarAdsAndUpCloses() {
        answers.put(PAGE + 1, page(ad(1, "Zero", 0), ad(2, "Three", 3)));
        answers.put(PAGE + 2, page());
        RecyclerView ads = openAds(2);
        // Row 1 is ad 2, the one with three photos. The intent also carries the whole list of both
        // ads under "ads".
        tap(ads, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getParcelableArrayListExtra("ads").size());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // With photos present, the image view is shown and the title container is hidden; the bare
        // ad below shows the opposite.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_img).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.titleContainer).getVisibility());
        RecyclerView rows = list(detail, R.id.detail_list);
        com.norvatia.android.zar.adapters.DetailAdapter adapter = (com.norvatia.android.zar.adapters.DetailAdapter) rows.getAdapter();
        // Six rows, of which the test asserts: row 0 the ad's detail, rows 1 and 2 photos, row 3
        // the similar-ads heading, and row 4 the other ad "Zero".
        assertEquals(6, adapter.getItemCount());
        assertTrue(adapter.getItem(0) instanceof AdsDetail);
        assertTrue(adapter.getItem(1) instanceof Photo && adapter.getItem(2) instanceof Photo);
        assertTrue(adapter.getItem(3) instanceof DetailSimilarTitle);
        assertEquals("Zero", ((Ads) adapter.getItem(4)).getName());
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // ad() sends the text as "<b>Text 2</b>", so only the words are shown and the tags are
        // not.
        assertEquals("2", text(rows, 0, R.id.detail_id));
        assertEquals("Text 2", text(rows, 0, R.id.detail_text));

        rows.scrollToPosition(4);
        // Tapping the similar ad "Zero", which has no photos, opens a second detail screen that
        // shows the title container with its name.
        tap(rows, 4);
        Intent similar = shadowOf(detail).getNextStartedActivity();
        DetailActivity second = Robolectric.buildActivity(DetailActivity.class, similar).setup().get();
        assertEquals(View.VISIBLE, second.findViewById(R.id.titleContainer).getVisibility());
        assertEquals("Zero", ((TextView) second.findViewById(R.id.detail_title)).getText().toString());

        // The toolbar's home item finishes the activity.
        shadowOf(second).clickMenuItem(android.R.id.home);
        assertTrue(second.isFinishing());

        // Built straight from JSON with photos null and no "ads" list, to check that the detail
        // screen accepts both; it then shows only 2 rows.
        Ads bare = new com.google.gson.Gson().fromJson("{\"id\":9,\"name\":\"Bare\",\"photos\":null}", Ads.class);
        DetailActivity third = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("ad", bare)).setup().get();
        assertEquals(2, list(third, R.id.detail_list).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, third.findViewById(R.id.titleContainer).getVisibility());
    }
}
