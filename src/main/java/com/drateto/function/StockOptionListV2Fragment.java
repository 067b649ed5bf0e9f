package com.drateto.function;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The warrant list of one class of warrants (event STOCK_OPTION_LIST_V2 outside show mode 3): the
 * type of the request parameter above the table that BaseStockOptionList fills.
 */
public class StockOptionListV2Fragment extends BaseStockOptionList {

    @Override
    protected void bindContent(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_stock_option_list, container, false);
        textView = (TextView) rootView.findViewById(R.id.stock_option_list_type);
        loadTypesAndData();
    }

    /** Shows the name of the requested warrant type, from WF_TYPE_Name by the parameter's type. */
    @Override
    protected void loadData() {
        if (warrantParam != null && warrantParam.getType() >= 0 && warrantParam.getType() < wfTypeNames.length)
            textView.setText(wfTypeNames[warrantParam.getType()]);
    }

    @Override
    protected void applyColumnLayout(LinearLayout.LayoutParams params) {
    }
}
