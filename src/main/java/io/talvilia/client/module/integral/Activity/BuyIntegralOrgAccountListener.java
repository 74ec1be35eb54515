/*
 * Debounced click listener for the organization account row; each accepted click calls
 * onClickOrgAccount, which sets customerType to the org value and repaints the icons.
 */
package io.talvilia.client.module.integral.Activity;

import android.view.View;

class BuyIntegralOrgAccountListener extends butterknife.internal.DebouncingOnClickListener {
  final BuyIntegralActivityBinder binder;
  final BuyIntegralActivity activity;

  BuyIntegralOrgAccountListener(BuyIntegralActivityBinder binder, BuyIntegralActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickOrgAccount();
  }
}
