package com.drateto.widget;

/**
 * Implementations must supply all three callbacks, even those that do nothing.
 */
public interface WebCallback {
	/**
	 * 網頁下單功能處理事項
	 */
	public void onReady();
	
	/**
	 * 轉單通知事項
	 * @param id - 轉單類型
	 * @param object
	 */
	public void onForwardAccounts(DratetoWebView.ForwardAccountsFunctionId id, Object object);
	
	/**
	 * 網頁委託下單訊息通知
	 * @param message - 提示訊息
	 * @param type - 提示類別
	 */
	public void onMessage(String message, String type);
}
