/*
 * Shows or hides five layouts together, those whose ids end in 2: bs, otrade, orcn, vol and price.
 * The rb_same and rb_diff buttons decide which, and afterwards the owning fragment refreshes its
 * data.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class LayoutToggleCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
    final StopOrderFragment owner;

    LayoutToggleCheckedListener2(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The views are looked up again on every change. All five must exist in contentView,
        // because findViewById returns null for a missing id and the setVisibility calls would
        // then throw.
        LinearLayout linearLayout = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_bs2);
        LinearLayout linearLayout2 = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_otrade2);
        LinearLayout linearLayout3 = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_orcn2);
        LinearLayout linearLayout4 = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_vol2);
        LinearLayout linearLayout5 = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_price2);
        // rb_same uses GONE, so the hidden rows also give up their space in the layout. rb_diff
        // makes all five visible.
        if (checkedId == TradeViewIds.rb_same) {
            linearLayout.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout5.setVisibility(View.GONE);
        } else if (checkedId == TradeViewIds.rb_diff) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout3.setVisibility(View.VISIBLE);
            linearLayout4.setVisibility(View.VISIBLE);
            linearLayout5.setVisibility(View.VISIBLE);
        }
        // Any other id, including -1 for a cleared group, leaves visibility as it was, but the
        // refresh still runs.
        this.owner.onDataRefresh();
    }
}
