/*
 * Opens a menu of page numbers from 1 to the page count, with the current page passed as the
 * selected entry. The dialog is stored in progressWidget so that PageItemClickListener can dismiss
 * it after a choice.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class PageSelectClickListener implements View.OnClickListener {
    final TransactionDetailFragment2 owner;

    PageSelectClickListener(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }


    @Override
    public void onClick(View v) {
        // Rounds the division up: 120 entries at 50 per page give 2 + 1 = 3 pages. A pageTotal of
        // 0 gives an empty menu, and listCount must not be 0.
        int count = owner.pageTotal / owner.listCount
                + (owner.pageTotal % owner.listCount == 0 ? 0
                : 1);
        String[] items = new String[count];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(i + 1);
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", owner.props.getProperty("PAGE_DOALOG_TITLE", ""));
        bundle.putString("back", owner.props.getProperty("CLOSE", ""));
        bundle.putStringArray("menu", items);

        owner.progressWidget = DialogUtils.createMenuDialogWithStyle(
                owner.activity, bundle,
                new PageItemClickListener(this),
                owner.currentPage);

        owner.progressWidget.show();

    }
}
