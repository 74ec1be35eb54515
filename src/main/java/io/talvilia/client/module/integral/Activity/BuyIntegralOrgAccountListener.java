package io.talvilia.client.module.integral.Activity;

import android.view.View;

/**
 * Forwards a click on the organization account row to onClickOrgAccount.
 */
class BuyIntegralOrgAccountListener extends butterknife.a.a_2 {
  final BuyIntegralActivityBinder binder;
  final BuyIntegralActivity activity;

  BuyIntegralOrgAccountListener(BuyIntegralActivityBinder binder, BuyIntegralActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.onClickOrgAccount();
  }
}
