package io.talvilia.client.module.Util.activity;

import e.b_2;
import e.d_2;
import e.u;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.utils.NetworkErrorHandler;
import io.talvilia.client.utils.ToastUtils;

class CommonProblemsCallback implements d_2<BaseModel> {
    final CommonProblemsActivity activity;

    CommonProblemsCallback(CommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<BaseModel> call, u<BaseModel> response) {
        // Both outcomes dismiss the progress from uploadReport first. When response.c() is true
        // the feedback-success toast shows; otherwise the response, or the Throwable, goes to
        // NetworkErrorHandler.
        activity.dismissProgress();

        if (response.c()) {
            ToastUtils.show(activity, CustomerApplication.getResString(R.string.feedback_success));

        } else {
            NetworkErrorHandler.handleError(activity, response);
        }
    }

    @Override
    public void a(b_2<BaseModel> call, Throwable t) {
        activity.dismissProgress();
        NetworkErrorHandler.handleFailure(activity, t);
    }
}
