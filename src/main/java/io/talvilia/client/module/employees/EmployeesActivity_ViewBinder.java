package io.talvilia.client.module.employees;

import butterknife.Unbinder;

public final class EmployeesActivity_ViewBinder implements butterknife.a.g<EmployeesActivity> {
    @Override
    public Unbinder a(butterknife.a.c_2 finder,
        EmployeesActivity target, Object source) {
        return new EmployeesActivityUnbinder<>(target, finder, source);
    }
}
