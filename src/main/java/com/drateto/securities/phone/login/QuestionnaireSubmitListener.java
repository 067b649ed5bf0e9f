package com.drateto.securities.phone.login;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.drateto.securities.object.TradeRequestBuilder2;

class QuestionnaireSubmitListener implements View.OnClickListener
{
	final Dialog dialog;
	final LoginMessageHandler4 handler;
	final RadioButton choiceOne;
	final String[] questionItems;

	QuestionnaireSubmitListener(LoginMessageHandler4 paramLoginMessageHandler4, RadioButton paramRadioButton, String[] paramArrayOfString, Dialog paramDialog)
	{
		this.handler = paramLoginMessageHandler4;
		this.choiceOne = paramRadioButton;
		this.questionItems = paramArrayOfString;
		this.dialog = paramDialog;
	}

	/**
	 * Answers "1" only when the first choice is checked, otherwise "0", including when nothing is
	 * checked. The dialog closes after the request is sent.
	 */
	@Override
	public void onClick(View paramView)
	{
		String str = this.choiceOne.isChecked() ? "1" : "0";
		String strMessage = TradeRequestBuilder2.buildW8001Request(this.handler.login.pendingCode, this.questionItems[1], this.questionItems[2], str, this.handler.login.pendingName, this.handler.login.loginInfo.SN, this.handler.login.loginInfo.PhoneIMEI, this.handler.login.loginInfo.TimeMargin, this.handler.login.accInfo.getTpProdId(), this.handler.login.customCode, this.handler.login.pendingTitle);
		this.handler.login.helper.sendRequest(this.handler.login, strMessage);
		this.dialog.dismiss();
	}
}
