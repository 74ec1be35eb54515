package io.talvilia.client.module.employees;

import butterknife.Unbinder;

public final class EmployeesListFragment_ViewBinder implements butterknife.a.g<EmployeesListFragment> {
    @Override
    public Unbinder a(butterknife.a.c_2 finder,
        EmployeesListFragment target, Object source) {
        return new EmployeesListFragmentBinder<>(target, finder, source);
    }
}
