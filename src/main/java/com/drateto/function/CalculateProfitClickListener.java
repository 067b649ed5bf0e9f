/*
 * Handles the button that recalculates profit for the selected product. On tab 0 it dismisses the
 * bottom dialog and, if the selected unrealized product has a nonzero current price, opens a
 * StockAdjustDialog whose ProfitCalculateCallback applies the entered values. On any other tab it
 * dismisses the dialog and shows an alert.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.StockAdjustDialog;
import com.drateto.widget.invest.InvestProductDataObject;
import com.drateto.widget.text.DialogUtils;

class CalculateProfitClickListener implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    CalculateProfitClickListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.currentTab == 0) {
            this.owner.bottomDialog.dismiss();
            // A price string that does not parse throws here; a zero price shows alert MSG1
            // instead of opening the adjust dialog.
            if (Double.parseDouble(this.owner.unrealizedProducts.get(this.owner.selectedPosition).getCurrentPrice()) == 0.0d) {
                DialogUtils.createSimpleDialog(this.owner.activity, this.owner.props.getProperty("INVESTCALCULATING_BUTTON2_ALERT_MSG1", "")).show();
                return;
            }
            InvestProductDataObject product = this.owner.unrealizedProducts.get(this.owner.selectedPosition);
            StockAdjustDialog stockAdjustDialog = new StockAdjustDialog(this.owner.activity);
            stockAdjustDialog.setupViews(this.owner.activity, product);
            stockAdjustDialog.setCallback(new ProfitCalculateCallback(this, product, stockAdjustDialog));
            stockAdjustDialog.show();
            return;
        }
        this.owner.bottomDialog.dismiss();
        DialogUtils.createSimpleDialog(this.owner.activity, this.owner.props.getProperty("INVESTCALCULATING_BUTTON2_ALERT_MSG2", "")).show();
    }
}
