/*
 * Handles a tap on a row's product name. It marks the row clicked and builds a dialog from the
 * row's code, list deal, deal price and type. It then wires the dialog's listeners through the
 * list, shows it at the bottom and sends a message with what 4 to the list's handler.
 */
package com.drateto.function;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drateto.widget.WarrantFeatureDialog;
import com.drateto.widget.text.DialogUtils;

/**
 * Product table 產品名稱 點擊事件
 */
class WarrantDiagnoseClickListener implements View.OnClickListener {
    final WarrantListAdapter adapter;
    final int position;

    WarrantDiagnoseClickListener(final WarrantListAdapter helper, final int position) {
        adapter = helper;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // position was fixed when getGroupView bound the row, so it indexes rows as they were at
        // that bind.
        adapter.stockOptionList.rows[position].clicked = true;

        final String type = adapter.stockOptionList.rows[position].type;
        final String price = adapter.stockOptionList.rows[position].deal;

        final String[] configArray = adapter.stockOptionList.getConfigArray("WARRANT_DIAGNOSE_FEATURE");
        // The feature counts as supported only when the WARRANT_DIAGNOSE_FEATURE config exists and
        // its first item is "Y".
        final boolean isSupported = configArray != null && configArray[0].equals("Y");

        // The order is code, list deal, deal price and type; showWarrant receives it with 0 as its
        // first argument.
        final String[] data = { adapter.stockOptionList.rows[position].code,
                adapter.stockOptionList.rows[position].listDeal,
                price,
                type
        };

        WarrantFeatureDialog feature = new WarrantFeatureDialog(adapter.stockOptionList.activity);
        feature.showWarrant(0, data, isSupported);

        adapter.stockOptionList.bindDialogListeners(feature,
                adapter.stockOptionList.rows[position],
                adapter.stockOptionList.rows[position].listDeal,
                adapter.stockOptionList.rows[position].code);

        DialogUtils.showAtBottom(feature, new ColorDrawable(0xE05C5C5C));

        adapter.stockOptionList.messageHandler.sendEmptyMessage(4);
    }
}
