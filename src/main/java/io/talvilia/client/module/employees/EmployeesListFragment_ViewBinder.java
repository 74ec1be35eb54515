/*
 * Connects ButterKnife binding for EmployeesListFragment by building an
 * EmployeesListFragmentBinder for the target, finder and source and returning it as the Unbinder.
 */
package io.talvilia.client.module.employees;

import butterknife.Unbinder;

public final class EmployeesListFragment_ViewBinder implements butterknife.internal.ViewBinder<EmployeesListFragment> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder,
        EmployeesListFragment target, Object source) {
        return new EmployeesListFragmentBinder<>(target, finder, source);
    }
}
