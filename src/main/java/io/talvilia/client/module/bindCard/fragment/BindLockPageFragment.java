/*
 * Shows one lock as a card whose background cycles through three images by page index, and reports
 * a tap on the card to a LockSelectListener through BindLockPageClickListener. Pages built by
 * newInstance get lock, listener and index straight from the constructor. A page the system
 * recreates instead reads lock and index back from the "lock" and "position" keys written in
 * onSaveInstanceState, and takes the hosting activity as its listener.
 */
package io.talvilia.client.module.bindCard.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.listener.LockSelectListener;
import io.talvilia.client.model.LocksModel;

public class BindLockPageFragment extends Fragment {

    private LockSelectListener listener;
    private LocksModel lock;
    private int position;

    public static BindLockPageFragment newInstance(LocksModel lockModel,LockSelectListener listener, int position) {
        return new BindLockPageFragment(lockModel,listener, position);
    }

    /**
     * Used when the system restores the page: lock and position come back from the saved state
     * and the listener is the hosting activity.
     */
    public BindLockPageFragment() {
    }

    public BindLockPageFragment(LocksModel lockModel,LockSelectListener listener, int position) {
        lock =lockModel;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock == null check skips restoring when the three-argument constructor has already
        // set the fields.
        if (savedInstanceState != null && lock == null) {
            lock = (LocksModel) savedInstanceState.getSerializable("lock");
            position = savedInstanceState.getInt("position");
            // The host activity must implement LockSelectListener, or this cast throws
            // ClassCastException.
            listener = (LockSelectListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View relativeLayout = inflater.inflate(R.layout.fragment_bind_card, container, false);
        RelativeLayout layout = (RelativeLayout) relativeLayout.findViewById(R.id.rl_item_click_lock);
        TextView tvBindCardTvName = (TextView) relativeLayout.findViewById(R.id.tv_lock_name);
        // Indexes cycle the backgrounds: 0 gets bg3, 1 gets bg2, 2 gets bg1, and 3 starts over at
        // bg3.
        switch (position % 3) {
            case 0:
                layout.setBackgroundResource(R.mipmap.ic_bind_card_bg3);
                break;
            case 1:
                layout.setBackgroundResource(R.mipmap.ic_bind_card_bg2);
                break;
            case 2:
                layout.setBackgroundResource(R.mipmap.ic_bind_card_bg1);
                break;
        }

        tvBindCardTvName.setText(lock.name);
        layout.setOnClickListener(new BindLockPageClickListener(listener, lock));
        // The card is wrapped in a full-size LinearLayout with centered gravity so it sits in the
        // middle of the page.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(relativeLayout);
        return linearLayout;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("lock", lock);
        outState.putInt("position", position);
    }
}
