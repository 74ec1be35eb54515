/*
 * Handles the post-details request started by PostsDetailsActivity. It hides the loading
 * indicator, then either fills the activity's title, author and content views from the PostModel
 * or passes the response or failure to NetworkErrorHandler. It writes straight into the activity's
 * package-visible views, so they must be set before the request is enqueued.
 */
package io.talvilia.client.module.posts.activity;

import io.talvilia.client.model.PostModel;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the loaded post in PostsDetailsActivity.
 */
class PostDetailsCallback implements Callback<PostModel> {
    final PostsDetailsActivity activity;

    PostDetailsCallback(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PostModel> call, Response<PostModel> response) {
        activity.dismissLoading();
        // The body is read before the success check, and a 2xx response with an empty body is
        // handled as an error, like any non-2xx code.
        PostModel post = response.body();
        if (response.isSuccessful() && post != null) {
            activity.titleView.setText(post.title);
            activity.userView.setText(post.user_name);
            activity.contentView.setText(post.content);
        } else {
            NetworkErrorHandler.handleResponse(activity, response);
        }
    }

    @Override
    public void onFailure(Call<PostModel> call, Throwable error) {
        activity.dismissLoading();
        NetworkErrorHandler.handleFailure(activity, error);
    }
}
