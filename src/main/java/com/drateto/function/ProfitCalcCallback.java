/*
 * Receives the new share count and price from StockAdjustDialog and recomputes amount, cost,
 * earning and profit rate for the edited open product from the owner's charge info. It writes
 * these values into that product, saves it at owner.editIndex, then reloads, publishes, refreshes
 * and closes the dialog.
 */
package com.drateto.function;

import com.drateto.variable.utility.NumberUtils;
import com.drateto.widget.StockAdjustCallback;
import com.drateto.widget.StockAdjustDialog;
import com.drateto.widget.invest.InvestProductDataObject;

class ProfitCalcCallback implements StockAdjustCallback {

	final EditClickListener3 clickListener;
	final InvestProductDataObject product;
	final StockAdjustDialog dialog;

	ProfitCalcCallback(EditClickListener3 clickListener, InvestProductDataObject product, StockAdjustDialog dialog){

		this.clickListener = clickListener;
		this.product = product;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm(String stockCount, String price) {

		double sum = 0d;
		double cost = 0d;
		double earning = 0d;

		// Every input is parsed with valueOf, so an empty or non-numeric string throws
		// NumberFormatException and nothing is saved.
		final int type = Integer.valueOf(product.getTradeType());
		final long currentStockCount = Long.valueOf(stockCount);
		final double currentPrice = Double.valueOf(price);
		final double avgPrice = Double.valueOf(product.getAvgPrice());
		final double charge = Double.valueOf(clickListener.owner.chargeInfo.getCharge());
		final double discount = Double.valueOf(clickListener.owner.chargeInfo.getDiscount());
		final double tex = Double.valueOf(clickListener.owner.chargeInfo.getTransactionTax());
		final double etf_tex = Double.valueOf(clickListener.owner.chargeInfo.getLoanTax());

		// 1:買進 2:賣出
		if (type == 1) {

			sum = NumberUtils.multiply(currentStockCount, currentPrice) + clickListener.owner.calculateCharge(currentStockCount, currentPrice);

			// Example: 1000 shares, avgPrice 10, charge 0.001425, discount 6 and tex 0.003 give
			// 10000 * (1 - 0.000855 - 0.003) = 9961.45, which rounds to 9961.
			cost = NumberUtils.round(((currentStockCount * avgPrice) * (1 - ((charge * discount) / 10) - tex)), 0);

			earning = (currentStockCount * avgPrice * (1 - tex)) - clickListener.owner.calculateCharge(currentStockCount, currentPrice) - sum;

		} else if (type == 2) {

			sum = (NumberUtils.multiply(currentStockCount, currentPrice) * (1 - tex - etf_tex)) - clickListener.owner.calculateCharge(currentStockCount, currentPrice);

			cost = NumberUtils.round(((currentStockCount * avgPrice) * (1 - ((charge * discount) / 10))), 0);

			earning = sum - (currentStockCount * avgPrice) - clickListener.owner.calculateCharge(currentStockCount, currentPrice);

		}

		// If tradeType is neither 1 nor 2, sum and earning stay 0 and profit is NaN. A count of 0
		// makes fillAmountAvgPrice NaN or infinite.
		final double profit = earning / sum * 100;

		final double fillAmountAvgPrice = sum / currentStockCount;


		InvestProductDataObject p = product;

		p.setStockCount(String.valueOf(currentStockCount));
		p.setFillAvgPrice(String.valueOf(fillAmountAvgPrice));
		p.setEarning(String.valueOf(earning));
		p.setProfitRate(String.valueOf(profit));
		p.setAmount(String.valueOf(sum));
		p.setCost(NumberUtils.format(cost,null));
		// The raw stockCount string is stored last and replaces the value set from the parsed
		// long. Input such as "0100" is therefore kept as typed, not as "100".
		p.setStockCount(stockCount);
		p.setCurrentPrice(currentPrice);
		p.setOriginalAvgPrice(String.valueOf(avgPrice));

		clickListener.owner.saveProduct(p, false, clickListener.owner.editIndex);

		clickListener.owner.reloadFromDatabase();

		clickListener.owner.publishProducts();

		clickListener.owner.refreshAdapters();

		dialog.dismiss();

	}
}
