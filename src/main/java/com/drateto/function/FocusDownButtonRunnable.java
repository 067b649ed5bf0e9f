/*
 * Runnable posted by ButtonFocusListener.moveDown when there are fewer than 100 records; it
 * enables and focuses the down button.
 */
package com.drateto.function;

class FocusDownButtonRunnable implements Runnable {

	final ButtonFocusListener owner;

	FocusDownButtonRunnable(ButtonFocusListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.downButton.setFocusable(true);
		this.owner.owner.downButton.requestFocus();
	}

}
