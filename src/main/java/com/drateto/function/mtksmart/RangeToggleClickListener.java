/*
 * Switches the other-price column header between the first returnBack text of the current
 * strategy's StockInfo and a label taken from props. It then posts message 7 so the list redraws
 * in the chosen mode.
 */
package com.drateto.function.mtksmart;

import android.view.View;

import com.drateto.variable.object.StockInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class RangeToggleClickListener implements View.OnClickListener {
    final SmartContentFragment owner;

    RangeToggleClickListener(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless the other-price column is enabled and the strategy map is loaded.
        if (!owner.showOtherPrice || SmartGroupData.strategyMap == null) {
            return;
        }
        StockInfo info = SmartGroupData.strategyMap.get(owner.smartFace.code);
        if (info != null) {
            // The mode flips only when smartFace.code has an entry, so a missing entry leaves
            // header and rows unchanged.
            owner.showPriceValue = !owner.showPriceValue;
            if (owner.showPriceValue) {
                // Header text is fitted to a quarter of the screen width at 12dp.
                DimensionTextUtility.setFittedText(owner.titleOtherPriceText, info.returnBack[0], owner.screenWidth / 4, DimensionTextUtility.scaleDp(owner.activity, 12));
            } else {
                DimensionTextUtility.setFittedText(owner.titleOtherPriceText, owner.props.getProperty("SMART_CONTENT_TITLE_OTHERPRICE", "\u5e45\u5ea6"), owner.screenWidth / 4, DimensionTextUtility.scaleDp(owner.activity, 12));
            }
            owner.uiHandler.sendEmptyMessage(7);
        }
    }
}
