package io.talvilia.client.module.employees;

import e.u;

import io.talvilia.client.model.EmployeessModel;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.Collections;

class EmployeesLoadCallback implements e.d_2<EmployeessModel> {
    final EmployeesListFragment fragment;

    EmployeesLoadCallback(EmployeesListFragment employeesListFragment) {
        this.fragment=employeesListFragment;
    }

    @Override
    public void a(e.b_2<EmployeessModel> call, u<EmployeessModel> response) {
        if (response.c()) {
            fragment.employeesModel = response.d();
            if (fragment.employees != null){
                fragment.employees.clear();
            }
            fragment.employees=fragment.addSortLetters(fragment.employeesModel.employees);
            Collections.sort(fragment.employees,fragment.pinyinComparator);
            fragment.adapter = fragment.  new EmployeesListAdapter(fragment.getContext(), fragment.employees);
            fragment.sortListView.setAdapter(fragment.adapter);
        } else {
            NetworkErrorHandler.handleResponse(fragment.getActivity(), response);
        }
        fragment.dismissProgressDialog();
    }

    @Override
    public void a(e.b_2<EmployeessModel> call, Throwable t) {
        fragment.dismissProgressDialog();
        NetworkErrorHandler.handleFailure(fragment.getActivity(), t);
    }
}
