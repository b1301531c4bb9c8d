// Stand-in for AndroidX: LinearLayoutManager; RecyclerView always lays rows out vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
