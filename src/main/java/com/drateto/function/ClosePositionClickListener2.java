/*
 * Handles the close-position button for the selected unrealized product. It dismisses the bottom
 * dialog, then either shows an alert or asks the host to open the close-position screen with the
 * product attached.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

import java.io.Serializable;

class ClosePositionClickListener2 implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    ClosePositionClickListener2(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.bottomDialog.dismiss();
        // Checks run in order: a zero current price blocks first, then a closed list of exactly 50
        // entries.
        if (Double.parseDouble(this.owner.unrealizedProducts.get(this.owner.selectedPosition).getCurrentPrice()) == 0.0d) {
            DialogUtils.createSimpleDialog(this.owner.activity, this.owner.props.getProperty("INVESTCALCULATING_BUTTON1_ALERT_MSG1", "")).show();
        } else if (this.owner.closedProducts.size() == 50) {
            DialogUtils.createSimpleDialog(this.owner.activity, this.owner.props.getProperty("INVESTCALCULATING_BUTTON1_ALERT_MSG2", "")).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "InvestClosePosition");
            Bundle configBundle = new Bundle();
            // The product travels under key EditProduct inside a nested Config bundle, and the
            // cast needs the product to be Serializable at runtime.
            configBundle.putSerializable("EditProduct", (Serializable) this.owner.unrealizedProducts.get(this.owner.selectedPosition));
            bundle.putBundle("Config", configBundle);
            this.owner.host.addFragment(bundle, 200, this.owner);
        }
    }
}
