/*
 * Handles a choice in the page menu opened by PageSelectClickListener. It closes the menu, resets
 * the saved scroll, sets currentPage to the chosen position and requests that page.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.AppState;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final PageSelectClickListener owner;

    PageItemClickListener(PageSelectClickListener pageSelectClickListener) {
        this.owner = pageSelectClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.owner.progressWidget.dismiss();
        owner.owner.listPosition = 0;
        owner.owner.listOffsetY = 0;

        owner.owner.progressBar.setVisibility(View.VISIBLE);
        owner.owner.currentPage = position;

        // firstIndex counts down from pageTotal by listCount per page. Example: pageTotal 120,
        // listCount 50 and position 1 give 70 with Rdx and 69 without.
        if (AppState.isUseRdx())
            owner.owner.firstIndex = owner.owner.pageTotal - owner.owner.listCount * position;
        else
            owner.owner.firstIndex = owner.owner.pageTotal - owner.owner.listCount * position - 1;

        owner.owner.updatePageLabel();
        owner.owner.requestData();
    }
}
