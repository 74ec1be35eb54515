/*
 * ViewBinder entry point for UserLoginActivity: bind creates a UserLoginActivityBinding, which
 * does every lookup in its constructor, and returns it as the Unbinder to call later.
 */
package io.talvilia.client.module.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds UserLoginActivity's views and click handlers by building a UserLoginActivityBinding.
 */
public final class UserLoginActivity_ViewBinder implements ViewBinder<UserLoginActivity> {
    @Override
    public Unbinder bind(Finder finder, UserLoginActivity target, Object source) {
        return new UserLoginActivityBinding<>(target, finder, source);
    }
}
