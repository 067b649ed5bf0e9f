/*
 * Handles a pick in the page dialog: it closes the dialog, stores the zero-based position as the
 * fragment's pageIndex, and asks the refresh handler to reload.
 */
package com.drateto.function.mtksmart;

import android.view.View;
import android.widget.AdapterView;

class PageMenuItemClickListener implements AdapterView.OnItemClickListener {
    final PageMenuClickListener parent;

    PageMenuItemClickListener(PageMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.parent.parent.listHeader.dismiss();
        this.parent.parent.pageIndex = position;
        // Clearing the code-to-row map of the old page stops pushes for its rows from reaching
        // deleteHandler.
        this.parent.parent.positionBundle.clear();
        this.parent.parent.refreshHandler.sendEmptyMessage(0);
        if (this.parent.parent.adapter.getCount() > 0) {
            this.parent.parent.listView.setSelection(0);
        }
    }
}
