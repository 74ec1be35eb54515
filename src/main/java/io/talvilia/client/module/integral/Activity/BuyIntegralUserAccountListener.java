package io.talvilia.client.module.integral.Activity;

import android.view.View;

/**
 * Forwards a click on the personal account row to onClickUserAccount.
 */
class BuyIntegralUserAccountListener extends butterknife.a.a_2 {
  final BuyIntegralActivityBinder binder;
  final BuyIntegralActivity activity;

  BuyIntegralUserAccountListener(BuyIntegralActivityBinder binder, BuyIntegralActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.onClickUserAccount();
  }
}
