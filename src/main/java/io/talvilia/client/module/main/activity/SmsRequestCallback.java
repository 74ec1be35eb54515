package io.talvilia.client.module.main.activity;

import android.util.Log;

import io.talvilia.client.model.RequestSMSResultModel;
import io.talvilia.client.util.LogUtil;
import io.talvilia.client.util.NetworkErrorHandler;

/**
 * Handles the request for a login code.
 */
class SmsRequestCallback implements e.d_2<RequestSMSResultModel> {
    final UserLoginActivity activity;

    SmsRequestCallback(UserLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void a(e.b_2<RequestSMSResultModel> call, e.u<RequestSMSResultModel> response) {
        if (response.c()) {
            RequestSMSResultModel result = response.d();
            LogUtil.info(activity.logTag, "获取验证码成功");
        } else {
            NetworkErrorHandler.handleResponse(activity, response);
            // Resetting the countdown and voice button lets the user ask for a code again at once.
            activity.gain_sms_code.stopCountDown();   //结束倒计时
            activity.voiceCallButton.setEnabled(true);
        }
    }

    @Override
    public void a(e.b_2<RequestSMSResultModel> call, Throwable error) {
        Log.e(activity.logTag, call + "登录失败" + error);
        NetworkErrorHandler.handleFailure(activity, error);
        activity.gain_sms_code.stopCountDown();   //结束倒计时
        activity.voiceCallButton.setEnabled(true);
    }
}
