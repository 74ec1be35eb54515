/*
 * Shows one service request, fetched by the id passed in "service_request_id". onCreateView binds
 * the text views and the cancel view, shows the loading state, then requests the order on an IO
 * thread. ServiceDetailsSubscriber receives the result on the main thread along with this
 * fragment. CancelOrderClickListener later reaches this fragment's order through that subscriber.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.model.OrderModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One service request. A request still "requested" can be cancelled here.
 */
public class ServiceDetailsFragment extends CustomerBaseFragment {
    /**
     * Null until set from outside; CancelOrderClickListener reads its id when clicked.
     */
    OrderModel order;
    TextView service_content;
    TextView service_providers;
    TextView service_name;
    TextView service_tel;
    TextView service_et;
    TextView serviceWeiXin;
    View cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_details, container, false);
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.service_order_detail));
        service_content = (TextView) view.findViewById(R.id.service_content);
        service_providers = (TextView) view.findViewById(R.id.service_providers);
        service_name = (TextView) view.findViewById(R.id.service_name);
        service_tel = (TextView) view.findViewById(R.id.service_tel);
        service_et = (TextView) view.findViewById(R.id.service_et);
        serviceWeiXin = (TextView) view.findViewById(R.id.service_wei_xin);
        cancel = view.findViewById(R.id.cancel);

        // Loading shows before the request is sent, while every text view is still empty.
        showLoading();
        RetrofitClient.createRxService(ApiService.class)
                .getServiceRequest((String) getArgument("service_request_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ServiceDetailsSubscriber(this));
        return view;
    }
}
