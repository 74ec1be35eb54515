/*
 * Passes a tapped lock row in EntranceGuardFragment's list to the fragment's onLockSelected, using
 * the lock captured when the row was bound.
 */
package io.talvilia.client.module.lock.fragment;

import android.view.View;

import io.talvilia.client.model.LocksModel;

class LockItemClickListener implements View.OnClickListener {
    final EntranceGuardFragment fragment;
    final LocksModel lock;

    LockItemClickListener(EntranceGuardFragment fragment, LocksModel lock) {
        this.fragment = fragment;
        this.lock = lock;
    }

    @Override
    public void onClick(View v) {
        fragment.onLockSelected(lock);
    }
}
