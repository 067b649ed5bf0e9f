/*
 * Checks the entry from the admin password prompt and answers through LoginMessageHandler3: empty
 * input or a mismatch posts message 4, which leads back to the prompt, and a match saves Y to
 * securitiestestmode and posts message 5.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.widget.EditText;

class LoginTestModePasswordClick implements DialogInterface.OnClickListener {
	final LoginMessageHandler3 handler;
	final EditText input;

	LoginTestModePasswordClick(LoginMessageHandler3 handler, EditText input) {
		this.handler = handler;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int which) {
		String password = input.getText().toString().trim();
		if (password.length() < 1) {
			handler.sendMessage(handler.obtainMessage(4, "密碼欄位不可為空白,請查明後再試!"));
		} else {
			// The expected text is the two-digit numbers at characters 4–5 and 6–7 of the time
			// string, summed, plus one, written in decimal; with 03 and 15 there it is 3 + 15 + 1
			// = 19.
			String timeStr = com.drateto.securities.utility.SecurityUtil.getDateTime(handler.owner.loginInfo.TimeMargin);
			int a = Integer.parseInt(timeStr.substring(4, 6));
			int d = Integer.parseInt(timeStr.substring(6, 8));
			int expected = a + d + 1;
			String expectedStr = Integer.toString(expected);
			if (password.equals(expectedStr)) {
				com.drateto.finance.sqlite.util.FileStore.saveFile(handler.owner.activity, "securitiestestmode",
						com.drateto.finance.sqlite.util.FileStore.encodeUtf8("Y"));
				handler.sendMessage(handler.obtainMessage(5, "設定完成,請重新啟動程式!"));
			} else {
				handler.sendMessage(handler.obtainMessage(4, "密碼錯誤,請查明後再試!"));
			}
		}
	}
}
