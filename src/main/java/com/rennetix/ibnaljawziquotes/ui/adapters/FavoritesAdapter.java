/*
 * Lists favorite quotes together with their category names and opens the quote pager on tap. Each
 * bind shows the trimmed quote text. It then looks up the category name by the quote's category id
 * through a new DatabaseHelper. It closes the cursor and the helper before attaching an
 * OpenFavoriteListener that carries the quote and that name.
 */
package com.rennetix.ibnaljawziquotes.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.database.DatabaseHelper;
import com.rennetix.ibnaljawziquotes.models.Quote;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {
    /**
     * Package-visible so that OpenFavoriteListener can start activities with it; also used here to
     * open the database.
     */
    Context context;
    private List<Quote> quotes;

    public FavoritesAdapter(Context context, List<Quote> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder favoriteViewHolder, int i) {
        Quote quote = quotes.get(i);
        favoriteViewHolder.quoteView.setText(quote.getQuote().trim());
        // Stays empty when no category row matches; the listener then gets an empty title, and the
        // title view is not set for that bind.
        String title = "";
        String sql = "SELECT * FROM category where id=" + quote.getCategoryId();
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        Cursor cursor = dbHelper.query(sql);
        // If several rows match, the last name is the one shown and passed to the listener.
        while (cursor.moveToNext()) {
            title = cursor.getString(cursor.getColumnIndex("name"));
            favoriteViewHolder.titleView.setText(title.trim());
        }
        // The cursor and helper are closed on every bind, because each bind opens its own helper.
        cursor.close();
        dbHelper.close();
        favoriteViewHolder.container.setOnClickListener(new OpenFavoriteListener(this, quote, title));
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_favorites, viewGroup, false);
        return new FavoriteViewHolder(v);
    }

    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, quoteView;
        LinearLayout container;

        FavoriteViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.textViewTitle);
            quoteView = v.findViewById(R.id.textViewQuote);
            container = v.findViewById(R.id.linearLayout);
        }
    }
}
