/*
 * Opens the detail screen for one tapped invoice. The listener puts its invoice into a Bundle
 * under the "invoice" key and starts InvoiceDetailFragment inside FragmentContainerActivity from
 * the list fragment's activity.
 */
package io.talvilia.client.fragment;

import android.os.Bundle;
import android.view.View;

import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

class InvoiceItemClickListener implements View.OnClickListener {
    final InvoiceListFragment fragment;
    final InvoiceModel invoice;

    InvoiceItemClickListener(InvoiceListFragment fragment, InvoiceModel invoice) {
        this.fragment = fragment;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("invoice", invoice);
        FragmentContainerActivity.start(fragment.getActivity(), InvoiceDetailFragment.class, bundle);
    }
}
