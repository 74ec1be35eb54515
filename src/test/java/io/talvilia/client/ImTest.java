/*
 * Checks how the app drives the NetEase IM SDK. After an SMS-code sign-in the IM account and token
 * are stored, and the user info and contact providers resolve display names from friend aliases
 * and team nicknames. Entering the right app password on a protected chat clears that chat's
 * unread count. The providers are package-private, so make() builds them by reflection with the
 * running CustomerApplication.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.main.activity.SetPasswordActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.util.PasswordHasher;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;

/** NetEase IM (stand-in in stubs/): sign-in after the app's own, the user info providers, unread counts. */
public class ImTest extends StandInTest {

    @Test
    public void signInAlsoSignsInToImAndStoresTheAccount() {
        // No session token is stored, so the welcome page goes on to the login screen.
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        UserLoginActivity login = next(UserLoginActivity.class);
        // The outbox size is taken before the request, so the wait below sees exactly the new SMS.
        int sent = server.outbox().size();
        ((TextView) login.findViewById(R.id.tv_phone_num)).setText(PHONE);
        login.findViewById(R.id.gain_sms_code).performClick();
        waitFor(() -> server.outbox().size() > sent);
        ((TextView) login.findViewById(R.id.et_sms_code)).setText(server.lastCode(PHONE));
        waitFor(() -> true); // ButterKnife takes one click per main-loop turn
        login.findViewById(R.id.btn_login).performClick();
        waitForNext(MainActivity.class);
        // The IM credentials are saved after the main screen opens, so the test waits for the
        // account id, which is built from the signed-in user.
        waitFor(() -> "talvilia_1".equals(CustomerApplication.getStorage().getString("yunxin_accid")));
        assertEquals("nim-1", CustomerApplication.getStorage().getString("yunxin_token"));
    }

    @Test
    public void providersNameByAliasOrTeamNickAndFallBackToDefaultIcons() throws Exception {
        // Gives one account a friend alias and puts another account in team "7" with a team
        // nickname.
        NIMClient.getService(FriendService.class).addFriend("talvilia_2", "Omar");
        NIMClient.getService(TeamService.class).addMember("7", "talvilia_3", "Mia at desk 4");
        UserInfoProvider nim = make("NimUserInfoProvider");
        UserInfoProvider plain = make("DefaultUserInfoProvider");
        assertEquals("Omar", nim.getDisplayNameForMessageNotifier("talvilia_2", "talvilia_2", SessionTypeEnum.P2P));
        assertEquals("Mia at desk 4", nim.getDisplayNameForMessageNotifier("talvilia_3", "7", SessionTypeEnum.Team));
        // This account has no nickname in team "7", so the team lookup falls back to its friend
        // alias.
        assertEquals("Omar", nim.getDisplayNameForMessageNotifier("talvilia_2", "7", SessionTypeEnum.Team));
        assertEquals(R.drawable.avatar_def, nim.getDefaultIconResId());
        // The two providers use different default icons: the IM one a default avatar, the plain
        // one the launcher icon.
        assertEquals(R.mipmap.ic_launcher_customer, plain.getDefaultIconResId());
        assertNotNull(plain.getAvatarForMessageNotifier("talvilia_3"));
        assertEquals("Omar", this.<ContactProvider>make("FriendContactProvider").getUserDisplayName("talvilia_2"));
    }

    @Test
    public void unlockingAProtectedChatClearsItsUnreadCount() {
        Activity main = signIn();
        MsgService messages = NIMClient.getService(MsgService.class);
        messages.setUnreadCount("talvilia_3", SessionTypeEnum.P2P, 4);
        // The stored password is the hash, so the screen must hash the typed text before
        // comparing.
        CustomerApplication.getStorage().put("application_password", PasswordHasher.hash("2468"));
        main.startActivity(new Intent(main, SetPasswordActivity.class).putExtra("userName", "talvilia_3"));
        EditText input = next(SetPasswordActivity.class).findViewById(R.id.et_password);
        // No submit is clicked: typing alone is checked, so a wrong password leaves the count at 4
        // and the right one clears it to 0.
        input.setText("1357");
        assertEquals(4, messages.getUnreadCount("talvilia_3", SessionTypeEnum.P2P));
        input.setText("2468");
        assertEquals(0, messages.getUnreadCount("talvilia_3", SessionTypeEnum.P2P));
    }

    /** The providers are package-private in base; the app makes them with itself. */
    @SuppressWarnings("unchecked")
    private <T> T make(String name) throws Exception {
        // Takes the constructor with one CustomerApplication parameter; it is made accessible
        // because it is not public.
        Constructor<?> c = Class.forName("io.talvilia.client.base." + name)
                .getDeclaredConstructor(CustomerApplication.class);
        c.setAccessible(true);
        return (T) c.newInstance(CustomerApplication.getInstance());
    }
}
