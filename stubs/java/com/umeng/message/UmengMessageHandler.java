// Stand-in for the Umeng push SDK (com.umeng.message): the push service can't be had here.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Builds the notification shown for a push message. */
public class UmengMessageHandler {
    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setContentTitle(msg == null ? null : msg.title)
                .setContentText(msg == null ? null : msg.text)
                .setSmallIcon(context.getApplicationInfo().icon)
                .build();
    }
}
