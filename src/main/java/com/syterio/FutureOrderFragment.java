/*
 * A futures order page. Both month fields open the expiry picker, the mode radio group is enabled,
 * and products load only while the query connection is up. An invalid price shows the
 * measure-price alert and clears the input. Selecting a product resets the order, clears the price
 * detail view and replaces orderInfo with a fresh DateSelection.
 */
package com.syterio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.drateto.trade.order.DateSelection;
import com.drateto.trade.order.FuturesOrderFragment4;

public class FutureOrderFragment extends FuturesOrderFragment4 {

	@SuppressLint("InflateParams")
	protected View.OnClickListener dateClickListener = new ExpiryDialogClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		monthText.setOnClickListener(dateClickListener);
		monthText2.setOnClickListener(dateClickListener);
		RadioGroup modeRadio = (RadioGroup)this.rootView.findViewById(R.id.SRG_MODE);
		modeRadio.setEnabled(true);
		return v;
	}
	@Override
	protected void loadProduct(int mode){
		// When the query connection is down, busy is cleared and nothing loads; only a connected
		// page calls the parent loader.
		if (!queryConnected){
			busy = false;
		}
		if (queryConnected){
			super.loadProduct(mode);
		}
	}
	@Override
	protected boolean checkPriceInput(CharSequence s) {
		// Checks the typed text itself, while updateValidFlag below takes a flag that was computed
		// elsewhere. Both report and clear the input in the same way.
		boolean isValid = isValidPrice(s.toString());
		if (!isValid) {
			showErrorMessage(accInfo.getMessageValue("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
			priceInput.setText("");

		}
		return isValid;
	}

	@Override
	protected boolean updateValidFlag(boolean isValid) {
		if (!isValid) {
			showErrorMessage(accInfo.getMessageValue("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
			priceInput.setText("");

		}
		return isValid;
	}
	
	@Override
	protected void resetOrder() {
		super.resetOrder();
		if (priceDetailView != null) {
			priceDetailView.clear();
		}
	}
	@Override
	protected void selectProduct(int index, String date) {
		resetOrder();
		super.selectProduct(index, date);
		// orderInfo is replaced after the parent's selectProduct runs, so anything the parent
		// stored there is overwritten.
		orderInfo = new DateSelection(this);
	}
}
