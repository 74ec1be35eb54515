/*
 * Watches the password field on SetPasswordActivity and checks it once exactly four characters are
 * entered. If the hash of the trimmed input matches the activity's stored hash, it opens the chat
 * session for activity.userName and clears that contact's unread P2P messages. Otherwise it shows
 * a retry toast. The before and on-change hooks are left empty.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import io.talvilia.client.R;
import io.talvilia.client.util.PasswordHasher;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.session.fragment.SessionFragment;

class PasswordTextWatcher implements TextWatcher {
    final SetPasswordActivity activity;

    PasswordTextWatcher(SetPasswordActivity setPasswordActivity) {
        activity = setPasswordActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The length is checked before trimming, so "12 3" passes this test but is hashed as "12
        // 3" and " 123" is hashed as "123". A fifth character is not checked again until the text
        // is back to four characters.
        if (s.length() == 4) {
            // An empty or null stored hash fails the check for every input, so the error toast
            // shows.
            if (!TextUtils.isEmpty(activity.passwordHash) && activity.passwordHash.equals(PasswordHasher.hash(s.toString().trim()))) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", activity.userName);
                bundle.putString("userIcon", activity.userIcon);
                FragmentContainerActivity.start(activity, SessionFragment.class, bundle);
                // The unread count is cleared after the session screen is started, for the P2P
                // conversation named by the same userName passed in the bundle.
                NIMClient.getService(MsgService.class).clearUnreadCount(activity.userName, SessionTypeEnum.P2P);
            } else {
                ToastUtils.showMessage(activity, activity.getResources().getString(R.string.psd_error_reinput));
            }

        }
    }
}
