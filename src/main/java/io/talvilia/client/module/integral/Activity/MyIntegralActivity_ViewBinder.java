/*
 * Binding entry point for MyIntegralActivity: bind builds a MyIntegralActivity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package io.talvilia.client.module.integral.Activity;

import butterknife.Unbinder;

public final class MyIntegralActivity_ViewBinder implements butterknife.internal.ViewBinder<MyIntegralActivity> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, MyIntegralActivity target, Object source) {
    return new MyIntegralActivity_ViewBinding<>(target, finder, source);
  }
}
