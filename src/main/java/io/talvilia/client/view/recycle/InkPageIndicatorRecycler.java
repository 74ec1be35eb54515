/*
 * Draws one dot per adapter item in a horizontally centred row and fills the dot at the pager's
 * getCurrentItem. setViewPager attaches a scroll listener to the pager and a data observer to its
 * adapter. Both only invalidate, so every scroll or full data change redraws the dots from the
 * current state.
 */
package io.talvilia.client.view.recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per card of a GalleryRecyclerView; the current card's dot is filled.
 */
public class InkPageIndicatorRecycler extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GalleryRecyclerView pager;
    private RecyclerView.Adapter<?> adapter;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            invalidate();
        }
    };
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public InkPageIndicatorRecycler(Context context) {
        this(context, null);
    }

    public InkPageIndicatorRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May be called again for the same pager; listeners are attached only once.
     */
    public void setViewPager(GalleryRecyclerView pager) {
        // A repeated call with the same pager skips adding its listener again, and a different
        // pager is attached only after the old one's listener is removed.
        if (this.pager != pager) {
            if (this.pager != null) {
                this.pager.removeOnScrollListener(scrollListener);
            }
            this.pager = pager;
            pager.addOnScrollListener(scrollListener);
        }
        // The adapter is read at call time, so this must be called again after the pager's adapter
        // is set or swapped, or the dots keep the old count.
        if (adapter != pager.getAdapter()) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = pager.getAdapter();
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
        invalidate();
    }

    public int getPageCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // With no adapter or no items nothing is drawn, which also means pager is never read while
        // unset.
        if (count == 0) {
            return;
        }
        int current = pager.getCurrentItem();
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        // Dots sit gap apart in a centred row: at density 1 the radius is 4 px and the gap 16 px,
        // so 3 dots span 32 px and the first centre is (width - 32) / 2.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // When getCurrentItem returns NO_POSITION, no index matches and every dot stays
            // translucent.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
