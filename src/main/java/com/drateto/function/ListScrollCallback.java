/*
 * Handles directional moves for the fragment's list, moving the selection one row at a time and
 * handing focus to the group callback at the ends. The shared AppState.tvBackButtonFocused flag
 * records that focus has left the bottom of the list: moveDown sets it and moveUp clears it. View
 * changes are posted through runOnUiThread.
 */
package com.drateto.function;

import com.drateto.function.object.AppState;
import com.drateto.function.object.PageEventListener;

class ListScrollCallback implements PageEventListener {
	final TvSelfChooseFragment fragment;

	ListScrollCallback(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@Override
	public void moveLeft() {

		// With the flag set, a left move only notifies the group callback; otherwise the list
		// takes focus again.
		if (AppState.tvBackButtonFocused) {

			if (TvSelfChooseFragment.groupCallback != null) {
				TvSelfChooseFragment.groupCallback.onComplete();
			}
		}
		else {

			fragment.activity.runOnUiThread(new FocusListRunnable2(this));
		}
	}

	@Override
	public void moveRight() {

		// 9 = technical diagram child page
		if (fragment.childPage == 9) {
			AppState.tvIsInTech = true;
		}
	}

	@Override
	public void moveUp() {

		if (AppState.tvBackButtonFocused) {

			// Coming back up from the back button: the last row is focused and the flag cleared
			// before the group callback runs.
			fragment.activity.runOnUiThread(new FocusLastItemRunnable(this));
			AppState.tvBackButtonFocused = false;
			if (TvSelfChooseFragment.groupCallback != null) {
				TvSelfChooseFragment.groupCallback.onComplete();
			}
		}
		else {

			// Only lists of more than 10 rows are scrolled here, and never above row 0.
			if (fragment.adapter.getCount() > 10) {

				if (fragment.adapter.getSelectedPosition() != 0)
					fragment.activity.runOnUiThread(new ScrollUpRunnable(this));
			}
		}
	}

	@Override
	public void moveDown() {

		if (fragment.adapter.getCount() > 10) {

			if (fragment.adapter.getSelectedPosition() != (fragment.adapter.getCount() - 1)) {

				fragment.activity.runOnUiThread(new ScrollDownRunnable(this));
			}
			else {

				// Reached only on the last row, e.g. row 14 of 15: focus is marked as on the back
				// button and the group callback is told, if one is set.
				if ((fragment.adapter.getSelectedPosition() == (fragment.adapter.getCount() - 1)) && TvSelfChooseFragment.groupCallback != null) {

					AppState.tvBackButtonFocused = true;
					TvSelfChooseFragment.groupCallback.onComplete();
				}
			}
		}
		else {

			// Short lists skip scrolling but still hand off focus from the last row.
			if ((fragment.adapter.getSelectedPosition() == (fragment.adapter.getCount() - 1)) && TvSelfChooseFragment.groupCallback != null) {

				AppState.tvBackButtonFocused = true;
				TvSelfChooseFragment.groupCallback.onComplete();
			}
		}
	}

	@Override
	public void clearFocus() {
		fragment.listView.setFocusable(false);
	}

	@Override
	public void exitEdit() {
		fragment.listView.setFocusable(true);
		fragment.listView.requestFocus();
	}
}
