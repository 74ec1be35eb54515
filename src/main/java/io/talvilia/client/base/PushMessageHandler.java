/*
 * Builds notifications for incoming Umeng messages. While the app is in the foreground, it also
 * posts a NewMessageEvent carrying the message title on the default EventBus. The notification
 * returned is always the one from the library default.
 */
package io.talvilia.client.base;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

import io.talvilia.client.event.NewMessageEvent;
import io.talvilia.client.util.app.AppManager;

class PushMessageHandler extends UmengMessageHandler {

    final CustomerApplication application;

    PushMessageHandler(CustomerApplication application) {
        this.application = application;
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        if (AppManager.isAppInForeground()) {
            // A null message or one with an empty title raises no event, though a notification is
            // still built.
            if (msg != null && !TextUtils.isEmpty(msg.title)) {
                NewMessageEvent event = new NewMessageEvent(msg.title);
                EventBus.getDefault().post(event);
            }
        }

        return super.getNotification(context, msg);

    }
}
