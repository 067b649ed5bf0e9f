/*
 * Submit handler: copies the form into the fragment and, when the confirmation equals the
 * password, starts the register request on a new thread; otherwise it shows a reminder dialog.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {

	final RegisterFragment owner;

	RegisterSubmitClickListener(RegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		String pusbPw = owner.pwConfirmEdit.getText().toString();
		owner.account = owner.nameEdit.getText().toString();
		owner.password = owner.pwEdit.getText().toString();
		owner.nickName = owner.idEdit.getText().toString();

		// For example, password abc with confirmation abd shows the dialog, while two empty fields
		// are equal and still submit.
		if (pusbPw != null && !pusbPw.equals(owner.password)) {
			owner.createDialog("小提醒", "您第二次密碼輸入錯誤，請再確認密碼！！").show();
		} else {
			Thread task = new Thread(owner.registerTask);
			Log.d("Guba_Register", " btn_reg 註冊鈕 mtk_nick_n "
					+ owner.nickName);
			task.start();
		}

	}

}
