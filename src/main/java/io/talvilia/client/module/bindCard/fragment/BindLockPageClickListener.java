/*
 * Click listener for a lock page in the card-binding pager. It passes the lock it was built with
 * to whatever implements LockSelectListener, such as BindCardActivity.
 */
package io.talvilia.client.module.bindCard.fragment;

import android.view.View;

import io.talvilia.client.listener.LockSelectListener;
import io.talvilia.client.model.LocksModel;

class BindLockPageClickListener implements View.OnClickListener {
    final LockSelectListener listener;
    final LocksModel lock;

    BindLockPageClickListener(LockSelectListener listener, LocksModel lock) {
        this.listener = listener;
        this.lock = lock;
    }

    @Override
    public void onClick(View v) {
        listener.onLockSelected(lock);
    }
}
