/*
 * Runs the order payment screen: it reads the order from the launching Intent, shows the amount
 * and an optional countdown, and picks which payment sections to show from supportPayType.
 * External payment (Alipay or WeChat) goes through PayUtil, while balance and points payment send
 * a server request for the invoice on behalf of the organization or the user. Tapping a method
 * sets payType and calls refreshPayMethod, which redraws the check icons and the pay button label;
 * the pay button then dispatches on payType. Results come back through network callbacks and a
 * PayEvent subscription, which both lead to checkPayResult. readIntentExtras must run before every
 * other setup step, because they all read the fields it fills.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.Credit;
import io.talvilia.client.event.PayEvent;
import io.talvilia.client.manager.UserManager;
import io.talvilia.client.util.LogUtil;
import io.talvilia.client.util.PayUtil;
import io.talvilia.client.util.TextViewUtils;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.mettingRoom.fragment.ReserveSuccessFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付账单页面
 */

public class BillPayActivity extends BaseCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tvCountDownRemind)
    TextView tvCountDownRemind;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_org_balance)
    TextView tv_org_balance;
    @BindView(R.id.tv_org_integral)
    TextView tv_org_integral;
    @BindView(R.id.tv_user_integral)
    TextView tv_user_integral;
    @BindView(R.id.tv_user_balance)
    TextView tv_user_balance;
    @BindView(R.id.tv_pay_btn)
    TextView tv_pay_btn;
    @BindView(R.id.tvlack_of_integral)
    TextView tvlack_of_integral;
    @BindView(R.id.weChat_btn)
    ImageView weChat_btn;
    @BindView(R.id.zfn_btn)
    ImageView zfn_btn;
    @BindView(R.id.rl_user_integral)
    RelativeLayout rl_user_integral;
    @BindView(R.id.rl_org_integral)
    RelativeLayout rl_org_integral;
    @BindView(R.id.rl_user_balance)
    RelativeLayout rl_user_balance;
    @BindView(R.id.rl_org_balance)
    RelativeLayout rl_org_balance;
    @BindView(R.id.ll_out_pay)
    LinearLayout ll_out_pay;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    @BindView(R.id.iv_org_integral)
    ImageView iv_org_integral;
    @BindView(R.id.iv_user_integral)
    ImageView iv_user_integral;
    @BindView(R.id.iv_org_balance)
    ImageView iv_org_balance;
    @BindView(R.id.iv_user_banlance)
    ImageView iv_user_banlance;

    /**
     * The order fields below are set only in readIntentExtras and are not changed afterwards.
     */
    private String orderNumber;
    private String payNumber;
    private String orderDescription;
    /**
     * Amount in hundredths of the displayed currency unit; for example, 1250 is shown as
     * "支付￥12.5".
     */
    private int totalFee;
    private boolean openOutTime;
    private int outTime;
    private double payHours;//支付的时间
    private double totalPoints;//使用积分数
    private String invoiceId;
    private String organizationId;
    private String sourceType;
    private String sourceOrderId;

    /**
     * Method codes kept in payType. alipayType and wechatType have the same values as payAlipay
     * and payWeChat, so either name matches the same payType.
     */
    private final int payAlipay = 1;
    private final int payWeChat = 2;
    private final int payOrgBalance = 3;
    private final int payUserBalance = 4;
    private final int payOrgPoints = 5;
    private final int payUserPoints = 6;
    private final int alipayType = 1;
    private final int wechatType = 2;

    /**
     * A value of 0 means no method is chosen yet. refreshPayMethod replaces any value below 1 with
     * a default, and the pay button does nothing while it stays 0.
     */
    private int payType = 0;

    private PayCountDownTimer countDownTimer;
    /**
     * The values handled by setupPayLayout are 0 (no payment sections), 1 (balance and points
     * only), 2 (external payment only) and 3 (both).
     */
    private int supportPayType = 0; // 该字段用于表明是否支持积分支付
    /**
     * Filled by updateCredits. A null account hides its row and cannot be selected in onClick.
     */
    private Credit orgBalanceCredit;
    private Credit userBalanceCredit;
    private Credit orgPointsCredit;
    private Credit userPointsCredit;
    /**
     * Default unit label, replaced in onCreate when the space settings give a non-empty currency
     * name.
     */
    private String currencyName = "分";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pay);
        // Views must be bound before any step below touches them.
        ButterKnife.bind(this);
        setToolbar(toolbar, CustomerApplication.getResString(R.string.order_pay));
        readIntentExtras();
        PayUtil.init(this);
        showOrderInfo();
        // outTime is multiplied by 1000 in startCountDown to get milliseconds, so it counts
        // seconds; for example, 600 gives a 10-minute timer that ticks once a second.
        if (openOutTime) {
            startCountDown(outTime);
            tvCountDownRemind.setVisibility(View.VISIBLE);
        } else {
            tvCountDownRemind.setVisibility(View.GONE);
        }
        setupPayLayout();
        SpacesModel spacesModel = CustomerApplication.getSpacesModel();
        // Each link of the settings chain is null-checked, so a missing space or setting keeps the
        // default label.
        if (null != spacesModel && null != spacesModel.space_settings && !TextUtils.isEmpty(spacesModel.space_settings.getVirtual_currency_name())) {
            currencyName = spacesModel.space_settings.getVirtual_currency_name();
        }
    }

    /**
     * Missing extras fall back to 0, false or null. Without the "pay_souce_type" bundle,
     * sourceType and sourceOrderId stay null, so openReserveSuccess opens nothing.
     */
    private void readIntentExtras() {
        orderNumber = getIntent().getStringExtra("order_number");
        totalFee = getIntent().getIntExtra("total_fee", 0);
        payNumber = getIntent().getStringExtra("pay_number");
        outTime = getIntent().getIntExtra("out_time", 0);
        orderDescription = getIntent().getStringExtra("order_description");
        openOutTime = getIntent().getBooleanExtra("open_out_time", false);
        payHours = getIntent().getDoubleExtra("pay_hours", 0);
        totalPoints = getIntent().getDoubleExtra("total_points", 0);
        invoiceId = getIntent().getStringExtra("invoice_id");
        organizationId = getIntent().getStringExtra("organization_id");
        supportPayType = getIntent().getIntExtra("support_pay_type", 0);
        Bundle bundle = getIntent().getBundleExtra("pay_souce_type");
        if (bundle != null) {
            sourceType = bundle.getString("source_type");
            sourceOrderId = bundle.getString("order_id");
        }
    }

    private void showOrderInfo() {
        // The reminder text is applied only when openOutTime is true, because showPayRemind checks
        // that flag.
        showPayRemind("9:50");
        TextViewUtils.setText(tvOrderNumber, CustomerApplication.getResString(R.string.order_number) + orderNumber);
        TextViewUtils.setText(tv_pay_btn, "支付￥" + totalFee / 100f);
    }

    /**
     * 根据当前支付方式刷新支付按钮的文字
     */
    private void refreshPayText() {
        // External methods show the money amount, balance methods show payHours and points methods
        // show totalPoints with currencyName. A payType of 0 matches no case and leaves the label
        // unchanged.
        switch (payType) {
            case alipayType:
                TextViewUtils.setText(tv_pay_btn, "支付￥" + totalFee / 100f);
                break;
            case wechatType:
                TextViewUtils.setText(tv_pay_btn, "支付￥" + totalFee / 100f);
                break;
            case payOrgBalance:
                TextViewUtils.setText(tv_pay_btn, "支付" + payHours + "小时");
                break;
            case payUserBalance:
                TextViewUtils.setText(tv_pay_btn, "支付" + payHours + "小时");
                break;
            case payOrgPoints:
                TextViewUtils.setText(tv_pay_btn, "支付" + totalPoints + currencyName);
                break;
            case payUserPoints:
                TextViewUtils.setText(tv_pay_btn, "支付" + totalPoints + currencyName);
                break;
        }
    }

    /**
     * 展示倒计时提示内容
     *
     * @param time 时间
     */
    void showPayRemind(String time) {
        if (!TextUtils.isEmpty(time)) {
            StringBuilder builder = new StringBuilder();
            // The reminder is prefix + time + suffix. Passing time.length() lets setRemindText
            // style only the time part.
            builder.append(CustomerApplication.getResString(R.string.please_pay_1))
                    .append(time)
                    .append(CustomerApplication.getResString(R.string.please_pay_2));
            if (openOutTime)
                setRemindText(builder.toString(), time.length());
        }
    }

    /**
     * 设置显示内容并将 时间的样式重置
     *
     * @param time     文本
     * @param timeSize 时间数字长度
     */
    private void setRemindText(String time, int timeSize) {
        if (!TextUtils.isEmpty(time) && timeSize >= 1) {
            SpannableString red = new SpannableString(time);
            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(this, R.style.style_text_22);
            // The span runs from index 2 to 2 + timeSize; for "9:50" (length 4) it covers indices
            // 2 through 5.
            red.setSpan(appearanceSpan, 2, 2 + timeSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCountDownRemind.setText(red, TextView.BufferType.SPANNABLE);
        } else {
            // Empty text or a zero length clears the view instead of styling it.
            tvCountDownRemind.setText("");
        }
    }

    @OnClick(R.id.tv_pay_btn)
    public void onClickPayBtn() {
        String description = orderDescription;
        // The description is cut to its first 16 characters before it is sent to external payment;
        // a 20-character description keeps characters 0 to 15.
        if (!TextUtils.isEmpty(description) && description.length() > 16) {
            description = description.substring(0, 16);
        }
        switch (payType) {
            case payAlipay:
                PayUtil.pay(this, totalFee, payNumber, description, 2);
                break;
            case payWeChat:
                PayUtil.pay(this, totalFee, payNumber, description, 1);
                break;
            // Balance and points payment both send invoiceId; only customer_type ("org" or "user")
            // tells the payer apart.
            case payOrgBalance:
                payByBalance(invoiceId, organizationId, "org");
                break;
            case payUserBalance:
                payByBalance(invoiceId, organizationId, "user");
                break;
            case payOrgPoints:
                payByPoints(invoiceId, organizationId, "org");
                break;
            case payUserPoints:
                payByPoints(invoiceId, organizationId, "user");
                break;
        }
    }

    /**
     * Every indicator is cleared first, so exactly one method shows as selected after the switch
     * below.
     */
    private void refreshPayMethod() {
        // 全部设置为不选择状态
        resetCheckIcons();

        // 设置默认支付类型
        if (payType < 1) {
            // The default follows supportPayType: 2 or 3 selects WeChat, and anything else selects
            // org points. The balance check in onClick and the WeChat check in chooseWeChat are
            // not applied here.
            if (supportPayType == 3 || 2 == supportPayType) {
                // 仅支持微信支付或同时支持微信和积分支付
                payType = payWeChat;
            } else {
                payType = payOrgPoints;
            }
        }

        switch (payType) {
            case payAlipay:
                zfn_btn.setImageResource(R.mipmap.ic_righet_green);
                break;
            case payWeChat:
                weChat_btn.setImageResource(R.mipmap.ic_righet_green);
                break;
            case payOrgBalance:
                setCheckIcon(iv_org_balance, true);
                break;
            case payUserBalance:
                setCheckIcon(iv_user_banlance, true);
                break;
            case payOrgPoints:
                setCheckIcon(iv_org_integral, true);
                break;
            case payUserPoints:
                setCheckIcon(iv_user_integral, true);
                break;
        }
        // The label is refreshed last so the button text matches the method just marked.
        refreshPayText();
    }

    /**
     * 检查微信是否可用
     *
     * @param context 上下文
     * @return 是否可用
     */
    public boolean isWeChatAvailable(Activity context) {
        // The result is false when WeChat is not installed or its supported API level is below the
        // SDK's payment minimum; each case shows its own toast.
        boolean br = true;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!(br = msgApi.isWXAppInstalled())) {
            ToastUtils.show(this, CustomerApplication.getResString(R.string.not_install_wechat), true);
        } else if (msgApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            ToastUtils.show(context, CustomerApplication.getResString(R.string.upload_wechat), true);
            br = false;
        }
        return br;
    }

    private void startCountDown(long minute) {
        // Any running timer is cancelled first, so two timers never post ticks to the handler at
        // once.
        cancelCountDown();
        countDownTimer = new PayCountDownTimer(minute * 1000, 1000);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        // The field is nulled after cancelling, so a repeated call such as the one in onDestroy
        // does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A balance or points row can be selected only if its account exists and its balance is at
        // least the amount needed. A balance equal to the amount is allowed: with payHours 2.0, a
        // balance of 2.0 passes, while a balance of 1.5 shows the lack-of-balance toast and keeps
        // the previous payType.
        boolean flag = true;
        switch (v.getId()) {
            case R.id.iv_org_balance:
                if (null != orgBalanceCredit && !(payHours > orgBalanceCredit.getBalance())) {
                    payType = payOrgBalance;
                } else {
                    flag = false;
                }
                break;
            case R.id.iv_user_banlance:
                if (null != userBalanceCredit && !(payHours > userBalanceCredit.getBalance())) {
                    payType = payUserBalance;
                } else {
                    flag = false;
                }
                break;
            case R.id.iv_org_integral:
                if (null != orgPointsCredit && !(totalPoints > orgPointsCredit.getBalance())) {
                    payType = payOrgPoints;
                } else {
                    flag = false;
                }
                break;
            case R.id.iv_user_integral:
                if (null != userPointsCredit && !(totalPoints > userPointsCredit.getBalance())) {
                    payType = payUserPoints;
                } else {
                    flag = false;
                }
                break;
        }
        if (!flag)
            ToastUtils.show(this, CustomerApplication.getResString(R.string.lack_of_balance), true);
        else
            refreshPayMethod();
    }

    @OnClick(R.id.zfn_btn)
    public void chooseZFB() {
        // Alipay is selected without any availability or balance check.
        payType = payAlipay;
        refreshPayMethod();
    }

    @OnClick(R.id.weChat_btn)
    public void chooseWeChat() {
        // If WeChat is unavailable, payType and the icons stay unchanged; isWeChatAvailable has
        // already shown a toast.
        if (isWeChatAvailable(this)) {
            payType = payWeChat;
            refreshPayMethod();
        }
    }

    /**
     * 获取支付事件的结果
     *
     * @param event 事件
     */
    @Subscribe
    public void payEvent(PayEvent event) {
        // Only a SUCCESS status leads to checkPayResult(true); any other status is ignored here.
        if (event == null) {
            LogUtil.d(TAG, TAG + "payevent null ");
        } else if (event.getStatus().ordinal() == PayEvent.PayStatus.SUCCESS.ordinal()) {
            checkPayResult(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing the handler's queue stops tick messages from being
        // handled after the activity is destroyed.
        cancelCountDown();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void updateCredits(UserModel user) {
        // All four accounts are cleared first, so an account missing from this user does not
        // survive from an earlier call.
        orgBalanceCredit = null;
        userBalanceCredit = null;
        orgPointsCredit = null;
        userPointsCredit = null;
        if (user != null) {
            List<Credit> credits = user.credits;
            List<Credit> points = user.points;
            if (credits != null) {
                for (Credit credit : credits) {
                    if (credit != null) {
                        // Balance accounts count only with resource type "booking". If several
                        // entries match the same customer type, the last one in the list wins.
                        if ("org".equals(credit.getCustomer_type()) && "booking".equals(credit.getResource_type())) {
                            orgBalanceCredit = credit;
                        }
                        if ("user".equals(credit.getCustomer_type()) && "booking".equals(credit.getResource_type())) {
                            userBalanceCredit = credit;
                        }
                    }
                }
            }
            if (points != null && points.size() > 0) {
                for (Credit credit : points) {
                    if (credit != null) {
                        // Points accounts are matched by customer type alone; again the last
                        // matching entry wins.
                        if ("org".equals(credit.getCustomer_type())) {
                            orgPointsCredit = credit;
                        }
                        if ("user".equals(credit.getCustomer_type())) {
                            userPointsCredit = credit;
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新积分的视图
     */
    final void updateIntegralView() {
        // Only supportPayType 1 or 3 shows the balance and points section; any other value shows
        // the lack-of-points view instead.
        if (1 != supportPayType && 3 != supportPayType) {
            ll_integral.setVisibility(View.GONE);
            tvlack_of_integral.setVisibility(View.VISIBLE);
        } else {
            ll_integral.setVisibility(View.VISIBLE);
            tvlack_of_integral.setVisibility(View.GONE);
            // With no account of any kind, the lack-of-points view replaces the empty section.
            if (orgBalanceCredit == null && userBalanceCredit == null && orgPointsCredit == null && userPointsCredit == null) {
                // 应该显示缺少积分的视图
                ll_integral.setVisibility(View.GONE);
                tvlack_of_integral.setVisibility(View.VISIBLE);
            } else { // 显示原有的视图
                ll_integral.setVisibility(View.VISIBLE);
                tvlack_of_integral.setVisibility(View.GONE);
                if (orgBalanceCredit != null) {
                    rl_org_balance.setVisibility(View.VISIBLE);
                    // Click listeners are attached only to rows whose account exists, so onClick
                    // never sees a tap on a hidden row.
                    iv_org_balance.setOnClickListener(this);
                    double orgBalance = orgBalanceCredit.getBalance();
                    tv_org_balance.setText("可用" + orgBalance + CustomerApplication.getResString(R.string.hour));
                } else {
                    rl_org_balance.setVisibility(View.GONE);
                }
                if (userBalanceCredit != null) {
                    rl_user_balance.setVisibility(View.VISIBLE);
                    iv_user_banlance.setOnClickListener(this);
                    double userBalance = userBalanceCredit.getBalance();
                    tv_user_balance.setText("可用" + userBalance + CustomerApplication.getResString(R.string.hour));
                } else {
                    rl_user_balance.setVisibility(View.GONE);
                }
                if (orgPointsCredit != null) {
                    rl_org_integral.setVisibility(View.VISIBLE);
                    iv_org_integral.setOnClickListener(this);
                    double orgPoint = orgPointsCredit.getBalance();
                    // Points are shown as yuan at 100 points per yuan. For example, 250 points
                    // shows "抵2.5元".
                    tv_org_integral.setText("共" + orgPoint + currencyName + ",抵" + orgPoint / 100 + "元");
                } else {
                    rl_org_integral.setVisibility(View.GONE);
                }
                if (userPointsCredit != null) {
                    rl_user_integral.setVisibility(View.VISIBLE);
                    iv_user_integral.setOnClickListener(this);
                    double userPoint = userPointsCredit.getBalance();
                    // Uses the same conversion as the organization row above.
                    tv_user_integral.setText("共" + userPoint + currencyName + ",抵" + userPoint / 100 + "元");
                } else {
                    rl_user_integral.setVisibility(View.GONE);
                }
            }
            // This runs in the 1 or 3 branch even when no account exists, so a default method is
            // still chosen and the button label is set.
            refreshPayMethod();
        }
    }

    /**
     * @param view
     * @param type true-选中; false-未选中;
     */
    private void setCheckIcon(ImageView view, boolean type) {
        // A null view is ignored.
        if (view != null) {
            if (type) {
                view.setImageResource(R.mipmap.ic_on_off_green);
            } else {
                view.setImageResource(R.mipmap.ic_on_off_gray);
            }
        }
    }

    /**
     * Resets all six indicators, both switches and external icons, to their unselected images.
     */
    private void resetCheckIcons() {
        setCheckIcon(iv_user_integral, false);
        setCheckIcon(iv_org_integral, false);
        setCheckIcon(iv_user_banlance, false);
        setCheckIcon(iv_org_balance, false);
        weChat_btn.setImageResource(R.mipmap.ic_righet_gray);
        zfn_btn.setImageResource(R.mipmap.ic_righet_gray);
    }

    final void checkPayResult(final boolean paySuccess) {
        // paySuccess is passed to PayResultCallback: it is true after a successful PayEvent and
        // false for the first request from setupPayLayout.
        showLoading();
        getApi().getBaseInfo()
                .enqueue(new PayResultCallback(this, paySuccess));
    }

    /**
     * Shows loading, then sends customer_type and organization_id for the invoice;
     * PayBalanceCallback handles the reply.
     */
    private void payByBalance(String id, String organizationId, String customerType) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("customer_type", customerType);
        params.put("organization_id", organizationId);
        getApi().payInvoiceByCredit(id, params).enqueue(new PayBalanceCallback(this));
    }

    /**
     * Same request shape as payByBalance, but it goes to the points endpoint and PayPointsCallback
     * handles the reply.
     */
    private void payByPoints(String id, String organizationId, String customerType) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("customer_type", customerType);
        params.put("organization_id", organizationId);
        getApi().payInvoiceByPoint(id, params).enqueue(new PayPointsCallback(this));
    }

    private void setupPayLayout() {
        // Every section is hidden first, so only the ones the case turns on are shown; a value
        // outside 0–3 leaves all of them hidden.
        ll_integral.setVisibility(View.GONE);
        ll_out_pay.setVisibility(View.GONE);
        tv_pay_btn.setVisibility(View.GONE);
        tvlack_of_integral.setVisibility(View.GONE);
        switch (supportPayType) {
            case 0:
                tvlack_of_integral.setVisibility(View.VISIBLE); // supportpaytype 未定义
                break;
            case 1: // 支持余额支付
                ll_integral.setVisibility(View.VISIBLE);
                ll_out_pay.setVisibility(View.GONE);
                tv_pay_btn.setVisibility(View.VISIBLE);
                // The cached user's accounts are drawn first, and checkPayResult(false) then
                // requests base info from the server.
                updateCredits(UserManager.getUser());
                updateIntegralView();
                checkPayResult(false);
                break;
            case 2: // 仅支持外部支付
                ll_integral.setVisibility(View.GONE);
                ll_out_pay.setVisibility(View.VISIBLE);
                tv_pay_btn.setVisibility(View.VISIBLE);
                // No accounts are loaded here; refreshPayMethod picks WeChat as the default
                // because supportPayType is 2.
                refreshPayMethod();
                break;
            case 3: // 同时支持积分支付和外部支付
                ll_integral.setVisibility(View.VISIBLE);
                ll_out_pay.setVisibility(View.VISIBLE);
                tv_pay_btn.setVisibility(View.VISIBLE);
                updateCredits(UserManager.getUser());
                updateIntegralView();
                checkPayResult(false);
                break;
        }
    }

    final void openReserveSuccess() {
        // The success page opens only for source type "metting_room" with a non-empty source order
        // id, which is passed as "reservation_id".
        if (!TextUtils.isEmpty(sourceType) && "metting_room".equals(sourceType) && !TextUtils.isEmpty(sourceOrderId)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("reservation_id", sourceOrderId);
            FragmentContainerActivity.start(this, ReserveSuccessFragment.class, bundle);
        }
    }

    /**
     * 处理倒计时消息
     */
    private Handler handler = new PayHandler(this);

    /**
     * Turns CountDownTimer callbacks into handler messages: what 1 for each tick and what 2 when
     * the timer ends, each with the remaining count under "event_time".
     */
    class PayCountDownTimer extends CountDownTimer {
        private long interval;

        public PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The interval is stored so onTick can turn the remaining milliseconds into a count of
            // intervals.
            interval = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 59500 ms left with a 1000 ms
            // interval gives 59.
            long time = millisUntilFinished / interval;
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putLong("event_time", time);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @Override
        public void onFinish() {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            // The finish message always carries 0, so the receiver can treat it as the end of the
            // countdown.
            bundle.putLong("event_time", 0);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}
