/*
 * Moves StockInfoMenuFragment to the previous stock in its stockItems list, wrapping from the
 * first to the last. It then pushes the new item into the detail fragment under stockinfo_root.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.constant.ConfigKeys;
import com.drateto.function.util.AppHelper;

class PreviousStockListener implements View.OnClickListener {

    final StockInfoMenuFragment owner;

    PreviousStockListener(StockInfoMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Lists with zero or one item are left alone. Example: with four items, position 0 wraps
        // to 3 and position 2 becomes 1; the new position and item go back into the back-stack
        // bundle.
        if (owner.stockItems.size() > 1) {
            Bundle bundle = AppHelper.peekBackStackBundle();
            owner.position = bundle.getInt(ConfigKeys.KEY_POSITION);

            if (owner.position == 0) {
                owner.position = owner.stockItems.size() - 1;
            } else {
                owner.position--;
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
