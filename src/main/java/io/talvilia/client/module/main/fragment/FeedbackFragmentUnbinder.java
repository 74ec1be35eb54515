/*
 * Fills FeedbackFragment's toolbar, edit text and button fields from views found in source, and
 * gives the button a FeedbackClickListener so its clicks reach click. unbind nulls those fields,
 * removes the listener and clears target, so it works once; a second call throws
 * IllegalStateException.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class FeedbackFragmentUnbinder<T extends FeedbackFragment> implements Unbinder {
  protected T target;

  private View buttonView;

  public FeedbackFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.edit_text = finder.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    // The button view is also kept in buttonView so unbind can remove its click listener after the
    // fragment field is nulled.
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'click'");
    target.button = finder.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new FeedbackClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.edit_text = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
