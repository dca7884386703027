/*
 * Checks how the app browses categories and opens its own-ads screen, against the mock server set
 * up by AppTest. The home screen fetches cats.json once and keeps all the categories in the
 * database; on a later start it reads the roots from there. Tapping a category that has children
 * shows them in a child list, and tapping a leaf opens its ads. Back presses return to home, and a
 * failed fetch shows a toast and saves nothing.
 */
package com.norvatia.android.zar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvatia.android.zar.activity.App;
import com.norvatia.android.zar.activity.MainActivity;
import com.norvatia.android.zar.adapters.CategoryAdapter;
import com.norvatia.android.zar.fragment.AdsFragment;
import com.norvatia.android.zar.fragment.ChildFragment;
import com.norvatia.android.zar.fragment.HomeFragment;
import com.norvatia.android.zar.fragment.OwnAdsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J2 home categories, J3 the category tree, J14 own ads. */
public class BrowseTest extends AppTest {

    /**
     * Joins the adapter's category names with single spaces, in adapter order.
     */
    private static String names(RecyclerView list) {
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.append(adapter.getItem(i).getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void homeFetchesRootsOnceThenReadsThemFromTheDatabase() {
        MainActivity first = startMain();
        RecyclerView list = list(first, R.id.category_recycler);
        // The server sends the roots in the order 2, 1, 3, but the list shows them by their
        // ordering field.
        assertEquals("Авто Электроник Ажил", names(list));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // All five categories are stored, children included, not only the three roots shown.
        assertEquals(5, ((App) RuntimeEnvironment.getApplication()).getDaoSession().getCategoryDao().count());

        MainActivity second = startMain();
        assertEquals("Авто Электроник Ажил", names(list(second, R.id.category_recycler)));
        // The second start is answered from the database, so cats.json was requested only once.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failedStatusShowsToastAndSavesNothing() {
        answers.put("/app/cats.json", json(500, "[]"));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast begins with the HTTP status code.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("500"));
        assertEquals(0, ((App) RuntimeEnvironment.getApplication()).getDaoSession().getCategoryDao().count());
    }

    @Test
    public void categoryWithChildrenOpensThemAndLeafOpensItsAds() {
        MainActivity activity = startMain();
        // Авто (id 1) has the child Машин (11), which in turn has Суудлын (111). Each tap on a
        // category with children refills the same child list.
        tap(list(activity, R.id.category_recycler), 0);
        assertTrue(shown(activity) instanceof ChildFragment);
        assertEquals("Машин", names(list(activity, R.id.child_recycler)));

        tap(list(activity, R.id.child_recycler), 0);
        assertEquals("Суудлын", names(list(activity, R.id.child_recycler)));

        tap(list(activity, R.id.child_recycler), 0);
        // Суудлын has no children, so tapping it opens AdsFragment with its id as the "catId"
        // argument.
        assertTrue(shown(activity) instanceof AdsFragment);
        assertEquals(111L, shown(activity).getArguments().getLong("catId"));

        // Pops one screen per back press, idling the looper so each fragment change is applied
        // before the check.
        while (!(shown(activity) instanceof HomeFragment)) {
            activity.onBackPressed();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("Авто Электроник Ажил", names(list(activity, R.id.category_recycler)));
    }

    @Test
    public void ownButtonOpensOwnAds() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.ownBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof OwnAdsFragment);
        // Own ads is pushed onto the back stack as a single entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
