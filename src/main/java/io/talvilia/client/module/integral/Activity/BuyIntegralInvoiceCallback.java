/*
 * Handles the invoice created by buyPointPlan. On success it hands the invoice id, serial number
 * and creation time to BuyIntegralActivity.payInvoice, which starts the pay-request step; errors
 * go to NetworkErrorHandler.
 */
package io.talvilia.client.module.integral.Activity;

import retrofit2.Response;

import io.talvilia.client.bean.BuyIntegralRes;
import io.talvilia.client.bean.Invoice;
import io.talvilia.client.util.NetworkErrorHandler;

class BuyIntegralInvoiceCallback implements retrofit2.Callback<BuyIntegralRes> {

  final BuyIntegralActivity activity;

  BuyIntegralInvoiceCallback(BuyIntegralActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(retrofit2.Call<BuyIntegralRes> call, Response<BuyIntegralRes> response) {
    // Hidden here because payInvoice shows the indicator again when it sends the next request.
    activity.hideLoading();
    if (response.isSuccessful()) {
      BuyIntegralRes buyIntegralRes = response.body();
      // A null body, or a body without an invoice, ends the purchase chain with no message.
      if (buyIntegralRes != null) {
        Invoice invoice = buyIntegralRes.getInvoice();
        if (invoice != null) {
          activity.payInvoice(invoice.getId(), invoice.getSerial_number(), invoice.getCreated_at());
        }
      }
    } else {
      NetworkErrorHandler.handleError(activity, response);
    }
  }

  @Override
  public void onFailure(retrofit2.Call<BuyIntegralRes> call, Throwable t) {
    activity.hideLoading();
    NetworkErrorHandler.handleError(activity, t);
  }
}
