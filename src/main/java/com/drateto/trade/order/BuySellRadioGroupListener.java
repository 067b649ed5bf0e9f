/*
 * Keeps the order form's background in step with the buy/sell radio choice. Each recognised
 * checked id re-checks its own button and sets the content view to that side's colour.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    final FuturesOptionsTouchFragment owner;

    BuySellRadioGroupListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    /**
     * Checked ids other than rb_buy, rb_sell and -1 change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // These two colours match MonthSelectRunnable; change them together.
        if (checkedId == TradeViewIds.rb_buy) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.rb_buy)).setChecked(
                    true);
            this.owner.contentView.setBackgroundColor(-6029312);
        } else if (checkedId == TradeViewIds.rb_sell) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.rb_sell)).setChecked(
                    true);
            this.owner.contentView.setBackgroundColor(-16155611);
        } else if (checkedId == -1) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.rb_buy)).setChecked(false);
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.rb_sell)).setChecked(
                    false);
            // RadioGroup reports -1 once its check is cleared. In that case both buttons are
            // unchecked above and the background goes back to white.
            this.owner.contentView.setBackgroundColor(Color.WHITE);
        }
    }
}
