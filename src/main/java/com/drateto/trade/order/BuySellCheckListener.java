/*
 * Reacts to the buy/sell radio group by recolouring the whole order screen and the two buttons for
 * the chosen side, or by using the neutral background when the check is cleared. When the trade
 * setup's getFlagD() returns 2, it also shows the pre-amount row for buy and refreshes its
 * display, and hides that row for sell or no selection.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GoOrderFragment owner;

    BuySellCheckListener(GoOrderFragment ref) {
        owner = ref;
    }

    /**
     * Both buttons are reset to the unchecked colour first, so only the chosen side ends up white.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Takes focus off the item code input each time the side changes.
        owner.itemCodeInput.clearFocus();
        ((RadioButton) owner.rootView.findViewById(TradeViewIds.g_rb_sell)).setTextColor(-6050126);
        ((RadioButton) owner.rootView.findViewById(TradeViewIds.g_rb_buy)).setTextColor(-6050126);
        if (checkedId == TradeViewIds.g_rb_buy) {
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.g_rb_buy)).setChecked(true);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.g_rb_buy)).setTextColor(Color.WHITE);
            // For any getFlagD() value other than 2 the pre-amount row is left untouched, so the
            // listener stops here.
            if (owner.tradeSetup.getFlagD() != 2) return;
            owner.rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.VISIBLE);
            // The pre-amount figure is recomputed only on buy, after its row has been made
            // visible.
            owner.updatePreAmountDisplay();
        } else if (checkedId == TradeViewIds.g_rb_sell) {
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.g_rb_sell)).setChecked(true);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.g_rb_sell)).setTextColor(Color.WHITE);
            if (owner.tradeSetup.getFlagD() != 2) return;
            owner.rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.GONE);
        } else if (checkedId == -1) {
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.g_rb_buy)).setChecked(false);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.g_rb_sell)).setChecked(false);
            // Reached for checkedId -1, which RadioGroup reports when the check is cleared; both
            // buttons were just unchecked, and the neutral background applies.
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
            if (owner.tradeSetup.getFlagD() != 2) return;
            owner.rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.GONE);
        }
    }
}
