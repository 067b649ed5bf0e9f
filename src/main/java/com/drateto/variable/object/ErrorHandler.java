/*
 * Callback that receives an exception together with a caller-supplied tag string.
 */
package com.drateto.variable.object;

public interface ErrorHandler {

	/**
	 * 錯誤發生時的事件處理。
	 */
	public void onError(Exception e, String tag);
}
