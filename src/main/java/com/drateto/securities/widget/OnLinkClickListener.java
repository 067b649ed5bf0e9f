/*
 * Single-method callback that receives a String value when a link click is reported.
 */
package com.drateto.securities.widget;

public interface OnLinkClickListener {

	void onLinkClicked(String value);
}
