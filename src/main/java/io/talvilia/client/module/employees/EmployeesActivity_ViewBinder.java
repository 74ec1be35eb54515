/*
 * Connects ButterKnife binding for EmployeesActivity: bind builds an EmployeesActivityUnbinder,
 * whose constructor does the view lookups, and returns it for later unbinding.
 */
package io.talvilia.client.module.employees;

import butterknife.Unbinder;

public final class EmployeesActivity_ViewBinder implements butterknife.internal.ViewBinder<EmployeesActivity> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder,
        EmployeesActivity target, Object source) {
        return new EmployeesActivityUnbinder<>(target, finder, source);
    }
}
