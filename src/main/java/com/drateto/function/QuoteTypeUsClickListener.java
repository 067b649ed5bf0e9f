/*
 * Returns a TypeQuoteUsFragment to its US list by setting layer 1 and the US id, then reloading
 * the title, ids and names.
 */
package com.drateto.function;

import android.view.View;

class QuoteTypeUsClickListener implements View.OnClickListener {
    final TypeQuoteUsFragment fragment;

    QuoteTypeUsClickListener(TypeQuoteUsFragment typeQuoteUsFragment) {
        fragment = typeQuoteUsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.layer = 1;
        fragment.currentFunctionId = "US";

        fragment.currentFunctionName = fragment.props.getProperty("TYPE_QUOTE_US_TITLE");
        // The keys are built from the id, so "US_Code" and "US_Name" must exist; a value such as
        // "A,B" splits into two entries.
        fragment.functionIds = fragment.configProps.getProperty(
                fragment.currentFunctionId + "_Code").split(",");
        fragment.functionNames = fragment.configProps.getProperty(
                fragment.currentFunctionId + "_Name").split(",");
        fragment.uiHandler.sendEmptyMessage(1);
    }
}
