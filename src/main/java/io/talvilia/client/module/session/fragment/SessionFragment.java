/*
 * Reads the peer's name and icon from the arguments, then shows the name in the toolbar and in the
 * chat_with title string.
 */
package io.talvilia.client.module.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;

/**
 * Stand-in for the chat screen with one peer: it names the peer given in the arguments
 * ("userName" is the peer's chat account, "userIcon" its avatar).
 */
public class SessionFragment extends CustomerBaseFragment {

    String userName;
    String userIcon;

    /**
     * The framework needs an empty public constructor to recreate the fragment, so data comes only
     * through arguments.
     */
    public SessionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_fragment, container, false);
        // Without arguments both fields stay null, and null is passed on to the toolbar and the
        // title.
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            userIcon = getArguments().getString("userIcon");
        }
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), userName);
        TextView title = (TextView) view.findViewById(R.id.tv_session_title);
        title.setText(getString(R.string.chat_with, userName));
        return view;
    }
}
