/*
 * Runnable that enables and then focuses the up button of the fragment held by a
 * NextPageClickListener4.
 */
package com.drateto.function;

class FocusUpButtonTask implements Runnable {
	final NextPageClickListener4 owner;

	FocusUpButtonTask(NextPageClickListener4 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.fragment.upButton.setFocusable(true);
		this.owner.fragment.upButton.requestFocus();
	}

}
