/*
 * Reacts to popup navigation and visibility events for the chart controller, branching on the
 * global show mode. Next and previous both mark the popup ready. They then show or hide the menu,
 * except in mode 3, where they report 105 or 106 to the parent fragment. On a visibility change in
 * full mode 3, the current index is restored from the back stack bundle. In landscape the dropdown
 * is then placed over the right third of the screen and shown.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

class PopupCallback implements com.drateto.widget.PopupCallback {

	final ChartController host;

	PopupCallback(ChartController ref) {
		host = ref;
	}

	@Override
	public void onNext() {
		host.popupReady = true;
		if(AppState.showMode == 2) {
			host.showMenu();
		} else if(AppState.showMode == 3) {
			host.getParentFragment().onActivityResult(105, 0, null);
		} else if(AppState.showMode == 1) {
			host.showMenu();
		} else if(AppState.showMode == 0) {
			host.showMenu();
		}
	}

	@Override
	public void onPrevious() {
		host.popupReady = true;
		if(AppState.showMode == 2) {
			host.hideMenu();
		} else if(AppState.showMode == 3) {
			host.getParentFragment().onActivityResult(106, 0, null);
		} else if(AppState.showMode == 1) {
			host.hideMenu();
		} else if(AppState.showMode == 0) {
			host.hideMenu();
		}
	}

	@Override
	public void onVisibilityChanged(boolean landscape) {
		// Only mode 3 with the Full flag set reads the position from the top back stack bundle and
		// redraws the list.
		if (AppState.showMode == 3
				&& host.config.getBoolean("Full")) {
			Bundle temp = AppHelper.peekBackStackBundle();
			int position = temp.getInt(ConfigKeys.KEY_POSITION);
			host.currentIndex = position;
			host.adapter.notifyDataSetChanged();
		}

		if (landscape) {
			if (AppState.showMode == 0
					|| AppState.showMode == 1
					|| AppState.showMode == 2
					|| AppState.showMode == 3) {
				if (host.popupWindow == null)
					;
				// The popup starts two thirds across and spans one third of the width. On a
				// 1080-pixel screen that is an offset of 720 and a width of 360.
				host.popupWindow
						.setHorizontalOffset((int) (DimensionTextUtility
								.getScreenWidth(host.activity)
								* 2.0f
								/ 3.0f));
				host.popupWindow.setWidth((int) (DimensionTextUtility
						.getScreenWidth(host.activity) / 3.0f));
				host.popupWindow.setAnchorView(host.titleBar);
				host.popupWindow.show();
				// Selection and list styling follow show(). They scroll the list to the current
				// index and give it 5 dp side padding and 1 dp black dividers.
				host.popupWindow.getListView().setSelection(host.currentIndex);

				host.popupWindow
						.getListView()
						.setPadding(
								(int) DimensionTextUtility.scaleDp(
										host.activity, 5),
								0,
								(int) DimensionTextUtility.scaleDp(
										host.activity, 5), 0);
				host.popupWindow.getListView().setDivider(
						new ColorDrawable(Color.BLACK));
				host.popupWindow.getListView().setDividerHeight(
						(int) DimensionTextUtility.scaleDp(host.activity, 1));
				host.popupWindow.getListView().setCacheColorHint(
						Color.TRANSPARENT);
			}
		} else {
			if (AppState.showMode == 0
					|| AppState.showMode == 1
					|| AppState.showMode == 2
					|| AppState.showMode == 3) {
				// In portrait the popup is closed for each show mode from 0 to 3.
				host.popupWindow.dismiss();
			}
		}
	}
}// end of class
