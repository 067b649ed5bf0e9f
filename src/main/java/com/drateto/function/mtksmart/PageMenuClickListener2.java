/*
 * Opens a page-choice dialog whose entries run from 1 to pageCount, titled and labelled from
 * props, with currentPage passed as the selected index. The choice is applied by a
 * PageMenuItemClickListener2 that reaches this listener's owner.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class PageMenuClickListener2 implements View.OnClickListener {
    final SmartContentFragment owner;

    PageMenuClickListener2(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int i;
        // Page numbers shown as 1..pageCount
        String[] menuItems = new String[owner.pageCount];
        for (i = 0; i < menuItems.length; i++) {
            menuItems[i] = String.valueOf(i + 1);
        }
        Bundle data = new Bundle();
        data.putString("title", owner.props.getProperty("PAGE_DOALOG_TITLE", ""));
        data.putString("back", owner.props.getProperty("CLOSE", ""));
        data.putStringArray("menu", menuItems);
        // The dialog is kept in owner.listAdapter so that the item listener can dismiss it.
        owner.listAdapter = DialogUtils.createMenuDialogWithStyle(owner.activity, data, new PageMenuItemClickListener2(this), owner.currentPage);
        owner.listAdapter.show();
    }
}
