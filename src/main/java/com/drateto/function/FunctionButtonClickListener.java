/*
 * Handles the function button of the stock detail fragment. In full-screen mode or showMode 0 it
 * opens the detail info for the current item. Otherwise it toggles the side menu of the host's
 * ActivityContainer. If no right-menu names exist for the item's market type, type and code, it
 * shows the FUNCTION_NOT_SUPPORT_2 text instead, or empty text when that property is absent.
 */
package com.drateto.function;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActivityContainer;

class FunctionButtonClickListener implements View.OnClickListener {
    final BaseStockDetailFragment fragment;

    FunctionButtonClickListener(BaseStockDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(this.fragment.isFullScreenMode() || AppState.showMode == 0) {
            this.fragment.showDetailInfo((FragmentActivity)this.fragment.activity, this.fragment.items.get(this.fragment.index));
        } else if(AppHelper.getRightMenuNames(this.fragment.activity, this.fragment.items.get(this.fragment.index).marketType, this.fragment.items.get(this.fragment.index).type, this.fragment.items.get(this.fragment.index).code) == null) {
            ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("FUNCTION_NOT_SUPPORT_2", ""));
        } else if(((ActivityContainer)this.fragment.host.getContentView()).isMenuOpen()) {
            ((ActivityContainer)this.fragment.host.getContentView()).closeMenu();
        } else {
            ((ActivityContainer)this.fragment.host.getContentView()).openMenu();
        }

    }
}
