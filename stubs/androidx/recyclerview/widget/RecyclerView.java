// Stand-in for AndroidX: RecyclerView as a ScrollView over a vertical LinearLayout of bound rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Ignores the manager; rows always stack vertically here, unlike AndroidX, which lays out by
     * it.
     */
    public void setLayoutManager(LinearLayoutManager layout) {
    }

    public void addItemDecoration(DividerItemDecoration decor) {
        rows.setDividerDrawable(decor.drawable);
        rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void setAdapter(Adapter<?> adapter) {
        rows.removeAllViews();
        if (adapter != null) {
            bindRows(adapter);
        }
    }

    private <VH extends ViewHolder> void bindRows(Adapter<VH> adapter) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Every item gets a holder up front with view type 0; AndroidX creates visible rows
            // only.
            VH holder = adapter.onCreateViewHolder(rows, 0);
            adapter.onBindViewHolder(holder, position);
            rows.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
