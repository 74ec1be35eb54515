/*
 * Main-thread handler for the payment countdown. Each message carries the remaining seconds under
 * event_time, which are shown as m:ss. Message 2 also disables the pay button and shows the
 * timeout toast.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Shows the countdown ticks as m:ss (what 1); at the end (what 2) the pay button is disabled.
 */
class PayHandler extends Handler {
    /**
     * A weak reference, so queued messages do not keep a closed activity in memory.
     */
    final WeakReference<BillPayActivity> activityRef;

    PayHandler(BillPayActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BillPayActivity activity = activityRef.get();
        // Messages that arrive after the activity is gone or finishing are dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        long time = msg.getData().getLong("event_time");
        // Example: 125 seconds gives 125/60 = 2 and 125%60 = 5, shown as 2:05; a missing
        // event_time reads as 0 and shows 0:00.
        activity.showPayRemind(String.format("%d:%02d", time / 60, time % 60));
        if (msg.what == 2) {
            activity.tv_pay_btn.setEnabled(false);
            ToastUtils.show(activity, CustomerApplication.getResString(R.string.pay_timeout), true);
        }
    }
}
