package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class FunctionMenuItemClickListener4 implements AdapterView.OnItemClickListener {
    final FunctionMenuClickListener2 parent;

    FunctionMenuItemClickListener4(FunctionMenuClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // Closed before acting, so the menu is gone before the list is re-sorted.
        this.parent.list.functionMenu.dismiss();
        // The position is mapped through functionState. 0 goes back a page, 1 goes forward and 2
        // re-sorts the current page, and any other result does nothing.
        switch (this.parent.list.getMenuAction(this.parent.list.functionState, position)) {
            case 0: {
                this.parent.list.pager.setCurrentPage(this.parent.list.pager.getCurrentPage() - 1);
                this.parent.list.applySort();
                break;
            }
            case 1: {
                this.parent.list.pager.setCurrentPage(this.parent.list.pager.getCurrentPage() + 1);
                this.parent.list.applySort();
                break;
            }
            case 2: {
                this.parent.list.applySort();
                break;
            }
        }
    }
}
