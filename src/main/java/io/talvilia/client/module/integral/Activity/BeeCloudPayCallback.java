/*
 * Handles the pay-request info fetched for an invoice. When a body arrives and the app config's
 * pay_setting is present and enabled, it opens the payment screen with the serial number, fee,
 * bill number, title and a timestamp made from the invoice creation time. Otherwise it shows the
 * no_out_pay toast. createdAt and serialNumber come from the invoice passed to
 * BuyIntegralActivity.payInvoice.
 */
package io.talvilia.client.module.integral.Activity;

import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.BeeCloudPay;
import io.talvilia.client.bean.PaySetting;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.util.DateFormatUtils;
import io.talvilia.client.util.NetworkErrorHandler;
import io.talvilia.client.util.ToastUtils;

class BeeCloudPayCallback implements retrofit2.Callback<BeeCloudPay> {

  final BuyIntegralActivity activity;
  final String createdAt;
  final String serialNumber;

  BeeCloudPayCallback(BuyIntegralActivity activity, String createdAt, String serialNumber) {
    this.activity = activity;
    this.createdAt = createdAt;
    this.serialNumber = serialNumber;
  }

  @Override
  public void onResponse(retrofit2.Call<BeeCloudPay> call, Response<BeeCloudPay> response) {
    // Hidden before any branch, so every response path clears the indicator.
    activity.hideLoading();
    if (response.isSuccessful()) {
      BeeCloudPay beeCloudPay = response.body();
      // A successful response with a null body ends here with no toast.
      if (beeCloudPay != null) {
        // Computed before the pay_setting checks but used only in the enabled branch.
        int timestamp = DateFormatUtils.toTimestamp(createdAt);
        //拿到服务端控制支付开关
        PaySetting paySetting = CustomerApplication.getAppConfig().pay_setting;
        // A missing pay_setting and a disabled one lead to the same toast.
        if (null != paySetting) {
          if (paySetting.is_enabled()) {
            Navigator.openPayment(activity, serialNumber, beeCloudPay
              .getTotal_fee(), beeCloudPay.getBill_no(), timestamp, beeCloudPay.getTitle(), true, null);
          } else {
            ToastUtils.show(activity, CustomerApplication.getResString(R.string.no_out_pay));
          }
        } else {
          ToastUtils.show(activity, CustomerApplication.getResString(R.string.no_out_pay));
        }
      }
    } else {
      NetworkErrorHandler.handleError(activity, response);
    }
  }

  @Override
  public void onFailure(retrofit2.Call<BeeCloudPay> call, Throwable t) {
    activity.hideLoading();
    NetworkErrorHandler.handleError(activity, t);
  }
}
