/*
 * Click listener that first finishes the fragment's host activity and then hands the clicked view
 * to the fragment's onFinishClick.
 */
package io.talvilia.client.base;

import android.view.View;

class FinishAndHandleClickListener implements View.OnClickListener {

    final CustomerBaseFragment fragment;

    FinishAndHandleClickListener(CustomerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
        // finish() has already been called here, so the fragment's handler runs while the activity
        // is marked as finishing.
        fragment.onFinishClick(v);
    }
}
