/*
 * Reacts to the add-product tap on InvestCalculatingFragment2, either refusing with an alert
 * dialog or asking the fragment's host to add a fragment described by an event bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class AddProductClickListener implements View.OnClickListener {
    final InvestCalculatingFragment2 fragment;

    AddProductClickListener(InvestCalculatingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // At 20 open products an alert is shown and nothing is added; its text falls back to an
        // empty string when the property is missing.
        if(fragment.openProducts.size() == 20) {
            DialogUtils.createSimpleDialog(fragment.activity, fragment.props.getProperty("INVESTCALCULATING_TITLE_ADD_ALERT", "")).show();
        }
        else {
            // The two string entries describe the requested event, and the host receives them with
            // the code 100 and this fragment.
            Bundle fEvent = new Bundle();
            fEvent.putString("FunctionType", "EventManager");
            fEvent.putString("FunctionEvent", "InvestAddProduct");
            fragment.host.addFragment(fEvent, 100, fragment);
        }
    }
}
