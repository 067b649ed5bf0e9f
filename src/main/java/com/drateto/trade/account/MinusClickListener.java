/*
 * Handles the minus button of a QuantityAdjuster. In add mode, priceField holds a whole number and
 * quantityField a fraction in PriceFormatter scaled units. The fraction drops by one step, and a
 * fraction of zero borrows one from priceField. In other modes the step is subtracted from the
 * price text. An empty priceField is set to "1" rather than decremented.
 */
package com.drateto.trade.account;

import android.view.View;

import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.utility.PriceFormatter;

class MinusClickListener
  implements View.OnClickListener
{
  final QuantityAdjuster holder;

  MinusClickListener(QuantityAdjuster holder)
  {
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    TradeUtility utility = TradeUtility.getInstance();
    if (this.holder.isAddMode)
    {
      if (this.holder.priceField.getText() != null)
      {
        if (this.holder.priceField.getText().toString().trim().equals(""))
        {
          this.holder.priceField.setText("1");
        }
        else
        {
          // An empty fraction field becomes "0" so the parse below has a number.
          if (this.holder.quantityField.getText().toString().equals(""))
            this.holder.quantityField.setText("0");
          long ticks = PriceFormatter.parseScaled(this.holder.quantityField.getText().toString());
          String value = "";
          int precision = 2;
          if (ticks >= 0L)
          {
            if (this.holder.item.name != null)
            {
              long step = PriceFormatter.parseScaled(this.holder.item.name);
              // Smaller steps need more decimals: a scaled step under 10 rounds to 4 places, under
              // 100 to 3, and otherwise to 2.
              if (step < 10L)
                precision = 4;
              else if (step < 100L)
                precision = 3;
              long next;
              // At zero the fraction wraps to the market value minus one step; if market parses to
              // 10000 and step to 500, next is 9500.
              if (ticks == 0L)
                next = PriceFormatter.parseScaled(this.holder.item.market) - step;
              else
                next = ticks - step;
              if (ticks == 0L)
              {
                // fraction below zero: borrow one from the whole-number part
                String priceText = this.holder.priceField.getText().toString().trim();
                if (priceText.contains("."))
                  this.holder.priceField.setText(priceText.substring(0, priceText.indexOf(".")));
                // Any decimal part is cut off first so Integer.parseInt accepts the text, and then
                // the whole number drops by one.
                int price = Integer.parseInt(this.holder.priceField.getText().toString().trim());
                price--;
                value = PriceFormatter.formatScaled(next);
                this.holder.priceField.setText(String.valueOf(price));
              }
              else
              {
                value = PriceFormatter.formatScaled(next);
              }
            }
            else
            {
              // When no step is set, the value drops by a fixed 10000 scaled units.
              value = PriceFormatter.formatScaled(ticks - 10000L);
            }
          }
          // The value is rounded to the chosen precision, and an all-zero fraction such as
          // "12.000" is cut to "12".
          String result = utility.roundToFloatString(precision, value);
          if (result.matches("^\\d+\\.[0]+$"))
            result = result.substring(0, result.indexOf("."));
          this.holder.quantityField.setText(result);
        }
      }
    }
    else if (this.holder.priceField.getText() != null)
    {
      if (this.holder.priceField.getText().toString().trim().equals(""))
      {
        this.holder.priceField.setText("1");
      }
      else
      {
        String text = this.holder.priceField.getText().toString();
        // When an item is present, item.name is subtracted through TradeUtility. The text is then
        // reformatted by SecurityUtil in either case.
        if (this.holder.item != null)
          text = utility.addOrSubtract("-", text, this.holder.item.name);
        text = SecurityUtil.formatPrice(text);
        this.holder.priceField.setText(text);
      }
    }
  }
}
