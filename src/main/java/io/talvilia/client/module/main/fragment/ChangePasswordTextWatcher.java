/*
 * Runs a four-digit password entry on ChangePasswordFragment, reacting only when an edit leaves
 * exactly 4 characters. With fragment.source 1, the first complete entry is kept in firstPassword
 * and the field is cleared. The second entry is then compared with it, and a match stores its hash
 * under "application_password" and closes the activity. With source 0, the entry's hash is
 * compared with savedPassword, and a match closes this screen and opens PasswordSetUpFragment.
 */
package io.talvilia.client.module.main.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.util.PasswordHasher;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

class ChangePasswordTextWatcher implements TextWatcher {
  final ChangePasswordFragment fragment;

  ChangePasswordTextWatcher(ChangePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
    if (s.length() == 4) { //字数等于4时开始比对密码或者设置密码
      // Any source value other than 0 or 1 makes a four-digit entry do nothing.
      if (fragment.source == 1) {
        if (TextUtils.isEmpty(fragment.firstPassword)) {//密码暂存
          fragment.firstPassword = s.toString().trim();
                    /*清空输入框，更换输入框提示文本，提示用户确认密码*/
          fragment.passwordInputView.setText("");
          fragment.prompt.setText(CustomerApplication.getResString(R.string.please_confirm_psd));

          ToastUtils.show(fragment.getActivity(), CustomerApplication.getResString(R.string.please_confirm_psd));
        } else {
          fragment.confirmPassword = s.toString().trim();
          if (fragment.firstPassword.equals(fragment.confirmPassword)) {
            fragment.preferences.put("application_password", PasswordHasher.hash(s.toString().trim()));
            fragment.getActivity().finish();
          } else {
            // On a mismatch, firstPassword is kept and the field is not cleared here, so later
            // four-digit entries are still compared against the same first entry.
            ToastUtils.show(fragment.getActivity(), CustomerApplication.getResString(R.string.twice_psd_not_same));
          }
        }
      } else if (fragment.source == 0) {

                /*判断输入的密码与已保存的密码是否一致，一致则进行下一步操作*/
        if (fragment.savedPassword.equals(PasswordHasher.hash(s.toString().trim()))) {
          fragment.getActivity().finish();
          FragmentContainerActivity.start(fragment.getActivity(), PasswordSetUpFragment.class);
        } else {
          ToastUtils.show(fragment.getActivity(), CustomerApplication.getResString(R.string.psd_error_reinput));
        }
      }
    }
  }
}
