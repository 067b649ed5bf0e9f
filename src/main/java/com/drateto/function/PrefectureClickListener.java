/*
 * Handles a tap on a row header. It builds an STKItem from the code and name of the subscription
 * entry at the stored position, then opens the subscription popup menu through PopupWindowHelper
 * using the fragment's activity, host and config.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class PrefectureClickListener implements View.OnClickListener {
  final SubscriptionPrefectureAdapter adapter;
  final int position;

  PrefectureClickListener(SubscriptionPrefectureAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    STKItem stk = new STKItem();
    stk.code = this.adapter.fragment.subscriptionData.entries.get(this.position).code;
    stk.name = this.adapter.fragment.subscriptionData.entries.get(this.position).name;
    PopupWindowHelper.showSubscriptionMenu(this.adapter.fragment.activity, stk, this.adapter.fragment.host, this.adapter.fragment.config);
  }
}
