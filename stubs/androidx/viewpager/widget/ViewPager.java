// Stand-in for AndroidX: ViewPager as a FrameLayout showing one adapter page, turned by swipes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only onPageSelected ever fires here; AndroidX also reports scrolling and scroll-state changes.
 */
public class ViewPager extends FrameLayout {
    private static final int MIN_SWIPE_DP = 25;

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private PageTransformer pageTransformer;
    private Object currentObject;
    private int currentItem;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentObject != null) {
            this.adapter.destroyItem(this, currentItem, currentObject);
        }
        this.adapter = adapter;
        currentObject = null;
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            showPage(0);
        }
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentObject != null) {
            return;
        }
        showPage(item);
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Ignores reverseDrawingOrder and passes position 0 to the shown page only, whereas AndroidX
     * passes each page's scroll offset.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
        transformCurrentPage();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float minSwipe = MIN_SWIPE_DP * getResources().getDisplayMetrics().density;
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (action == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > minSwipe) {
            setCurrentItem(currentItem + (event.getX() < downX ? 1 : -1));
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Keeps one page alive, destroying the old before instantiating the new; AndroidX also holds
     * offscreen neighbours.
     */
    private void showPage(int item) {
        if (currentObject != null) {
            adapter.destroyItem(this, currentItem, currentObject);
        }
        currentItem = item;
        currentObject = adapter.instantiateItem(this, item);
        transformCurrentPage();
    }

    private void transformCurrentPage() {
        if (pageTransformer == null || currentObject == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, currentObject)) {
                pageTransformer.transformPage(child, 0);
            }
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
