/*
 * Passes forwarded results on to the owner's web listener, when one is set, casting the argument
 * to String, so callers must pass a String or null; the result and start callbacks do nothing.
 */
package com.drateto.trade.view;

import com.drateto.securities.model.ForwardDispatcher;
import com.drateto.securities.model.ForwardId;

/*package*/class OrderCallbackListener implements ForwardDispatcher {
	final AccountWebFragment owner;
	
	OrderCallbackListener(AccountWebFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onForward(ForwardId id, Object args) {
		if (owner.webListener != null) {
			owner.webListener.onForwardResult(id, (String) args);
		}
	}

	@Override
	public void onForwardResult(String[] result) {
		
	}

	@Override
	public void onForwardStart() {
		
	}

}
