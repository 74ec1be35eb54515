/*
 * Password settings screen with a toggle that shows the stored "skip_set" flag and a row that
 * opens ChangePasswordFragment with source 1. In source 1, ChangePasswordTextWatcher asks for a
 * new password twice. Toggle clicks go to PasswordToggleListener, which reads toggle_button and
 * preferences from this fragment, so toggle_button stays public.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

public class PasswordSetUpFragment extends CustomerBaseFragment {

    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.toggle_button)
    public ToggleButton toggle_button;

    private Boolean skipSet = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.password_set_up, null);
        // Must run before toggle_button and mToolBar are used below, since they are null until
        // bound.
        ButterKnife.bind(this, view);
        skipSet = preferences.getBoolean("skip_set");
        initToolbar();
        // Only the starting state is set here; later changes are written back by
        // PasswordToggleListener.
        toggle_button.setChecked(skipSet);
        toggle_button.setOnClickListener(new PasswordToggleListener(this));
        return view;
    }


    public void initToolbar() {
        setupToolbar(mToolBar, CustomerApplication.getResString(R.string.psd));
    }

    @OnClick(R.id.rl_change_password)
    public void changePassword(View view) {
        Bundle bundle = new Bundle();
        // source 1 selects ChangePasswordTextWatcher's enter-then-confirm branch rather than the
        // verify-existing branch.
        bundle.putInt("source", 1);
        FragmentContainerActivity.startWithBundle(getActivity(), ChangePasswordFragment.class, bundle);
    }
}
