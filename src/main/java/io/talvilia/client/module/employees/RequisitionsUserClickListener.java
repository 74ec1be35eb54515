/*
 * Handles a tap on a requisition row: it takes the registration at the stored position and passes
 * its name and id to the fragment's showDeleteMessageDialog.
 */
package io.talvilia.client.module.employees;

import android.view.View;

class RequisitionsUserClickListener implements View.OnClickListener {

    final int position;
    final RequisitionsListFragment.RequisitionsListAdapter adapter;

    RequisitionsUserClickListener(RequisitionsListFragment.RequisitionsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showDeleteMessageDialog(adapter.registrations.get(position).name,
                adapter.registrations.get(position).id);
    }
}
