/*
 * Restores the normal look of the period header and more-arrow on a BalanceSheetFragment when its
 * popup closes. It uses the same colors and arrow image that ItemIndexListener applies after a
 * choice.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class MorePopupDismissListener implements PopupWindow.OnDismissListener {
  final BalanceSheetFragment owner;

  MorePopupDismissListener(BalanceSheetFragment etnBalanceSheetFragment)
  {
    this.owner = etnBalanceSheetFragment;
  }
  @Override
  public void onDismiss() {
    this.owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
    this.owner.itemQ1.setBackgroundColor(-15195867);
    this.owner.itemQ2.setBackgroundColor(-15195867);
    this.owner.itemQListLayout.setBackgroundColor(-15195867);
    this.owner.itemQList.setBackgroundColor(-15195867);
    this.owner.itemQ1.setTextColor(-6050126);
    this.owner.itemQ2.setTextColor(-6050126);
    this.owner.itemQList.setTextColor(-6050126);
  }
}
