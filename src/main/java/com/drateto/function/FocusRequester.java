package com.drateto.function;

class FocusRequester implements Runnable {

	final MessageHandlerCallback6 holder;

	FocusRequester(MessageHandlerCallback6 ref) {
		holder = ref;
	}

	@Override
	public void run() {
		holder.fragment.listView.setFocusable(true);
		holder.fragment.listView.requestFocus();
	}
}
