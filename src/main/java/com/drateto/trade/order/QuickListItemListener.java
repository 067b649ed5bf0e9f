/*
 * Item listener for the market menu that ShowQuickListDialogListener builds on
 * OptionOrderFragment. It records the position, copies the name and code found there into the
 * fragment, shows the name and selects that market's items. It then calls afterConfirm(false) and
 * closes the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class QuickListItemListener implements AdapterView.OnItemClickListener {
    /**
     * Applies the chosen market and loads its products.
     */
    final ShowQuickListDialogListener parentListener;

    QuickListItemListener(ShowQuickListDialogListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long itemId) {
        this.parentListener.owner.marketIndex = position;
        String[] marketCodes = this.parentListener.owner.productCache.getCurrentCodes();
        // With no current codes in productCache only marketIndex changes; otherwise marketNames
        // and the codes must share positions.
        if (marketCodes != null) {
            this.parentListener.owner.marketName = this.parentListener.owner.marketNames[position];
            this.parentListener.owner.marketCode = marketCodes[position];
            this.parentListener.owner.marketText.setText(this.parentListener.owner.marketName);
            this.parentListener.owner.selectItemCode(this.parentListener.owner.marketCode);
        }
        // afterConfirm(false) runs even when no market was applied.
        this.parentListener.owner.afterConfirm(false);
        this.parentListener.owner.alertDialog.dismiss();
    }
}
