/*
 * On each tap, stores the negation of the toggle's checked state under "isChecked". A ToggleButton
 * has already flipped when onClick runs, so switching it on writes false.
 */
package io.talvilia.client.module.lock.fragment;

import android.view.View;

/**
 * The auto-open switch. The preference holds the inverse of the toggle: isChecked true means
 * auto-open is off.
 */
class ToggleClickListener implements View.OnClickListener {
    final EntranceGuardFragment fragment;

    ToggleClickListener(EntranceGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.preferences.edit().putBoolean("isChecked", !fragment.toggle_button.isChecked()).apply();
    }
}
