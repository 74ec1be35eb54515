/*
 * Answers every payment request with a FAIL PayEvent posted through EventBus on the main thread,
 * whatever the amount, bill number or channel; init does nothing. The post is queued on the main
 * looper, so when pay() is called on the main thread, subscribers get the event only after it
 * returns.
 */
package io.talvilia.client.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.talvilia.client.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the external payment service (Alipay/WeChat through BeeCloud). It contacts nothing
 * and every payment comes back unpaid as a FAIL PayEvent; the invoice stays unpaid on the server.
 * Channel 1 is WeChat, 2 is Alipay.
 */
public class PayUtil {

    public static void init(Activity activity) {
    }

    public static void pay(Activity activity, int totalFee, String billNo, String title, int channel) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new PayEvent(PayEvent.PayStatus.FAIL, "external payment unavailable"));
            }
        });
    }
}
