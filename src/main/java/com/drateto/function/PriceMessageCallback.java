/*
 * Handles the detail-quotes fragment's messages. Message 1 passes the selected item and a received
 * item to two child fragments and fills the time view. Message 0 shows a dialog with msg.obj's
 * text.
 */
package com.drateto.function;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class PriceMessageCallback implements Handler.Callback{

	final DetailQuotesFragment fragment;
	PriceMessageCallback(DetailQuotesFragment applichtigung){
		fragment = applichtigung;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		{
			// fragment.position must be a valid index into stkItems, because this lookup sits
			// outside the try.
			STKItem first = fragment.stkItems.get(fragment.position);
			STKItem second = (STKItem) msg.obj;

			fragment.upFragment.onItemPairSelected(first, second);
			fragment.centerFragment.onItemPairSelected(first, second);

			// date and time of the current item
			try {
				// Each null field becomes "--", so with all fields null the text matches the
				// fallback "--/-- --:--:--".
				fragment.timeView.setText(String.format("%s/%s %s:%s:%s",
						first.exchange==null?"--":first.exchange,
						first.currency==null?"--":first.currency,
						first.prefix==null?"--":first.prefix,
						first.category==null?"--":first.category,
						first.tradeUnit==null?"--":first.tradeUnit));
			}catch (Exception e){
				fragment.timeView.setText("--/-- --:--:--");
			}
			
			return true;
		}
		case 0:
		{
			Dialog dialog = DialogUtils.createSimpleDialog(
					fragment.activity, (String)msg.obj );
			
			dialog.show();
			return true;
		}

		default:
			return false;
		}
	}

}
