/*
 * Handles taps in the invoice detail popup. Every tap first closes the popup and restores the
 * activity's background alpha to fully opaque. The copy button then places the invoice's payment
 * link on the clipboard, and the send button opens a reply dialog wired to the fragment. Each
 * action records an event through MobclickManager. The listener reads the fragment's popup and
 * invoice fields directly, so both must be set before a tap arrives.
 */
package io.talvilia.client.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.view.ReplyDialogFragment;

class InvoiceDetailClickListener implements View.OnClickListener {

    final InvoiceDetailFragment fragment;

    InvoiceDetailClickListener(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dismiss and alpha reset run before the switch, so they also happen for ids that
        // match no case.
        fragment.popup.dismiss();
        fragment.popup.setBackgroundAlpha(fragment.getActivity(), 1.0f);
        switch (view.getId()) {
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(fragment.invoice.pay_url);
                ToastUtils.show(fragment.getActivity(), CustomerApplication.getResString(R.string.pay_line_copy_success));
                MobclickManager.billCopyAddress(fragment.getActivity());
                break;
            case R.id.send:
                FragmentManager fragmentManager = fragment.getFragmentManager();
                // A new dialog replaces any earlier reference on every send tap. It is shown with
                // an empty tag.
                fragment.replyDialog = new ReplyDialogFragment();
                fragment.replyDialog.setInvoiceFragment(fragment);
                fragment.replyDialog.show(fragmentManager, "");
                MobclickManager.billSendEmail(fragment.getActivity());
                break;
            default:
                break;

        }
    }
}
