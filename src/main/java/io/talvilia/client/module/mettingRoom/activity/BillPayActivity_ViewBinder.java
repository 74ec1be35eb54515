/*
 * Entry point for binding BillPayActivity: bind builds a BillPayActivityBinding, which does every
 * lookup in its constructor, and returns it for a later unbind.
 */
package io.talvilia.client.module.mettingRoom.activity;

import butterknife.Unbinder;

/**
 * Creates the BillPayActivityBinding that fills target's bound fields and click listeners.
 */
public final class BillPayActivity_ViewBinder implements butterknife.internal.ViewBinder<BillPayActivity> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, BillPayActivity target, Object source) {
    return new BillPayActivityBinding<>(target, finder, source);
  }
}
