/*
 * Restyles the order screen when the buy/sell radio selection changes. Both buttons first get the
 * unselected text colour. The chosen side is then checked, turned white and gets the buy or sell
 * root background. A cleared group (-1) unchecks both and uses the neutral background.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class SideCheckedChangeListener2 implements RadioGroup.OnCheckedChangeListener {
	
	final FutureOrderFragment2 owner;
	
	SideCheckedChangeListener2(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 预设为未选中颜色
		((RadioButton) owner.rootView.findViewById(TradeViewIds.eo_rb_buy)).setTextColor(-6050126);
		((RadioButton) owner.rootView.findViewById(TradeViewIds.eo_rb_sell)).setTextColor(-6050126);
		
		// An id other than buy, sell or -1 leaves both buttons in the unselected colour and the
		// background unchanged.
		if (checkedId == TradeViewIds.eo_rb_buy) {
			// 只变动画面
			((RadioButton) owner.rootView.findViewById(TradeViewIds.eo_rb_buy)).setChecked(true);
			((RadioButton) owner.rootView.findViewById(TradeViewIds.eo_rb_buy)).setTextColor(Color.WHITE);
			// The background colour ids are static fields on AbstractOrderFragment, resolved
			// through the fragment's Resources.
			owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
		} else if (checkedId == TradeViewIds.eo_rb_sell) {
			// 只变动画面
			((RadioButton) owner.rootView.findViewById(TradeViewIds.eo_rb_sell)).setChecked(true);
			((RadioButton) owner.rootView.findViewById(TradeViewIds.eo_rb_sell)).setTextColor(Color.WHITE);
			owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
		} else if(checkedId == -1){
			((RadioButton) owner.rootView.findViewById(TradeViewIds.eo_rb_buy)).setChecked(false);
			((RadioButton) owner.rootView.findViewById(TradeViewIds.eo_rb_sell)).setChecked(false);
			owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
		}
	}
}
