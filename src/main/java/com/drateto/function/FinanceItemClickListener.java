/*
 * Turns a tap on a finance list row into two events sent to the parent fragment through
 * onActivityResult. The first opens the financial chart child page and the second opens the stock
 * detail view. Both carry the whole item set and the tapped index.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;

class FinanceItemClickListener implements AdapterView.OnItemClickListener {

    final TvFinanceListFragment fragment;
    
    FinanceItemClickListener(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the shared state as a row click rather than a page turn; the page-down listener
        // sets these two flags the other way round.
        AppState.tvCenterItemClick = true;
        AppState.tvPageUpDown = false;
        
        // Rows come in pages of ten, so the tap position maps to an index in the full item set;
        // for example, page 3, row 4 gives (3-1)*10+4 = 24.
        int itemPosition = (fragment.currentPage - 1) * 10 + position;
        Intent tvFinancialChartIntent = new Intent();
        Bundle tvFinancialChartBundle = new Bundle();
        tvFinancialChartBundle.putString("EventType", "LeftChild");
        tvFinancialChartBundle.putInt("ChildPage", 6);
        tvFinancialChartBundle.putBoolean("isFromFinanceList", true);
        tvFinancialChartBundle.putParcelableArrayList("ItemSet", fragment.itemSet);
        tvFinancialChartBundle.putInt("ItemPosition", itemPosition);
        tvFinancialChartIntent.putExtra("EventChange", tvFinancialChartBundle);
        if (fragment.getParentFragment() != null) {
            fragment.getParentFragment().onActivityResult(0, 0, tvFinancialChartIntent);
        }
        
        Intent tvFinancialDetailIntent = new Intent();
        Bundle tvFinancialDetailBundle = new Bundle();
        tvFinancialDetailBundle.putString("EventType", "TVStockDetail");
        tvFinancialDetailBundle.putParcelableArrayList("ItemSet", fragment.itemSet);
        tvFinancialDetailBundle.putInt("ItemPosition", itemPosition);
        tvFinancialDetailIntent.putExtra("EventChange", tvFinancialDetailBundle);
        if (fragment.getParentFragment() != null) {
            fragment.getParentFragment().onActivityResult(0, 2, tvFinancialDetailIntent);
        }
    }
}
