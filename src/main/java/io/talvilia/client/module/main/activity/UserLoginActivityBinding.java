/*
 * Binds UserLoginActivity's views. The constructor looks up each required view through Finder,
 * casts it into the activity's field, and gives four of the views a UserLoginClickListener;
 * et_sms_code gets only its field. The four clickable views are also kept here so that unbind can
 * detach their listeners. unbind nulls the activity's fields, clears the listeners and drops the
 * target, and a second call throws.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.CountDownButton;

public class UserLoginActivityBinding<T extends UserLoginActivity> implements Unbinder {
    protected T target;

    private View voiceCallView;
    private View phoneNumView;
    private View loginView;
    private View smsCodeView;

    public UserLoginActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing; the text only names the field and method
        // in that error.
        view = finder.findRequiredView(source, R.id.tv_voice_call, "field 'voiceCallButton' and method 'onVoiceCallClick'");
        target.voiceCallButton = finder.castView(view, R.id.tv_voice_call, "field 'voiceCallButton'", TextView.class);
        voiceCallView = view;
        // The listener picks the activity method by the clicked view's id, so all four views go
        // through the same dispatch.
        view.setOnClickListener(new UserLoginClickListener(target));
        view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tv_phone_num' and method 'onPhoneNumClick'");
        target.tv_phone_num = finder.castView(view, R.id.tv_phone_num, "field 'tv_phone_num'", EditText.class);
        phoneNumView = view;
        view.setOnClickListener(new UserLoginClickListener(target));
        // No click method here, so no view reference is kept for unbind.
        target.et_sms_code = finder.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
        view = finder.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'login'");
        target.loginButton = finder.castView(view, R.id.btn_login, "field 'loginButton'", Button.class);
        loginView = view;
        view.setOnClickListener(new UserLoginClickListener(target));
        view = finder.findRequiredView(source, R.id.gain_sms_code, "field 'gain_sms_code' and method 'onSmsClick'");
        target.gain_sms_code = finder.castView(view, R.id.gain_sms_code, "field 'gain_sms_code'", CountDownButton.class);
        smsCodeView = view;
        view.setOnClickListener(new UserLoginClickListener(target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.voiceCallButton = null;
        target.tv_phone_num = null;
        target.et_sms_code = null;
        target.loginButton = null;
        target.gain_sms_code = null;

        // The listeners reference the activity; removing them stops the views from reaching it.
        voiceCallView.setOnClickListener(null);
        voiceCallView = null;
        phoneNumView.setOnClickListener(null);
        phoneNumView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        smsCodeView.setOnClickListener(null);
        smsCodeView = null;

        this.target = null;
    }
}
