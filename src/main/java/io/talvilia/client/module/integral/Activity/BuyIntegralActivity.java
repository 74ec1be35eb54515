/*
 * Screen for buying points. On creation it binds views, sets up a three-column grid, requests plan
 * prices for the fixed amount options and shows the current organization name. Choosing a price
 * marks it selected and starts a chain of requests: buyPointPlan creates an invoice,
 * BuyIntegralInvoiceCallback passes it to payInvoice, and BeeCloudPayCallback then opens payment.
 * customerType is switched by the two account rows; it is sent with the invoice request and
 * decides which account icon is green.
 */
package io.talvilia.client.module.integral.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.Price;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.listener.PriceSelectListener;
import io.talvilia.client.module.integral.adapter.PriceAdapter;
import io.talvilia.client.util.TextViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyIntegralActivity extends BaseCompatActivity implements PriceSelectListener {

    @BindView(R.id.rlv_integral)
    RecyclerView rlvIntegral;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ll_user_account)
    LinearLayout llUserAccount;
    @BindView(R.id.rl_org_account)
    RelativeLayout rlOrgAccount;
    @BindView(R.id.tv_show_integral)
    TextView tvShowintegral;
    @BindView(R.id.iv_user_account)
    ImageView iv_user_account;
    @BindView(R.id.iv_org_account)
    ImageView iv_org_account;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;

    /**
     * Comma-separated item counts, sent as-is to getPointPlanPrices.
     */
    private String amountOptions = "10000,20000,50000,100000,200000,500000";//积分充值选项
    private PriceAdapter priceAdapter;
    /**
     * Both type constants are final Strings with literal initializers, which makes them constant
     * expressions that updateAccountSelection can use as switch case labels.
     */
    private final String userType = "user";//个人
    private final String orgType = "org";//当前已选组织
    /**
     * Starts as userType, so the personal account is selected until the org row is tapped.
     */
    private String customerType = userType;//账号类型
    /**
     * Read from UserSession once, when the activity instance is constructed; this screen never
     * reassigns it.
     */
    private String organizationName = UserSession.getOrganizationName();
    private String organizationId = UserSession.getOrganizationId();

    /**
     * Shared with BuyIntegralPriceCallback, which appends the fetched prices; the adapter is given
     * this same list.
     */
    List<Price> priceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_integral);
        ButterKnife.bind(this);
        String title = CustomerApplication.getResString(R.string.buy_integral);
        setupToolbar(toolbar, title);

        // The layout manager is set before the price request goes out, so the grid is ready for
        // whatever the asynchronous callback delivers.
        initPriceListLayoutManager();

        loadPrices();

        //显示当前选择的组织
        showOrgName();

        // Installs the adapter at once with the still-empty list; BuyIntegralPriceCallback calls
        // refreshPriceList again after prices arrive.
        refreshPriceList();

        // Paints the initial icons for the starting customerType, which is the user account.
        updateAccountSelection();
    }

    private void showOrgName() {
        TextViewUtils.setText(tv_org_name, organizationName);
    }


    //选择个人账号
    @OnClick(R.id.ll_user_account)
    public void onClickUserAccount() {
        customerType = userType;
        updateAccountSelection();
    }

    //选择组织账号
    @OnClick(R.id.rl_org_account)
    public void onClickOrgAccount() {
        customerType = orgType;
        updateAccountSelection();
    }

    @OnClick(R.id.tv_show_integral)
    public void onClickShowintegral() {
        Navigator.openIntegralDetail(this);
    }

    private void initPriceListLayoutManager() {
        rlvIntegral.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Creates and attaches the adapter only on the first call; later calls just pass the list
     * again through setData.
     */
    final void refreshPriceList() {
        if (priceAdapter == null) {
            priceAdapter = new PriceAdapter(this, priceList, this);
            rlvIntegral.setAdapter(priceAdapter);
        }
        priceAdapter.setData(priceList);
    }

    @Override
    public void onPriceSelected(Price price) {
        // Matching is by item count, not by object: each entry whose count equals the tapped one
        // is marked and triggers createInvoice. E.g. tapping 20000 selects that entry, clears the
        // others and requests an invoice for 20000.
        if (priceList != null && priceList.size() > 0 && price != null) {
            for (Price p : priceList) {
                if (p.getItem_count() == price.getItem_count()) {
                    p.setSelected(true);
                    // organizationId is sent for both account types; the customer_type parameter
                    // tells them apart.
                    createInvoice(organizationId, p.getItem_count());
                } else {
                    p.setSelected(false);
                }
            }
            refreshPriceList();
        }
    }

    /**
     * BuyIntegralPriceCallback hides this indicator on both response and failure.
     */
    private void loadPrices() {
        showLoading();

        getApiService()
                .getPointPlanPrices(amountOptions)
                .enqueue(new BuyIntegralPriceCallback(this));
    }

    private void updateAccountSelection() {
        // A switch on a String compares with equals; the default branch leaves the icons as they
        // are.
        switch (customerType) {
            case userType:
                iv_user_account.setImageResource(R.drawable.ic_circle_green);
                iv_org_account.setImageResource(R.drawable.ic_circle_choosed_gray);
                break;
            case orgType:
                iv_org_account.setImageResource(R.drawable.ic_circle_green);
                iv_user_account.setImageResource(R.drawable.ic_circle_choosed_gray);
                break;
            default:
                break;
        }
    }

    /**
     * item_count goes out as its decimal string, e.g. 50000 becomes "50000".
     */
    private void createInvoice(String organization_id, int item_count) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("customer_type", customerType);
        params.put("organization_id", organization_id);
        params.put("item_count", String.valueOf(item_count));

        getApiService()
                .buyPointPlan(params)
                .enqueue(new BuyIntegralInvoiceCallback(this));
    }

    /**
     * A null or empty invoice id skips the request; because showLoading sits inside the check, no
     * indicator is left shown in that case.
     */
    final void payInvoice(String invoiceId, String serialNumber, String createdAt) {
        if (!TextUtils.isEmpty(invoiceId)) {
            showLoading();
            getApiService()
                    .getPayRequestInfo(invoiceId)
                    .enqueue(new BeeCloudPayCallback(this, createdAt, serialNumber));
        }
    }
}
