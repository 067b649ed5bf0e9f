/*
 * One-shot layout listener that sets the list's focus after the view tree is laid out, based on
 * the shared tvFocusCurrentWhere and tvCenterItemClick flags, then unregisters itself.
 */
package com.drateto.function;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.drateto.function.object.AppState;

class FocusOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TvSelfChooseFragment fragment;

	FocusOnLayoutListener(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {

		// 0 = focus is on the list
		if (AppState.tvFocusCurrentWhere == 0) {

			// When tvCenterItemClick is set the list is left unfocusable; otherwise it takes focus
			// with row 0 selected.
			if (AppState.tvCenterItemClick)
				fragment.listView.setFocusable(false);
			else {

				fragment.listView.setFocusable(true);
				fragment.listView.requestFocus();
				fragment.listView.setSelection(0);
			}
		}
		else {
			fragment.listView.setFocusable(false);
		}

		// Removing the listener makes this run only once per registration; older API levels only
		// have the deprecated method name, hence the NewApi suppression.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			fragment.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
