package io.talvilia.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against one stand-in server for the whole test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    public static final String PHONE = "13800138000";
    protected static StandInServer server;

    static {
        // Retrofit answers on the main thread only on "Dalvik", as on a device; the views expect that.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = new StandInServer().start();
            // Read once by RetrofitClient, so it is set before the app makes its first call.
            System.setProperty("talvilia.api.url", server.baseUrl());
        }
    }

    /** Each test is a fresh process: no scan running and no locks held from an earlier test. */
    @Before
    public void freshSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{io.talvilia.client.manager.ScanManager.class,
                io.talvilia.client.manager.LocksManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the last one started, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity started next is of the given type, then starts it. */
    protected static <T extends Activity> T waitForNext(Class<T> type) {
        final Intent[] seen = new Intent[1];
        waitFor(() -> (seen[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        return next(type);
    }

    /**
     * Signs in as the seeded user the way a returning user starts the app: a stored token, then
     * the launcher reloads the user and opens the main screen.
     */
    protected static Activity signIn() {
        CustomerApplication.getStorage().put("session_token", server.issueToken(PHONE));
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        return waitForNext(io.talvilia.client.module.main.activity.MainActivity.class);
    }

    /** Every visible text under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
