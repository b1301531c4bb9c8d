/*
 * Opens QuotesActivity at a favorite quote. It sends the quote's category id, the title
 * FavoritesAdapter looked up, favorite=true and the quote's position. It starts the intent with
 * the adapter's context.
 */
package com.rennetix.ibnaljawziquotes.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.rennetix.ibnaljawziquotes.models.Quote;
import com.rennetix.ibnaljawziquotes.ui.activities.QuotesActivity;

class OpenFavoriteListener implements View.OnClickListener {
    final FavoritesAdapter favoritesAdapter;
    final Quote quote;
    final String categoryTitle;

    OpenFavoriteListener(FavoritesAdapter adapter, Quote quote, String categoryTitle) {
        this.favoritesAdapter = adapter;
        this.quote = quote;
        this.categoryTitle = categoryTitle;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.favoritesAdapter.context, QuotesActivity.class);
        intent.putExtra("categoryID", this.quote.getCategoryId());
        // May be empty when the adapter found no matching category row.
        intent.putExtra("categoryTitle", this.categoryTitle);
        intent.putExtra("favorite", true);
        // Only this listener adds quotePosition; OpenCategoryListener leaves it out.
        intent.putExtra("quotePosition", this.quote.getPosition());
        this.favoritesAdapter.context.startActivity(intent);
    }
}
