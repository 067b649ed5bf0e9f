/*
 * Applies results posted by QueryResponseCallback3. what 0x0 reloads, refreshes and clears host
 * data, while what 0x2 clears host data and shows the message text in an OK dialog.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.widget.text.DialogUtils;

class InvestCalculatingHandler implements Handler.Callback {

	final InvestCalculatingFragment2 owner;

	InvestCalculatingHandler(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}


	@Override
	public boolean handleMessage(Message message) {


		// Messages that arrive after the owner sets stopped are ignored.
		if(!owner.stopped){

			switch(message.what) {

				case 0x0:

					owner.reloadFromDatabase();
					owner.refreshAdapters();
					owner.host.clearData();

					break;

				case 0x2:

					owner.host.clearData();

					// arg1 3 marks an error response, and its OK pops the back stack. Any other
					// error only dismisses the dialog.
					if (message.arg1 == 3)
						DialogUtils.createOkDialog(owner.activity, message.obj != null ? message.obj.toString() : "",  new PopBackClickListener(InvestCalculatingHandler.this)).show();
					else
						DialogUtils.createOkDialog(owner.activity, message.obj != null ? message.obj.toString() : "", new DismissDialogListener3(InvestCalculatingHandler.this)).show();

					break;

				default :

			}

		}

		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}


}
