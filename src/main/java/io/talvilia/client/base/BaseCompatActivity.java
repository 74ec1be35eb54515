/*
 * Base activity that subclasses extend for shared screen plumbing. onCreate registers the activity
 * on the default EventBus only when a subclass declares @Subscribe methods. onDestroy dismisses
 * any loading dialog and undoes only the registration this instance made. The toolbar and no-data
 * listener classes call back into onTitleRightClick and reloadFirstPage, which subclasses
 * override. Many public methods are aliases that forward to one implementation: getApi,
 * showLoading, hideLoading or initTitle.
 */
package io.talvilia.client.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;

import java.lang.reflect.Method;

/**
 * Base screen: toolbar, loading dialog, API access and EventBus registration.
 */
public class BaseCompatActivity extends FragmentActivity {

    /**
     * Both TAG and tag hold the runtime subclass's simple name, so for a subclass FooActivity each
     * is "FooActivity".
     */
    public String TAG = getClass().getSimpleName();
    public String tag = TAG;
    public Context context;

    private ProgressDialog loadingDialog;
    private boolean registeredOnBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // EventBus throws for a class without @Subscribe methods, so only those register.
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            // Remembered so that onDestroy unregisters only what this instance registered; an
            // activity already registered elsewhere keeps its registration.
            registeredOnBus = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the dialog is not left attached to the activity being
        // destroyed.
        hideLoading();
        if (registeredOnBus) {
            EventBus.getDefault().unregister(this);
            registeredOnBus = false;
        }
        super.onDestroy();
    }

    private boolean hasSubscriberMethods() {
        // Walks from the runtime class up to, but not including, BaseCompatActivity, because
        // getDeclaredMethods sees only one class's own methods. For FooActivity extending
        // BarActivity, where only BarActivity has a @Subscribe method, the result is still true.
        for (Class<?> c = getClass(); c != null && c != BaseCompatActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public ApiService getApi() {
        // Each call goes to RetrofitClient.createService; getApiService is only an alias.
        return RetrofitClient.createService(ApiService.class);
    }

    public ApiService getApiService() {
        return getApi();
    }

    public void showLoading() {
        // The dialog is created once, with outside taps not cancelling it, and reused on later
        // calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The check avoids a second show of a dialog already up, and putting a dialog on an
        // activity that is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    /**
     * Toolbar with a back button on the left, the title and a right button that leads to
     * onTitleRightClick. Calling it again relabels the buttons.
     */
    public void initToolbar(RelativeLayout toolbar, String leftText, String title, String rightText) {
        // New listener objects replace the previous ones on the existing toolbar views each time
        // this runs.
        ToolbarHelper.setup(toolbar, leftText, title, rightText,
                new ActivityBackClickListener(this), new ActivityRightClickListener(this));
    }

    public void initTitle(RelativeLayout toolbar, String title) {
        // Empty left text makes ToolbarHelper show "<", and empty right text hides the right view.
        initToolbar(toolbar, "", title, "");
    }

    public void initTitleBar(RelativeLayout toolbar, String title) {
        initTitle(toolbar, title);
    }

    public void setupToolbar(RelativeLayout toolbar, String title) {
        initTitle(toolbar, title);
    }

    public void setToolbar(RelativeLayout toolbar, String title) {
        initTitle(toolbar, title);
    }

    /**
     * Right toolbar button. Subclasses override it.
     */
    public void onTitleRightClick(View view) {
    }

    /**
     * Loads the first page again; a tap on the no-data view leads here. Subclasses override it.
     */
    public void reloadFirstPage() {
    }

    /**
     * Shows or hides a view (e.g. the no-data view, whose tap reloads the first page).
     */
    public void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding also clears the listener, so a gone view cannot trigger a reload.
        view.setOnClickListener(visible ? new ActivityReloadClickListener(this) : null);
    }
}
