/*
 * Draws a vertical time column in which line and label i sit at top + i * itemHeight, with top a
 * quarter of an item down, so slot k lies between labels k and k + 1. times holds the labels,
 * blocks the occupied slot ranges, and selectedStart and selectedCount the chosen range. onDraw
 * paints the blocks first, then the chosen range shifted by dragOffset, then the lines and labels.
 * On touch, a press decides whether the chosen range was grabbed and a move updates dragOffset. A
 * release picks a target slot and accepts it only if isFree passes, after which report sends the
 * start and end labels.
 */
package io.talvilia.client.view.chooseTime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import io.talvilia.client.bean.TeamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical column of half-hour slots. Occupied blocks (TeamInfo, slot indices inclusive) are
 * grey, the chosen range is red. The chosen range keeps its length; dragging it or tapping a slot
 * moves it there, unless it would cover an occupied block.
 */
public class TimeChooseView extends View {

    public interface OnTimeMoveListener {
        void onMove(Object view, boolean isMoveLeft, float move);

        void onTimeRangeChanged(String startHour, String endHour);

        void onTimeSelected(String start_time, String end_time, int index);

        void onScrollMove(float move, boolean sure);

        void onMoveEnd(boolean isMoveLeft);
    }

    private static final int BLOCK_COLOR = 0xFFBDBDBD;
    private static final int PASSED_COLOR = 0xFFEEEEEE;
    private static final int CHOSEN_COLOR = 0xFFE84C3D;

    private OnTimeMoveListener listener;
    private List<String> times = new ArrayList<>();
    private List<TeamInfo> blocks = new ArrayList<>();
    private int itemHeight;
    private int labelWidth;
    private boolean canPullChoose;
    /**
     * -1 means no range is chosen; onDraw, the touch handling and report all require a start of
     * zero or more.
     */
    private int selectedStart = -1;
    /**
     * Number of slots in the chosen range; the index of the end label is selectedStart +
     * selectedCount.
     */
    private int selectedCount = 0;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private boolean dragging;
    /**
     * Vertical pixel shift of the drawn range during a drag; it is reset to 0 when a gesture ends
     * or a range is set.
     */
    private float dragOffset;

    public TimeChooseView(Context context) {
        this(context, null);
    }

    public TimeChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 48 dp per slot, converted with the screen density: at density 2 one slot is 96 px.
        itemHeight = (int) (48 * density);
        labelWidth = (int) (64 * density);
        paint.setTextSize(14 * density);
    }

    public void setOnTimeMoveListener(OnTimeMoveListener listener) {
        this.listener = listener;
    }

    public void setTime(List<String> times) {
        // A null list becomes an empty one, so slotCount and onDraw never see null.
        this.times = times == null ? new ArrayList<String>() : times;
        // The height depends on the number of labels, so a new list needs a new measure as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    public void setItemHeightDip(int dip) {
        itemHeight = (int) (dip * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setPositionList(List<TeamInfo> blocks) {
        this.blocks = blocks == null ? new ArrayList<TeamInfo>() : blocks;
        invalidate();
    }

    /**
     * Width of the time label column, in pixels.
     */
    public void setLabelWidth(int px) {
        labelWidth = px;
        invalidate();
    }

    public void setCanPullChoose(boolean canPullChoose) {
        this.canPullChoose = canPullChoose;
    }

    /**
     * Chooses slotCount slots from startIndex and reports the range at once.
     */
    public void setSelectedRange(int startIndex, int slotCount) {
        selectedStart = startIndex;
        selectedCount = slotCount;
        dragOffset = 0;
        invalidate();
        // The range is reported only if both of its labels exist; it is not checked against the
        // blocks.
        report();
    }

    private int slotCount() {
        // Slots lie between consecutive labels, so n labels give n - 1 slots, and an empty list
        // gives 0 rather than -1.
        return Math.max(0, times.size() - 1);
    }

    private void report() {
        // The report is skipped when the end index has no label: with 5 labels, start 3 and count
        // 2 reach index 5, so nothing is sent.
        if (listener != null && selectedStart >= 0 && selectedStart + selectedCount < times.size()) {
            listener.onTimeSelected(times.get(selectedStart), times.get(selectedStart + selectedCount), selectedStart);
        }
    }

    private boolean isFree(int start, int count) {
        // A range fails if it leaves the column: with 4 slots, start 3 and count 2 would need slot
        // 4, so it is rejected.
        if (start < 0 || start + count > slotCount()) {
            return false;
        }
        for (TeamInfo block : blocks) {
            // Block indices are inclusive, so two ranges overlap when each starts at or before the
            // other's end: a range covering slots 2 and 3 meets a block of 3 to 5 at slot 3.
            if (start <= block.getEndIndex() && start + count - 1 >= block.getStartIndex()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // When the parent sets no width limit, the view uses four label widths.
            width = labelWidth * 4;
        }
        // The extra half item gives a quarter above the first line, matching top in onDraw, and a
        // quarter below the last line.
        setMeasuredDimension(width, slotCount() * itemHeight + itemHeight / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = itemHeight / 4;
        int width = getWidth();
        for (TeamInfo block : blocks) {
            // A block with neither an id nor a name is painted in PASSED_COLOR, and every other
            // block in BLOCK_COLOR.
            paint.setColor(block.getId() == null && block.getName() == null ? PASSED_COLOR : BLOCK_COLOR);
            // The bottom edge uses endIndex + 1, because inclusive slot e ends at line e + 1.
            canvas.drawRect(labelWidth, top + block.getStartIndex() * itemHeight, width, top + (block.getEndIndex() + 1) * itemHeight, paint);
        }
        if (selectedStart >= 0) {
            paint.setColor(CHOSEN_COLOR);
            canvas.drawRect(labelWidth, top + selectedStart * itemHeight + dragOffset, width, top + (selectedStart + selectedCount) * itemHeight + dragOffset, paint);
        }
        paint.setColor(Color.BLACK);
        for (int i = 0; i < times.size(); i++) {
            float y = top + i * itemHeight;
            canvas.drawLine(labelWidth, y, width, y, paint);
            // The baseline sits a third of the text size below the line, so the label straddles
            // it.
            canvas.drawText(times.get(i), 8, y + paint.getTextSize() / 3, paint);
        }
    }

    private int slotAt(float y) {
        // Reverses the drawing offset: with itemHeight 96, y from 24 to 119 maps to slot 0, and
        // floor sends y below 24 to -1 rather than 0.
        return (int) Math.floor((y - itemHeight / 4f) / itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                int slot = slotAt(downY);
                // A drag counts only when the press lands inside the chosen range.
                dragging = selectedStart >= 0 && slot >= selectedStart && slot < selectedStart + selectedCount;
                if (dragging && getParent() != null) {
                    // Keeps the parent, such as a scroll view, from taking over the gesture while
                    // the range is being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true on the press is needed to receive the move and release events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragOffset = event.getY() - downY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                int target;
                // A movement within the touch slop is a tap. The range jumps to the tapped slot,
                // pulled back so that it still fits: with 10 slots and a count of 3, a tap on slot
                // 9 targets slot 7.
                if (Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    target = Math.min(slotAt(event.getY()), slotCount() - selectedCount);
                } else if (dragging) {
                    // A drag moves by whole slots, rounded: dy of 150 px with itemHeight 96 gives
                    // 1.56, which rounds to two slots down.
                    target = selectedStart + Math.round(dy / itemHeight);
                } else {
                    // A swipe that began outside the chosen range changes nothing.
                    target = -1;
                }
                dragOffset = 0;
                // The check selectedCount > 0 also rejects taps while nothing is chosen. A
                // rejected target leaves the range where it was, and only the drawn shift is
                // dropped.
                if (target >= 0 && selectedCount > 0 && isFree(target, selectedCount)) {
                    selectedStart = target;
                    report();
                }
                invalidate();
                if (listener != null) {
                    // Called on every release, whether or not the range moved, with true when the
                    // finger moved up.
                    listener.onMoveEnd(dy < 0);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the shift without moving the range.
                dragOffset = 0;
                dragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
