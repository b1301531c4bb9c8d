/*
 * Pages through the quotes of one category in a ViewPager and lets the user copy, share or mark
 * the shown quote as a favorite. onCreate reads the category, favorite and notification extras,
 * then loadQuotes queries the database, builds Quote objects and sets up the pager. currentIndex
 * tracks the shown page: onPageSelected updates it on swipes, while the next and previous buttons
 * set it themselves with pageChanging raised. The favorite button writes the new flag to the
 * database and to the in-memory Quote, and updateFavoriteIcon colors the button from that flag.
 */
package com.rennetix.ibnaljawziquotes.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.models.Quote;
import com.rennetix.ibnaljawziquotes.transformers.PageFadeTransformer;
import com.rennetix.ibnaljawziquotes.ui.adapters.QuotesPagerAdapter;

import java.util.LinkedList;
import java.util.List;

public class QuotesActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    Toolbar toolbar;
    ImageButton favoriteButton;
    Context context;

    private DatabaseHelper database;
    private List<Quote> quotes;

    /**
     * currentIndex indexes both quotes and the pager; quotePosition comes from the extras and
     * counts back from the last index.
     */
    private int categoryId, quoteCount, currentIndex, quotePosition;

    private boolean favoritesOnly = false;
    private boolean fromNotifications = false;
    /**
     * Raised while a button handler moves the pager, so onPageSelected leaves currentIndex to that
     * handler.
     */
    private boolean pageChanging = false;


    // To update favorite icon
    private void updateFavoriteIcon(int position) {
        // Update Favorite Icon
        if (quotes.get(position).getFavorite() == 0) {
            // An unset favorite uses the normal button color, which is white in night mode to
            // match setupViews; a set favorite is red.
            if (App.getPreferences().getBoolean("night_mode", false)) {
                favoriteButton.setColorFilter(ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                favoriteButton.setColorFilter(ContextCompat.getColor(context, R.color.slide_button_color),
                        PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            favoriteButton.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
    }

    // Setup views
    private void setupViews() {

        // Setup Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Find views
        viewPager = findViewById(R.id.viewPager);
        favoriteButton = findViewById(R.id.imageButtonFavorite);
        // The other buttons and the bar are looked up only in night mode, where they are
        // recolored; otherwise those fields stay null.
        if (App.getPreferences().getBoolean("night_mode", false)) {
            copyButton = findViewById(R.id.imageButtonCopy);
            shareButton = findViewById(R.id.imageButtonShare);
            nextButton = findViewById(R.id.imageButtonNext);
            previousButton = findViewById(R.id.imageButtonPrevious);
            buttonBar = findViewById(R.id.linearLayout);

            viewPager.setBackgroundColor(getResources().getColor(R.color.black));
            buttonBar.setBackgroundColor(getResources().getColor(R.color.black));
            previousButton.setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
            nextButton.setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
            shareButton.setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
            copyButton.setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
            favoriteButton.setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);

        }
    }

    /**
     * QUOTE INTERACTION
     */
    private ImageButton nextButton, previousButton, copyButton, shareButton;
    private LinearLayout buttonBar;

    // Load Quotes
    private void loadQuotes() {
        quotes = new LinkedList<>();

        database = new DatabaseHelper(context);

        // Descending id order puts the newest quote at index 0 and the oldest at the last index,
        // which is where the pager starts.
        Cursor cursor = database.query("SELECT * FROM quotes WHERE  categoryid = '" + categoryId + "' ORDER BY id DESC");

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int categoryId = cursor.getInt(cursor.getColumnIndex("categoryid"));
            String text = cursor.getString(cursor.getColumnIndex("quote"));
            int favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
            int position = cursor.getInt(cursor.getColumnIndex("position"));

            Quote quote = new Quote(id, categoryId, text, favorite, position);
            quotes.add(quote);
        }

        cursor.close();
        database.close();

        quoteCount = quotes.size();
        // Example: with 10 quotes and quotePosition 3 from a favorite or a notification,
        // currentIndex becomes 9 - 3 = 6; otherwise the pager opens on index 9.
        currentIndex = quoteCount - 1;

        if (favoritesOnly || fromNotifications)
            currentIndex = currentIndex - quotePosition;


        QuotesPagerAdapter adapter = new QuotesPagerAdapter(context, quotes);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new PageFadeTransformer());
        viewPager.setCurrentItem(currentIndex);
        // The listener is added after setCurrentItem, so the initial jump is not reported to
        // onPageSelected; the icon is set directly below instead.
        viewPager.addOnPageChangeListener(this);

        updateFavoriteIcon(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // ON Page Scrolled
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager reports a selection to this listener during setCurrentItem; without this
        // check, previous would have currentIndex set here and then incremented again.
        if (!pageChanging) {
            currentIndex = position;
            updateFavoriteIcon(position);
        }


    }


    // To copy quote text
    public void copy(View view) {
        // Set Text In Clipboard
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", quotes.get(currentIndex).getQuote() + "\n"));

        // Show Info Message
        Toast.makeText(context, "تم النسخ", Toast.LENGTH_SHORT).show();
    }

    // To add or remove from favorites
    public void favorite(View view) {
        String sql;
        // Toggles the shown quote's flag: 0 becomes 1, and any other value becomes 0.
        int favoriteValue = quotes.get(currentIndex).getFavorite();

        database = new DatabaseHelper(context);
        if (favoriteValue == 0) {
            sql = "UPDATE quotes SET favorite=1 WHERE id=" + quotes.get(currentIndex).getId();

            favoriteButton.setColorFilter(ContextCompat.getColor(context, R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            quotes.get(currentIndex).setFavorite(1);

            Toast.makeText(context, "تمت الإضافة إلى المفضلة", Toast.LENGTH_SHORT).show();

        } else {
            sql = "UPDATE quotes SET favorite=0 WHERE id=" + quotes.get(currentIndex).getId();

            if (App.getPreferences().getBoolean("night_mode", false)) {
                favoriteButton.setColorFilter(ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                favoriteButton.setColorFilter(ContextCompat.getColor(context, R.color.slide_button_color),
                        PorterDuff.Mode.SRC_ATOP);
            }

            quotes.get(currentIndex).setFavorite(0);
            Toast.makeText(context, "تمت الإزالة من المفضلة", Toast.LENGTH_SHORT).show();
        }

        // Each toggle opens its own DatabaseHelper and closes it after this single update.
        database.executeSql(sql);
        database.close();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {

        // When this screen was opened from a notification, MainActivity is started so that leaving
        // this screen lands on the main screen.
        if (fromNotifications) {
            startActivity(new Intent(context, MainActivity.class));
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);

        // Set before loadQuotes, whose DatabaseHelper, adapter and updateFavoriteIcon all use it.
        context = this;

        // Setup Views
        setupViews();

        // Get Extras
        Bundle bundle = getIntent().getExtras();

        // Without extras, no quotes are loaded and the pager stays empty.
        if (bundle != null) {
            categoryId = bundle.getInt("categoryID");
            String categoryTitle = bundle.getString("categoryTitle");
            favoritesOnly = bundle.getBoolean("favorite", false);
            fromNotifications = bundle.getBoolean("fromNotifications", false);
            // Missing keys fall back to category 0, not favorites, not from notifications, and
            // position -1.
            quotePosition = bundle.getInt("quotePosition", -1);


            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(categoryTitle);

            loadQuotes();
        }
    }

    // Move the pager to the following index
    public void previous(View view) {
        pageChanging = true;

        // Raising the index moves toward older quotes. At the last index, quotes.get(quoteCount)
        // in updateFavoriteIcon throws, the catch keeps currentIndex unchanged, and the pager
        // clamps the request to its last page.
        if (currentIndex < quoteCount) {
            viewPager.setCurrentItem(currentIndex + 1);
            try {
                updateFavoriteIcon(currentIndex + 1);
                currentIndex = currentIndex + 1;
            } catch (Exception e) {

            }

        }
        pageChanging = false;
    }

    // Move the pager to the preceding index
    public void next(View view) {
        pageChanging = true;

        // Lowering the index moves toward newer quotes and stops at index 0.
        if (currentIndex > 0) {
            viewPager.setCurrentItem(currentIndex - 1);
            currentIndex = currentIndex - 1;
            updateFavoriteIcon(currentIndex);
        }

        pageChanging = false;
    }


    public void share(View view) {
        // Shares the shown quote's text through the system chooser, with the app name as the
        // subject.
        String text = quotes.get(currentIndex).getQuote();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));

    }

}
