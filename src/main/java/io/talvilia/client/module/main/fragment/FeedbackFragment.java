/*
 * Shows a feedback screen with a text field and a submit button. A click trims the text and
 * appends the device model, Android release, SDK, app version and the session user's id. The
 * combined text is wrapped in a FeedbackRequest and serialized with Gson. submitFeedback then
 * shows loading and posts the JSON under "json_data" through reportLockEventBug, and
 * FeedbackCallback hides loading and reports the outcome.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.util.DeviceInfo;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.model.UserModelInIf;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈界面
 */
public class FeedbackFragment extends CustomerBaseFragment {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.button)
    Button button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_fragment, container, false);
        // Binding must come before initToolbar, which reads the bound toolbar field.
        ButterKnife.bind(this, view);
        initToolbar();
        initListeners();
        return view;
    }

    private void initListeners() {
    }

    @OnClick(R.id.button)
    public void click(View view) {
        // Blank or whitespace-only text never reaches the network; a toast asks for content
        // instead.
        if (!TextUtils.isEmpty(edit_text.getText().toString().trim())) {
            final UserModelInIf userModel = UserSession.getUserModel();
            // Labels and values are joined with no separators between them. UserSession must hold
            // a user model here, because its user id is read without a null check.
            String content = edit_text.getText().toString().trim() + "手机型号：" + Build.MODEL
                    + "Android:" + Build.VERSION.RELEASE + "SDK:" + Build.VERSION.SDK + "当前版本:" + DeviceInfo.getVersionName(getActivity()) + "UID:" + userModel.user.id;
            FeedbackRequest request = new FeedbackRequest();
            request.a = content;
            // If serialization throws, params stays null, and submitFeedback then sends nothing
            // and shows no loading.
            String params = null;
            try {
                params = new Gson().toJson(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            submitFeedback(params);
        } else {
            ToastUtils.show(getActivity(), "内容不能为空");
        }
    }

    private void submitFeedback(String params) {
        // The empty-string check covers both null and empty JSON, so showLoading runs only when a
        // request is actually enqueued and FeedbackCallback will hide it.
        if (!TextUtils.isEmpty(params)) {
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("json_data", params);
            getApiService().reportLockEventBug(map).enqueue(new FeedbackCallback(this));
        }
    }

    public void initToolbar() {
        setupToolbar(toolbar, CustomerApplication.getResString(R.string.feed_back));
    }

    /**
     * Gson turns this into an object with the single key a holding the combined text, for example
     * {"a":"text plus device details"}.
     */
    class FeedbackRequest {
        // serialized by Gson under this field name
        public String a;
    }
}
