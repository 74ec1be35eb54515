/*
 * Debounced click listener for the personal account row; each accepted click calls
 * onClickUserAccount, which sets customerType to the user value and repaints the icons.
 */
package io.talvilia.client.module.integral.Activity;

import android.view.View;

class BuyIntegralUserAccountListener extends butterknife.internal.DebouncingOnClickListener {
  final BuyIntegralActivityBinder binder;
  final BuyIntegralActivity activity;

  BuyIntegralUserAccountListener(BuyIntegralActivityBinder binder, BuyIntegralActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickUserAccount();
  }
}
