/*
 * Click listener that forwards a click on any view to the fragment's onClickAction and ignores
 * which view was clicked.
 */
package io.talvilia.client.base;

import android.view.View;

class BaseFragmentClickListener implements View.OnClickListener {

    final CustomerBaseFragment fragment;

    BaseFragmentClickListener(CustomerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClickAction();
    }
}
