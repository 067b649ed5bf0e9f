package com.drateto.trade.order;

import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class LayoutToggleCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
    final StopOrderFragment owner;

    LayoutToggleCheckedListener2(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        LinearLayout linearLayout = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_bs2);
        LinearLayout linearLayout2 = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_otrade2);
        LinearLayout linearLayout3 = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_orcn2);
        LinearLayout linearLayout4 = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_vol2);
        LinearLayout linearLayout5 = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_price2);
        if (i == TradeViewIds.rb_same) {
            linearLayout.setVisibility(8);
            linearLayout2.setVisibility(8);
            linearLayout3.setVisibility(8);
            linearLayout4.setVisibility(8);
            linearLayout5.setVisibility(8);
        } else if (i == TradeViewIds.rb_diff) {
            linearLayout.setVisibility(0);
            linearLayout2.setVisibility(0);
            linearLayout3.setVisibility(0);
            linearLayout4.setVisibility(0);
            linearLayout5.setVisibility(0);
        }
        this.owner.onDataRefresh();
    }
}
