/*
 * Static event helpers: each writes a fixed event name through LogUtil.d under the MobclickManager
 * tag and ignores its context argument.
 */
package io.talvilia.client.bean;

import android.content.Context;

import io.talvilia.client.util.LogUtil;

/**
 * Analytics events. No analytics service is connected, so each event is only logged.
 */
public final class MobclickManager {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private MobclickManager() {
    }

    public static void doorAccess(Context context) {
        LogUtil.d("MobclickManager", "door_access");
    }

    public static void manualOpenDoor(Context context) {
        LogUtil.d("MobclickManager", "manual_open_door");
    }

    public static void billCopyAddress(Context context) {
        LogUtil.d("MobclickManager", "bill_copy_address");
    }

    public static void billSendEmail(Context context) {
        LogUtil.d("MobclickManager", "bill_send_email");
    }
}
