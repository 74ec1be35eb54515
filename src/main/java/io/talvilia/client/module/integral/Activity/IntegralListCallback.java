/*
 * Loads pages of the points list for MyIntegralActivity and writes the results straight into the
 * activity's page counter and its shared integralList. Success and failure both first end the
 * list's refresh and load-more states and hide loading. A successful page is then merged into the
 * list and redrawn; any error goes to NetworkErrorHandler.
 */
package io.talvilia.client.module.integral.Activity;

import io.talvilia.client.bean.Integral;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IntegralListCallback implements Callback<List<Integral>> {

    final MyIntegralActivity activity;

    IntegralListCallback(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Integral>> call, Response<List<Integral>> response) {
        activity.rx_my_integral.refreshComplete();
        activity.rx_my_integral.loadMoreComplete();
        activity.hideLoading();
        if (response.isSuccessful()) {
            List<Integral> body = response.body();
            // Page 1 means a refresh, since RefreshLoadListener resets it, so the old rows are
            // dropped before the new ones are added.
            if (activity.page == 1) {
                activity.integralList.clear();
            }
            // The page advances only when rows arrive. Page 2 with 10 rows becomes page 3, but an
            // empty page leaves it at 2, so the next load-more asks for the same page again.
            if (body != null && body.size() > 0) {
                activity.page++;
                activity.integralList.addAll(body);
            }
            activity.refreshIntegralList();
        } else {
            NetworkErrorHandler.handle(activity, response);
        }
    }

    @Override
    public void onFailure(Call<List<Integral>> call, Throwable t) {
        activity.rx_my_integral.refreshComplete();
        activity.rx_my_integral.loadMoreComplete();
        activity.hideLoading();
        NetworkErrorHandler.handle(activity, t);
    }
}
