/*
 * Shared click target for the login screen's views. The debouncing base class calls doClick, which
 * picks the UserLoginActivity method by the clicked view's id; any other id is ignored.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import io.talvilia.client.R;

/**
 * Forwards the login screen's clicks to the UserLoginActivity method bound to each view id.
 */
class UserLoginClickListener extends DebouncingOnClickListener {
    final UserLoginActivity activity;

    UserLoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        int id = view.getId();
        // login and onSmsClick receive the clicked view; the voice-call and phone-number handlers
        // take no arguments.
        if (id == R.id.btn_login) {
            activity.login(view);
        } else if (id == R.id.gain_sms_code) {
            activity.onSmsClick(view);
        } else if (id == R.id.tv_voice_call) {
            activity.onVoiceCallClick();
        } else if (id == R.id.tv_phone_num) {
            activity.onPhoneNumClick();
        }
    }
}
