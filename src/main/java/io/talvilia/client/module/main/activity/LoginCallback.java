package io.talvilia.client.module.main.activity;

import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.LogUtil;
import io.talvilia.client.util.NetworkErrorHandler;

/**
 * Handles the login response for UserLoginActivity.
 */
class LoginCallback implements e.d_2<UserModelInIf> {
    final UserLoginActivity activity;

    LoginCallback(UserLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void a(e.b_2<UserModelInIf> call, e.u<UserModelInIf> response) {
        activity.dismissLoading();
        if (response.c()) {
            UserModelInIf user = response.d();
            // Storage, session, locks, device and IM sign-in all run before handleLoginResult,
            // because that call finishes the activity.
            activity.saveOrganization(user);

            UserSession.saveUser(user);

            LocksManager.getInstance().refresh();
            activity.registerDevice();
            activity.loginWithYunxin(user.user.yunxin.accid, user.user.yunxin.token);

            activity.handleLoginResult(user);
        } else {
            NetworkErrorHandler.handleResponse(activity, response);
        }
    }

    @Override
    public void a(e.b_2<UserModelInIf> call, Throwable error) {
        LogUtil.d("登录失败===========", call + "登录失败" + error);
        // Loading is cleared on failure too, so the form stays usable.
        activity.dismissLoading();
        NetworkErrorHandler.handleFailure(activity, error);
    }
}
