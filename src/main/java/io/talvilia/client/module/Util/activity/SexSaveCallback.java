/*
 * Handles the answer to saving the chosen sex. A successful response with a body stores the
 * returned user through UserSession and then calls SexActivity.saved, which sets the result and
 * closes the screen. An error status or a transport failure goes to NetworkErrorHandler, and the
 * screen stays open.
 */
package io.talvilia.client.module.Util.activity;

import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to saving the chosen sex: keeps the updated user and closes SexActivity.
 */
class SexSaveCallback implements Callback<UserModelInIf> {
    final SexActivity activity;
    final String sex;

    SexSaveCallback(SexActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
        // A successful status with an empty body is handled as an error here.
        if (response.isSuccessful() && response.body() != null) {
            UserSession.saveUser(response.body());
            activity.saved(sex);
        } else {
            NetworkErrorHandler.handleResponse(activity, response);
        }
    }

    @Override
    public void onFailure(Call<UserModelInIf> call, Throwable error) {
        NetworkErrorHandler.handleFailure(activity, error);
    }
}
