/*
 * Runnable posted by ButtonFocusListener.moveRight when newsIndex is not 0; it enables and focuses
 * the up button.
 */
package com.drateto.function;

class FocusUpButtonRunnable implements Runnable {

	final ButtonFocusListener owner;

	FocusUpButtonRunnable(ButtonFocusListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.upButton.setFocusable(true);
		this.owner.owner.upButton.requestFocus();
	}

}
