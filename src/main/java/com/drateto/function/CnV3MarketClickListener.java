/*
 * Returns the CN fragment to its market level. It sets layer 1, the CN id and title, and the code
 * and name arrays, then posts message 1 to the fragment's handler.
 */
package com.drateto.function;

import android.view.View;

class CnV3MarketClickListener implements View.OnClickListener {
    final TypeQuoteCnV3Fragment fragment;

    CnV3MarketClickListener(TypeQuoteCnV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.layer = 1;
        this.fragment.functionId = "CN";
        this.fragment.functionName = this.fragment.props.getProperty("TYPE_QUOTE_CN_TITLE");
        // Both entries are comma-separated lists, and split throws a NullPointerException if
        // "CN_Code" or "CN_Name" is missing.
        this.fragment.functionIds = this.fragment.configProps.getProperty(this.fragment.functionId + "_Code").split(",");
        this.fragment.functionNames = this.fragment.configProps.getProperty(this.fragment.functionId + "_Name").split(",");
        this.fragment.handler.sendEmptyMessage(1);
    }
}
