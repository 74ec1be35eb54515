/*
 * Shows one lock page in a pager. newInstance stores the lock and the listener directly on the
 * fragment, and onCreateView shows the lock's name. A tap anywhere on the page calls
 * onLockSelected with that lock, so both fields must be set before the view is created.
 */
package io.talvilia.client.module.lock.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.listener.LockSelectListener;
import io.talvilia.client.model.LocksModel;

/**
 * One lock page. A tap hands the lock to the listener.
 */
public class LockFragment extends Fragment implements View.OnClickListener {
    private LocksModel lock;
    private LockSelectListener listener;

    public static Fragment newInstance(LocksModel lock, LockSelectListener listener) {
        LockFragment fragment = new LockFragment();
        fragment.lock = lock;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock, container, false);
        ((TextView) view.findViewById(R.id.tv_lock_name)).setText(lock.name);
        // The whole page is the click target, with the fragment itself as the listener.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        listener.onLockSelected(lock);
    }
}
