/*
 * A dialog fragment with an e-mail field. Send checks the trimmed address against Android's e-mail
 * pattern and shows an error toast when it does not match. Otherwise it hands the address to the
 * InvoiceDetailFragment given through setInvoiceFragment, which must be set before the user can
 * tap send. Any other click dismisses the dialog.
 */
package io.talvilia.client.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.fragment.InvoiceDetailFragment;
import io.talvilia.client.util.ToastUtils;

/**
 * Asks for the e-mail address an invoice's pay reminder goes to.
 */
public class ReplyDialogFragment extends DialogFragment implements View.OnClickListener {
    private InvoiceDetailFragment invoiceFragment;
    private EditText etEmail;

    public void setInvoiceFragment(InvoiceDetailFragment invoiceFragment) {
        this.invoiceFragment = invoiceFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reply, container, false);
        etEmail = (EditText) view.findViewById(R.id.et_email);
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            String email = etEmail.getText().toString().trim();
            // Empty input fails the pattern too.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ToastUtils.show(getActivity(), CustomerApplication.getResString(R.string.email_error));
                return;
            }
            // The dialog stays open here; in this class only the non-send path dismisses it.
            invoiceFragment.sendRemind(email);
        } else {
            dismiss();
        }
    }
}
