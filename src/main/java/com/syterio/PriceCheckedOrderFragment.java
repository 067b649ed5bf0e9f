package com.syterio;

import com.drateto.trade.order.OptionOrderFragment6;

public class PriceCheckedOrderFragment extends OptionOrderFragment6{

	@Override
	protected boolean validatePrice(CharSequence s){
		boolean isValid = isValidOptionPrice(s.toString());
		if (!isValid) {
			showErrorMessage(accInfo.getMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
			priceInput.setText("");

		}
		return isValid;
	}
	@Override
	protected boolean checkValid(boolean isValid){
		if(!isValid) {
			showErrorMessage(accInfo.getMessage(
					"ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
			priceInput.setText("");
		}
		return isValid;
	}
}
