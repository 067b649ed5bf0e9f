/*
 * Switches the order form between single-contract and spread mode from the mode radio group. It
 * remembers the last accepted button and re-checks it while the fragment cannot change mode.
 * Otherwise it sets isSpread, hasLimit and the price field's input type. It then resets the form
 * and updates the second-month display.
 */
package com.drateto.trade.order;

import android.text.InputType;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class OrderModeChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  /**
   * Last accepted mode button, starting as single; restored whenever a change is refused.
   */
  private int checkedId;
  final FuturesOrderFragment owner;

  OrderModeChangeListener(FuturesOrderFragment futuresOrderFragment)
  {
    this.owner = futuresOrderFragment;
    this.checkedId = TradeViewIds.RB_SINGLE;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int selectedId)
  {
    // In these states the previous mode is checked again
    if (((this.owner.idCodeTmp != null) && (this.owner.idCodeTmp[3].equals(""))) || (this.owner.spreadMonthItems == null))
      group.check(this.checkedId);
    else
    {
    	if (selectedId == TradeViewIds.RB_SINGLE)
        {
          this.checkedId = TradeViewIds.RB_SINGLE;

          this.owner.hasLimit = true;

          this.owner.isSpread = false;

          this.owner.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else if (selectedId == TradeViewIds.RB_MULT)
        {
          this.checkedId = TradeViewIds.RB_MULT;

          this.owner.hasLimit = true;

          this.owner.isSpread = true;

          // Spread mode adds the signed flag so a leading minus sign can be typed; single mode
          // accepts only unsigned decimals.
          this.owner.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

      this.owner.resetForm();
      this.owner.showSecondMonth();
      
      // When a product code is entered, the first month of the new list is preselected.
      if (!this.owner.f_et_itemid.getText().toString().equals(""))
        this.owner.selectMonth(0);
    }
  }
}
