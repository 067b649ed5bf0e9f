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
        // Closed before acting, so the menu is gone before the page is requested again.
        this.parent.list.actionDialog.dismiss();
        // The position is mapped through functionState. 0 goes back a page, 1 goes forward and 2
        // requests the current page again, and any other result does nothing.
        switch (this.parent.list.resolveTargetPage(this.parent.list.functionState, position)) {
            case 0: {
                this.parent.list.warrantParam.setPage(this.parent.list.warrantParam.getPage() - 1);
                this.parent.list.requestStockOptions();
                break;
            }
            case 1: {
                this.parent.list.warrantParam.setPage(this.parent.list.warrantParam.getPage() + 1);
                this.parent.list.requestStockOptions();
                break;
            }
            case 2: {
                this.parent.list.requestStockOptions();
                break;
            }
        }
    }
}
