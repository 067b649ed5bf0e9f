/*
 * Runnable posted by ButtonFocusListener.moveRight when newsIndex is 0; it enables the down button
 * and then focuses it.
 */
package com.drateto.function;

class FocusDownButtonTask implements Runnable {
	final ButtonFocusListener owner;

	FocusDownButtonTask(ButtonFocusListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.downButton.setFocusable(true);
		this.owner.owner.downButton.requestFocus();

	}

}
