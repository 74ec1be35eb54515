/*
 * Handles taps on Umeng push notifications. The custom action only logs, and the launch and URL
 * actions log after the default handling. openActivity looks through the message extras for a
 * post_id and opens that post, choosing the screen by the application's isAppLaunched flag: a
 * launched app goes straight to the post details screen, and otherwise the welcome screen is
 * started with the post id and a jump marker.
 */
package io.talvilia.client.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.module.posts.activity.PostsDetailsActivity;

import java.util.Map;

class PushClickHandler extends UmengNotificationClickHandler {

    final CustomerApplication application;

    PushClickHandler(CustomerApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.e("CustomerApplication", "  自定义行为");
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
        Log.e("CustomerApplication", "打开应用 ");
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
        Log.e("CustomerApplication", "打开链接 ");
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        Log.e("CustomerApplication", "  跳转activity");
        // Keys other than post_id are ignored; since map keys are unique, this loop starts at most
        // one activity.
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            switch (key) {
                case "post_id":
                    // 应用已启动时直接打开帖子详情，否则经欢迎页跳转
                    if (application.isAppLaunched) {
                        Intent intent = new Intent(context, PostsDetailsActivity.class);
                        intent.putExtra("posts_id", value);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WelcomePageActivity.class);
                        // For post 42 the welcome screen receives is_jump=true, type="posts" and
                        // posts_id="42".
                        intent.putExtra("is_jump", true);
                        intent.putExtra("type", "posts");
                        intent.putExtra("posts_id", value);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    }
                    break;
            }
        }

        // The library's default openActivity still runs after any post screen has been started.
        super.openActivity(context, msg);
    }
}
