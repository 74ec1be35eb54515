/*
 * Sets itself up as a horizontal RecyclerView with a PagerSnapHelper, so a fling settles on one
 * card. On each scroll it measures how far each visible child's centre lies from the view's
 * centre, as a share of the view's width capped at 1, and fades and shrinks the child by that
 * share. getCurrentItem uses the same centre distance to pick the card nearest the middle.
 */
package io.talvilia.client.view.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal pager of cards. It sets up its own layout manager and snaps one card to the
 * centre; side cards may be faded and shrunk.
 */
public class GalleryRecyclerView extends RecyclerView {
    private boolean canAlpha = true;
    private boolean canScale = true;

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setCanAlpha(boolean canAlpha) {
        this.canAlpha = canAlpha;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    /**
     * Position of the card closest to the centre, or NO_POSITION.
     */
    public int getCurrentItem() {
        int centre = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                // On a tie the first child found is kept, because only a strictly smaller distance
                // replaces it.
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // With both effects off, children keep whatever alpha and scale they had last.
        if (!canAlpha && !canScale) {
            return;
        }
        int centre = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // In a 1000 px view, a card centred 250 px off gets offset 0.25, so alpha 0.875 and
            // scale 0.95; Math.max(1, ...) avoids a division by zero before layout.
            float offset = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - centre) / Math.max(1, getWidth()));
            if (canAlpha) {
                child.setAlpha(1f - 0.5f * offset);
            }
            if (canScale) {
                child.setScaleX(1f - 0.2f * offset);
                child.setScaleY(1f - 0.2f * offset);
            }
        }
    }
}
