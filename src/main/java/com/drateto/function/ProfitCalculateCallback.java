/*
 * Applies the quantity and theory price entered in StockAdjustDialog to the selected product.
 * Total, profit, ratio, average price and simulated profit come from the product's status, its
 * current price and the owner's charge info. The results are written into the product, saved,
 * reloaded and republished, the lists are refreshed, and the dialog closes.
 */
package com.drateto.function;

import com.drateto.variable.utility.NumberUtils;
import com.drateto.widget.StockAdjustCallback;
import com.drateto.widget.StockAdjustDialog;
import com.drateto.widget.invest.InvestProductDataObject;

class ProfitCalculateCallback implements StockAdjustCallback {
    final CalculateProfitClickListener owner;
    final InvestProductDataObject product;
    final StockAdjustDialog dialog;

    ProfitCalculateCallback(CalculateProfitClickListener owner, InvestProductDataObject product, StockAdjustDialog dialog) {
        this.owner = owner;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String quentiry, String theory_price) {
        double amttotal = 0.0d;
        // Every input is parsed from a string, so a non-numeric value throws before anything is
        // saved.
        int status = Integer.valueOf(this.product.getStatus()).intValue();
        long quentiryI = Long.valueOf(quentiry).longValue();
        double theory_priceD = Double.valueOf(theory_price).doubleValue();
        double currentPrice = Double.valueOf(this.product.getCurrentPrice()).doubleValue();
        double simprofit = 0.0d;
        double profit = 0.0d;
        double handlingCharge = Double.valueOf(this.owner.owner.chargeInfo.getCharge()).doubleValue();
        double discount = Double.valueOf(this.owner.owner.chargeInfo.getDiscount()).doubleValue();
        double stateTex = Double.valueOf(this.owner.owner.chargeInfo.getTransactionTax()).doubleValue();
        double maximumCharge = Double.valueOf(this.owner.owner.chargeInfo.getLoanTax()).doubleValue();
        // Status 1 is a buy: total is cost plus charge, and profit is the current value after tax
        // less the charge and the total. For example, with quantity×price 10000, charge 20, tax
        // 0.003 and a current value of 11000: total 10020, profit 10967 − 20 − 10020 = 927.
        if (status == 1) {
            amttotal = NumberUtils.multiply(quentiryI, theory_priceD) + this.owner.owner.calculateCharge(quentiryI, theory_priceD);
            simprofit = NumberUtils.round((((double) quentiryI) * currentPrice) * ((1.0d - ((handlingCharge * discount) / 10.0d)) - stateTex), 0);
            profit = (((((double) quentiryI) * currentPrice) * (1.0d - stateTex)) - this.owner.owner.calculateCharge(quentiryI, theory_priceD)) - amttotal;
        } else if (status == 2) {
            amttotal = (NumberUtils.multiply(quentiryI, theory_priceD) * ((1.0d - stateTex) - maximumCharge)) - this.owner.owner.calculateCharge(quentiryI, theory_priceD);
            simprofit = NumberUtils.round((((double) quentiryI) * currentPrice) * (1.0d - ((handlingCharge * discount) / 10.0d)), 0);
            profit = (amttotal - (((double) quentiryI) * currentPrice)) - this.owner.owner.calculateCharge(quentiryI, theory_priceD);
        }
        // Any other status leaves total and profit at 0, so ratio is NaN; doubles do not throw on
        // these divisions.
        double ratio = (profit / amttotal) * 100.0d;
        double purprice = amttotal / ((double) quentiryI);
        this.product.setQuantity(String.valueOf(quentiryI));
        this.product.setAveragePrice(String.valueOf(purprice));
        this.product.setProfit(String.valueOf(profit));
        this.product.setProfitRatio(String.valueOf(ratio));
        this.product.setTotalAmount(String.valueOf(amttotal));
        this.product.setSimulatedProfit(NumberUtils.format(simprofit, null));
        // Quantity is set twice, and this raw entered string overwrites the parsed value set
        // earlier.
        this.product.setQuantity(quentiry);
        this.product.setTheoryPrice(theory_priceD);
        this.product.setCurrentPrice(String.valueOf(currentPrice));
        this.owner.owner.saveProduct(this.product, false, this.owner.owner.selectedPosition);
        this.owner.owner.reloadProducts();
        this.owner.owner.publishProducts();
        this.owner.owner.refreshLists();
        this.dialog.dismiss();
    }
}
