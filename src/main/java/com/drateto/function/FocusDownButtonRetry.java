/*
 * Runnable posted by ButtonFocusListener.moveDown when there are 100 or more records; it makes the
 * down button focusable, then focuses it.
 */
package com.drateto.function;

class FocusDownButtonRetry implements Runnable {

	final ButtonFocusListener owner;

	FocusDownButtonRetry(ButtonFocusListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.downButton.setFocusable(true);
		this.owner.owner.downButton.requestFocus();
	}

}
