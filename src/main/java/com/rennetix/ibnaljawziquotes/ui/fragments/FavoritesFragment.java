/*
 * Shows all favorited quotes in a vertical list. onCreateView stores the activity as context and
 * finds the RecyclerView. It then loads the rows with favorite=1 from the quotes table and hands
 * them to a FavoritesAdapter with a 10dp divider. The list is read only when the view is created,
 * so changes made elsewhere show up once the view is rebuilt.
 */
package com.rennetix.ibnaljawziquotes.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.models.Quote;
import com.rennetix.ibnaljawziquotes.ui.adapters.FavoritesAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class FavoritesFragment extends Fragment {

    private Context context;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        // Set before setupRecyclerView, because the database helper, the adapter and the divider
        // all need it.
        context = getActivity();
        setHasOptionsMenu(true);
        initViews(rootView);
        setupRecyclerView();
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    private List<Quote> loadFavoriteQuotes() {
        List<Quote> quotes = new LinkedList<>();
        // Only rows whose favorite column equals 1 are returned; if there are none, the list is
        // empty and so is the screen.
        String sql = "SELECT * FROM quotes WHERE favorite=1";
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        Cursor cursor = dbHelper.query(sql);
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the table's column order does not matter.
            int quoteId = cursor.getInt(cursor.getColumnIndex("id"));
            int categoryId = cursor.getInt(cursor.getColumnIndex("categoryid"));
            String quoteText = cursor.getString(cursor.getColumnIndex("quote"));
            int isFav = cursor.getInt(cursor.getColumnIndex("favorite"));
            // position is kept in each Quote, so a tap can open the pager at this quote.
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            Quote quote = new Quote(quoteId, categoryId, quoteText, isFav, position);
            quotes.add(quote);
        }
        // The cursor and helper are closed before returning; each Quote already holds the values
        // read from its row.
        cursor.close();
        dbHelper.close();
        return quotes;
    }

    private void setupRecyclerView() {
        List<Quote> quotes = loadFavoriteQuotes();
        FavoritesAdapter adapter = new FavoritesAdapter(context, quotes);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.horizontal_divider_10dp);
        // requireNonNull throws at once if the divider drawable cannot be loaded, instead of
        // passing null to setDrawable.
        decoration.setDrawable(Objects.requireNonNull(drawable));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }
}
