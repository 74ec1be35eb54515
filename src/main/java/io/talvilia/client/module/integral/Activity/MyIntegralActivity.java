/*
 * Lists the user's point ledger entries for the current organization in a vertical XRecyclerView,
 * 20 per request. onCreate sets the toolbar title, preferring the space's virtual currency name,
 * and then requests the current page. Requests go through loadIntegrals with the page number and
 * are handled by IntegralListCallback. refreshIntegralList shows integralList and toggles the
 * empty-state panel.
 */
package io.talvilia.client.module.integral.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.Integral;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.module.integral.adapter.IntegralAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyIntegralActivity extends BaseCompatActivity {

    @BindView(R.id.rx_my_integral)
    XRecyclerView rx_my_integral;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    private IntegralAdapter integralAdapter;
    String organizationId;
    /**
     * 1-based page number sent with every request; reloadFirstPage sets it back to 1.
     */
    int page = 1;

    List<Integral> integralList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);

        initRecyclerView();

        String title_integral = CustomerApplication.getResString(R.string.my_integral);
        //虚拟货币标题
        SpacesModel spacesModel = CustomerApplication.getSpacesModel();
        // The default title is replaced only when the spaces model and its settings exist and the
        // virtual currency name is non-empty.
        if(spacesModel != null && spacesModel.space_settings != null && !TextUtils.isEmpty(spacesModel.space_settings.getVirtual_currency_name()))
            title_integral = spacesModel.space_settings.getVirtual_currency_name();
        setupToolbar(toolbar, title_integral);
        // Kept in a field so reloadFirstPage can repeat the request for the same organization.
        organizationId = UserSession.getOrganizationId();
        loadIntegrals(organizationId);
    }

    void loadIntegrals(String organizationId) {
      showLoading();

      Map<String, String> params = new HashMap<>();
      // customer_type is fixed to user here, while the points purchase screen can also send org.
      params.put("per_page", String.valueOf(20));
      params.put("customer_type", "user");
      params.put("organization_id",organizationId);
      params.put("page",String.valueOf(page));

      getApiService().getPointLedgers(params)
        .enqueue(new IntegralListCallback(this));
    }
    final void refreshIntegralList() {
        // The first call creates and attaches the adapter with integralList; later calls push the
        // list through setData.
        if(integralAdapter == null){
            integralAdapter = new IntegralAdapter(this,integralList);
            rx_my_integral.setAdapter(integralAdapter);
        }else {
            integralAdapter.setData(integralList);
        }

        // E.g. 0 entries, or a null list, shows the empty panel; 1 or more entries hides it.
        if(integralList != null && integralList.size() >= 1){
            setViewVisible(rlNoData,false);
        }else {
            setViewVisible(rlNoData,true);
        }
    }

    @Override
    public void reloadFirstPage() {
        page = 1;
        loadIntegrals(organizationId);
    }

    private void initRecyclerView(){
        rx_my_integral.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Load events from the list go to a RefreshLoadListener built with this activity.
        rx_my_integral.setLoadingListener(new RefreshLoadListener(this));
    }

}
