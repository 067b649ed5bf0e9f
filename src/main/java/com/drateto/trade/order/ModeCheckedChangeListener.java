package com.drateto.trade.order;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;
import com.drateto.trade.widget.OrderPriceCallback;
import com.drateto.trade.widget.SegmentedRadioGroup;

/**
 * Switches between single-leg and multi-leg layouts. Both then share the price, colour and form
 * reset at the end.
 */
class ModeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final OptionOrderFragment5 owner;
    ModeCheckedChangeListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LinearLayout best5Layout = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_option_best5);
        LinearLayout priceLayout = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_option_price);
        SegmentedRadioGroup tradeGroup = (SegmentedRadioGroup) owner.rootView.findViewById(TradeViewIds.o_rg_otrade);
        SegmentedRadioGroup orcnGroup = (SegmentedRadioGroup) owner.rootView.findViewById(TradeViewIds.o_rg_orcn);
        RadioButton otrade1Button = (RadioButton) owner.rootView.findViewById(TradeViewIds.o_rb_otrade1);
        RadioButton rodButton = (RadioButton) owner.rootView.findViewById(TradeViewIds.o_rb_rod);
        LinearLayout priceSeekBarLayout = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_priceseekbar);
        LinearLayout boLayout = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_option_bs);
        LinearLayout stPrice1Layout = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_stprice1);
        LinearLayout stPrice2Layout = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_stprice2);
        owner.tradeSetup.reset();
        // Any other checkedId skips both branches but still runs the shared reset below.
        if (checkedId == TradeViewIds.o_rb_single) {
            // Single leg shows best five and the seek bar, allows and preselects ROD, and hides
            // the second strike row.
            owner.tradeSetup.showLeftOptions(2);
            best5Layout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            rodButton.setVisibility(View.VISIBLE);
            otrade1Button.setEnabled(true);
            rodButton.setEnabled(true);
            tradeGroup.check(TradeViewIds.o_rb_otrade1);
            orcnGroup.check(TradeViewIds.o_rb_rod);
            priceSeekBarLayout.setVisibility(View.VISIBLE);
            owner.multiLeg = false;
            if (owner.priceInput != null) {
                // Single-leg price is an unsigned decimal. Multi-leg adds the signed flag so a
                // negative price can be typed.
                owner.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            owner.rootView.findViewById(TradeViewIds.layout_option_best5).setVisibility(View.VISIBLE);
            owner.rootView.findViewById(TradeViewIds.so_layout_PriceView).setVisibility(View.VISIBLE);
            boLayout.setVisibility(View.VISIBLE);
            stPrice1Layout.setVisibility(View.VISIBLE);
            stPrice2Layout.setVisibility(View.GONE);
            // The listener is detached while clearing so clearCheck does not fire
            // buySellCheckListener. It is reattached right after.
            owner.buySellGroup.setOnCheckedChangeListener(null);
            owner.buySellGroup.clearCheck();
            owner.buySellGroup.setOnCheckedChangeListener(owner.buySellCheckListener);
            // multiLegPopup stays null until multi-leg has been chosen at least once.
            if (owner.multiLegPopup != null) {
                owner.multiLegPopup.setOrderPriceListener(null);
            }
            owner.onOrderReset();
        } else if (checkedId == TradeViewIds.o_rb_mult) {
            // Multi-leg hides ROD and checks IOC, and shows the price panel in place of best five.
            owner.tradeSetup.showLeftOptions(3);
            best5Layout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            priceSeekBarLayout.setVisibility(View.GONE);
            boLayout.setVisibility(View.GONE);
            stPrice1Layout.setVisibility(View.GONE);
            stPrice2Layout.setVisibility(View.VISIBLE);
            // multiLegPopup is looked up here, and its listener is set only in this branch.
            owner.multiLegPopup = (OrderPriceCallback) owner.rootView.findViewById(TradeViewIds.OptionPriceView);
            tradeGroup.check(TradeViewIds.o_rb_otrade1);
            rodButton.setVisibility(View.GONE);
            orcnGroup.check(TradeViewIds.o_rb_ioc);
            owner.multiLeg = true;
            if (owner.priceInput != null) {
                owner.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            owner.rootView.findViewById(TradeViewIds.layout_option_best5).setVisibility(View.GONE);
            owner.rootView.findViewById(TradeViewIds.so_layout_PriceView).setVisibility(View.GONE);
            owner.multiLegPopup.setOrderPriceListener(owner.infoClickListener);
            owner.onOrderReset();
        }
        owner.initOptionRows();
        // Side 0 with the neutral background matches the cleared buy/sell group.
        owner.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
        owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
        owner.priceSeekBar.resetToCenter();
        owner.initOptionRows();
        OptionOrderFragment5.access$5400(owner, 0);
        owner.tradeSetup.resetOrder();
        // Outside the accounts mode the whole form is reset. In it only the items, stkItem and
        // secondStkItem are dropped.
        if (!owner.showAccounts) {
            owner.resetForm();
        } else {
            if (owner.stockItems != null) {
                owner.stockItems.clear();
            }
            owner.stkItem = null;
            owner.secondStkItem = null;
        }
    }
}
