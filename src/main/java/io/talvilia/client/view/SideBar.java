/*
 * Draws the 27 index letters in equal horizontal bands down the view and maps touches to a band.
 * The touched band is kept in choose, highlighted on redraw and shown in the optional TextView. It
 * is reported to the listener only when it changes, and lifting or cancelling the touch clears it.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z and # index. Touching a letter shows it in the given TextView and reports it.
 */
public class SideBar extends View {

    public interface TouchingLetterListener {
        void onLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private TouchingLetterListener listener;
    private TextView textView;
    /**
     * -1 means no letter is under the finger.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(TouchingLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: 540 px of height gives 20 px per letter, and any remainder is left
        // unused at the bottom.
        int singleHeight = height / LETTERS.length;
        paint.setAntiAlias(true);
        // Text is 70% of a band, 14 px for 20 px bands. It is kept at least 1 for views so short
        // that the band rounds to 0.
        paint.setTextSize(Math.max(singleHeight * 0.7f, 1f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // Centres each letter horizontally with its baseline at the bottom of its band, so
            // letter i is drawn at y = 20 × (i + 1) for 20 px bands.
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Maps y to a band: y 100 in a 540 px view gives 100 / 540 × 27 = 5, the letter F. Just
        // above the top truncates to 0 and selects A; further outside, the index falls out of
        // range and is ignored below.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Moving within one band fires nothing, so the listener hears each letter once each time
        // the finger enters it.
        if (c != choose && c >= 0 && c < LETTERS.length) {
            if (listener != null) {
                listener.onLetterChanged(LETTERS[c]);
            }
            if (textView != null) {
                textView.setText(LETTERS[c]);
                textView.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Returning true for every event keeps the whole gesture, including ACTION_UP, coming to
        // this view.
        return true;
    }
}
