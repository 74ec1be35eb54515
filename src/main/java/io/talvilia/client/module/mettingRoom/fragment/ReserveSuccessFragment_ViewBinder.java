/*
 * Supplies the ButterKnife binder for ReserveSuccessFragment by returning a
 * ReserveSuccessFragmentUnbinder built from the target, finder and source.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReserveSuccessFragment_ViewBinder implements ViewBinder<ReserveSuccessFragment>{
    @Override
    public Unbinder bind(Finder finder, ReserveSuccessFragment target, Object source) {
        return new ReserveSuccessFragmentUnbinder<>(target, finder, source);
    }

}
