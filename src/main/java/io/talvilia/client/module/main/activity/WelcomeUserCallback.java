package io.talvilia.client.module.main.activity;

import android.content.Intent;
import android.util.Log;

import io.talvilia.client.manager.Navigator;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.NetworkErrorHandler;

/**
 * Routes the splash screen once user info arrives. Every path finishes the splash screen.
 */
class WelcomeUserCallback implements e.d_2<UserModelInIf> {
    final WelcomePageActivity activity;

    WelcomeUserCallback(WelcomePageActivity welcomePageActivity) {
        activity = welcomePageActivity;
    }

    @Override
    public void a(e.b_2<UserModelInIf> call, e.u<UserModelInIf> response) {
        // response.c() is not consulted here. Only a null response.d() sends the user back to
        // login.
        UserModelInIf user = response.d();
        if (null != user) {
            UserSession.saveUser(user);
            if (activity.applyUserLocation(user)) {
                Navigator.startMain(activity, new Intent(), activity.jumpBundle);
            } else {
                Intent intent = new Intent();
                intent.putExtra("login_type", "login_type_btn");
                Navigator.startChooseSpace(activity, intent, activity.jumpBundle);
            }
            activity.finish();
        } else {
            Navigator.startLogin(activity, new Intent(), null);
            activity.finish();
        }
    }

    @Override
    public void a(e.b_2<UserModelInIf> call, Throwable error) {
        // Any failure, network or otherwise, drops the user to the login screen.
        NetworkErrorHandler.handleFailure(activity, error);
        Navigator.startLogin(activity, new Intent(), null);
        activity.finish();
        Log.e(activity.tag, "登录失败", error);
    }
}
