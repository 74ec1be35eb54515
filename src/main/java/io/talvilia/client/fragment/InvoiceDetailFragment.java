/*
 * Shows one invoice taken from the fragment arguments under "invoice" and copies its serial
 * number, title, amount, state, date and pay URL into text views. The pay-link button opens an
 * InvoiceLinkPopupWindow whose clicks go to an InvoiceDetailClickListener bound to this fragment.
 * sendRemind posts a reminder request for the invoice id and address through an Rx service.
 * InvoiceDetailSubscriber handles the outcome.
 */
package io.talvilia.client.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.view.ReplyDialogFragment;
import io.talvilia.client.view.popup.InvoiceLinkPopupWindow;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One invoice. The pay-link button opens a popup to copy the link or send a reminder e-mail.
 */
public class InvoiceDetailFragment extends CustomerBaseFragment {
    InvoiceModel invoice;
    InvoiceLinkPopupWindow popup;
    ReplyDialogFragment replyDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_detail, container, false);
        // Title-only setup, so the back view closes the hosting activity and no right view is
        // shown.
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.invoice_detail));
        // The invoice must be passed under "invoice"; if it is missing, the reads below throw
        // NullPointerException.
        invoice = (InvoiceModel) getArgument("invoice");
        ((TextView) view.findViewById(R.id.tv_serial)).setText(invoice.serial_number);
        ((TextView) view.findViewById(R.id.tv_title)).setText(invoice.title);
        ((TextView) view.findViewById(R.id.tv_amount)).setText(String.valueOf(invoice.total_amount));
        ((TextView) view.findViewById(R.id.tv_state)).setText(invoice.state);
        ((TextView) view.findViewById(R.id.tv_date)).setText(invoice.created_at);
        ((TextView) view.findViewById(R.id.tv_pay_url)).setText(invoice.pay_url);
        view.findViewById(R.id.btn_pay_link).setOnClickListener(new PayLinkClickListener(this));
        return view;
    }

    void showPayLinkPopup() {
        // A new popup is built on each call, and the field always refers to the latest one.
        popup = new InvoiceLinkPopupWindow(getActivity(), new InvoiceDetailClickListener(this));
        popup.setBackgroundAlpha(getActivity(), 0.5f);
        // Anchored at the bottom of this fragment's root view with no offset.
        popup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks the server to send the pay reminder to the given address.
     */
    public void sendRemind(String email) {
        // The request runs on the io scheduler, and its result reaches InvoiceDetailSubscriber on
        // the main thread.
        RetrofitClient.createRxService(ApiService.class)
                .sendInvoiceRemind(invoice.id, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InvoiceDetailSubscriber(this));
        // replyDialog must already hold the dialog; it is dismissed at once, without waiting for
        // the request result.
        replyDialog.dismiss();
    }
}
