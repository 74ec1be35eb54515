/*
 * Binds BillPayActivity's views. The constructor finds each required view by id, casts it to the
 * field's type and stores it in the activity. The pay button and the two payment marks also get a
 * BillPayClickListener and are kept here. unbind sets the fields to null, removes those listeners
 * and drops the target. Every lookup is required, so the layout must already be set when the
 * binding is created.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

/**
 * Fills BillPayActivity's bound fields and wires the pay button and the Alipay and WeChat marks.
 */
public class BillPayActivityBinding<T extends BillPayActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listeners set on these three views.
   */
  private View payBtnView;
  private View zfbView;
  private View weChatView;

  public BillPayActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that need a field
    // but no click handler.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvCountDownRemind = finder.findRequiredViewAsType(source, R.id.tvCountDownRemind, "field 'tvCountDownRemind'", TextView.class);
    target.tvOrderNumber = finder.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tv_org_balance = finder.findRequiredViewAsType(source, R.id.tv_org_balance, "field 'tv_org_balance'", TextView.class);
    target.tv_org_integral = finder.findRequiredViewAsType(source, R.id.tv_org_integral, "field 'tv_org_integral'", TextView.class);
    target.tv_user_integral = finder.findRequiredViewAsType(source, R.id.tv_user_integral, "field 'tv_user_integral'", TextView.class);
    target.tv_user_balance = finder.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tv_user_balance'", TextView.class);
    // Views with a click method are found and cast separately, so the same View can be stored for
    // unbind and given a listener.
    view = finder.findRequiredView(source, R.id.tv_pay_btn, "field 'tv_pay_btn' and method 'onClickPayBtn'");
    target.tv_pay_btn = finder.castView(view, R.id.tv_pay_btn, "field 'tv_pay_btn'", TextView.class);
    this.payBtnView = view;
    // The listener dispatches in doClick by view id, so the three listener instances behave the
    // same.
    view.setOnClickListener(new BillPayClickListener(target));
    target.tvlack_of_integral = finder.findRequiredViewAsType(source, R.id.tvlack_of_integral, "field 'tvlack_of_integral'", TextView.class);
    // The description strings only feed the error raised when a view is missing or of the wrong
    // type; they do not affect the binding.
    view = finder.findRequiredView(source, R.id.weChat_btn, "field 'weChat_btn' and method 'chooseWeChat'");
    target.weChat_btn = finder.castView(view, R.id.weChat_btn, "field 'weChat_btn'", ImageView.class);
    this.weChatView = view;
    view.setOnClickListener(new BillPayClickListener(target));
    view = finder.findRequiredView(source, R.id.zfn_btn, "field 'zfn_btn' and method 'chooseZFB'");
    target.zfn_btn = finder.castView(view, R.id.zfn_btn, "field 'zfn_btn'", ImageView.class);
    this.zfbView = view;
    view.setOnClickListener(new BillPayClickListener(target));
    target.rl_user_integral = finder.findRequiredViewAsType(source, R.id.rl_user_integral, "field 'rl_user_integral'", RelativeLayout.class);
    target.rl_org_integral = finder.findRequiredViewAsType(source, R.id.rl_org_integral, "field 'rl_org_integral'", RelativeLayout.class);
    target.rl_user_balance = finder.findRequiredViewAsType(source, R.id.rl_user_balance, "field 'rl_user_balance'", RelativeLayout.class);
    target.rl_org_balance = finder.findRequiredViewAsType(source, R.id.rl_org_balance, "field 'rl_org_balance'", RelativeLayout.class);
    target.ll_out_pay = finder.findRequiredViewAsType(source, R.id.ll_out_pay, "field 'll_out_pay'", LinearLayout.class);
    target.ll_integral = finder.findRequiredViewAsType(source, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    target.iv_org_integral = finder.findRequiredViewAsType(source, R.id.iv_org_integral, "field 'iv_org_integral'", ImageView.class);
    target.iv_user_integral = finder.findRequiredViewAsType(source, R.id.iv_user_integral, "field 'iv_user_integral'", ImageView.class);
    target.iv_org_balance = finder.findRequiredViewAsType(source, R.id.iv_org_balance, "field 'iv_org_balance'", ImageView.class);
    target.iv_user_banlance = finder.findRequiredViewAsType(source, R.id.iv_user_banlance, "field 'iv_user_banlance'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released while the activity object lives on.
    target.toolbar = null;
    target.tvCountDownRemind = null;
    target.tvOrderNumber = null;
    target.tv_org_balance = null;
    target.tv_org_integral = null;
    target.tv_user_integral = null;
    target.tv_user_balance = null;
    target.tv_pay_btn = null;
    target.tvlack_of_integral = null;
    target.weChat_btn = null;
    target.zfn_btn = null;
    target.rl_user_integral = null;
    target.rl_org_integral = null;
    target.rl_user_balance = null;
    target.rl_org_balance = null;
    target.ll_out_pay = null;
    target.ll_integral = null;
    target.iv_org_integral = null;
    target.iv_user_integral = null;
    target.iv_org_balance = null;
    target.iv_user_banlance = null;

    // Each listener holds the activity; removing them breaks that link from the views.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;

    // Set last, so the guard above rejects any later call.
    this.target = null;
  }
}
