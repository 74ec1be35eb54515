/*
 * Forwards a tap on the pay link to the detail fragment's showPayLinkPopup; it holds no other
 * state.
 */
package io.talvilia.client.fragment;

import android.view.View;

class PayLinkClickListener implements View.OnClickListener {
    final InvoiceDetailFragment fragment;

    PayLinkClickListener(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPayLinkPopup();
    }
}
