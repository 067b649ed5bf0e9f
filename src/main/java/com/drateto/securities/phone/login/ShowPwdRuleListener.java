/*
 * Opens a dialog with the password rules when its button is pressed. The rules text is chosen by
 * product ID and change mode, and the dialog is closed through DismissDialogListener2.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

class ShowPwdRuleListener implements View.OnClickListener
{
	final ChangePwDialog login;

	ShowPwdRuleListener(ChangePwDialog login)
	{
		this.login = login;
	}

	@Override
	public void onClick(View view)
	{
		TextView ruleView = new TextView(this.login.context);
		// SUN and CAP have their own rule texts. Any other product uses CHANGEPW_PW_RAW.
		if (this.login.accInfo.getTpProdId().equals("SUN"))
		{
			// The stored texts contain a literal backslash-n, which is replaced with a real
			// newline.
			ruleView.setText(this.login.accInfo.getMessage("SUN_CHANGEPW_PW_RAW").replace("\\n", "\n"));
		}
		else if (this.login.accInfo.getTpProdId().equals("CAP"))
		{
			// CAP uses a separate rule text in change mode 100104.
			if (this.login.changeMode == 100104)
				ruleView.setText(this.login.accInfo.getMessage("CAP_FO_CHANGEPW_PW_RAW").replace("\\n", "\n"));
			else
				ruleView.setText(this.login.accInfo.getMessage("CAP_CHANGEPW_PW_RAW").replace("\\n", "\n"));
		}
		else
		{
			ruleView.setText(this.login.accInfo.getMessage("CHANGEPW_PW_RAW").replace("\\n", "\n"));
		}
		// Only tablets override the default size.
		if (this.login.device.isPadOrTv())
			ruleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.login.helper.indexOfValue("ICON_TEXT_SIZE"));
		// The rule text is set as the dialog's view, not its message, so the tablet text size set
		// above takes effect.
		new AlertDialog.Builder(this.login.context).setTitle("密碼規則").setView(ruleView).setPositiveButton("關　閉", new DismissDialogListener2(this)).show();
	}
}
