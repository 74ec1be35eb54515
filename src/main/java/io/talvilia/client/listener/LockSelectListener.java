/*
 * Callback for a lock picked from a list; it receives the chosen LocksModel.
 */
package io.talvilia.client.listener;

import io.talvilia.client.model.LocksModel;

public interface LockSelectListener {
    void onLockSelected(LocksModel lock);
}
