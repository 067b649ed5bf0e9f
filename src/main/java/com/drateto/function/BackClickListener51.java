/*
 * Pops the back stack of the given AfterMarketInfoFragment's fragment manager when the view is
 * clicked.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener51 implements View.OnClickListener
{

	final AfterMarketInfoFragment fragment;

	BackClickListener51(AfterMarketInfoFragment f)
	{
		fragment = f;
	}

	@Override
	public void onClick(View v)
	{
		fragment.getFragmentManager().popBackStack();
	}

}
