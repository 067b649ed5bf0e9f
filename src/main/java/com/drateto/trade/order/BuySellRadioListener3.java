/*
 * Reacts to the first-leg buy/sell radio group by recolouring the owning fragment's root view and
 * its optional price seek bar. In spread mode it also keeps the two legs on opposite sides.
 * isSpread and spreadFlagR decide whether that mirroring runs. spreadFlagS is cleared while the
 * second-leg buttons are changed, so SecondBuySellRadioListener, which requires that flag, does
 * not mirror back. A cleared group unchecks both buttons and uses the neutral colour.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellRadioListener3
  implements RadioGroup.OnCheckedChangeListener
{
  /**
   * Fragment whose views, flags and seek bar each callback reads and updates.
   */
  final FuturesOrderFragment owner;

  BuySellRadioListener3(FuturesOrderFragment futuresOrderFragment)
  {
    this.owner = futuresOrderFragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    if (checkedId == TradeViewIds.f_rb_buy)
    {
      ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
      // In mirrored spread mode the second leg must end on the sell side, so both sub-branches use
      // the sell colour and bar style 2.
      if ((this.owner.isSpread) && (this.owner.spreadFlagR))
      {
        // Both legs would be buy, so the second leg is flipped: buy/buy after this click becomes
        // buy/sell.
        if (((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_buy2)).isChecked())
        {
          // Cleared before the second-leg changes and set again after, so the second-leg listener
          // skips its mirroring branch.
          this.owner.spreadFlagS = false;
          ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(true);
          ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(false);
          this.owner.spreadFlagS = true;
          this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
          if (this.owner.priceSeekBar != null)
            this.owner.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
        }
        else
        {
          this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
          if (this.owner.priceSeekBar != null)
            this.owner.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
        }
      }
      else
      {
        // Outside mirrored spread mode the colour matches the chosen side: style 1 goes with the
        // buy colour, 2 with sell and 0 with none.
        this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
        if (this.owner.priceSeekBar != null)
          this.owner.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
      }
    }
    else if (checkedId == TradeViewIds.f_rb_sell)
    {
      ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
      if ((this.owner.isSpread) && (this.owner.spreadFlagR))
      {
        // Mirror of the buy case: sell/sell becomes sell/buy, and the background takes the buy
        // colour.
        if (((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_sell2)).isChecked())
        {
          this.owner.spreadFlagS = false;
          ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(false);
          ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
          this.owner.spreadFlagS = true;
          this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
          if (this.owner.priceSeekBar != null)
            this.owner.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
        }
        else
        {
          this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
          if (this.owner.priceSeekBar != null)
            this.owner.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
        }
      }
      else
      {
        this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
        if (this.owner.priceSeekBar != null)
          this.owner.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
      }
    }
    else if (checkedId == -1)
    {
      ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(false);
      ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(false);
      // RadioGroup reports -1 when no button is checked, for example after clearCheck.
      this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
      if (this.owner.priceSeekBar != null)
        this.owner.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
    }
  }
}
