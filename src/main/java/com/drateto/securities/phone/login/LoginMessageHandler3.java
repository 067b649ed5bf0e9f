/*
 * Turns numbered messages posted during login into dialogs and spinner updates on the handler's
 * thread, with msg.what choosing the case: 0 is a notice that reopens login, 1 an error, 2 a
 * broker list carried by a TpResponse, 3 an admin password prompt, 4 a retry notice, 5 an exit
 * notice and 6 a reconnect notice. The listeners it attaches keep this handler and reach the
 * owning LoginDialog2 through owner. Several of them post message 3 back here, so an empty or
 * wrong password loops through notice 4 to a fresh prompt. Every message first clears
 * owner.password.
 */
package com.drateto.securities.phone.login;

import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drateto.securities.tpparser.TpResponse;

class LoginMessageHandler3 extends Handler {
	final LoginDialog2 owner;

	LoginMessageHandler3(LoginDialog2 dialog) {
		this.owner = dialog;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		byte[] filecontent;
		int i;
		int type = msg.what;
		// Runs for every message type, before any dialog is built, so the owner's stored password
		// is emptied even for types that show nothing.
		owner.password = "";
		if (type == 0) {
			String message = (String) msg.obj;
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.activity);
			builder.setIcon(owner.loginHelper.getIcon(200001));
			builder.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"));
			builder.setMessage(message);
			builder.setPositiveButton(owner.accInfo.getMessage("OK"), new LoginNoticeOkClick(this));
			builder.show();
		} else if (type == 1) {
			String message = (String) msg.obj;
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.activity);
			builder.setTitle(owner.accInfo.getMessage("MSG_ERROR"));
			builder.setMessage(message);
			builder.setPositiveButton(owner.accInfo.getMessage("OK"), new LoginErrorOkClick(this));
			builder.show();
		} else if (type == 2) {
			// Precondition: msg.obj is a TpResponse whose brokerIds and accounts are set, and
			// accounts has at least one entry, because accounts[0] is read below.
			TpResponse r = (TpResponse) msg.obj;
			String[][] brokerNames = owner.accInfo.getSecuritiesBranchInfo(owner.accInfo.getBrokerId());
			String[] spinnerItems = new String[r.brokerIds.length];
			owner.brokerListLoaded = true;
			// Each label starts as the bare broker id and, when the id equals column 0 of a
			// brokerNames row, becomes id, space, column 1; the first match wins. Example: id 9A00
			// with row {9A00, X} gives label 9A00 X.
			for (i = 0; i < r.brokerIds.length; i++) {
				spinnerItems[i] = r.brokerIds[i];
				for (int j = 0; j < brokerNames.length; j++) {
					if (r.brokerIds[i].equals(brokerNames[j][0])) {
						spinnerItems[i] = r.brokerIds[i] + " " + brokerNames[j][1];
						break;
					}
				}
			}
			// Only column 0 of each row is filled, with the bare id, so later lookups compare ids
			// rather than display labels; column 1 stays null.
			owner.brokerList = new String[spinnerItems.length][2];
			for (i = 0; i < spinnerItems.length; i++) {
				owner.brokerList[i][0] = r.brokerIds[i];
			}
			android.widget.ArrayAdapter<String> brokerAdapter;
			// Large screens use the pad layouts for both the closed spinner and its dropdown;
			// other screens use the platform's simple item layout.
			if (owner.isLargeScreen()) {
				brokerAdapter = new android.widget.ArrayAdapter<String>(owner.activity, com.drateto.securities.LayoutIds.spinner_textview_pad_login, spinnerItems);
				brokerAdapter.setDropDownViewResource(com.drateto.securities.LayoutIds.spinner_drop_textview_pad);
			} else {
				brokerAdapter = new android.widget.ArrayAdapter<String>(owner.activity, android.R.layout.simple_spinner_item, spinnerItems);
				brokerAdapter.setDropDownViewResource(com.drateto.securities.LayoutIds.spinner_drop_textview);
			}
			owner.brokerSpinner.setAdapter(brokerAdapter);
			// The first broker is the default; it is replaced below only when there is more than
			// one broker and the saved last login names another.
			owner.brokerSpinner.setSelection(0);
			if (owner.brokerList.length > 1) {
				// The file named broker id plus _lastlogin is split on @ and used only with
				// exactly three fields, the first being a broker id. Example: A@B@C selects the
				// row whose id is A.
				filecontent = com.drateto.finance.sqlite.util.FileStore.loadFileWithMode(owner.activity, owner.accInfo.getBrokerId() + "_lastlogin", true);
				if (filecontent != null) {
					String content = com.drateto.finance.sqlite.util.FileStore.decodeUtf8Trimmed(filecontent);
					String[] params = content.split("@");
					if (params.length == 3) {
						String brokerId = params[0];
						// The loop never breaks, so if ids repeat the last matching row is
						// selected; with no match the selection stays at 0.
						for (i = 0; i < owner.brokerList.length; i++) {
							if (owner.brokerList[i][0].equals(brokerId)) {
								owner.brokerSpinner.setSelection(i);
							}
						}
					}
				}
			}
			// With several accounts the listener fills accountEdit from the selected position;
			// with one, any earlier listener is removed and that single account is written
			// directly.
			if (r.accounts.length > 1) {
				final String[] nos = r.accounts;
				owner.brokerSpinner.setOnItemSelectedListener(new LoginSpinnerSelectListener(this, nos));
			} else {
				owner.brokerSpinner.setOnItemSelectedListener(null);
				owner.accountEdit.setText(r.accounts[0]);
			}
		} else if (type == 3) {
			// Builds a layout holding one masked, single-line EditText whose text size, in pixels,
			// comes from TEXT_SIZE, weighted to fill the row with 6-pixel margins.
			LinearLayout ll = new LinearLayout(owner.activity);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			final EditText pwd = new EditText(owner.activity);
			float passwordtxt = (float) owner.loginHelper.indexOfValue("TEXT_SIZE");
			pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, passwordtxt);
			pwd.setSingleLine();
			pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			pwd.requestFocus();
			LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutP.gravity = Gravity.CENTER;
			layoutP.weight = 1.0f;
			layoutP.setMargins(6, 6, 6, 6);
			ll.addView(pwd, layoutP);
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.activity);
			builder.setIcon(owner.loginHelper.getIcon(200001));
			// The title is a fixed literal asking for the administrator password, not a message
			// looked up through accInfo.
			builder.setTitle("請輸入管理密碼");
			builder.setView(ll);
			// OK checks the entry in LoginTestModePasswordClick; the Cancel button and a
			// back-press take the same logged-in test, saving the exit message or resetting the
			// login.
			builder.setPositiveButton(owner.accInfo.getMessage("OK"), new LoginTestModePasswordClick(this, pwd));
			builder.setNegativeButton(owner.accInfo.getMessage("CANCEL"), new LoginPasswordNegativeClick(this));
			builder.setOnCancelListener(new LoginPasswordCancelListener(this));
			builder.show();
		} else if (type == 4) {
			String message = (String) msg.obj;
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.activity);
			builder.setIcon(owner.loginHelper.getIcon(200001));
			builder.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"));
			builder.setMessage(message);
			// OK and cancel both post message 3, so this notice always leads back to the password
			// prompt; LoginTestModePasswordClick sends its rejections here.
			builder.setPositiveButton(owner.accInfo.getMessage("OK"), new LoginNoticeOkRetryClick(this));
			builder.setOnCancelListener(new LoginNoticeCancelListener(this));
			builder.show();
		} else if (type == 5) {
			String message = (String) msg.obj;
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.activity);
			builder.setIcon(owner.loginHelper.getIcon(200001));
			builder.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"));
			builder.setMessage(message);
			// OK always stores the exit message, while cancel does so only when not logged in and
			// otherwise resets the login.
			builder.setPositiveButton(owner.accInfo.getMessage("OK"), new LoginExitOkClick(this));
			builder.setOnCancelListener(new LoginErrorCancelListener(this));
			builder.show();
		} else if (type == 6) {
			String message = (String) msg.obj;
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.activity);
			// The title is a fixed literal about reconnecting, and OK only dismisses the dialog.
			builder.setTitle("重新連線");
			builder.setMessage(message);
			builder.setPositiveButton(owner.accInfo.getMessage("OK"), new LoginOkDismissClick(this));
			builder.show();
		}
	}
}
