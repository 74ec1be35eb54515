/*
 * Wires EntranceGuardFragment's views by id. The constructor assigns each required view to its
 * field and attaches debounced click listeners that call the fragment's handlers, and unbind
 * reverses all of it. Views that carry a listener are also kept in this object's own fields,
 * because two of them, the history list and problems rows, have no field on the fragment and
 * unbind still has to detach their listeners. The constructor must run once the fragment's layout
 * exists, since the finder throws on a missing id and names the field or method from the
 * description string.
 */
package io.talvilia.client.module.lock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.WSCircleRotate;
import io.talvilia.client.view.recycle.GalleryRecyclerView;
import io.talvilia.client.view.recycle.InkPageIndicatorRecycler;

public class EntranceGuardFragment_ViewBinding<T extends EntranceGuardFragment> implements Unbinder {
  protected T target;

  private View bindLockView;
  private View itemClickLockView;
  private View postDataView;
  private View historyListView;
  private View problemsView;

  /**
   * target is final so the anonymous listeners below can call its handlers.
   */
  public EntranceGuardFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.tvICLockName = finder.findRequiredViewAsType(source, R.id.tv_ic_lock_name, "field 'tvICLockName'", TextView.class);
    // The view is fetched once and then serves the field, the listener and unbind.
    view = finder.findRequiredView(source, R.id.rl_bind_lock, "field 'rlBindLock' and method 'onClickBindCard'");
    target.rlBindLock = finder.castView(view, R.id.rl_bind_lock, "field 'rlBindLock'", RelativeLayout.class);
    bindLockView = view;
    // DebouncingOnClickListener runs doClick only for the first of several taps that arrive before
    // it resets, so a quick double tap runs onClickBindCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBindCard();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_item_click_lock, "field 'rlItemClickLock' and method 'onClickRefresh'");
    target.rlItemClickLock = finder.castView(view, R.id.rl_item_click_lock, "field 'rlItemClickLock'", RelativeLayout.class);
    itemClickLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefresh();
      }
    });
    target.lockViewPager = finder.findRequiredViewAsType(source, R.id.lock_view_pager, "field 'lockViewPager'", GalleryRecyclerView.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InkPageIndicatorRecycler.class);
    view = finder.findRequiredView(source, R.id.tv_post_data, "field 'tv_post_data' and method 'onClickPostData'");
    target.tv_post_data = finder.castView(view, R.id.tv_post_data, "field 'tv_post_data'", TextView.class);
    postDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPostData();
      }
    });
    target.iv_btn_bg = finder.findRequiredViewAsType(source, R.id.iv_btn_bg, "field 'iv_btn_bg'", ImageView.class);
    target.circleRotate = finder.findRequiredViewAsType(source, R.id.circle_rotate, "field 'circleRotate'", WSCircleRotate.class);
    target.tv_lock_name = finder.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tv_lock_name'", TextView.class);
    target.toggle_button = finder.findRequiredViewAsType(source, R.id.toggle_button, "field 'toggle_button'", ToggleButton.class);
    // Only a listener is bound here; the fragment has no field for this row.
    view = finder.findRequiredView(source, R.id.rl_history_list, "method 'onClickHistoryList'");
    historyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHistoryList();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_problems, "method 'onClickProblems'");
    problemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProblems();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.tvICLockName = null;
    target.rlBindLock = null;
    target.rlItemClickLock = null;
    target.lockViewPager = null;
    target.indicator = null;
    target.tv_post_data = null;
    target.iv_btn_bg = null;
    target.circleRotate = null;
    target.tv_lock_name = null;
    target.toggle_button = null;

    // The listeners are removed so that the views no longer reach the fragment through the
    // anonymous classes, which hold target.
    bindLockView.setOnClickListener(null);
    bindLockView = null;
    itemClickLockView.setOnClickListener(null);
    itemClickLockView = null;
    postDataView.setOnClickListener(null);
    postDataView = null;
    historyListView.setOnClickListener(null);
    historyListView = null;
    problemsView.setOnClickListener(null);
    problemsView = null;

    this.target = null;
  }
}
