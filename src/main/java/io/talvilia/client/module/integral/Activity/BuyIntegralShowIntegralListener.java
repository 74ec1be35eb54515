/*
 * Debounced click listener for the points-detail text view; each accepted click calls
 * onClickShowintegral, which opens the integral detail screen through Navigator.
 */
package io.talvilia.client.module.integral.Activity;

import android.view.View;

class BuyIntegralShowIntegralListener extends butterknife.internal.DebouncingOnClickListener {
  final BuyIntegralActivityBinder binder;
  final BuyIntegralActivity activity;

  BuyIntegralShowIntegralListener(BuyIntegralActivityBinder binder, BuyIntegralActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickShowintegral();
  }
}
