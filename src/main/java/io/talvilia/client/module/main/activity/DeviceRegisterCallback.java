/*
 * Logs the outcome of the push-token registration under the login screen's log tag; it changes no
 * state.
 */
package io.talvilia.client.module.main.activity;

import io.talvilia.client.util.LogUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers the push device token. The login screen is already finishing, so this only logs.
 */
class DeviceRegisterCallback implements Callback<ResponseBody> {
    final UserLoginActivity activity;

    DeviceRegisterCallback(UserLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any HTTP status, error codes included, counts as a response here, and only its code is
        // logged.
        LogUtil.info(activity.logTag, "注册设备: " + response.code());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        LogUtil.info(activity.logTag, "注册设备失败: " + error);
    }
}
