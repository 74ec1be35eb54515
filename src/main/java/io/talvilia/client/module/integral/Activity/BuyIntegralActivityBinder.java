/*
 * Binds BuyIntegralActivity's eight annotated views by resource id. Three of them get debouncing
 * click listeners that call onClickUserAccount, onClickOrgAccount and onClickShowintegral. The
 * binder keeps its own references to those three views so unbind can detach their listeners before
 * it nulls the activity's fields and its own target.
 */
package io.talvilia.client.module.integral.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.talvilia.client.R;

public class BuyIntegralActivityBinder<T extends BuyIntegralActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners; the activity's typed fields are nulled
   * separately.
   */
  private View userAccountView;
  private View orgAccountView;
  private View showIntegralView;

  public BuyIntegralActivityBinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView fetches the view untyped so it can take a
    // listener, and castView then checks it against the field's declared type.
    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The description names both the field and the click method, so a missing view produces an
    // error that says which member needed it.
    view = finder.findRequiredView(source, R.id.ll_user_account, "field 'llUserAccount' and method 'onClickUserAccount'");
    target.llUserAccount = finder.castView(view, R.id.ll_user_account, "field 'llUserAccount'", LinearLayout.class);
    this.userAccountView = view;
    view.setOnClickListener(new BuyIntegralUserAccountListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_org_account, "field 'rlOrgAccount' and method 'onClickOrgAccount'");
    target.rlOrgAccount = finder.castView(view, R.id.rl_org_account, "field 'rlOrgAccount'", RelativeLayout.class);
    this.orgAccountView = view;
    view.setOnClickListener(new BuyIntegralOrgAccountListener(this, target));
    target.rlvIntegral = finder.findRequiredViewAsType(source, R.id.rlv_integral, "field 'rlvIntegral'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_show_integral, "field 'tvShowintegral' and method 'onClickShowintegral'");
    target.tvShowintegral = finder.castView(view, R.id.tv_show_integral, "field 'tvShowintegral'", TextView.class);
    this.showIntegralView = view;
    view.setOnClickListener(new BuyIntegralShowIntegralListener(this, target));
    target.iv_user_account = finder.findRequiredViewAsType(source, R.id.iv_user_account, "field 'iv_user_account'", ImageView.class);
    target.iv_org_account = finder.findRequiredViewAsType(source, R.id.iv_org_account, "field 'iv_org_account'", ImageView.class);
    target.tv_org_name = finder.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.llUserAccount = null;
    target.rlOrgAccount = null;
    target.rlvIntegral = null;
    target.tvShowintegral = null;
    target.iv_user_account = null;
    target.iv_org_account = null;
    target.tv_org_name = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity once it is unbound.
    userAccountView.setOnClickListener(null);
    userAccountView = null;
    orgAccountView.setOnClickListener(null);
    orgAccountView = null;
    showIntegralView.setOnClickListener(null);
    showIntegralView = null;

    this.target = null;
  }
}
