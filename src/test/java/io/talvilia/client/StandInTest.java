/*
 * Sets up every app test: one server for the whole JVM, with its address given to the app through
 * a system property, and static singletons reset before each test. After each test it waits until
 * the network is quiet. waitFor pumps the main looper while polling, because OkHttp answers on
 * real threads. next() turns the intent the app last started into a created and resumed activity,
 * since Robolectric only records starts. The tap, find, pick and text helpers search the visible
 * view tree by shown text, so tests address widgets by what the user sees.
 */
package io.talvilia.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.manager.ScanManager;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;
import io.talvilia.client.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Runs the app under Robolectric against one stand-in server for the whole test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    /**
     * Phone number of the seeded user; signIn() and SignInTest both use it.
     */
    public static final String PHONE = "13800138000";
    /**
     * Static and never reset, so reports, outbox and table rows pile up across tests and classes.
     */
    protected static StandInServer server;

    static {
        // Retrofit answers on the main thread only on "Dalvik", as on a device; the views expect that.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs once per test class; the null check starts the server only for the
        // first class.
        if (server == null) {
            server = new StandInServer().start();
            // Read once by RetrofitClient, so it is set before the app makes its first call.
            System.setProperty("talvilia.api.url", server.baseUrl());
        }
    }

    /**
     * Each test is a fresh process: no scan running, no locks held, no branch picked on the
     * meeting-room screen and no click debounce pending from an earlier test.
     */
    @Before
    public void freshSingletons() throws Exception {
        // Each row lists a class, a static field name and the value to put in it. Nulling the
        // singletons makes their next use build a new one. ButterKnife's debouncer turns itself
        // off on a click and back on through a posted runnable, which may never run if a test ends
        // first; the next test's first click would then be dropped.
        Object[][] statics = {{ScanManager.class, "instance", null}, {LocksManager.class, "instance", null},
                {DebouncingOnClickListener.class, "enabled", true}};
        for (Object[] s : statics) {
            // A renamed field throws NoSuchFieldException here, so every test fails before it
            // starts.
            Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, s[2]);
        }
        // A static that the meeting-room screen sets; it must be cleared like the singletons.
        MeetingRoomActivity.locationId = null;
    }

    /** Lets the app's calls still running answer in this test, not in the next one's main looper. */
    @After
    public void quietNetwork() throws Exception {
        waitForQuietNetwork();
    }

    /** Waits until no call of the app is running and the answers have been handed to the main looper. */
    protected static void waitForQuietNetwork() throws Exception {
        List<Dispatcher> dispatchers = new ArrayList<>();
        // The two OkHttp clients held in RetrofitClient's static fields, read by reflection to
        // reach their dispatchers.
        for (String name : new String[]{"client", "rxClient"}) {
            Field f = RetrofitClient.class.getDeclaredField(name);
            f.setAccessible(true);
            dispatchers.add(((OkHttpClient) f.get(null)).dispatcher());
        }
        int[] quiet = {0};
        // Counts polls in a row with no call running, and any running call resets the count to 0.
        // It needs three such polls (0, 1, 2, then 3 > 2) because each poll idles the main looper,
        // and an answer delivered there can start a new call.
        waitFor(() -> (quiet[0] = dispatchers.stream().allMatch(d -> d.runningCallsCount() == 0) ? quiet[0] + 1 : 0) > 2);
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // 20 seconds, after which the test fails with "timed out waiting".
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The looper is idled before the check, so waitFor(() -> true) amounts to running the
            // main looper once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The pause gives the OkHttp threads time to answer before the next poll.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the last one started, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // setup() takes the activity through create, start, resume and visible.
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity started next is of the given type, then starts it. */
    protected static <T extends Activity> T waitForNext(Class<T> type) {
        // peek leaves the intent in the queue for next() to take.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next(type);
    }

    /**
     * Signs in as the seeded user the way a returning user starts the app: a stored token, then
     * the launcher reloads the user and opens the main screen.
     */
    protected static Activity signIn() {
        return signIn(PHONE);
    }

    protected static Activity signIn(String phone) {
        // The server's token goes under "session_token"; the welcome page finds it, reloads the
        // user over the network and only then starts MainActivity, hence waitForNext.
        CustomerApplication.getStorage().put("session_token", server.issueToken(phone));
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        return waitForNext(MainActivity.class);
    }

    /** Taps the main screen's module tile with this name and starts the screen it opens. */
    protected static <T extends Activity> T open(Activity main, String tile, Class<T> screen) {
        tap(main, tile);
        return waitForNext(screen);
    }

    protected static <T extends Activity> T open(String tile, Class<T> screen) {
        // Signs in afresh on every call.
        return open(signIn(), tile, screen);
    }

    /** The visible text view showing exactly this text, or null. */
    protected static TextView find(View view, String text) {
        // Exact match on the whole text; the first visible match in depth-first order wins.
        return textViews(view, new ArrayList<>()).stream().filter(t -> text.equals(t.getText().toString())).findFirst().orElse(null);
    }

    /** Waits for the text to show, then clicks it or its nearest parent with a click listener. */
    protected static void tap(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        // The shown text is often on a child view, while the listener sits on its row or
        // container.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** In the open option picker, picks the row showing this text and confirms. */
    protected static void pick(String item) {
        // Assumes the latest dialog is the picker and that each row sits directly in a ListView,
        // as in OptionsPickerView, whose confirm button reads "Confirm".
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(picker, item) != null);
        View row = find(picker, item);
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        tap(picker, "Confirm");
    }

    protected static Fragment fragment(Activity container) {
        return ((FragmentActivity) container).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Destroys the fragment's view and builds it again, the fragment itself kept (as the back stack does). */
    protected static void recreateView(Fragment f) {
        // commitNow applies each step at once: detach destroys the view and attach builds it again
        // on the same fragment instance.
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
    }

    /** A row from lenient JSON: {name:'Ana',count:2}. */
    protected static JsonObject json(String text) {
        // Gson's JsonParser.parse(String) reads leniently, which allows the unquoted names and
        // single quotes in the example.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    protected static String str(int id) {
        return app().getString(id);
    }

    protected static String toast() {
        // Null if no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under the view, in order. */
    public static List<String> texts(View view) {
        // Empty texts are dropped, so blank labels do not shift positions.
        return textViews(view, new ArrayList<>()).stream().map(t -> t.getText().toString()).filter(t -> !t.isEmpty())
                .collect(Collectors.toList());
    }

    private static List<TextView> textViews(View view, List<TextView> out) {
        // A view that is not VISIBLE hides its whole subtree, since children are searched only
        // under visible parents.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.add((TextView) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    protected static String text(Activity activity) {
        // The " | " join is also used as an assertion message, to show the screen's text when a
        // check fails.
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
