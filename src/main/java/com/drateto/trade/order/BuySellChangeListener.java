package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final FuturesTouchOrder fragment;

    BuySellChangeListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Each side checks its own button and sets its background. -1 means the group was cleared,
        // so both buttons are unchecked.
        if (checkedId == TradeViewIds.rb_buy)
        {
            ((RadioButton) fragment.contentView.findViewById(TradeViewIds.rb_buy)).setChecked(true);
            fragment.contentView.setBackgroundColor(-6029312);
        }
        else if (checkedId == TradeViewIds.rb_sell)
        {
            ((RadioButton) fragment.contentView.findViewById(TradeViewIds.rb_sell)).setChecked(true);
            fragment.contentView.setBackgroundColor(-16155611);
        }
        else if (checkedId == -1)
        {
            ((RadioButton) fragment.contentView.findViewById(TradeViewIds.rb_buy)).setChecked(false);
            ((RadioButton) fragment.contentView.findViewById(TradeViewIds.rb_sell)).setChecked(false);
            fragment.contentView.setBackgroundColor(Color.WHITE);
        }
    }
}
