/*
 * Click listener that finishes whichever activity currently hosts the fragment, whatever view was
 * clicked.
 */
package io.talvilia.client.base;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

    final CustomerBaseFragment fragment;

    FinishActivityClickListener(CustomerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
