/*
 * Fills the detail adapter's three lists for the fragment's current item, looked up by its market
 * type, type and code. The default items always come from the new-window codes. The popup and menu
 * items come from the V1 lists when showMode is 1 with the new one-mode flag, and from the
 * standard lists otherwise. The adapter is then told to redraw.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;

class FunctionDataLoader implements Runnable {
	
    final BaseStockDetailFragment fragment;

    FunctionDataLoader(BaseStockDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String marketType = this.fragment.items.get(this.fragment.index).marketType;
        String type = this.fragment.items.get(this.fragment.index).type;
        String code = this.fragment.items.get(this.fragment.index).code;
        this.fragment.detailAdapter.setDefaultItems(AppHelper.getRightMenuNewWindowCodes(this.fragment.activity, marketType, type, code));
        if(AppState.showMode == 1 && AppState.isNewOneMode) {
            this.fragment.detailAdapter.setPopupItems(AppHelper.getRightMenuV1Codes(this.fragment.activity, marketType, type, code));
            this.fragment.detailAdapter.setMenuItems(AppHelper.getRightMenuV1NewNames(this.fragment.activity, marketType, type, code));
        } else {
        	this.fragment.detailAdapter.setPopupItems(AppHelper.getRightMenuCodes(this.fragment.activity, marketType, type, code));
            this.fragment.detailAdapter.setMenuItems(AppHelper.getRightMenuNames(this.fragment.activity, marketType, type, code));
        }

        this.fragment.detailAdapter.notifyDataSetChanged();
    }
}
