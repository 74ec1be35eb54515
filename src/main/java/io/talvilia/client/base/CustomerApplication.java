/*
 * Application subclass that keeps process-wide state in static fields, so any code can reach it
 * without a Context. onCreate sets the instance and storage first. It then registers AppManager's
 * activity lifecycle callbacks and starts Umeng push with its message, click and register
 * handlers. Last, it starts the NIM chat SDK with the stored user's account. getCurrentSpace,
 * getSpacesModel and getAppConfig all return the same space object, which stays null until
 * setSpace is called.
 */
package io.talvilia.client.base;

import android.app.Application;
import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.message.PushAgent;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.storage.PreferencesStorage;
import io.talvilia.client.util.app.AppManager;

/**
 * Holds the global app state (current space and location, storage, push device token) and starts
 * push and chat.
 */
public class CustomerApplication extends Application {

    private static CustomerApplication instance;
    private static PreferencesStorage storage;
    /**
     * Static, so the current space and location last only as long as the process; onCreate resets
     * both.
     */
    private static SpacesModel currentSpace;
    private static LocationModel currentLocation;

    /**
     * Umeng push device token, set once registration succeeds.
     */
    public static String deviceToken;

    /**
     * True while the main screen is up; push taps then open their target directly.
     */
    public boolean isAppLaunched;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that static getters such as getContext and getResString work for code that
        // runs during the rest of onCreate.
        instance = this;
        storage = new PreferencesStorage(this);
        // Nothing is chosen yet on a new start; splash or login picks the space and location.
        currentSpace = null;
        currentLocation = null;
        // Hands AppManager callbacks for the lifecycle of every activity in the process.
        registerActivityLifecycleCallbacks(AppManager.getLifecycleCallbacks());
        initPush();
        initNim();
    }

    private void initPush() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new PushMessageHandler(this));
        pushAgent.setNotificationClickHandler(new PushClickHandler(this));
        // deviceToken stays null until PushRegisterCallback.onSuccess stores the token.
        pushAgent.register(new PushRegisterCallback());
    }

    private void initNim() {
        SDKOptions options = new SDKOptions();
        options.userInfoProvider = new NimUserInfoProvider(this);
        // getLoginInfo returns null here when no stored user has a chat account.
        NIMClient.init(this, getLoginInfo(), options);
        // The UI kit gets its own NimUserInfoProvider instance, separate from the one set in
        // options.
        NimUIKit.init(this, new NimUserInfoProvider(this), new FriendContactProvider(this));
    }

    /**
     * The chat account of the stored user, so that chat logs in again on a cold start.
     */
    private LoginInfo getLoginInfo() {
        UserModelInIf user = UserSession.getUser();
        // Each level is checked because a stored user may lack the nested user or its yunxin
        // account.
        if (user != null && user.user != null && user.user.yunxin != null) {
            return new LoginInfo(user.user.yunxin.accid, user.user.yunxin.token);
        }
        return null;
    }

    public static CustomerApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static String getResString(int resId) {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getResources().getString(resId);
    }

    public static String getStringById(int resId) {
        return getResString(resId);
    }

    public static PreferencesStorage getStorage() {
        return storage;
    }

    public static SpacesModel getCurrentSpace() {
        return currentSpace;
    }

    public static SpacesModel getSpacesModel() {
        return getCurrentSpace();
    }

    /**
     * The configuration of the current space (pay setting, lock setting, meeting room setting).
     */
    public static SpacesModel getAppConfig() {
        return getCurrentSpace();
    }

    public static void setSpace(SpacesModel space) {
        currentSpace = space;
    }

    public static LocationModel getCurrentLocation() {
        return currentLocation;
    }

    public static void setLocation(LocationModel location) {
        currentLocation = location;
    }
}
