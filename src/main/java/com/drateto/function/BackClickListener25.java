/*
 * Forwards a view tap to SecuritiesWebFragment.goBack, which steps back through web history or
 * leaves the screen.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener25 implements View.OnClickListener
{
	final SecuritiesWebFragment owner;

	BackClickListener25(final SecuritiesWebFragment SecuritiesWebFragment)
	{
		owner = SecuritiesWebFragment;
	}

	@Override
	public void onClick(final View v)
	{
		owner.goBack();
	}
}
