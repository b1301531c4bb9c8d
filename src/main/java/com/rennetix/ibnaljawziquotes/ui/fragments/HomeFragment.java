/*
 * Shows every category in a vertical list. onCreateView stores the activity as context and finds
 * the RecyclerView. It then reads all rows of the category table and hands them to a
 * CategoryAdapter with a 10dp divider. Taps on rows are handled by the adapter's listener.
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
import com.rennetix.ibnaljawziquotes.models.Category;
import com.rennetix.ibnaljawziquotes.ui.adapters.CategoryAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends Fragment {

    private Context context;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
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

    private List<Category> loadCategories() {
        List<Category> categories = new LinkedList<>();
        // There is no WHERE or ORDER BY, so every row is listed in the order the database returns
        // them.
        String sql = "SELECT * FROM category";
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        Cursor cursor = dbHelper.query(sql);
        while (cursor.moveToNext()) {
            int categoryId = cursor.getInt(cursor.getColumnIndex("id"));
            // Names are trimmed once here so the adapter can show them as they are; a null name
            // would throw on trim.
            String categoryName = cursor.getString(cursor.getColumnIndex("name"));
            Category category = new Category(categoryId, categoryName.trim());
            categories.add(category);
        }
        // The cursor and helper are closed before returning; the Category objects already hold the
        // values.
        cursor.close();
        dbHelper.close();
        return categories;
    }

    private void setupRecyclerView() {
        List<Category> categories = loadCategories();
        CategoryAdapter adapter = new CategoryAdapter(context, categories);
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
