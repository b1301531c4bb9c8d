/*
 * Drives QuotesActivity under Robolectric over a freshly created quote database, checking paging,
 * copy, share, favourites, night mode and saved font settings. Each test opens the activity
 * through open, acts by clicks or synthetic swipes, then checks through assertPage. Expected quote
 * texts are read back from the database by id through column rather than written as literals.
 */
package com.rennetix.ibnaljawziquotes.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {
    private Application app;
    private QuotesActivity activity;

    /**
     * Runs before each test so every activity built later finds a preferences object on App and a
     * created database; some tests write preferences before opening.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ((App) app).setPreferences(new AppPreferences(app));
        new DatabaseHelper(app).createDatabase();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
    }

    /**
     * Category 1 opens on pager index 3 with quote 1, the page the other tests start from.
     */
    private void openPatience() {
        open(new Intent(app, QuotesActivity.class).putExtra("categoryID", 1).putExtra("categoryTitle", "الصبر"));
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewPager);
    }

    private TextView quoteView() {
        return pager().getChildAt(0).findViewById(R.id.textViewQuote);
    }

    /**
     * Opens and closes its own helper per call, and the cursor closes first; values come back as
     * strings, so favorite reads as "1" or "0".
     */
    private String column(String column, int id) {
        DatabaseHelper db = new DatabaseHelper(app);
        try (Cursor c = db.query("SELECT " + column + " FROM quotes WHERE id=" + id)) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            db.close();
        }
    }

    private void click(int button) {
        activity.findViewById(button).performClick();
    }

    /**
     * Pager index, quote text and favourite tint must move together after every action; the tint
     * is red for a favourite and slide_button_color otherwise, white in night mode. The check
     * relies on PorterDuffColorFilter equality, so colour and SRC_ATOP mode must both match.
     */
    private void assertPage(int index, int id, int color) {
        assertEquals(index, pager().getCurrentItem());
        assertEquals(column("quote", id), quoteView().getText().toString());
        assertEquals(new PorterDuffColorFilter(app.getColor(color), PorterDuff.Mode.SRC_ATOP),
                ((ImageButton) activity.findViewById(R.id.imageButtonFavorite)).getColorFilter());
    }

    /**
     * Sends a down and an up 50 ms apart at the same height, a fast fling; dragging rightwards
     * (100 to 300) moves to the lower pager index, leftwards to the higher one.
     */
    private void swipe(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        pager().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        pager().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void tappingCategoryOnHomeOpensItsQuotesAtLastIndex() {
        // Idling the main looper lets the home list lay out its rows before the second row is
        // clicked; the recorded intent then builds QuotesActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(0);
        rows.getChildAt(1).performClick();
        open(shadowOf(main).getNextStartedActivity());
        assertEquals("الأخلاق", activity.getActionBar().getTitle());
        assertPage(2, 2, R.color.slide_button_color);
    }

    @Test
    public void buttonsAndSwipesTurnPagesAndFavouriteIconFollows() {
        // Quote 4 is marked first so its page shows the red icon. Trace: Previous on index 3 stays
        // put, Next goes 3 to 2 (quote 4), the right swipe to 1 (quote 7), Previous back to 2, the
        // left swipe to 3, and four Nexts stop at 0 (quote 10) after three steps.
        new DatabaseHelper(app).executeSql("UPDATE quotes SET favorite=1 WHERE id=4");
        openPatience();
        click(R.id.imageButtonPrevious);
        assertPage(3, 1, R.color.slide_button_color);
        click(R.id.imageButtonNext);
        assertPage(2, 4, R.color.red);
        swipe(100, 300);
        assertPage(1, 7, R.color.slide_button_color);
        click(R.id.imageButtonPrevious);
        assertPage(2, 4, R.color.red);
        swipe(300, 100);
        assertPage(3, 1, R.color.slide_button_color);
        for (int i = 0; i < 4; i++) click(R.id.imageButtonNext);
        assertPage(0, 10, R.color.slide_button_color);
    }

    @Test
    public void copyPutsShownQuoteOnClipboard() {
        openPatience();
        click(R.id.imageButtonCopy);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(column("quote", 1) + "\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("تم النسخ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsChooserWithShownQuote() {
        openPatience();
        // One Next first, so the shared text must be quote 4 from index 2 rather than the opening
        // quote 1.
        click(R.id.imageButtonNext);
        click(R.id.imageButtonShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(column("quote", 4), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteMarksAndUnmarksShownQuote() {
        openPatience();
        click(R.id.imageButtonFavorite);
        assertEquals("1", column("favorite", 1));
        assertPage(3, 1, R.color.red);
        assertEquals("تمت الإضافة إلى المفضلة", ShadowToast.getTextOfLatestToast());
        click(R.id.imageButtonFavorite);
        assertEquals("0", column("favorite", 1));
        assertPage(3, 1, R.color.slide_button_color);
        assertEquals("تمت الإزالة من المفضلة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nightModeShowsBlackPagerAndWhiteText() {
        // Written before open so the newly built activity reads it; the unmarked favourite icon
        // then turns white instead of slide_button_color.
        App.getPreferences().put("night_mode", true);
        openPatience();
        assertEquals(app.getColor(R.color.black), ((ColorDrawable) pager().getBackground()).getColor());
        assertEquals(app.getColor(R.color.white), quoteView().getCurrentTextColor());
        assertEquals(app.getColor(R.color.black), pager().getChildAt(0).findViewById(R.id.imageViewBackground)
                .getBackgroundTintList().getDefaultColor());
        assertPage(3, 1, R.color.white);
    }

    @Test
    public void favouriteStartsAtItsPositionWithSavedFontSizeAndType() {
        // font_size is a scale factor, so 1.5 must give one and a half times the text size of a
        // freshly inflated page, and font_type 2 a typeface other than the layout's own.
        App.getPreferences().put("font_size", 1.5f);
        App.getPreferences().put("font_type", 2);
        open(new Intent(app, QuotesActivity.class).putExtra("categoryID", 1)
                .putExtra("favorite", true).putExtra("quotePosition", 1));
        // quotePosition 1 lands on index 2 and quote 4, the page one Next away from the category's
        // opening page.
        assertPage(2, 4, R.color.slide_button_color);
        TextView plain = LayoutInflater.from(activity).inflate(R.layout.adapter_quotes_details, null)
                .findViewById(R.id.textViewQuote);
        assertEquals(plain.getTextSize() * 1.5f, quoteView().getTextSize(), 0.01f);
        assertNotEquals(plain.getTypeface(), quoteView().getTypeface());
    }
}
