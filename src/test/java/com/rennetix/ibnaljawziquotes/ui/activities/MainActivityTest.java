/*
 * Robolectric tests of the main screen's drawer navigation. Each of four tabs swaps the fragment
 * in the frame layout, highlights its drawer row and sets the action-bar title. Each test installs
 * preferences and the quotes database, starts MainActivity and drains the main looper, then taps
 * rows or presses back. TABS, TITLES and TAGS are parallel arrays indexed by tab, with 0 as home.
 * assertShown checks all of that state for one index.
 */
package com.rennetix.ibnaljawziquotes.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.drawerlayout.widget.DrawerLayout;

import com.rennetix.ibnaljawziquotes.*;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.prefs.AppPreferences;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final int[] TABS = {R.id.linearLayoutHome, R.id.linearLayoutFavorite,
            R.id.linearLayoutSettings, R.id.linearLayoutAbout};
    static final int[] TITLES = {R.string.home, R.string.my_favorites, R.string.settings, R.string.about};
    static final String[] TAGS = {"fragHome", "fragFavorites", "fragSettings", "fragAbout"};
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ((App) app).setPreferences(new AppPreferences(app));
        new DatabaseHelper(app).createDatabase();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * idle(0) runs the tasks already due without moving the clock, such as work posted during
     * setup.
     */
    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return a;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Clicks every ImageButton child of the toolbar, which in these tests opens the drawer.
     */
    private static void toolbarButton(Activity a) {
        ViewGroup bar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
    }

    private static boolean drawerOpen(Activity a) {
        return ((DrawerLayout) a.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START);
    }

    /**
     * The first child of the recycler view is a LinearLayout holding one row per item, so rows are
     * read through it.
     */
    private static LinearLayout rows(Activity a) {
        return (LinearLayout) ((ViewGroup) a.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static CharSequence title(LinearLayout rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.textViewTitle)).getText();
    }

    private void assertShown(Activity a, int tab) {
        for (int t = 0; t < 4; t++) {
            ColorDrawable bg = (ColorDrawable) a.findViewById(TABS[t]).getBackground();
            // Only the shown tab's row has a dark_red ColorDrawable; the other rows have no
            // background at all.
            if (t == tab) assertEquals(app.getColor(R.color.dark_red), bg.getColor());
            else assertNull(bg);
        }
        assertEquals(app.getString(TITLES[tab]), a.getActionBar().getTitle());
        // The fragment with the tab's tag must own the first child of the frame layout.
        assertSame(a.getFragmentManager().findFragmentByTag(TAGS[tab]).getView(),
                ((ViewGroup) a.findViewById(R.id.frameLayout)).getChildAt(0));
        assertFalse(drawerOpen(a));
    }

    @Test
    public void homeListsTrimmedCategoriesWithDividers() {
        MainActivity a = start();
        assertShown(a, 0);
        LinearLayout rows = rows(a);
        assertEquals(3, rows.getChildCount());
        String[] names = {"الصبر", "الأخلاق", "العلم"};
        // Titles are compared without trimming, unlike the categoryTitle extra below, so the list
        // shows trimmed names.
        for (int i = 0; i < 3; i++) assertEquals(names[i], title(rows, i));
        assertEquals(LinearLayout.SHOW_DIVIDER_MIDDLE, rows.getShowDividers());
        // Dividers appear only between rows, each 10 pixels high.
        assertEquals(10, rows.getDividerDrawable().getIntrinsicHeight());
    }

    @Test
    public void favoritesTabListsFavoriteAndOpensItsQuote() {
        // Marks only quote 5 as a favorite, so the tab lists one row, in category 2.
        new DatabaseHelper(app).executeSql("UPDATE quotes SET favorite=1 WHERE id=5");
        MainActivity a = start();
        tap(a, TABS[1]);
        assertEquals(1, rows(a).getChildCount());
        assertEquals("الأخلاق", title(rows(a), 0));
        rows(a).getChildAt(0).performClick();
        var i = shadowOf(a).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("categoryID", 0));
        assertEquals("الأخلاق", i.getStringExtra("categoryTitle").trim());
        assertTrue(i.getBooleanExtra("favorite", false));
        assertEquals(1, i.getIntExtra("quotePosition", -1));
    }

    @Test
    public void drawerButtonOpensDrawerAndTabsSwapFragments() {
        MainActivity a = start();
        // Visits favorites, settings, about and then home, so each tab is entered from a different
        // one.
        for (int t : new int[] {1, 2, 3, 0}) {
            toolbarButton(a);
            assertTrue(drawerOpen(a));
            tap(a, TABS[t]);
            assertShown(a, t);
            var shown = a.getFragmentManager().findFragmentByTag(TAGS[t]);
            toolbarButton(a);
            // Tapping the tab that is already shown closes the drawer and keeps the same fragment
            // instance.
            tap(a, TABS[t]);
            assertSame(shown, a.getFragmentManager().findFragmentByTag(TAGS[t]));
            assertFalse(drawerOpen(a));
        }
    }

    @Test
    public void backFromEachTabReturnsHome() {
        MainActivity a = start();
        for (int t = 1; t < 4; t++) {
            tap(a, TABS[t]);
            // Back from any tab other than home returns to home instead of leaving.
            a.onBackPressed();
            idle(0);
            assertShown(a, 0);
        }
    }

    @Test
    public void backOnHomeConfirmsThenExitsWithinThreeSeconds() {
        MainActivity a = start();
        // This security manager allows every permission but turns System.exit into a
        // SecurityException that carries the status, so the test can catch the exit.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {}
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            a.onBackPressed();
            // The first back shows the confirmation toast and sets exitPending.
            assertEquals(app.getString(R.string.exit_confirmation), ShadowToast.getTextOfLatestToast());
            assertTrue(a.exitPending);
            idle(2999);
            // At 2999 ms the window is still open, so a second back calls System.exit(0).
            assertEquals("exit 0", assertThrows(SecurityException.class, a::onBackPressed).getMessage());
            idle(1);
            // One more millisecond, 3000 ms in all, clears exitPending.
            assertFalse(a.exitPending);
        } finally {
            // Removed in every case so that later code can exit normally.
            System.setSecurityManager(null);
        }
    }
}
