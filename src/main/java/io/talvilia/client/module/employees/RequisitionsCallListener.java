/*
 * Handles a tap on a requisition row's call control. It reads the phone number of the registration
 * at the stored position from the adapter's list and then either shows an error toast or opens an
 * ActionDialog that asks whether to call. The dialog gets the fragment and its callRequestCode, so
 * the fragment receives the outcome.
 */
package io.talvilia.client.module.employees;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.dialog.ActionDialog;
import io.talvilia.client.util.PhoneUtils;

class RequisitionsCallListener implements View.OnClickListener {

    /**
     * Index into adapter.registrations, fixed when the listener is created; every lookup in
     * onClick reads the entry at this index at click time.
     */
    final int position;
    final RequisitionsListFragment.RequisitionsListAdapter adapter;

    RequisitionsCallListener(RequisitionsListFragment.RequisitionsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A number failing isPhoneValid gets the phone_number_error toast, and an empty one the
        // no-number toast.
        if (!TextUtils.isEmpty(adapter.registrations.get(position).phone_num) && !PhoneUtils.isPhoneValid(adapter.registrations.get(position).phone_num)) {
            Toast.makeText(adapter.fragment.getContext(), CustomerApplication.getResString(R.string.phone_number_error), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(adapter.registrations.get(position).phone_num)) {
            Toast.makeText(adapter.fragment.getContext(), CustomerApplication.getResString(R.string.nono_phone_number), Toast.LENGTH_SHORT).show();
        } else {
            // Only a non-empty number that passes isPhoneValid gets here, and it is passed on to
            // the dialog with the request code.
            ActionDialog.show(adapter.fragment.getActivity(), "是否拨打电话", adapter.fragment, adapter.fragment.callRequestCode, adapter.registrations.get(position).phone_num);
        }
    }
}
