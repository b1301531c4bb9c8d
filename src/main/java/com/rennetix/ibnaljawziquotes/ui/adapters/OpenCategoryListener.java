/*
 * Opens QuotesActivity for a tapped category. It passes the category's id, its title and
 * favorite=false as extras, and builds and starts the intent with the adapter's context.
 */
package com.rennetix.ibnaljawziquotes.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.rennetix.ibnaljawziquotes.models.Category;
import com.rennetix.ibnaljawziquotes.ui.activities.QuotesActivity;

class OpenCategoryListener implements View.OnClickListener {
    final CategoryAdapter categoryAdapter;
    final Category category;

    OpenCategoryListener(CategoryAdapter categoryAdapter, Category category) {
        this.categoryAdapter = categoryAdapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categoryAdapter.context, QuotesActivity.class);
        intent.putExtra("categoryID", this.category.getId());
        intent.putExtra("categoryTitle", this.category.getName());
        // Sends false here, where OpenFavoriteListener sends true plus a quotePosition extra.
        intent.putExtra("favorite", false);
        this.categoryAdapter.context.startActivity(intent);
    }
}
