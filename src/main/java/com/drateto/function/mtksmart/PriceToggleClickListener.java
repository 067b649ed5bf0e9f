/*
 * Switches the fragment's other-price column header between the strategy's first returnBack label
 * and a configured title, then posts message 7 to the refresh handler. Nothing happens unless the
 * fragment has an other-price column and SmartGroupData.strategyMap holds an entry under the
 * fragment's deleteUids key.
 */
package com.drateto.function.mtksmart;

import android.view.View;

import com.drateto.variable.object.StockInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class PriceToggleClickListener implements View.OnClickListener {
    final CrossDayDelFragment parent;

    PriceToggleClickListener(CrossDayDelFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.hasOtherPrice && SmartGroupData.strategyMap != null) {
            String uid = parent.deleteUids;
            StockInfo stock = SmartGroupData.strategyMap.get(uid);
            if (stock != null) {
                // loadingFlag holds the toggle state: true shows the strategy label and false
                // shows the configured title, fitted into a quarter of baseWidth at 12 dp.
                parent.loadingFlag = !parent.loadingFlag;
                if (parent.loadingFlag) {
                    DimensionTextUtility.setFittedText(parent.otherPriceTitle,
                            stock.returnBack[0], parent.baseWidth / 4,
                            DimensionTextUtility.scaleDp(parent.activity, 12));
                } else {
                    DimensionTextUtility.setFittedText(parent.otherPriceTitle,
                            parent.props.getProperty("SMART_CONTENT_TITLE_OTHERPRICE", "\u5e45\u5ea6"),
                            parent.baseWidth / 4,
                            DimensionTextUtility.scaleDp(parent.activity, 12));
                }

                parent.refreshHandler.sendEmptyMessage(7);
            }
        }
    }
}
