/*
 * Handler that turns messages posted by the trade listeners into user feedback. A message with
 * what 1 shows an alert dialog whose text is rendered as HTML, what 2 shows a long toast, and
 * other codes are ignored.
 */
package com.drateto.trade.view;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Toast;

import com.drateto.securities.DrawableRes;

class MessageHandler extends Handler {
	final AccountWebFragment owner;

	MessageHandler(AccountWebFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// obj must be a String, or the cast throws ClassCastException.
			String text = (String) msg.obj;
			owner.createDialogBuilder(owner.getActivity())
			.setIcon(owner.activity.getResources().getDrawable(DrawableRes.alert_icon))
			.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
			.setMessage(Html.fromHtml(text))
			.setPositiveButton(
					owner.accInfo.getMessage("OK"),
					new DismissClickListener(this))
			.show();
		} else if (msg.what == 2) {
			Toast.makeText(owner.activity, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
