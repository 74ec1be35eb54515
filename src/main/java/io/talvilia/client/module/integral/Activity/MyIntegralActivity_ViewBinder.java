package io.talvilia.client.module.integral.Activity;

import butterknife.Unbinder;

/**
 * Creates the binding object for MyIntegralActivity's bound fields.
 */
public final class MyIntegralActivity_ViewBinder implements butterknife.a.g<MyIntegralActivity> {
  @Override
  public Unbinder a(butterknife.a.c_2 finder, MyIntegralActivity target, Object source) {
    return new MyIntegralActivity_ViewBinding<>(target, finder, source);
  }
}
