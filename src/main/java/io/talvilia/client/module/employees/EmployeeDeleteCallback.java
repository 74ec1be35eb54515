/*
 * Handles the result of deleting an employee. Success reloads the organization's employee list. An
 * error response or a failed call closes the progress dialog and passes the problem to
 * NetworkErrorHandler.
 */
package io.talvilia.client.module.employees;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.talvilia.client.util.NetworkErrorHandler;

class EmployeeDeleteCallback  implements retrofit2.Callback<ResponseBody>{
    final EmployeesListFragment fragment;

    EmployeeDeleteCallback(EmployeesListFragment employeesListFragment) {
        this.fragment=employeesListFragment;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // The progress dialog stays up here; EmployeesLoadCallback dismisses it once the
            // reload finishes.
            fragment.loadEmployees(fragment.user.organization.id);
        } else {
            fragment.dismissProgressDialog();
            NetworkErrorHandler.handleResponse(fragment.getActivity(), response);
        }
    }
    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        fragment.dismissProgressDialog();
        NetworkErrorHandler.handleFailure(fragment.getActivity(), t);
    }
}
