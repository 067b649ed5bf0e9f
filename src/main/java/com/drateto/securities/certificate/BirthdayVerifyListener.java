/*
 * Handles OK on the birthday dialog for options 2, 3 and 5 of CertificateFlow. Options 2 and 3
 * compare the typed birthday with the user's stored one. A mismatch sets retryCount to 1 and shows
 * a notice whose button sends that value back to the flow's handler. A match resets retryCount and
 * goes on to update, apply or the password check. Option 5 skips the comparison.
 */
package com.drateto.securities.certificate;

import android.view.View;
import android.widget.EditText;

import com.drateto.securities.ResourceIds;

class BirthdayVerifyListener implements android.content.DialogInterface.OnClickListener
{
	final int option;
	final View view;	
	final CertificateFlow owner;

	BirthdayVerifyListener(CertificateFlow owner, int option, View view)
	{
		this.owner = owner;
		this.option = option;
		this.view = view;		
	}

	public void onClick(android.content.DialogInterface dialog, int which)
	{					
		// Any other option ignores the click.
		if (this.option != 2 && this.option != 3 && this.option != 5)
		{
			return;
		}

		String birthday = ((EditText)this.view.findViewById(ResourceIds.et_twca_order_birthday)).getText().toString().trim();			
		
		if (this.option == 2 || this.option == 3)
		{
			// Fewer than eight characters fails before any comparison: "1980061" is rejected even
			// if it matches a prefix of the stored value.
			if (birthday.length() <= 7 || !this.owner.userInfo.getBirthday().equals(birthday))
			{
				this.owner.retryCount = 1;								
				this.owner.dialogHost.createDialogBuilder()
				.setTitle(this.owner.accInfo.getMessage("MSG_NOTIFICATION"))
				.setMessage(this.owner.accInfo.getMessage("TWCA_MSG_BIRTHDAY_ERROR"))
				.setPositiveButton(this.owner.accInfo.getMessage("OK"), new BirthdayErrorDismissListener(this))
				.show();
				
				return;
			}
			
			this.owner.retryCount = 0;
			
			// Option 2 sets the fixed caPassword, then updates in mode 3 and applies otherwise.
			if (this.option == 2)
			{
		    	this.owner.caPassword = "1234";
		    	if (this.owner.mode == 3) {
		    		this.owner.startUpdate();
		    	} else {
		    		this.owner.startApplyFlow();		    		
		    	}
			}
			else if (this.option == 3)
			{
				this.owner.showPwCheckDialog();
			}		
		}
		else if (this.option == 5)
		{
			// Option 5 uses the same fixed password, but outside mode 3 it hands the unchecked
			// birthday to runApplyInBackground.
			this.owner.caPassword = "1234";
			if (this.owner.mode == 3) {
				this.owner.startUpdate();
			} else {
				this.owner.runApplyInBackground(birthday);		
			}
		}
	}	
}
