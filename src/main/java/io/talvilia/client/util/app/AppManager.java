/*
 * Holds process-wide static state fed by ActivityTracker: the created activities and the number of
 * started ones, from which foreground state and bulk finishing follow. It also remembers the last
 * activity and colour given to setStatusBarColor so that resetStatusBar can apply them again. URL
 * support is answered by Navigator.
 */
package io.talvilia.client.util.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import io.talvilia.client.manager.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the running activities (foreground state, the activity stack), tells which module URLs
 * the app can open and colours the status bar.
 */
public class AppManager {

    /**
     * ActivityTracker updates these from lifecycle callbacks, which arrive on the main thread.
     */
    static final List<Activity> activities = new ArrayList<>();
    static int startedCount;
    private static final ActivityTracker tracker = new ActivityTracker();

    private static Activity statusBarActivity;
    private static int statusBarColorRes;

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return tracker;
    }

    /**
     * Positive between an activity's onStart and onStop; moving between screens keeps it above 0
     * because the next screen starts before the previous one stops.
     */
    public static boolean isAppInForeground() {
        return startedCount > 0;
    }

    /**
     * True when the app has a screen for this app-module URL (see Navigator).
     */
    public static boolean isSupportedUrl(String entryUrl) {
        return Navigator.isSupportedUrl(entryUrl);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        statusBarActivity = activity;
        statusBarColorRes = colorRes;
        // Window.setStatusBarColor exists from API 21; on older devices the choice is only
        // remembered.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    /**
     * Applies the last status bar colour again (e.g. after the screen was redrawn).
     */
    public static void resetStatusBar() {
        if (statusBarActivity != null && !statusBarActivity.isFinishing()) {
            setStatusBarColor(statusBarActivity, statusBarColorRes);
        }
    }

    /**
     * Closes every open activity above the task's root screen.
     */
    public static void finishActivities() {
        // Iterates over a copy because onActivityDestroyed removes entries from the same list.
        for (Activity activity : new ArrayList<>(activities)) {
            // The task root stays, so the user lands on the first screen; activities already
            // finishing are skipped.
            if (!activity.isTaskRoot() && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
