package io.talvilia.client.module.employees;

import c.au;

import e.u;

import io.talvilia.client.util.NetworkErrorHandler;

class EmployeeDeleteCallback  implements e.d_2<au>{
    final EmployeesListFragment fragment;

    EmployeeDeleteCallback(EmployeesListFragment employeesListFragment) {
        this.fragment=employeesListFragment;
    }

    @Override
    public void a(e.b_2<au> call, u<au> response) {
        if (response.c()) {
            fragment.loadEmployees(fragment.user.organization.id);
        } else {
            NetworkErrorHandler.handleResponse(fragment.getActivity(), response);
        }
    }
    @Override
    public void a(e.b_2<au> call, Throwable t) {
        NetworkErrorHandler.handleFailure(fragment.getActivity(), t);
    }
}
