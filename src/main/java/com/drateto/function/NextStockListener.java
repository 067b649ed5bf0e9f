/*
 * Advances StockInfoMenuFragment to the next stock in its stockItems list, wrapping from the last
 * to the first. It then pushes the new item into the detail fragment under stockinfo_root.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.constant.ConfigKeys;
import com.drateto.function.util.AppHelper;

class NextStockListener implements View.OnClickListener {

    final StockInfoMenuFragment owner;

    NextStockListener(StockInfoMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.stockItems.size() > 1) {
            // The position is read from and written back to the bundle from
            // AppHelper.peekBackStackBundle, so that bundle holds the current index, not the
            // owner's field. Example: with three items, position 2 wraps to 0.
            Bundle bundle = AppHelper.peekBackStackBundle();
            owner.position = bundle.getInt(ConfigKeys.KEY_POSITION);

            if (owner.position == owner.stockItems.size() - 1) {
                owner.position = 0;
            } else {
                owner.position++;
            }
            bundle.putInt(ConfigKeys.KEY_POSITION, owner.position);

            owner.stkItem3 = owner.stockItems.get(owner.position);
            bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, owner.stkItem3);

            BaseStockDetailFragment stockDetailFragment = (BaseStockDetailFragment) owner.getChildFragmentManager().findFragmentById(ViewIds.stockinfo_root);

            if (stockDetailFragment != null) {
                stockDetailFragment.setStkItem(owner.stkItem3);
                stockDetailFragment.refresh();
            }
        }
    }
}
