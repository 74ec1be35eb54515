/*
 * Scrolls the employee list to the first employee whose sort letter matches the touched side-bar
 * letter.
 */
package io.talvilia.client.module.employees;

import io.talvilia.client.view.SideBar;

class SideBarLetterListener implements SideBar.TouchingLetterListener {
    final EmployeesListFragment fragment;

    SideBarLetterListener(EmployeesListFragment employeesListFragment) {
        this.fragment=employeesListFragment;
    }

    @Override
    public void onLetterChanged(String s) {
        // Touching "M" when the first M employee is at row 7 selects row 7. With no M employees,
        // -1 comes back and the list stays where it is.
        int position = fragment.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            fragment.sortListView.setSelection(position);
        }

    }
}
