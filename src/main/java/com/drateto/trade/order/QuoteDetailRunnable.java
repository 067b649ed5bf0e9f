package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

class QuoteDetailRunnable implements Runnable {
	
	final FutureOrderFragment2 owner;
	
	QuoteDetailRunnable(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void run() {
		owner.monthText.setText(owner.orderState.name);
		owner.monthText.setTag(owner.orderState.code);
		if(owner.orderState.side.equals("")){
			((RadioButton)owner.rootView.findViewById(TradeViewIds.eo_rb_buy)).setChecked(true);
			owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
		}else if(owner.orderState.side.equals("")){
			((RadioButton)owner.rootView.findViewById(TradeViewIds.eo_rb_sell)).setChecked(true);
			owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
		}
	}
}
