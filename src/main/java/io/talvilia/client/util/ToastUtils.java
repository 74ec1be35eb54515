/*
 * Shows short or long toasts and skips a null context or an empty message without error. Every
 * other variant funnels into the three-argument show, and resource ids are turned into text after
 * the null-context check.
 */
package io.talvilia.client.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    /**
     * longDuration shows the message for longer.
     */
    public static void show(Context context, String message, boolean longDuration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context keeps the toast from holding a reference to a short-lived
        // activity.
        Toast.makeText(context.getApplicationContext(), message,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showRes(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void showResource(Context context, int resId) {
        showRes(context, resId);
    }
}
