/*
 * Closes all or part of a held position from the edit screen. It validates the quantity and price
 * inputs, then computes subtotal, net, fee, profit and profit rate for a new closed-position
 * record. A full close sends only that record; a partial close also scales down the remaining
 * holding and sends both. Results go to the target fragment when its request code is 200, partial
 * closes also go to the host, and the screen then goes back.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.widget.invest.InvestProductDataObject;
import com.drateto.widget.object.InvestProductChargeInfo;
import com.drateto.widget.text.DialogUtils;

class RealizeSubmitListener implements View.OnClickListener {
	final EditProductFragment owner;

	RealizeSubmitListener(final EditProductFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		ConfigLoader.hideKeyboard(this.owner.activity);

		// Makes sure charge info exists before its getters are parsed below.
		if (this.owner.chargeInfo == null)
			this.owner.chargeInfo = new InvestProductChargeInfo();

		// An empty quantity shows the stock-count prompt and an empty price shows the price
		// prompt; nothing is computed in either case.
		if (!this.owner.stockAmountInput.getText().toString().trim().equals("")) {
			// Non-numeric text throws NumberFormatException here. The Double.valueOf calls below
			// do the same for non-numeric or empty fee fields.
			long lStockAmount = Integer.valueOf(this.owner.stockAmountInput
					.getText().toString()).intValue();

			if (this.owner.priceInput.getText().toString().trim().equals("")) {
				DialogUtils
						.createSimpleDialog(
								this.owner.activity,
								this.owner.props.getProperty("INVESTCALCULATING_PLEASE_INPUT_STOCK_PRICE"))
						.show();
			} else {

				double dPrice = Double.valueOf(this.owner.priceInput.getText()
						.toString());
				// The fee rate used below is charge * discount / 10, so charge 0.002 and discount
				// 5 give 0.001. The transaction tax is a separate rate taken off the proceeds.
				double dMinimumDiso = Double.valueOf(this.owner.chargeInfo.getCharge());
				double dDiscount = Double.valueOf(this.owner.chargeInfo.getDiscount());
				double dHandlingFee = Double.valueOf(this.owner.chargeInfo
						.getTransactionTax()); // charge_trade_rate
				Double.valueOf(this.owner.chargeInfo.getLoanTax()).doubleValue();

				// Total cost and quantity of the whole holding. They are used to prorate the
				// subtotal and the remaining position.
				double dUnitPrice = Double.valueOf(this.owner.product.getTotalCostPrice());
				long lStockCount = Long.valueOf(this.owner.product.getQuantity());
				Double.valueOf(this.owner.product.getCostPrice())
						.doubleValue();

				// 產生平倉物件
				InvestProductDataObject closeProduct = new InvestProductDataObject();
				// Identity fields are copied from the held product. Total cost starts at 0 and is
				// replaced by the subtotal further down.
				closeProduct.setDate(this.owner.timestampNow());
				closeProduct.setCalculateType("1"); // closed
				closeProduct.setProductId(this.owner.product.getProductId());
				closeProduct.setId(this.owner.product.getId());
				closeProduct.setProductType(this.owner.product.getType());
				closeProduct.setCurrentPrice(this.owner.product.getCurrentPrice());
				closeProduct.setTotalCostPrice("0");
				closeProduct.setStocksNetValue("0.00");

				// For type 1 the record keeps the holding's cost and uses the entered price as the
				// close price. Other types swap the two.
				if (this.owner.product.getType().equals("1")) {
					closeProduct.setCostPrice(this.owner.product
							.getCostPrice());
				} else {
					closeProduct.setCostPrice(this.owner.priceInput
							.getText().toString().trim());
				}

				if (this.owner.product.getType().equals("1")) {
					closeProduct
							.setClosePrice(this.owner.priceInput.getText().toString()
									.trim());
				} else {
					closeProduct
							.setClosePrice(this.owner.product.getCostPrice());
				}

				closeProduct.setQuantity( // 平倉股數
						this.owner.stockAmountInput.getText()
								.toString().trim());

				double dProfit = 0; // 損益
				double dBalanceRate = 0; // 損益率 (%)
				double dSubtotal = 0; // 已實現小計
				double dNetAmount = 0; // 已實現淨收
				double dHandingFee = 0.0; // 累積手續費

				// The subtotal scales the held total cost by closed over held quantity and is
				// rounded to 4 decimals.
				dSubtotal = NumberUtils.divide(lStockAmount, lStockCount) * dUnitPrice;
				dSubtotal = NumberUtils.roundToScale(dSubtotal, 4);

				if (this.owner.product.getType().equals("1")) {
					// Type 1 net is quantity * price * (1 - fee rate - trade rate). For 1000 at 50
					// with fee rate 0.001 and trade rate 0.003, that is 50000 * 0.996 = 49800.
					dNetAmount = lStockAmount
							* dPrice
							* (1 - (dMinimumDiso * dDiscount / 10)
									- dHandlingFee);
					dNetAmount = NumberUtils.roundToScale(dNetAmount, 4);

					// The fee is proceeds times the fee rate, 50 in that example. It is raised to
					// 20 when lower, and otherwise passed to NumberUtils.round.
					dHandingFee = lStockAmount * dPrice * dMinimumDiso
							* dDiscount / 10;

					// 手續費最低 20
					if (dHandingFee < 20) {
						dHandingFee = 20.0;
					} else {
						dHandingFee = NumberUtils.round(dHandingFee);
					}

					// Type 1 profit is proceeds after the trade rate, minus the fee, minus
					// quantity times the holding's cost. With cost 45 that is 49850 - 50 - 45000 =
					// 4800.
					dProfit = (lStockAmount * dPrice * (1 - dHandlingFee))
							- dHandingFee
							- (lStockAmount * Double.valueOf(this.owner.product
									.getCostPrice()));
					// Profit over quantity times cost, as a percent: 4800 / 45000 * 100 is about
					// 10.67. A zero cost gives an infinite or NaN double, not an exception.
					dBalanceRate = (dProfit
							/ (lStockAmount * Double
									.valueOf(this.owner.product.getCostPrice())) * 100);
				} else {
					// Other types drop the trade-rate term and reverse the profit. For 1000 units
					// at cost 45 and price 40 with fee rate 0.001, the fee is 40 and the profit is
					// 45000 - 40000 - 40 = 4960.
					dNetAmount = lStockAmount * dPrice
							* (1 - (dMinimumDiso * dDiscount / 10));
					dNetAmount = NumberUtils.roundToScale(dNetAmount, 4);

					dHandingFee = lStockAmount * dPrice * dMinimumDiso
							* dDiscount / 10;

					if (dHandingFee < 20) {
						dHandingFee = 20.0;
					} else {
						dHandingFee = NumberUtils.round(dHandingFee);
					}

					dProfit = (lStockAmount * Double
							.valueOf(this.owner.product.getCostPrice()))
							- (lStockAmount * dPrice) - dHandingFee;
					dBalanceRate = (dProfit
							/ (lStockAmount * Double
									.valueOf(this.owner.product.getCostPrice())) * 100);
				}

				closeProduct.setProfit(String.valueOf(dProfit));
				closeProduct.setProfitRate(String.valueOf(dBalanceRate));
				closeProduct.setRealizedNet(dNetAmount);
				closeProduct.setRealizedSubtotal(dSubtotal);
				closeProduct.setProductName(this.owner.product.getName());

				// Replaces the 0 set above with the prorated subtotal.
				closeProduct.setTotalCostPrice(String.valueOf(dSubtotal));

				// Equal quantities mean the whole holding is closed; otherwise the remaining
				// holding is updated.
				if (lStockCount == lStockAmount) {
					// 全數平倉

					Bundle bundle = new Bundle();
					bundle.putSerializable("CloseProduct", closeProduct);
					// The full-close bundle carries the closed record and event type 69633. The
					// partial bundle carries both records and no event type.
					bundle.putInt("EventType", 69633);

					// The target is called directly only when it was set with request code 200,
					// and the result code passed is 0.
					if (this.owner.getTargetRequestCode() == 200) {
						Intent intent = new Intent();
						intent.putExtras(bundle);
						Fragment target = this.owner.getTargetFragment();
						target.onActivityResult(200, 0, intent);
					}

					this.owner.activity.onBackPressed();
				} else {
					// 部分平倉

					// 平倉後之股數
					long lStockCount_after = lStockCount - lStockAmount;
					// Only types 1 and 2 scale the total cost and set the net value. Any other
					// type keeps a net value of 0.0 and the unscaled total cost.
					int nProductType = Integer
							.valueOf(this.owner.product.getType());
					// The remaining net value uses the holding's current price, not the entered
					// close price.
					double dCost_after = Double.valueOf(this.owner.product
							.getCurrentPrice());
					double dNetValue_after = 0.0;
					this.owner.product.getName();

					this.owner.product.setQuantity(String.valueOf(lStockCount_after));

					if (nProductType == 1) {
						// Scales total cost to the remaining share: a total of 50000 with 700 of
						// 1000 left gives 35000.
						dUnitPrice = dUnitPrice
								* ((double) lStockCount_after / (double) lStockCount);

						// Uses the same fee and trade-rate terms as the type 1 net, rounded to 0
						// decimals.
						dNetValue_after = (lStockCount_after
								* dCost_after * (1 - (dMinimumDiso * dDiscount / 10) - dHandlingFee));
						dNetValue_after = NumberUtils.roundToScale(dNetValue_after, 0);

					} else if (nProductType == 2) {
						dUnitPrice = dUnitPrice
								* ((double) lStockCount_after / (double) lStockCount);

						dNetValue_after = lStockCount_after
								* dCost_after
								* (1 - (dMinimumDiso * dDiscount / 10));
						dNetValue_after = NumberUtils.roundToScale(dNetValue_after, 0);
					}

					String dPercentage_after = this.owner.product
							.getProfit();
					// Profit is scaled by the remaining share like total cost. The profit rate and
					// per-unit cost are written back unchanged.
					dPercentage_after = String
							.valueOf(Double.valueOf(dPercentage_after)
									* ((double) lStockCount_after / (double) lStockCount));

					String dPrice_after = this.owner.product
							.getProfitRate();
					String dCost_after2 = this.owner.product
							.getCostPrice();

					// 股數設定
					this.owner.product.setQuantity(String.valueOf(lStockCount_after));
					this.owner.product.setCostPrice(String.valueOf(dCost_after2));
					this.owner.product.setProfit(String.valueOf(dPercentage_after));
					this.owner.product.setProfitRate(dPrice_after);
					this.owner.product.setTotalCostPrice(String.valueOf(dUnitPrice));

					this.owner.product.setStocksNetValue(NumberUtils.format(dNetValue_after,
							null));

					Bundle bundle = new Bundle();
					bundle.putSerializable("CloseProduct", closeProduct);
					bundle.putSerializable("UnrealizeProduct",
							this.owner.product);
					// The bundle holding both records goes to the host as tab event 69632 before
					// the target fragment check.
					this.owner.host
							.onTabEvent(
									69632,
									bundle);

					if (this.owner.getTargetRequestCode() == 200) {
						Intent intent = new Intent();
						intent.putExtras(bundle);
						Fragment target = this.owner.getTargetFragment();
						target.onActivityResult(200, 0, intent);
					}

					this.owner.activity.onBackPressed();
				}
			}
		} else {
			DialogUtils
					.createSimpleDialog(
							this.owner.activity,
							this.owner.props.getProperty("INVESTCALCULATING_PLEASE_INPUT_STOCK_COUNT"))
					.show();
		}

	}
}
