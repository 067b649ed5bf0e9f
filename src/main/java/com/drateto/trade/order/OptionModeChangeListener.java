package com.drateto.trade.order;

import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;
import com.drateto.trade.widget.SegmentedRadioGroup;

/**
 * Switches the form between single orders (o_rb_single) and spread orders (o_rb_mult).
 */
class OptionModeChangeListener implements RadioGroup.OnCheckedChangeListener
{
	final OptionOrderFragment3 owner;

	OptionModeChangeListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		LinearLayout nowPrice = (LinearLayout) owner.rootView.findViewById(TradeViewIds.layout_nowprice);

		ImageView btn_best5 = (ImageView)owner.rootView.findViewById(TradeViewIds.btn_best5_2);

		// The second leg's row, used only by spread orders.
		View spreadLayout = owner.rootView.findViewById(TradeViewIds.option_tr_item2);

		SegmentedRadioGroup o_rg_otrade = (SegmentedRadioGroup) owner.rootView.findViewById(TradeViewIds.o_rg_otrade);

		SegmentedRadioGroup o_rg_orcn = (SegmentedRadioGroup) owner.rootView.findViewById(TradeViewIds.o_rg_orcn);

		RadioButton o_rb_otrade1 = (RadioButton) owner.rootView.findViewById(TradeViewIds.o_rb_otrade1);

		RadioButton o_rb_rod = (RadioButton) owner.rootView.findViewById(TradeViewIds.o_rb_rod);

		// Setup is reset before either branch and updated after it. An unknown id only resets,
		// updates and clears quote state.
		owner.tradeSetup.reset();

		if (checkedId == TradeViewIds.o_rb_single)
		{
			owner.tradeSetup.showLeftOptions(2);

			nowPrice.setVisibility(View.VISIBLE);
			spreadLayout.setVisibility(View.GONE);
			o_rb_rod.setVisibility(View.VISIBLE);
			o_rb_otrade1.setEnabled(true);
			o_rb_rod.setEnabled(true);

			o_rg_otrade.check(TradeViewIds.o_rb_otrade1);
			o_rg_orcn.check(TradeViewIds.o_rb_rod);
			owner.isSpread = false;

			if (owner.priceInput != null)
			{
				// Without the signed flag the field accepts
				// unsigned decimals.
				owner.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}

			owner.bestFive.setOrderBuyListener(owner.primaryBuyTabListener);
			owner.bestFive.setOrderSellListener(owner.primarySellTabListener);
		}

		else if (checkedId == TradeViewIds.o_rb_mult)
		{
			owner.tradeSetup.showLeftOptions(3);
			nowPrice.setVisibility(View.GONE);
			spreadLayout.setVisibility(View.VISIBLE);
			o_rg_otrade.check(TradeViewIds.o_rb_otrade1);
			o_rb_rod.setVisibility(View.GONE);
			o_rg_orcn.check(TradeViewIds.o_rb_ioc);

			owner.isSpread = true;

			if (owner.priceInput != null)
			{
				// The signed flag lets a spread price be entered as
				// negative.
				owner.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}

			// Tapping the price board does not fill a buy or sell order in spread mode.
			owner.bestFive.setOrderBuyListener(null);
			owner.bestFive.setOrderSellListener(null);
		}

		owner.tradeSetup.resetOrder();

		// Quote state from the old mode is dropped in both modes.
		if (owner.stkItems != null)
		{
			owner.stkItems.clear();
		}

		if (owner.stkItem != null)
		{
			owner.stkItem = null;
		}

		if (owner.spreadStkItem != null)
		{
			owner.spreadStkItem = null;
		}

		// In restore mode the order is kept so that the restored values survive the switch.
		if (!owner.restored)
		{
			owner.resetOrder();
		}
	}

}
