/*
 * Runs the password-change outcomes and the follow-up questionnaire on the handler's thread. The
 * message code picks the dialog, and msg.obj carries its data. Each dialog's button hands control
 * to a small listener that holds this handler and reaches ChangePwDialog through its login field.
 * Those listeners re-login, open the menu, retry, or submit the answer. Codes outside the five
 * handled ones are ignored.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.AccountsObject;

public class LoginMessageHandler4 extends Handler
{
	final ChangePwDialog login;

	public LoginMessageHandler4(ChangePwDialog login)
	{
		this.login = login;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// This is a success after a forced first change. A non-empty static lastPassword selects
		// the local PWD_FIRST_CHANGE_SUCCESS text; otherwise the server's message in
		// AccountsObject is shown. On OK, SuccessConfirmListener logs in again with the new
		// password.
		if (msg.what == 100102)
		{
			AccountsObject accounts = (AccountsObject) msg.obj;
			String message = !ChangePwDialog.lastPassword.equals("") ? this.login.accInfo.getMessage("PWD_FIRST_CHANGE_SUCCESS") : accounts.getMSG();
			// clearFirstKey runs before the dialog is shown, so it takes effect even if the user
			// never presses OK.
			this.login.clearFirstKey();
			new AlertDialog.Builder(this.login.context).setTitle(this.login.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(message).setPositiveButton("確　定", new SuccessConfirmListener(this)).show();
		}
		else if (msg.what == 100103)
		{
			AccountsObject accounts = (AccountsObject) msg.obj;
			// The stored account password is updated before the message is shown. hintFallback is
			// passed as both of the first two arguments.
			this.login.updateAccountPw(this.login.hintFallback, this.login.hintFallback, this.login.newPassword);
			// An empty server message falls back to the local PWD_CHANGE_SUCCESS text. A null MSG
			// is not handled.
			String message = accounts.getMSG().length() == 0 ? this.login.accInfo.getMessage("PWD_CHANGE_SUCCESS") : accounts.getMSG();
			new AlertDialog.Builder(this.login.context).setTitle(this.login.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(message).setPositiveButton("確　定", new OpenMenuListener(this)).show();
		}
		else if (msg.what == 100105)
		{
			// msg.obj here is a ready error string. RetryListener decides, based on changeMode,
			// whether to reopen the change dialog.
			String message = (String) msg.obj;
			new AlertDialog.Builder(this.login.context).setTitle(this.login.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(message).setPositiveButton("確　定", new RetryListener(this)).show();
		}
		else if (msg.what == 100106)
		{
			// The questionnaire expects a String array of at least four items. Item 3 is the
			// question text, and items 1 and 2 are sent back with the answer.
			String[] questionItems = (String[]) msg.obj;
			View view = LayoutInflater.from(this.login.context).inflate(LayoutIds.questionnaires_msg, null);
			TextView titleView = (TextView) view.findViewById(ResourceIds.tv_title);
			titleView.setText(this.login.accInfo.getMessage("MSG_NOTIFICATION"));
			// These sizes follow the user's font scale.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
			TextView msgView = (TextView) view.findViewById(ResourceIds.tv_msg);
			msgView.setText(questionItems[3]);
			msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
			msgView.invalidate();
			TextView msg2View = (TextView) view.findViewById(ResourceIds.tv_msg2);
			msg2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
			msg2View.invalidate();
			RadioGroup radioGroup = (RadioGroup) view.findViewById(ResourceIds.rg_questionaries);
			RadioButton choiceOne = (RadioButton) view.findViewById(ResourceIds.rb_choise1);
			RadioButton choiceTwo = (RadioButton) view.findViewById(ResourceIds.rb_choise2);
			// Message resources store line breaks as the two characters "/n". These are turned
			// into real newlines before display.
			choiceOne.setText(this.login.accInfo.getMessage("MSG_SELECTION1").replaceAll("/n", "\n"));
			choiceOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
			choiceOne.invalidate();
			choiceTwo.setText(this.login.accInfo.getMessage("MSG_SELECTION2").replaceAll("/n", "\n"));
			choiceTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
			choiceTwo.invalidate();
			Button sendButton = (Button) view.findViewById(ResourceIds.btn_send);
			Dialog dialog = new Dialog(this.login.context);
			// No title, because the layout carries its own title view.
			// It must be requested before content is added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The submit listener receives choiceOne, so the answer depends only on whether the
			// first option is checked.
			sendButton.setOnClickListener(new QuestionnaireSubmitListener(this, choiceOne, questionItems, dialog));
			dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.show();
		}
		else if (msg.what == 100107)
		{
			String message = (String) msg.obj;
			// showSuccessDialog receives msg.obj as a String message.
			this.login.showSuccessDialog(message);
		}
	}
}
