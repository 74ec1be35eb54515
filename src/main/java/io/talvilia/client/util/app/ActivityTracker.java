/*
 * Lifecycle callbacks that write straight into AppManager's package-private statics. Creation and
 * destruction add and remove the activity in the list, and start and stop move the started count
 * up and down. It has effect only after being registered with the Application through
 * AppManager.getLifecycleCallbacks().
 */
package io.talvilia.client.util.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps AppManager's activity list and started count up to date.
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starts are counted rather than resumes, so a started but paused activity still counts as
        // foreground.
        AppManager.startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppManager.startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.activities.remove(activity);
    }
}
