/*
 * An option order page. Its two price checks, fresh validation of the text and an already computed
 * flag, both show the ORDER_MASURE_PRICE_ALERT_MSG message and clear the price input when the
 * price is invalid. Each returns its validity result.
 */
package com.syterio;

import com.drateto.trade.order.OptionOrderFragment6;

public class PriceCheckedOrderFragment extends OptionOrderFragment6{

	@Override
	protected boolean validatePrice(CharSequence s){
		boolean isValid = isValidPrice(s.toString());
		if (!isValid) {
			showErrorMessage(accInfo.getMessageValue("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
			priceInput.setText("");

		}
		return isValid;
	}
	@Override
	protected boolean updateValidFlag(boolean isValid){
		if(!isValid) {
			showErrorMessage(accInfo.getMessageValue(
					"ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
			priceInput.setText("");
		}
		return isValid;
	}
}
