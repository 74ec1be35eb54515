/*
 * Shows the application form. The provider and service names come read-only from the arguments,
 * and four edit fields take the organization name, phone, the value sent as "wechat", and notes.
 * The provider and category ids are kept in fields so that ApplySubmitClickListener can read them,
 * together with the edit fields, when submit is pressed.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;

/**
 * The application form for a provider's service.
 */
public class ApplyForServiceFragment extends CustomerBaseFragment {
    /**
     * Package-private so ApplySubmitClickListener reads the ids and fields straight off this
     * fragment.
     */
    String providerId;
    String categoryId;
    TextView service_providers;
    TextView service_content;
    EditText service_name;
    EditText service_tel;
    EditText serviceWeiXin;
    EditText service_et;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_service, container, false);
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.apply_for_service));
        service_providers = (TextView) view.findViewById(R.id.service_providers);
        service_content = (TextView) view.findViewById(R.id.service_content);
        service_name = (EditText) view.findViewById(R.id.service_name);
        service_tel = (EditText) view.findViewById(R.id.service_tel);
        serviceWeiXin = (EditText) view.findViewById(R.id.service_wei_xin);
        service_et = (EditText) view.findViewById(R.id.service_et);

        // Arguments are required here; ApplyClickListener fills every key used below except, at
        // times, the category pair.
        Bundle args = getArguments();
        providerId = args.getString("service_provider_id");
        // The "" default covers a provider with no services, whose bundle has no category id.
        categoryId = args.getString("service_category_id", "");
        service_providers.setText(args.getString("service_provider_name"));
        // Null when the category keys are absent; setText then shows nothing.
        service_content.setText(args.getString("service_category_name"));
        view.findViewById(R.id.btn_submit).setOnClickListener(new ApplySubmitClickListener(this));
        return view;
    }
}
