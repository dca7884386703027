/*
 * Checks that the first start shows the toolbar and its buttons, the drawer with three entries,
 * and HomeFragment in the main frame. Home lists 3 rows, which are the roots among the five
 * categories that AppTest serves.
 */
package com.norvatia.android.zar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.mindorks.placeholderview.PlaceHolderView;
import com.norvatia.android.zar.activity.MainActivity;
import com.norvatia.android.zar.fragment.HomeFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsToolbarDrawerAndHome() {
        MainActivity activity = startMain();

        Toolbar toolbar = activity.findViewById(R.id.homeToolbar);
        assertTrue(activity.getSupportActionBar() != null && toolbar.isShown());
        for (int id : new int[] {R.id.appLogo, R.id.searchEdit, R.id.searchBtn, R.id.addBtn, R.id.ownBtn}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertNotNull((DrawerLayout) activity.findViewById(R.id.drawer_layout));
        assertEquals(3, ((PlaceHolderView) activity.findViewById(R.id.drawerView)).getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof HomeFragment);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.category_recycler)).getAdapter().getItemCount());
    }
}
