/*
 * Click listener shared by the pay screen's three clickable views. The debouncing base calls
 * doClick, and the switch on view id picks the BillPayActivity method; other ids do nothing.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.view.View;

import io.talvilia.client.R;

/**
 * Forwards clicks on the pay button and on the Alipay and WeChat marks to BillPayActivity.
 */
class BillPayClickListener extends butterknife.internal.DebouncingOnClickListener {
  final BillPayActivity activity;

  BillPayClickListener(BillPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    switch (view.getId()) {
      case R.id.tv_pay_btn:
        activity.onClickPayBtn();
        break;
      case R.id.zfn_btn:
        activity.chooseZFB();
        break;
      case R.id.weChat_btn:
        activity.chooseWeChat();
        break;
    }
  }
}
