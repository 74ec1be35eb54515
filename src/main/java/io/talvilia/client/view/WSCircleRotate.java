/*
 * Animates a 270-degree white arc by reposting a Runnable every 30 ms on the view's own message
 * queue. Each frame turns the start angle by 12 degrees, one full turn in 30 frames, about 0.9 s.
 * The running flag decides whether the next frame is posted, so start() and stop() can be
 * repeated, and detaching stops the animation.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rotating arc shown while a scan or an open is running.
 */
public class WSCircleRotate extends View {
    private static final long FRAME_MILLIS = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int angle;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Kept in 0..359 so the angle never grows without bound.
            angle = (angle + 12) % 360;
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public WSCircleRotate(Context context) {
        this(context, null);
    }

    public WSCircleRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        // The guard prevents a second chain of frames, which would double the speed.
        if (!running) {
            running = true;
            postDelayed(tick, FRAME_MILLIS);
        }
    }

    public void stop() {
        running = false;
        // Also removes a frame already queued, so no extra redraw follows the stop.
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's path, so insetting by its full width keeps the whole
        // stroke inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
    }
}
