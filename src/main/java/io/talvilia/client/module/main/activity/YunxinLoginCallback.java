/*
 * Callback for the NetEase IM login request. It keeps the LoginInfo it was built with and, on
 * success, stores that object's account and token under yunxin_accid and yunxin_token. Failure and
 * exception only log with the activity's logTag.
 */
package io.talvilia.client.module.main.activity;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.util.LogUtil;

/**
 * Result of the NetEase IM sign-in started at login. The login screen is already finishing, so
 * this touches no views: it stores the IM account and token on success and logs.
 */
class YunxinLoginCallback implements RequestCallback<LoginInfo> {
    final UserLoginActivity activity;
    final LoginInfo info;

    YunxinLoginCallback(UserLoginActivity loginActivity, LoginInfo info) {
        activity = loginActivity;
        this.info = info;
    }

    @Override
    public void onSuccess(LoginInfo param) {
        // Uses the info passed at construction, not the param handed to onSuccess.
        LogUtil.info(activity.logTag, "云信登录成功: " + info.getAccount());
        CustomerApplication.getStorage().put("yunxin_accid", info.getAccount());
        CustomerApplication.getStorage().put("yunxin_token", info.getToken());
    }

    @Override
    public void onFailed(int code) {
        // This callback removes nothing on failure, so values stored by an earlier success are
        // left as they were.
        LogUtil.info(activity.logTag, "云信登录失败: " + code);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.info(activity.logTag, "云信登录异常: " + exception);
    }
}
