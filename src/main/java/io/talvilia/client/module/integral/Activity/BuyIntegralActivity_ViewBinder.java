/*
 * Binding entry point for BuyIntegralActivity: bind builds a BuyIntegralActivityBinder, which does
 * all view lookups in its constructor, and returns it as the Unbinder.
 */
package io.talvilia.client.module.integral.Activity;

import butterknife.Unbinder;

public final class BuyIntegralActivity_ViewBinder implements butterknife.internal.ViewBinder<BuyIntegralActivity> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, BuyIntegralActivity target, Object source) {
    return new BuyIntegralActivityBinder<>(target, finder, source);
  }
}
