package io.talvilia.client.module.employees;

import butterknife.Unbinder;

public final class RequisitionsListFragment_ViewBinder implements butterknife.a.g<RequisitionsListFragment> {
    @Override
    public Unbinder a(butterknife.a.c_2 finder,
        RequisitionsListFragment target, Object source) {
        return new RequisitionsListFragmentBinder<>(target, finder, source);
    }
}
