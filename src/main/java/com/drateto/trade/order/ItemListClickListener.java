/*
 * Opens the contract-month picker. With no selected stock it shows an error, and with no month
 * list it does nothing. A spread gets a custom dialog around a FutureDateAdapter list with
 * confirm, cancel and dismiss buttons. Otherwise it shows a plain menu of month dates whose item
 * click sets the order month. The dialog goes into screen.alertDialog so the listeners can close
 * it.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeStringIds;
import com.drateto.widget.text.DialogUtils;

class ItemListClickListener implements View.OnClickListener {

    final FuturesOrderFragment3 screen;

    ItemListClickListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.stkItem == null) {
            screen.showErrorMessage("");
        } else {
            if (screen.monthList == null) {
                // monthList is filled by the order query reply; before that reply arrives there is
                // nothing to pick from.
                return;
            }

            if (!screen.monthView.getText().toString().equals("")) {
                screen.saveOrderInfo();
            }

            ListView listView = (ListView) LayoutInflater.from(screen.activity).inflate(TradeLayoutIds.fo_future_date_listview, null);
            // A single adapter instance is shared by the list and by the confirm and cancel
            // listeners, so they read and reset the same selection state.
            FutureDateAdapter adapter = new FutureDateAdapter(screen, screen.activity, screen.monthList);
            listView.setAdapter(adapter);



            if (screen.isSpread) {
                String title = screen.productName;
                String titleText1 = screen.getResources().getString(TradeStringIds.fo_itemlist_title_text1);
                String titleText2 = screen.getResources().getString(TradeStringIds.fo_itemlist_title_text2);
                DialogInterface.OnClickListener positiveListener = new ItemListConfirmListener(this, adapter);
                DialogInterface.OnClickListener negativeListener = new ItemListCancelListener(this, adapter);
                DialogInterface.OnClickListener neutralListener = new ItemListDismissListener(this);
                screen.alertDialog = DialogUtils.createComplexDialog(screen.activity, titleText1, title, titleText2, listView, "", positiveListener, "", negativeListener, "", neutralListener);
                // With auto-dismiss off, a button press keeps the dialog open. Confirm dismisses
                // it only when its check passes, and the neutral button cancels it.
                screen.alertDialog.setAutoDismiss(false);
            } else {
                // One menu entry per month in monthList order, so a clicked position maps straight
                // back to the same monthList index.
                String[] itemArr = new String[screen.monthList.size()];
                for (int i = 0; i < screen.monthList.size(); i++) {
                    itemArr[i] = screen.monthList.get(i).date;
                }
                screen.alertDialog = DialogUtils.createMenuDialogFromItems(screen.activity, itemArr, "", false, new ItemListItemClickListener(this));
            }

            screen.alertDialog.show();
        }
    }
}
