/*
 * Loads one provider by the "service_provider_id" argument, with ServiceProviderDetailSubscriber
 * receiving it on the main thread. bindProvider fills the views and setupViews wires the call and
 * apply buttons. The field provider is the state they share: bindProvider reads it directly, and
 * both button listeners read it when clicked. The buttons are not wired in onCreateView, so they
 * do nothing until setupViews runs.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.model.ServiceCategoryModel;
import io.talvilia.client.model.ServiceProviderModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One provider: logo, description, phone and services, with call and apply buttons.
 */
public class ServiceProviderDetailFragment extends CustomerBaseFragment {
    /**
     * Set from outside before bindProvider or setupViews; neither of those checks it for null.
     */
    ServiceProviderModel provider;
    ImageView logo;
    TextView tvFullName;
    TextView tvOneliner;
    TextView tvDescription;
    TextView tvContactPhone;
    LinearLayout llServices;
    View btnCall;
    View btnApply;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_provider_detail, container, false);
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.service_provider_detail));
        logo = (ImageView) view.findViewById(R.id.logo);
        tvFullName = (TextView) view.findViewById(R.id.tv_full_name);
        tvOneliner = (TextView) view.findViewById(R.id.tv_oneliner);
        tvDescription = (TextView) view.findViewById(R.id.tv_description);
        tvContactPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
        llServices = (LinearLayout) view.findViewById(R.id.ll_services);
        btnCall = view.findViewById(R.id.btn_call);
        btnApply = view.findViewById(R.id.btn_apply);

        RetrofitClient.createRxService(ApiService.class)
                .getServiceProvider((String) getArgument("service_provider_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ServiceProviderDetailSubscriber(this));
        return view;
    }

    /**
     * Needs provider and its services list non-null, since every field is read and services is
     * iterated.
     */
    void bindProvider() {
        tvFullName.setText(provider.full_name);
        tvOneliner.setText(provider.oneliner);
        tvDescription.setText(provider.description);
        tvContactPhone.setText(provider.contact_phone);
        // The placeholder shows while the logo loads; getActivity must still return an activity
        // when this runs.
        Glide.with(getActivity())
                .load(provider.logo)
                .placeholder(R.drawable.placeholder)
                .into(logo);
        // Cleared first, so binding twice does not duplicate the service rows.
        llServices.removeAllViews();
        for (ServiceCategoryModel service : provider.services) {
            TextView item = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.service_category_item, llServices, false);
            item.setText(service.name);
            llServices.addView(item);
        }
    }

    /**
     * Separate from bindProvider; the listeners read provider only at click time, so it must be
     * set by the time a button is pressed.
     */
    void setupViews() {
        btnCall.setOnClickListener(new CallPhoneClickListener(this));
        btnApply.setOnClickListener(new ApplyClickListener(this));
    }
}
