/*
 * Opens the add-product screen for the owning fragment, unless its unrealized product list holds
 * 20 entries, in which case it shows an alert instead.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class AddProductClickListener2 implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    AddProductClickListener2(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The test is equality, so it blocks only at exactly 20 entries.
        if (this.owner.unrealizedProducts.size() == 20) {
            DialogUtils.createSimpleDialog(this.owner.activity, this.owner.props.getProperty("INVESTCALCULATING_TITLE_ADD_ALERT", "")).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "InvestAddProduct");
        this.owner.host.addFragment(bundle, 100, this.owner);
    }
}
