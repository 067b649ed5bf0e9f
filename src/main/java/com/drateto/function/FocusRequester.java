/*
 * Runnable that makes the owner's list view focusable before asking it to take focus.
 */
package com.drateto.function;

class FocusRequester implements Runnable {

	final MessageHandlerCallback6 holder;

	FocusRequester(MessageHandlerCallback6 ref) {
		holder = ref;
	}

	@Override
	public void run() {
		holder.owner.listView.setFocusable(true);
		holder.owner.listView.requestFocus();
	}
}
