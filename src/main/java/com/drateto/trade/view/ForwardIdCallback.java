/*
 * Callback that receives a forward id together with a redirect URL.
 */
package com.drateto.trade.view;

import com.drateto.securities.model.ForwardId;

public interface ForwardIdCallback {
	public void onForwardResult(ForwardId forwardId, String redirectUrl);
}
