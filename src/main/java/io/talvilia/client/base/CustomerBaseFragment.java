/*
 * Base fragment that gives subclasses a loading dialog, API access, argument lookup and toolbar
 * setup, tied to the fragment lifecycle. onAttach captures the context and builds a
 * PreferencesStorage, and onDestroyView dismisses the loading dialog. The package-private methods
 * onClickAction, onViewClick and onFinishClick forward to the overridable hooks reload,
 * onRefresh(View) and onTitleBarActionClick. The toolbar and no-data listener objects are built
 * with this fragment. Many public methods are aliases of one implementation.
 */
package io.talvilia.client.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.storage.PreferencesStorage;

/**
 * Base fragment: toolbar, loading dialog, API access and preferences. It does not register on
 * EventBus; fragments that subscribe register themselves.
 */
public class CustomerBaseFragment extends Fragment {

    public String TAG = getClass().getSimpleName();
    public Context context;
    public PreferencesStorage preferences;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A new PreferencesStorage is made on every attach; context and preferences stay null
        // until onAttach has run.
        preferences = new PreferencesStorage(context);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away, so the dialog does not stay up over a destroyed
        // view.
        hideLoading();
        super.onDestroyView();
    }

    public Object getArgument(String key) {
        // Returns null both when no arguments Bundle was set and when the key is absent.
        return getArguments() == null ? null : getArguments().get(key);
    }

    public ApiService getApi() {
        return RetrofitClient.createService(ApiService.class);
    }

    public ApiService getApiService() {
        return getApi();
    }

    public ApiService api() {
        return getApi();
    }

    public void showLoading() {
        // Returns without showing anything while the fragment is detached, because the dialog
        // needs an activity context.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog is bound to the activity present at first show and reused afterwards.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showProgressDialog() {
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

    public void dismissProgressDialog() {
        hideLoading();
    }

    /**
     * Toolbar with a back button that closes the hosting activity.
     */
    public void setupToolbar(RelativeLayout toolbar, String title) {
        // No right listener is passed, and the empty right text hides the right view anyway.
        ToolbarHelper.setup(toolbar, "", title, "", new FinishActivityClickListener(this), null);
    }

    /**
     * Toolbar whose right button leads to onRefresh(View).
     */
    public void setupToolbar(RelativeLayout toolbar, String title, String rightText) {
        // An empty rightText hides the right view, so no refresh button appears and the listener
        // is not attached.
        ToolbarHelper.setup(toolbar, "", title, rightText, new FinishActivityClickListener(this),
                new BaseFragmentViewClickListener(this));
    }

    public void setTitleBar(RelativeLayout toolbar, String title) {
        setupToolbar(toolbar, title);
    }

    /**
     * Toolbar whose action button finishes the activity and then leads to onTitleBarActionClick.
     */
    public void setTitleBarWithAction(RelativeLayout toolbar, String title, String actionText) {
        ToolbarHelper.setup(toolbar, "", title, actionText, new FinishActivityClickListener(this),
                new FinishAndHandleClickListener(this));
    }

    public void onRefresh() {
    }

    /**
     * Right toolbar button of setupToolbar(toolbar, title, rightText).
     */
    public void onRefresh(View view) {
    }

    /**
     * Loads the data again; a tap on the no-data view leads here.
     */
    public void reload() {
        // The default reload runs the no-argument onRefresh, so subclasses may override either
        // reload or onRefresh().
        onRefresh();
    }

    /**
     * Action button of setTitleBarWithAction, after the activity was finished.
     */
    public void onTitleBarActionClick(View view) {
    }

    void onClickAction() {
        reload();
    }

    void onViewClick(View view) {
        onRefresh(view);
    }

    void onFinishClick(View view) {
        onTitleBarActionClick(view);
    }

    public void setVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding drops the listener, so a gone no-data view cannot trigger a reload.
        view.setOnClickListener(visible ? new BaseFragmentClickListener(this) : null);
    }

    public void setNoDataVisible(View view, boolean visible) {
        setVisible(view, visible);
    }
}
