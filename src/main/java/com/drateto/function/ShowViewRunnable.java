/*
 * Sets the owner fragment's keyboardOutsideLayout visible; it must run on the UI thread, as
 * ShowViewClickListener ensures.
 */
package com.drateto.function;

import android.view.View;

/**
 * 開啟顯示虛擬鍵盤區
 */
class ShowViewRunnable implements Runnable{
	final ShowViewClickListener owner;

	ShowViewRunnable(ShowViewClickListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.keyboardOutsideLayout.setVisibility(View.VISIBLE);
	}
}
