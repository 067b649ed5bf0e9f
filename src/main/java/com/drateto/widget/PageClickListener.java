/*
 * Click listener for one page indicator. It passes the clicked view and the position fixed at
 * construction to the controller's indicator listener, and does nothing when no listener is set.
 */
package com.drateto.widget;

import android.view.View;

class PageClickListener implements View.OnClickListener {
	private int position;
	final PageContorller controller;

	public PageClickListener(PageContorller pageContorller, int position) {
		this.controller = pageContorller;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (controller.indicatorClickListener != null) {
			controller.indicatorClickListener.onItemSelect(v, position);
		}
	}
}
