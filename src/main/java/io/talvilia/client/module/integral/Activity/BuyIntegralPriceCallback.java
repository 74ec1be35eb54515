/*
 * Receives the plan prices requested by loadPrices, appends them to the activity's priceList and
 * refreshes the grid; errors go to NetworkErrorHandler.
 */
package io.talvilia.client.module.integral.Activity;

import retrofit2.Response;

import io.talvilia.client.bean.Price;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.List;

class BuyIntegralPriceCallback implements retrofit2.Callback<List<Price>> {

  final BuyIntegralActivity activity;

  BuyIntegralPriceCallback(BuyIntegralActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(retrofit2.Call<List<Price>> call, Response<List<Price>> response) {
    activity.hideLoading();
    if (response.isSuccessful()) {
      List<Price> prices = response.body();
      // Entries are appended to the existing list; a null or empty body leaves the list unchanged,
      // but the grid is still refreshed below.
      if (prices != null && prices.size() > 0) {
        activity.priceList.addAll(prices);
      }
      activity.refreshPriceList();
    } else {
      NetworkErrorHandler.handleError(activity, response);
    }
  }

  @Override
  public void onFailure(retrofit2.Call<List<Price>> call, Throwable t) {
    activity.hideLoading();
    NetworkErrorHandler.handleError(activity, t);
  }
}
