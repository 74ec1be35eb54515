/*
 * Handles the reply to a verification-code request. Success only logs. On an error status or a
 * failure it reports the error, stops the countdown on the code button and re-enables the
 * voice-call button. This undoes the state that requestSmsCode set before sending, so the user can
 * ask again.
 */
package io.talvilia.client.module.main.activity;

import android.util.Log;

import io.talvilia.client.model.RequestSMSResultModel;
import io.talvilia.client.util.LogUtil;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SmsRequestCallback implements Callback<RequestSMSResultModel> {
    final UserLoginActivity activity;

    SmsRequestCallback(UserLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onResponse(Call<RequestSMSResultModel> call, Response<RequestSMSResultModel> response) {
        if (response.isSuccessful()) {
            LogUtil.info(activity.logTag, "获取验证码成功");
        } else {
            NetworkErrorHandler.handleResponse(activity, response);
            // These two steps undo what requestSmsCode did before it sent the request. Without
            // them the code button stays in countdown and voice calls stay disabled after a
            // rejected request.
            activity.gain_sms_code.stopCountDown();   //结束倒计时
            activity.voiceCallButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Call<RequestSMSResultModel> call, Throwable error) {
        Log.e(activity.logTag, call + "登录失败" + error);
        NetworkErrorHandler.handleFailure(activity, error);
        activity.gain_sms_code.stopCountDown();   //结束倒计时
        activity.voiceCallButton.setEnabled(true);
    }
}
