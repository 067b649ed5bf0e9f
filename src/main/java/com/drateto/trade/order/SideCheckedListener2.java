/*
 * Keeps the buy/sell radio pair and the page background in step with the group's checked id. Both
 * labels are first reset to the inactive colour 0xffa3aeb2, so only the chosen side ends up white.
 * Buy and sell each get their own background colour. The id -1, which RadioGroup reports when its
 * check is cleared, unchecks both buttons and applies the neutral background.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class SideCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
	final FutureOrderFragment panel;

	SideCheckedListener2(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		((RadioButton) panel.rootView.findViewById(TradeViewIds.eo_rb_buy))
				.setTextColor(0xffa3aeb2);
		((RadioButton) panel.rootView.findViewById(TradeViewIds.eo_rb_sell))
				.setTextColor(0xffa3aeb2);

		// A checked id that is neither button nor -1 leaves both labels in the inactive colour and
		// the background unchanged.
		if (checkedId == TradeViewIds.eo_rb_buy) {
			((RadioButton) panel.rootView.findViewById(TradeViewIds.eo_rb_buy))
					.setChecked(true);
			((RadioButton) panel.rootView.findViewById(TradeViewIds.eo_rb_buy))
					.setTextColor(0xffffffff);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(
					AbstractOrderFragment.buyBackgroundColor));
		} else if (checkedId == TradeViewIds.eo_rb_sell) {
			((RadioButton) panel.rootView.findViewById(TradeViewIds.eo_rb_sell))
					.setChecked(true);
			((RadioButton) panel.rootView.findViewById(TradeViewIds.eo_rb_sell))
					.setTextColor(0xffffffff);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(
					AbstractOrderFragment.sellBackgroundColor));
		} else if (checkedId == -1) {
			((RadioButton) panel.rootView.findViewById(TradeViewIds.eo_rb_buy))
					.setChecked(false);
			((RadioButton) panel.rootView.findViewById(TradeViewIds.eo_rb_sell))
					.setChecked(false);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(
					AbstractOrderFragment.noneBackgroundColor));
		}
	}
}
