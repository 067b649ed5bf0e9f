/*
 * Handler callback that answers messages whose what is 5 by showing a cancelable notification
 * dialog on the ActivityHolder's activity, with its label as the message text.
 */
package com.drateto.securities.object;

import android.app.AlertDialog;

final class AlertMessageHandler implements android.os.Handler.Callback {
	ACCInfo accInfo = ACCInfo.getInstance();
	@Override
	public boolean handleMessage(android.os.Message msg) {
		// Any other what returns false, so the Handler goes on to run its own handleMessage for
		// that message.
		if(msg.what == 5) {
			ActivityHolder activityHolder = (ActivityHolder) msg.obj;
			new AlertDialog.Builder(activityHolder.activity)
					.setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
					.setMessage(activityHolder.label)
					.setCancelable(true)
					.setPositiveButton(accInfo.getMessage("OK"),
							new AlertDismissListener(this))
					.show();
			return true;
		}
		return false;
	}
}
