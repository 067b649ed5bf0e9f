package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.AppState;
import com.drateto.widget.text.DialogUtils;

/**
 * Offers TransactionDetailFragment3's pages in a menu and loads the chosen one. The pages count
 * back from pageTotal, listCount rows each.
 */
class PageSelectClickListener2 implements View.OnClickListener, AdapterView.OnItemClickListener {
    final TransactionDetailFragment3 fragment;

    PageSelectClickListener2(TransactionDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int count = fragment.pageTotal / fragment.listCount + (fragment.pageTotal % fragment.listCount == 0 ? 0 : 1);
        String[] items = new String[count];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(i + 1);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", fragment.props.getProperty("PAGE_DOALOG_TITLE", ""));
        bundle.putString("back", fragment.props.getProperty("CLOSE", ""));
        bundle.putStringArray("menu", items);
        fragment.statusWidget = DialogUtils.createMenuDialogWithStyle(fragment.activity, bundle, this, fragment.pageCount);
        fragment.statusWidget.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.statusWidget.dismiss();
        fragment.listviewPosition = 0;
        fragment.listviewY = 0;
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.pageCount = position;
        if (AppState.isUseRdx())
            fragment.firstIndex = fragment.pageTotal - fragment.listCount * position;
        else
            fragment.firstIndex = fragment.pageTotal - fragment.listCount * position - 1;
        fragment.updatePageButtons();
        fragment.requestTick();
    }
}
