/*
 * Turns pull-to-refresh and load-more gestures into points-list requests: refresh restarts from
 * page 1, and load-more fetches the page that IntegralListCallback last advanced to.
 */
package io.talvilia.client.module.integral.Activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RefreshLoadListener implements XRecyclerView.LoadingListener {

    final MyIntegralActivity activity;

    RefreshLoadListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadIntegrals(activity.organizationId);
    }

    @Override
    public void onLoadMore() {
        activity.loadIntegrals(activity.organizationId);
    }
}
