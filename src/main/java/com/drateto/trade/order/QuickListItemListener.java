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
        ((OptionOrderFragment) this.parentListener.owner).marketIndex = position;
        String[] marketCodes = ((OptionOrderFragment) this.parentListener.owner).productCache.getCurrentCodes();
        if (marketCodes != null) {
            ((OptionOrderFragment) this.parentListener.owner).marketName = ((OptionOrderFragment) this.parentListener.owner).marketNames[position];
            ((OptionOrderFragment) this.parentListener.owner).marketCode = marketCodes[position];
            ((OptionOrderFragment) this.parentListener.owner).marketText.setText(((OptionOrderFragment) this.parentListener.owner).marketName);
            this.parentListener.owner.selectItemCode(((OptionOrderFragment) this.parentListener.owner).marketCode);
        }
        this.parentListener.owner.afterConfirm(false);
        this.parentListener.owner.alertDialog.dismiss();
    }
}
