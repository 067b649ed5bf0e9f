package com.drateto.function;

import android.view.View;

/**
 * Back button of the standalone action bar; it pops the fragment back stack.
 */
class BackClickListener45 implements View.OnClickListener {

	final TrendFinanceFragment owner;

	/**
	 * Creates a new instance.
	 * 
	 * @param owner
	 *            the owner
	 */
	BackClickListener45(TrendFinanceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();
	}

}
