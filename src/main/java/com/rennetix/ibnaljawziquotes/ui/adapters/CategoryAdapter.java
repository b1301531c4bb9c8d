/*
 * Lists category names in a RecyclerView and opens a category's quotes when its row is tapped. The
 * fragment supplies the context and the list. Each bound row gets its own OpenCategoryListener,
 * which holds this adapter and starts the activity through its package-visible context. Rows use
 * the adapter_quotes layout.
 */
package com.rennetix.ibnaljawziquotes.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.models.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Package-visible so that OpenCategoryListener can start activities with it.
     */
    Context context;
    private List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        Category category = categories.get(i);
        categoryViewHolder.titleView.setText(category.getName());
        // A new listener on every bind captures this position's category and replaces any listener
        // left by a recycled row.
        categoryViewHolder.container.setOnClickListener(new OpenCategoryListener(this, category));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_quotes, viewGroup, false);
        return new CategoryViewHolder(v);
    }

    /**
     * Caches the title and clickable container lookups, so binds do not search the view tree
     * again.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout container;

        CategoryViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.textViewTitle);
            container = v.findViewById(R.id.linearLayout);
        }
    }
}
