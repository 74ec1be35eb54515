/*
 * On a tap, asks the list fragment to confirm removal of the employee at a fixed row. The
 * employee's name becomes the dialog title, and the employee's id becomes the value that onAction
 * later receives.
 */
package io.talvilia.client.module.employees;

import android.view.View;

class DepartureClickListener implements View.OnClickListener {
    final EmployeesListFragment.EmployeesListAdapter adapter;
    final int position;

    DepartureClickListener(EmployeesListFragment.EmployeesListAdapter employeesListAdapter, int position) {
        this.adapter=employeesListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.getFragment().showConfirmDialog(adapter.employees.get(position).getName(), adapter.employees.get(position).id);
    }
}
