/*
 * Supplies the ButterKnife binder for OrderDetailFragment by returning an
 * OrderDetailFragmentUnbinder built from the target, finder and source.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailFragment_ViewBinder implements ViewBinder<OrderDetailFragment>{
    @Override
    public Unbinder bind(Finder finder, OrderDetailFragment target, Object source) {
        return new OrderDetailFragmentUnbinder<>(target, finder, source);
    }

}
