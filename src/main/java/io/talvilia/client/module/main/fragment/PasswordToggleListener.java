/*
 * Handles clicks on the settings toggle. Turning it on when no "application_password" is stored
 * shows a toast, sets the toggle back to off and opens ChangePasswordFragment with source 1 so a
 * password is set first. Whenever a password is stored, the toggle's current state is saved as
 * "skip_set".
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

class PasswordToggleListener implements View.OnClickListener {
  final PasswordSetUpFragment fragment;

  PasswordToggleListener(PasswordSetUpFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    if (fragment.toggle_button.isChecked() && TextUtils.isEmpty(fragment.preferences.getString("application_password"))) {
      ToastUtils.show(fragment.getActivity(), CustomerApplication.getResString(R.string.no_psd_set_psd));
      fragment.toggle_button.setChecked(false);
      Bundle bundle = new Bundle();
      bundle.putInt("source", 1);
      FragmentContainerActivity.startWithBundle(fragment.getActivity(), ChangePasswordFragment.class, bundle);
    }
    // The preference is read again here. With no password stored nothing is written, so "skip_set"
    // stays unchanged in the reverted case, while with a password both on and off are saved.
    if (!TextUtils.isEmpty(fragment.preferences.getString("application_password"))) {
      fragment.preferences.put("skip_set", fragment.toggle_button.isChecked());
    }
  }
}
