/*
 * Makes the Back key on an option order dialog reset the fragment's flags and mark the fragment
 * idle, without consuming the key.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener8 implements DialogInterface.OnKeyListener
{
	final OptionOrderFragment3 owner;

	BackKeyListener8(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// Returning false lets the dialog still handle the
		// key itself.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			owner.resetFlags();
			// Other keys leave the fragment untouched.
			owner.idle = true;
		}

		return false;
	}

}
