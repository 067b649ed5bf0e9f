/*
 * Sends the questionnaire answer when the send button is pressed. It builds a W8001 request from
 * the pending code, name and title on ChangePwDialog, items 1 and 2 of the question array, and
 * device and product data. It passes the request to the helper, then closes the dialog.
 */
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

	QuestionnaireSubmitListener(LoginMessageHandler4 handler, RadioButton choiceOne, String[] questionItems, Dialog dialog)
	{
		this.handler = handler;
		this.choiceOne = choiceOne;
		this.questionItems = questionItems;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// The answer is "1" only when the first choice is checked. A second choice, or no
		// selection at all, both give "0".
		String answer = this.choiceOne.isChecked() ? "1" : "0";
		String strMessage = TradeRequestBuilder2.buildW8001Request(this.handler.login.pendingCode, this.questionItems[1], this.questionItems[2], answer, this.handler.login.pendingName, this.handler.login.loginInfo.SN, this.handler.login.loginInfo.PhoneIMEI, this.handler.login.loginInfo.TimeMargin, this.handler.login.accInfo.getTpProdId(), this.handler.login.customCode, this.handler.login.pendingTitle);
		// ChangePwDialog is passed as the request target, so it receives the reply.
		this.handler.login.helper.sendRequest(this.handler.login, strMessage);
		this.dialog.dismiss();
	}
}
