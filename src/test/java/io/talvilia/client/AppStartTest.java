/*
 * Robolectric launch tests that print the screen each path reaches. Without a session the welcome
 * activity leads to the login activity. signIn leads to the main screen, and the test waits until
 * that screen's text is non-empty before printing it.
 */
package io.talvilia.client;

import android.app.Activity;

import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher: also the README's start command, which prints the screen reached. */
public class AppStartTest extends StandInTest {

    @Test
    public void withoutTokenOpensLogin() {
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        Activity login = next(UserLoginActivity.class);
        System.out.println("Screen reached: " + login.getClass().getSimpleName() + " -> " + text(login));
    }

    @Test
    public void withTokenOpensMainScreen() {
        Activity main = signIn();
        waitFor(() -> text(main).length() > 0);
        System.out.println("Screen reached: " + main.getClass().getSimpleName() + " -> " + text(main));
    }
}
