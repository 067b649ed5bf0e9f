/*
 * Reacts to the popup callbacks for the chart's option list. Next and previous mark the popup as
 * shown, then show or hide the fragment's panel in modes 1 and 2. In mode 3 they pass request code
 * 105 or 106 to the parent fragment instead. A visibility change either opens the list over the
 * right third of the screen at the current selection or dismisses it.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.PopupCallback;

class PopupStateListener2 implements PopupCallback {
    final ChartFragment outer;

    PopupStateListener2(ChartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onNext() {
        outer.popupShown = true;
        // Modes other than 1, 2 and 3 only set popupShown.
        if (AppState.showMode == 2)
            outer.showPanel();
        else if (AppState.showMode == 3)
            outer.getParentFragment().onActivityResult(105, 0, null);
        else if (AppState.showMode == 1)
            outer.showPanel();
    }

    @Override
    public void onPrevious() {
        outer.popupShown = true;
        if (AppState.showMode == 2)
            outer.hidePanel();
        else if (AppState.showMode == 3)
            outer.getParentFragment().onActivityResult(106, 0, null);
        else if (AppState.showMode == 1)
            outer.hidePanel();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // With the Full flag in mode 3, the selected row is reloaded from the bundle on top of the
        // back stack, and the adapter is refreshed before the list is drawn.
        if (AppState.showMode == 3 && outer.config.getBoolean("Full")) {
            Bundle getBundle = AppHelper.peekBackStackBundle();
            outer.selectedPosition = getBundle.getInt(ConfigKeys.KEY_POSITION);
            outer.optionAdapter.notifyDataSetChanged();
        }
        if (visible) {
            if (AppState.showMode == 1 || AppState.showMode == 2
                    || AppState.showMode == 3) {
                if (outer.popupWindow == null) ;
                // Offset by two thirds of the screen width and one third wide, so on a 1920-pixel
                // screen the list starts at 1280 and is 640 wide.
                outer.popupWindow
                        .setHorizontalOffset((int) (DimensionTextUtility.getScreenWidth(outer.activity) * 2.0F / 3.0F));
                outer.popupWindow
                        .setWidth((int) (DimensionTextUtility.getScreenWidth(outer.activity) / 3.0F));
                outer.popupWindow.setAnchorView(outer.anchorView);
                outer.popupWindow.show();
                outer.popupWindow.getListView().setSelection(outer.selectedPosition);
                // The list view is styled after show: 5dp side padding, a black 1dp divider and a
                // transparent cache colour hint.
                outer.popupWindow.getListView().setPadding((int) DimensionTextUtility.scaleDp(outer.activity, 5), 0,
                        (int) DimensionTextUtility.scaleDp(outer.activity, 5), 0);
                outer.popupWindow.getListView().setDivider(new ColorDrawable(Color.BLACK));
                outer.popupWindow.getListView().setDividerHeight((int) DimensionTextUtility.scaleDp(outer.activity, 1));
                outer.popupWindow.getListView().setCacheColorHint(Color.TRANSPARENT);
            }
        } else {
            // Hiding in mode 1, 2 or 3 dismisses the list; other modes leave it as is.
            if (AppState.showMode == 1 || AppState.showMode == 2
                    || AppState.showMode == 3)
                outer.popupWindow.dismiss();
        }
    }
}
