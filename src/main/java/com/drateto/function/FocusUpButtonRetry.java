/*
 * Runnable posted by ButtonFocusListener.moveUp when newsIndex is not 0; it enables and focuses
 * the up button.
 */
package com.drateto.function;

class FocusUpButtonRetry implements Runnable {

	final ButtonFocusListener owner;

	FocusUpButtonRetry(ButtonFocusListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.upButton.setFocusable(true);
		this.owner.owner.upButton.requestFocus();
	}

}
