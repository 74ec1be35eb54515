package io.talvilia.client.module.Util.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.util.NetworkErrorHandler;
import io.talvilia.client.util.ToastUtils;

class CommonProblemsCallback implements Callback<BaseModel> {
    final CommonProblemsActivity activity;

    CommonProblemsCallback(CommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
        // Both outcomes dismiss the progress from uploadReport first. When response.isSuccessful() is true
        // the feedback-success toast shows; otherwise the response, or the Throwable, goes to
        // NetworkErrorHandler.
        activity.dismissProgress();

        if (response.isSuccessful()) {
            ToastUtils.show(activity, CustomerApplication.getResString(R.string.feedback_success));

        } else {
            NetworkErrorHandler.handleError(activity, response);
        }
    }

    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
        activity.dismissProgress();
        NetworkErrorHandler.handleFailure(activity, t);
    }
}
