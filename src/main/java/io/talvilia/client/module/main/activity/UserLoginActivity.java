/*
 * Runs the login screen for phone number and verification code. A user already in UserSession goes
 * straight to the main screen. Otherwise the screen requests a code by SMS or voice and sends the
 * login. LoginCallback then calls back into saveOrganization, registerDevice, loginWithYunxin and
 * handleLoginResult. handleLoginResult uses the first space's home or first location to choose
 * between the main screen and the space chooser. The extras bundle from the launching intent is
 * passed to whichever screen comes next.
 */
package io.talvilia.client.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.OrganizationModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.PhoneUtils;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.util.app.AppManager;
import io.talvilia.client.view.CountDownButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLoginActivity extends BaseCompatActivity {

    /**
     * The callback classes use this as their log tag.
     */
    final String logTag = getClass().getSimpleName();

    @BindView(R.id.tv_voice_call)
    TextView voiceCallButton;
    @BindView(R.id.tv_phone_num)
    EditText tv_phone_num;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.btn_login)
    Button loginButton;
    /**
     * requestSmsCode starts this countdown and SmsRequestCallback stops it when the request fails.
     */
    @BindView(R.id.gain_sms_code)
    CountDownButton gain_sms_code;

    /**
     * Extras from the launching intent, kept so they can be handed to the next screen after login.
     * It can be null.
     */
    private Bundle extraBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_login);
        ButterKnife.bind(this);
        AppManager.setStatusBarColor(this, R.color.white);

        extraBundle = getIntent().getBundleExtra("bundle");
        // A stored user skips the form entirely and hands the extras on to the main screen.
        if (null != UserSession.getUser()) {
            // The saved extras go to the main screen unchanged, so the bundle the launcher passed
            // in reaches it.
            Navigator.startMain(UserLoginActivity.this, new Intent(), extraBundle);
            finish();
        } else {
            if (extraBundle != null) {
                // A missing key reads as false, so the re-login toast shows only when the launcher
                // set is_token_expired to true.
                boolean re_login = extraBundle.getBoolean("is_token_expired");
                if (re_login) {
                    ToastUtils.show(UserLoginActivity.this, getResources().getString(R.string.re_login), true);
                }
            }
            // The countdown listener is set only on this branch, because the other branch finishes
            // the activity.
            gain_sms_code.setCountDownInterface(new SmsCountDownListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        attemptLogin();
    }

    @OnClick(R.id.gain_sms_code)
    public void onSmsClick(View view) {
        requestSmsCode(tv_phone_num.getText().toString().trim(), false);
    }

    @OnClick(R.id.tv_voice_call)
    public void onVoiceCallClick() {
        requestSmsCode(tv_phone_num.getText().toString().trim(), true);
    }

    @OnClick(R.id.tv_phone_num)
    public void onPhoneNumClick() {
        // Focus moves to the login button and back, so the phone field asks for touch focus again
        // even when it already has it.
        loginButton.requestFocusFromTouch();
        tv_phone_num.requestFocusFromTouch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key ends the whole process, not just this screen.
            System.exit(0);
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    //网易云信登录
    public void loginWithYunxin(String accid, final String token) {
        // The account id and token come from the login reply, see LoginCallback.
        // YunxinLoginCallback gets the same LoginInfo along with the activity.
        LoginInfo info = new LoginInfo(accid, token);
        YunxinLoginCallback callback =
                new YunxinLoginCallback(this, info);
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    //注册设备
    final void registerDevice() {
        Map<String, String> params = new HashMap<>();
        params.put("device_type", "android");
        // The push token comes from CustomerApplication.deviceToken as it is when this runs.
        params.put("token", CustomerApplication.deviceToken);

        getApi().registerDeviceToken(params).enqueue(new DeviceRegisterCallback(this));
    }



    /**
     * Trimmed phone and code are checked in that order, so an empty phone hides any code error.
     * Only when both are present is the loading indicator shown and the login sent. LoginCallback
     * dismisses it on every outcome.
     */
    private void attemptLogin() {
        String phone_number = tv_phone_num.getText().toString().trim();
        String sms_code = et_sms_code.getText().toString().trim();

        if (TextUtils.isEmpty(phone_number)) {
            ToastUtils.show(this, getResources().getString(R.string.plsease_phone_number), true);
        } else if (TextUtils.isEmpty(sms_code)) {
            ToastUtils.showResource(this, R.string.login_sms_code);
        } else {
            showLoading();
            getApi().login(phone_number, sms_code).enqueue(new LoginCallback(this));
        }
    }

    /**
     * A usable default location leads to the main screen. Otherwise the user picks a space, and
     * login_type tells the chooser it came from this login button. In both cases the extras are
     * passed on and this screen closes.
     */
    void handleLoginResult(UserModelInIf result) {
        if (applyDefaultSpace(result)) {
            Navigator.startMain(this, new Intent(), extraBundle);
        } else {
            Intent intent = new Intent();
            intent.putExtra("login_type", "login_type_btn");
            Navigator.startChooseSpace(this, intent, extraBundle);
        }
        finish();
    }

    /**
     * Only the first space is considered. The method returns true and sets the global space and
     * location only when that space has at least one location.
     */
    private boolean applyDefaultSpace(UserModelInIf user) {
        SpacesModel defaultSpace = null;
        LocationModel defaultLocation = null;
        // String concatenation turns a null id into the text "null", so the isEmpty test below
        // only rules out an empty id.
        String defaultLocationId = user.home_location_id + "";

        List<SpacesModel> spaces = user.spaces;
        if (spaces != null && spaces.size() > 0)
            defaultSpace = spaces.get(0);
        if (defaultSpace != null) {
            List<LocationModel> locations = defaultSpace.locations;
            if (locations != null && locations.size() > 0) {
                if (!TextUtils.isEmpty(defaultLocationId)) {
                    // The loop does not break, so if ids repeat, the last match wins. For example,
                    // with home id "12" and ids "4" and "12", "12" is chosen.
                    for (LocationModel location : locations) {
                        if (defaultLocationId.equals(location.id)) {
                            defaultLocation = location;
                        }
                    }
                }
                if (null == defaultLocation) {
                    // If no id matches, for example home id "9" with ids "4" and "12", the first
                    // location "4" is used.
                    defaultLocation = locations.get(0);

                }
            }
        }

        // This returns false when there are no spaces or the first space has no locations. The
        // global space and location are then left untouched.
        if (defaultSpace == null || defaultLocation == null)
            return false;

        CustomerApplication.setLocation(defaultLocation);
        CustomerApplication.setSpace(defaultSpace);

        return true;
    }

    /**
     * An invalid number only shows a toast; nothing is sent and no countdown starts.
     */
    private void requestSmsCode(String phone, boolean isVoice) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(this, getResources().getString(R.string.please_input_correct_phone_number), true);
        } else {
            // The countdown starts and voice calls are disabled before the reply arrives, and
            // SmsRequestCallback undoes both on an error. A success keeps them until the countdown
            // ends.
            gain_sms_code.startCountDown();   //开始倒计时
            voiceCallButton.setEnabled(false);

            // The code field gets focus only if it is still empty, so a code already typed is not
            // interrupted.
            if (TextUtils.isEmpty(et_sms_code.getText().toString())) {
                et_sms_code.setFocusable(true);
                et_sms_code.setFocusableInTouchMode(true);
                et_sms_code.requestFocus();
                et_sms_code.requestFocusFromTouch();
            }

            //请求登录短信验证码
            Map<String, String> params = new HashMap<>();
            params.put("phone_num", phone);
            // The same endpoint serves both ways; isVoice selects "voice" and otherwise "sms".
            params.put("way", isVoice ? "voice" : "sms");
            getApi().sendSmsCode(params).enqueue(new SmsRequestCallback(this));
        }
    }

    /**
     * Nothing is stored when the user or the organization is null. Otherwise the organization id
     * is saved under "organization_id", even if that id is null.
     */
    final void saveOrganization(UserModelInIf user) {
        if (user != null) {
            OrganizationModel organizationModel = user.organization;
            if (organizationModel != null) {
                String org_id = organizationModel.id;
                CustomerApplication.getStorage().put("organization_id", org_id);
            }
        }
    }
}
