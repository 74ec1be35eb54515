/*
 * Shows one post. onCreate inflates the layout, finds the three text views, then requests the post
 * whose id arrives in the posts_id extra; PostDetailsCallback fills the views when the answer
 * comes back.
 */
package io.talvilia.client.module.posts.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;

/**
 * One community post, loaded by the "posts_id" extra (opened from a push tap).
 */
public class PostsDetailsActivity extends BaseCompatActivity {

    /**
     * Package-visible so PostDetailsCallback can set their text.
     */
    TextView titleView;
    TextView userView;
    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_details_activity);
        initTitle((RelativeLayout) findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.post_details));
        // The views are found before the request is enqueued, because the callback writes to them.
        titleView = (TextView) findViewById(R.id.tv_post_title);
        userView = (TextView) findViewById(R.id.tv_post_user);
        contentView = (TextView) findViewById(R.id.tv_post_content);

        // A missing extra gives null, which is passed to getPostDetails as it is.
        String postId = getIntent().getStringExtra("posts_id");
        showLoading();
        getApi().getPostDetails(postId).enqueue(new PostDetailsCallback(this));
    }
}
