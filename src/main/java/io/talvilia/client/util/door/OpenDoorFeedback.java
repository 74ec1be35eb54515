/*
 * Gives one manual door open its toasts. show() posts the opening message, subscribes to LockState
 * events and arms a 10 s timeout on the main thread. The first Success or ErrorFailedToOpen, or
 * the timeout, calls finish, which cancels the timeout, unsubscribes and shows the result, so
 * later events and the timeout no longer fire. Each instance serves one open: call from(), then
 * show() once.
 */
package io.talvilia.client.util.door;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.talvilia.client.R;
import io.talvilia.client.event.LockEvent.LockState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Tells the user how a manual open went: "opening", then the result, or failure after 10 s.
 */
public class OpenDoorFeedback {
    private static final long TIMEOUT_MILLIS = 10000;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish(R.string.open_error);
        }
    };

    private OpenDoorFeedback(Activity activity) {
        this.activity = activity;
    }

    public static OpenDoorFeedback from(Activity activity) {
        return new OpenDoorFeedback(activity);
    }

    public void show() {
        Toast.makeText(activity, R.string.open_no_ellipsis, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().register(this);
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
    }

    @Subscribe
    public void onLockState(LockState state) {
        // Any other state is ignored, and the wait goes on until the timeout.
        if (state == LockState.Success) {
            finish(R.string.open_success);
        } else if (state == LockState.ErrorFailedToOpen) {
            finish(R.string.open_error);
        }
    }

    private void finish(int messageRes) {
        handler.removeCallbacks(timeout);
        // The guard avoids unregistering twice when finish is reached after the subscriber is
        // already gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
    }
}
