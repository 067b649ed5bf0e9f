package com.drateto.widget;

import android.view.View;

/**
 * Told which page indicator of a PageContorller was tapped.
 */
public interface OnIndicatorClickListener {
	void onItemSelect(View view, int position);
}
