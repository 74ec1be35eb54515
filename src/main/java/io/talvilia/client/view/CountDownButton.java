/*
 * A button that runs a 60-second CountDownTimer. startCountDown saves the button's own text once,
 * disables the button and rewrites the label every second. Either the timer's end or stopCountDown
 * puts the saved text back and re-enables it. An optional CountDownInterface hears each tick and
 * the finish. Detaching from the window cancels the timer without restoring the label.
 */
package io.talvilia.client.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import io.talvilia.client.R;

/**
 * The button that asks for an SMS code. While it counts down it is disabled and shows the seconds
 * left; when the count ends or is stopped it returns to its own text.
 */
public class CountDownButton extends Button {

    private static final long COUNT_DOWN_MILLIS = 60000;
    private static final long TICK_MILLIS = 1000;

    /**
     * Told about each tick and the end of the count.
     */
    public interface CountDownInterface {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private CharSequence normalText;
    private CountDownTimer timer;
    private CountDownInterface countDownInterface;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownInterface(CountDownInterface countDownInterface) {
        this.countDownInterface = countDownInterface;
    }

    public void startCountDown() {
        // Cancels any running count first, so a restart never leaves two timers writing the label.
        stopTimer();
        // Captured only once, so a restart mid-count does not save the countdown text as the
        // normal label.
        if (normalText == null) {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: a tick at 58,990 ms shows 59, and the first tick near 60,000 ms shows
                // 60.
                setText(getResources().getString(R.string.count_down_seconds, (int) ((millisUntilFinished + 999) / 1000)));
                if (countDownInterface != null) {
                    countDownInterface.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before reset, so a later stopTimer does not cancel a timer that has
                // already finished.
                timer = null;
                reset();
                if (countDownInterface != null) {
                    countDownInterface.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        stopTimer();
        reset();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void reset() {
        // With no saved text, as when stopCountDown runs before any start, only the enabled state
        // is set.
        if (normalText != null) {
            setText(normalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further ticks from touching a detached view; the label and the disabled state are
        // left as they were.
        stopTimer();
        super.onDetachedFromWindow();
    }
}
