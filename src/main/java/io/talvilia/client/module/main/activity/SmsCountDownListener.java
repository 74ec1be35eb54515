/*
 * Countdown callback for the SMS code button: ticks do nothing, and when the countdown ends it
 * re-enables the login screen's voiceCallButton field directly.
 */
package io.talvilia.client.module.main.activity;

import io.talvilia.client.view.CountDownButton;

/**
 * Lets the voice-call button be used again once the code countdown has run out.
 */
class SmsCountDownListener implements CountDownButton.CountDownInterface {
    final UserLoginActivity activity;

    SmsCountDownListener(UserLoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.voiceCallButton.setEnabled(true);
    }
}
