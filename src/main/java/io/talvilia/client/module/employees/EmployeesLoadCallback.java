/*
 * Receives the employee list and rebuilds the list screen. On success it stores the response,
 * gives each employee a sort letter, sorts by pinyinComparator and sets a fresh
 * EmployeesListAdapter on the list view. Every outcome closes the progress dialog, and errors go
 * to NetworkErrorHandler.
 */
package io.talvilia.client.module.employees;

import retrofit2.Response;

import io.talvilia.client.model.EmployeessModel;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.Collections;

class EmployeesLoadCallback implements retrofit2.Callback<EmployeessModel> {
    final EmployeesListFragment fragment;

    EmployeesLoadCallback(EmployeesListFragment employeesListFragment) {
        this.fragment=employeesListFragment;
    }

    @Override
    public void onResponse(retrofit2.Call<EmployeessModel> call, Response<EmployeessModel> response) {
        if (response.isSuccessful()) {
            fragment.employeesModel = response.body();
            if (fragment.employees != null){
                // Empties the previous list, which the current adapter still holds, before the new
                // list replaces it.
                fragment.employees.clear();
            }
            // addSortLetters changes the response's list in place and returns it, so employees and
            // employeesModel.employees are the same list.
            fragment.employees=fragment.addSortLetters(fragment.employeesModel.employees);
            Collections.sort(fragment.employees,fragment.pinyinComparator);
            fragment.adapter = fragment.  new EmployeesListAdapter(fragment.getContext(), fragment.employees);
            fragment.sortListView.setAdapter(fragment.adapter);
        } else {
            NetworkErrorHandler.handleResponse(fragment.getActivity(), response);
        }
        // Runs for both branches, which also closes the dialog shown before a delete that led to
        // this reload.
        fragment.dismissProgressDialog();
    }

    @Override
    public void onFailure(retrofit2.Call<EmployeessModel> call, Throwable t) {
        fragment.dismissProgressDialog();
        NetworkErrorHandler.handleFailure(fragment.getActivity(), t);
    }
}
