/*
 * Handles a requisition row's accept action: it passes the organization id of the fragment's user
 * and the id of the registration at the stored position to acceptRequisition.
 */
package io.talvilia.client.module.employees;

import android.view.View;

class RequisitionsInviteClickListener implements View.OnClickListener {

    final int position;
    final RequisitionsListFragment.RequisitionsListAdapter adapter;

    RequisitionsInviteClickListener(RequisitionsListFragment.RequisitionsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.acceptRequisition(adapter.fragment.user.organization.id, adapter.registrations.get(position).id);
    }
}
