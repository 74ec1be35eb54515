/*
 * Fills PasswordSetUpFragment's toolbar, change-password row and toggle fields from views found in
 * source, and gives the row a PasswordChangeClickListener. The row view is also kept in
 * changePasswordView so unbind can remove that listener after nulling the three fields. unbind
 * clears target, so a second call throws IllegalStateException. The toggle's click listener is set
 * by the fragment itself.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class PasswordSetUpUnbinder<T extends PasswordSetUpFragment> implements Unbinder {
  protected T target;

  private View changePasswordView;

  public PasswordSetUpUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rl_change_password' and method 'changePassword'");
    target.rl_change_password = finder.castView(view, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new PasswordChangeClickListener(this, target));
    // Only the field is bound for the toggle; no listener is attached here, and unbind removes
    // none from it.
    target.toggle_button = finder.findRequiredViewAsType(source, R.id.toggle_button, "field 'toggle_button'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.rl_change_password = null;
    target.toggle_button = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;

    this.target = null;
  }
}
