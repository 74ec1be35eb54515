/*
 * Drives push handling as the push SDK would: push builds a message with a title and an optional
 * post_id extra, and each test hands it to the click handler or message handler registered on the
 * PushAgent, then follows the screens that open.
 */
package io.talvilia.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.module.posts.activity.PostsDetailsActivity;

import org.junit.Test;

/** Push notifications, through the handlers the app registers with the push SDK. */
public class PushTest extends StandInTest {

    static UMessage push(String title, String postId) {
        UMessage msg = new UMessage();
        msg.title = title;
        // Without a post id the message carries no extra, as for the plain notice in the
        // foreground test.
        if (postId != null) {
            msg.extra.put("post_id", postId);
        }
        return msg;
    }

    @Test
    public void tapOnPostOpensIt() {
        // A stored session token makes the tap lead through the welcome and main screens to the
        // post.
        CustomerApplication.getStorage().put("session_token", server.issueToken(PHONE));
        PushAgent.getInstance(app()).getNotificationClickHandler().openActivity(app(), push("New post", "1"));
        next(WelcomePageActivity.class);
        waitForNext(MainActivity.class);
        Activity post = next(PostsDetailsActivity.class);
        waitFor(() -> text(post).contains("Board game night"));

        // A second tap while the app is up opens the post directly, with no welcome screen.
        PushAgent.getInstance(app()).getNotificationClickHandler().openActivity(app(), push("New post", "1"));
        Activity again = next(PostsDetailsActivity.class);
        waitFor(() -> text(again).contains("Thursday 19:00 in the lounge."));
    }

    @Test
    public void messageInForegroundShowsOnMainScreen() {
        signIn();
        PushAgent.getInstance(app()).getMessageHandler().getNotification(app(), push("Parcel at reception", null));
        waitFor(() -> "Parcel at reception".equals(toast()));
    }
}
