/*
 * Connects ButterKnife binding for RequisitionsListFragment by creating a
 * RequisitionsListFragmentBinder for the target, finder and source and returning it as the
 * Unbinder.
 */
package io.talvilia.client.module.employees;

import butterknife.Unbinder;

public final class RequisitionsListFragment_ViewBinder implements butterknife.internal.ViewBinder<RequisitionsListFragment> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder,
        RequisitionsListFragment target, Object source) {
        return new RequisitionsListFragmentBinder<>(target, finder, source);
    }
}
