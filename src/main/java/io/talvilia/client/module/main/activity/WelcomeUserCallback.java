/*
 * Acts on the user info fetched at start-up. A user in the body is saved to the session, and then
 * the app goes to the main screen or the space chooser depending on whether applyUserLocation
 * found a default location. A missing body or a failed call sends the user to login without
 * extras. Every path finishes the welcome screen.
 */
package io.talvilia.client.module.main.activity;

import android.content.Intent;
import android.util.Log;

import io.talvilia.client.manager.Navigator;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WelcomeUserCallback implements Callback<UserModelInIf> {
    final WelcomePageActivity activity;

    WelcomeUserCallback(WelcomePageActivity welcomePageActivity) {
        activity = welcomePageActivity;
    }

    @Override
    public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
        // response.isSuccessful() is not consulted here. Only a null response.body() sends the user back to
        // login.
        UserModelInIf user = response.body();
        if (null != user) {
            UserSession.saveUser(user);
            // True means the space and location are already set, so the main screen opens directly
            // with any jump extras.
            if (activity.applyUserLocation(user)) {
                Navigator.startMain(activity, new Intent(), activity.jumpBundle);
            } else {
                Intent intent = new Intent();
                // login_type marks this as the same entry route as the login button when the
                // chooser opens.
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
    public void onFailure(Call<UserModelInIf> call, Throwable error) {
        // The error is shown first, then login opens and this screen finishes. Jump extras are not
        // carried to login.
        NetworkErrorHandler.handleFailure(activity, error);
        Navigator.startLogin(activity, new Intent(), null);
        activity.finish();
        Log.e(activity.tag, "登录失败", error);
    }
}
