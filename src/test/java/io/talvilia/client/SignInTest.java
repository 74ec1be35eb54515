/*
 * Reaches the login screen the way a user without a token does: building WelcomePageActivity makes
 * it start UserLoginActivity. The type and tap helpers work on the field that open() sets, and tap
 * returns the latest toast so that each check reads as one line. The server's outbox of sent codes
 * lets a test read the real code, and comparing outbox and device-token counts shows whether
 * anything was sent.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.talvilia.client.manager.UserSession;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sign in by phone and code (UserLoginActivity), reached from the launcher without a token. */
public class SignInTest extends StandInTest {

    /**
     * Set by open() and used by type and tap, so open() must run first in every test.
     */
    private UserLoginActivity login;

    private UserLoginActivity open() {
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        return login = next(UserLoginActivity.class);
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private String tap(int id) {
        waitFor(() -> true); // ButterKnife takes one click per main-loop turn
        login.findViewById(id).performClick();
        // This is the latest toast of the test, which may be an older one if this tap showed none.
        return toast();
    }

    @Test
    public void formChecksShowTheirMessageAndSendNothing() {
        open();
        int sent = server.outbox().size();
        // No phone number yet; each following step fixes one fault and expects the next check's
        // message.
        assertEquals(str(R.string.plsease_phone_number), tap(R.id.btn_login));
        type(R.id.tv_phone_num, PHONE);
        assertEquals(str(R.string.login_sms_code), tap(R.id.btn_login));
        type(R.id.tv_phone_num, "12345");
        // "12345" is refused when asking for a code, before any call is made.
        assertEquals(str(R.string.please_input_correct_phone_number), tap(R.id.gain_sms_code));
        // One more looper turn, so that any call the taps started would already have reached the
        // outbox.
        waitFor(() -> true);
        assertEquals(sent, server.outbox().size());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeFromTheOutboxSignsIn() {
        open();
        int sent = server.outbox().size();
        int devices = server.rows("device_tokens").size();
        type(R.id.tv_phone_num, PHONE);
        tap(R.id.gain_sms_code);
        // The get-code button is disabled right after the tap, before the server answers.
        assertFalse(login.findViewById(R.id.gain_sms_code).isEnabled());
        waitFor(() -> server.outbox().size() == sent + 1);
        // lastCode reads the code the server put in its outbox for this phone.
        type(R.id.et_sms_code, server.lastCode(PHONE));
        tap(R.id.btn_login);
        waitForNext(MainActivity.class);
        assertEquals("Lena Park", UserSession.getUser().user.name);
        // After sign-in the app registers a device token for user "1"; that happens
        // asynchronously, hence the wait.
        waitFor(() -> server.rows("device_tokens").size() == devices + 1);
        assertEquals("1", server.rows("device_tokens").get(devices).get("user_id").getAsString());
    }

    @Test
    public void wrongCodeShowsTheServersRefusal() {
        open();
        type(R.id.tv_phone_num, PHONE);
        type(R.id.et_sms_code, "000000");
        tap(R.id.btn_login);
        // The toast text is the server's own refusal message.
        waitFor(() -> "wrong phone number or code".equals(toast()));
        assertTrue(UserSession.getUser() == null && !login.isFinishing());
    }

    /** A stored user goes straight on to the main screen, with the extras the login screen was given. */
    @Test
    public void storedUserPassesExtrasToMain() {
        signIn();
        Bundle extras = new Bundle();
        extras.putString("push_url", "talvilia://server/rooms");
        // With a token already stored, the login screen forwards its "bundle" extra unchanged and
        // opens MainActivity instead of showing the form.
        Robolectric.buildActivity(UserLoginActivity.class, new Intent().putExtra("bundle", extras)).setup();
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("talvilia://server/rooms", main.getBundleExtra("bundle").getString("push_url"));
    }
}
