/*
 * Completes a phone-and-code login. On success it stores the organization id and the user,
 * refreshes the locks, registers the device and logs into the messaging SDK, in that order.
 * Navigation is left to the activity's handleLoginResult. Error statuses and failures dismiss the
 * loading indicator and go to NetworkErrorHandler.
 */
package io.talvilia.client.module.main.activity;

import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.LogUtil;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback implements Callback<UserModelInIf> {
    final UserLoginActivity activity;

    LoginCallback(UserLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
        activity.dismissLoading();
        if (response.isSuccessful()) {
            UserModelInIf user = response.body();
            // The session user is saved before the lock refresh and device registration, which run
            // right after it.
            activity.saveOrganization(user);

            UserSession.saveUser(user);

            LocksManager.getInstance().refresh();
            activity.registerDevice();
            // This reads user.user.yunxin directly, so the reply must carry the nested user and
            // its yunxin credentials.
            activity.loginWithYunxin(user.user.yunxin.accid, user.user.yunxin.token);

            // This is called last because handleLoginResult finishes the activity after it starts
            // the next screen.
            activity.handleLoginResult(user);
        } else {
            NetworkErrorHandler.handleResponse(activity, response);
        }
    }

    @Override
    public void onFailure(Call<UserModelInIf> call, Throwable error) {
        LogUtil.d("登录失败===========", call + "登录失败" + error);
        activity.dismissLoading();
        NetworkErrorHandler.handleFailure(activity, error);
    }
}
