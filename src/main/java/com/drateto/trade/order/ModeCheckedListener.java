package com.drateto.trade.order;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;
import com.drateto.trade.widget.OrderPriceCallback;
import com.drateto.trade.widget.SegmentedRadioGroup;
import com.drateto.variable.object.AppState;

/** Checked listener for order type tabs (single / multi-leg spread). */
class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OptionOrderFragment4 owner;

    ModeCheckedListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final LinearLayout linearLayout = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_option_best5);
        final LinearLayout linearLayout2 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_option_price);
        final SegmentedRadioGroup segmentedRadioGroup = (SegmentedRadioGroup) owner.rootView.findViewById(TradeViewIds.o_rg_otrade);
        final SegmentedRadioGroup segmentedRadioGroup2 = (SegmentedRadioGroup) owner.rootView.findViewById(TradeViewIds.o_rg_orcn);
        final RadioButton radioButton = (RadioButton) owner.rootView.findViewById(TradeViewIds.o_rb_otrade1);
        final RadioButton radioButton2 = (RadioButton) owner.rootView.findViewById(TradeViewIds.o_rb_rod);
        final LinearLayout linearLayout3 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_priceseekbar);
        final LinearLayout linearLayout4 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_option_bs);
        final LinearLayout linearLayout5 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_stprice1);
        final LinearLayout linearLayout6 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_stprice2);
        // Setup is reset before either layout is applied.
        owner.tradeSetup.reset();
        // Single leg: the best-five, buy/sell and first strike-price rows are shown, and ROD is
        // re-enabled and checked.
        if (checkedId == TradeViewIds.o_rb_single) {
            owner.tradeSetup.showLeftOptions(2);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            radioButton2.setVisibility(View.VISIBLE);
            radioButton.setEnabled(true);
            radioButton2.setEnabled(true);
            segmentedRadioGroup.check(TradeViewIds.o_rb_otrade1);
            segmentedRadioGroup2.check(TradeViewIds.o_rb_rod);
            // The seek bar appears only when maxRetryCount is 2. The price view appears only when
            // it is neither 1 nor 2.
            if (AppState.maxRetryCount == 2) {
                linearLayout3.setVisibility(View.VISIBLE);
            }
            owner.isSpread = false;
            if (owner.priceInput != null) {
                // Single and spread orders set different numeric input types on the price field.
                owner.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            owner.rootView.findViewById(TradeViewIds.layout_option_best5).setVisibility(View.VISIBLE);
            if (AppState.maxRetryCount != 1 && AppState.maxRetryCount != 2) {
                owner.rootView.findViewById(TradeViewIds.so_layout_PriceView).setVisibility(View.VISIBLE);
            }
            linearLayout4.setVisibility(View.VISIBLE);
            linearLayout5.setVisibility(View.VISIBLE);
            linearLayout6.setVisibility(View.GONE);
            // The listener is detached while clearing, so onBsChecked does not run for the cleared
            // side, and is then reattached.
            owner.bsGroup.setOnCheckedChangeListener(null);
            owner.bsGroup.clearCheck();
            owner.bsGroup.setOnCheckedChangeListener(owner.onBsChecked);
            if (owner.spreadOrderHelper != null) {
                owner.spreadOrderHelper.setOrderPriceListener(null);
            }
            owner.onOrderCleared();
        } else if (checkedId == TradeViewIds.o_rb_mult) {
            owner.tradeSetup.showLeftOptions(3);
            linearLayout.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout3.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            linearLayout5.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.VISIBLE);
            owner.spreadOrderHelper = (OrderPriceCallback) owner.rootView.findViewById(TradeViewIds.OptionPriceView);
            segmentedRadioGroup.check(TradeViewIds.o_rb_otrade1);
            radioButton2.setVisibility(View.GONE);
            segmentedRadioGroup2.check(TradeViewIds.o_rb_ioc);
            owner.isSpread = true;
            if (owner.priceInput != null) {
                owner.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            owner.rootView.findViewById(TradeViewIds.layout_option_best5).setVisibility(View.GONE);
            owner.rootView.findViewById(TradeViewIds.so_layout_PriceView).setVisibility(View.GONE);
            owner.spreadOrderHelper.setOrderPriceListener(owner.onModifyClick);
            owner.onOrderCleared();
        }
        // From here on, code runs for any checked id, including one that matches neither tab.
        owner.bindOrderRows();
        owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
        if (owner.priceSeekBar != null) {
            owner.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
            owner.priceSeekBar.resetToCenter();
        }
        // Evaluated before stkItem is cleared below, so it uses the item selected before the
        // switch.
        owner.updatePriceButtons(owner.stkItem == null);
        owner.bindOrderRows();
        owner.tradeSetup.resetOrder();
        // Outside the accounts mode the whole form is reset. In it only the item list, the
        // current item and the second item are dropped.
        if (!owner.fromAccounts) {
            owner.resetForm();
        } else {
            if (owner.stkItems != null) {
                owner.stkItems.clear();
            }
            owner.stkItem = null;
            owner.secondStkItem = null;
        }
    }
}
