/*
 * Opens a page-picker dialog for a CrossDayDelFragment, with one entry per page and the current
 * pageIndex preselected. The dialog is stored in the fragment's listHeader so that
 * PageMenuItemClickListener can dismiss it later.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class PageMenuClickListener implements View.OnClickListener {
    final CrossDayDelFragment parent;

    PageMenuClickListener(CrossDayDelFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Labels are one-based, so a pageCount of 3 gives the entries 1, 2 and 3, and a pageCount
        // of 0 gives an empty menu.
        String[] pageMenu = new String[parent.pageCount];
        for (int i = 0; i < pageMenu.length; i++) {
            pageMenu[i] = String.valueOf(i + 1);
        }
        Bundle arg = new Bundle();
        arg.putString("title", parent.props.getProperty("PAGE_DOALOG_TITLE", ""));
        arg.putString("back", parent.props.getProperty("CLOSE", ""));
        arg.putStringArray("menu", pageMenu);
        parent.listHeader = DialogUtils.createMenuDialogWithStyle(parent.activity, arg,
                new PageMenuItemClickListener(this),
                parent.pageIndex);
        parent.listHeader.show();
    }
}
