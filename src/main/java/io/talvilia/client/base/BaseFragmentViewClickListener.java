/*
 * Click listener that passes the clicked view on to the fragment's onViewClick, so a single
 * fragment method can tell apart the views sharing this listener.
 */
package io.talvilia.client.base;

import android.view.View;

class BaseFragmentViewClickListener implements View.OnClickListener {

    final CustomerBaseFragment fragment;

    BaseFragmentViewClickListener(CustomerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onViewClick(v);
    }
}
