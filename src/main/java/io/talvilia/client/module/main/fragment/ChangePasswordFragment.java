/*
 * Builds the password entry view from the "source" argument and the stored application password.
 * Input handling goes to a ChangePasswordTextWatcher, which receives this fragment and works on
 * its fields. firstPassword and confirmPassword are not set here; they are left for the watcher to
 * fill.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;

/**
 * 4-digit password entry. With source 0 it checks the current password before the password
 * settings open; with source 1 it sets a new password, typed twice.
 */
public class ChangePasswordFragment extends CustomerBaseFragment {

    int source;
    String firstPassword;
    String confirmPassword;
    String savedPassword;
    EditText passwordInputView;
    TextView prompt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        // No arguments means source 0; any value other than 1 also gets the please_input_psd
        // prompt.
        source = getArguments() == null ? 0 : getArguments().getInt("source");
        // Read when the view is created, so the watcher compares against the password stored at
        // that moment.
        savedPassword = preferences.getString("application_password");
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.psd));
        prompt = (TextView) view.findViewById(R.id.prompt);
        prompt.setText(CustomerApplication.getResString(source == 1 ? R.string.please_set_psd : R.string.please_input_psd));
        passwordInputView = (EditText) view.findViewById(R.id.password_input);
        passwordInputView.addTextChangedListener(new ChangePasswordTextWatcher(this));
        return view;
    }
}
