// Stand-in for AndroidX: DividerItemDecoration holding the drawable drawn between rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class DividerItemDecoration {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    Drawable drawable;

    /**
     * Orientation is ignored and no default divider is loaded, unlike AndroidX.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
