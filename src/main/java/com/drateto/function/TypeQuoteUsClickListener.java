/*
 * Returns a TypeQuoteUsFragment2 to its US list; buildSecondLayer attaches it to the back button,
 * so back from a deeper layer lands here.
 */
package com.drateto.function;

import android.view.View;

class TypeQuoteUsClickListener implements View.OnClickListener {
    final TypeQuoteUsFragment2 typeQuoteFragment;

    TypeQuoteUsClickListener(TypeQuoteUsFragment2 fragment) {
        typeQuoteFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        typeQuoteFragment.layer = 1;
        typeQuoteFragment.currentFunctionId = "US";

        typeQuoteFragment.currentFunctionName = typeQuoteFragment.props.getProperty("TYPE_QUOTE_US_TITLE");
        // The property keys come from the id just set ("US_Code", "US_Name"), and each value is
        // split on commas into an array.
        typeQuoteFragment.functionIds = typeQuoteFragment.configProps.getProperty(
                typeQuoteFragment.currentFunctionId + "_Code").split(",");
        typeQuoteFragment.functionNames = typeQuoteFragment.configProps.getProperty(
                typeQuoteFragment.currentFunctionId + "_Name").split(",");
        // The handler message is sent last, so whatever handles message 1 reads the layer, title
        // and arrays already replaced.
        typeQuoteFragment.uiHandler.sendEmptyMessage(1);
    }
}
