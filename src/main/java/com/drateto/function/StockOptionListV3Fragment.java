package com.drateto.function;

import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The warrant list of show mode 3 (event STOCK_OPTION_LIST_V2): as StockOptionListV2Fragment, with
 * the product name header aligned to the left.
 */
public class StockOptionListV3Fragment extends StockOptionListV2Fragment {

    @Override
    protected void applyColumnLayout(LinearLayout.LayoutParams params) {
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }
}
