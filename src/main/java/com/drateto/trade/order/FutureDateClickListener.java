/*
 * Opens the contract-month picker on click, provided stkItem is loaded (otherwise an error message
 * is shown) and monthList exists. Spread mode shows a dialog around a DateItemAdapter list, with
 * ListConfirmListener, ListCancelListener and DialogCancelListener6 as button handlers; otherwise
 * a plain menu of month dates goes to ListItemClickListener3. The dialog is kept in
 * page.alertDialog so those handlers can close it.
 */
package com.drateto.trade.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drateto.trade.R;
import com.drateto.widget.text.DialogUtils;

/**
 * used to show the contract month menu of {@link FuturesOrderFragment2}
 */
class FutureDateClickListener implements View.OnClickListener {

    final FuturesOrderFragment2 page;

    FutureDateClickListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public void onClick(View v) {

        if (page.stkItem == null) {
            page.showErrorMessage("");
            return;
        }

        // Without a month list there is nothing to offer, so the click is ignored.
        if (page.monthList == null) {
            return;
        }

        // syncOrderInfo runs only after monthText already shows a month.
        if (page.monthText.getText().toString().equals("")) {} else {
            page.syncOrderInfo();
        }

        // 選單
        ListView DateListView;

        // 選單
        DateItemAdapter dateListAdapter;

        DateListView = (ListView) LayoutInflater.from(page.activity).inflate(R.layout.fo_future_date_listview, null);

        dateListAdapter = new DateItemAdapter(page, page.activity, page.monthList);

        DateListView.setAdapter(dateListAdapter);

        //判斷MULT狀態
        if (page.isSpread) {

            String title = page.productName;
            String subTitle1 = page.getResources().getString(R.string.fo_itemlist_title_text1), subTitle2 = page.getResources().getString(R.string.fo_itemlist_title_text2);

            page.alertDialog = DialogUtils.createComplexDialog(
                    page.activity,

                    subTitle1,

                    title,

                    subTitle2,

                    DateListView,

                    "",

                    new ListConfirmListener(this, dateListAdapter),

                    "",

                    new ListCancelListener(this, dateListAdapter),

                    "",

                    new DialogCancelListener6(this)

                    );

            // The spread dialog closes only through its buttons, and ListConfirmListener keeps it
            // open until both sides are locked.
            page.alertDialog.setCancelable(false);

        }
        //SINGLE狀態選單
        else {

            // Items follow monthList order, so a clicked position indexes monthList directly.
            String[] dialogItems = new String[page.monthList.size()];

            for (int i = 0; i < page.monthList.size(); i++) {
                dialogItems[i] = page.monthList.get(i).date;
            }

            page.alertDialog = DialogUtils.createMenuDialogFromItems(page.activity, dialogItems, "", false, new ListItemClickListener3(this));
        }

        page.alertDialog.show();
    }
}
