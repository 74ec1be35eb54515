/*
 * Binds WebActivity's web view and toolbar by view id. The constructor looks up both required
 * views and assigns them to the target, and unbind clears them again.
 */
package io.talvilia.client.module.Util.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.ProgressWebView;

public class WebActivityBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout; the description string
    // names the field in that message.
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbar = null;

    this.target = null;
  }
}
