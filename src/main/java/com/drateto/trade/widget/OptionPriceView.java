/*
 * Displays prices for two option legs side by side, plus a combined price for them.
 * onFinishInflate calls initViews, which inflates the layout and caches its TextViews; reset and
 * setItems use those fields, so initViews must have run first. setItems fills each leg's buy, sell
 * and deal cells and colors them against that leg's yClose. It then highlights the side picked by
 * the bundle flags, copies that side's price into a strike cell and derives the total from the two
 * strike cells. The listener given to setOrderPriceListener is attached to the total cell on each
 * setItems call, so it must be set before that call to take effect.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.NumberUtils;

public class OptionPriceView extends LinearLayout implements OptionPriceDisplay, OrderPriceCallback
{
	/**
	 * Fields ending in 1 show the first item and fields ending in 2 show the second, except that
	 * strike2 receives the first item's picked price and strike1 the second's; mark shows the
	 * operator between them.
	 */
	TextView label1, label2, buy1, buy2, sell1, sell2, deal1, deal2, strike1, strike2, totalPrice, mark;
	StringBuilder title1,title2;
	OnClickListener orderPriceListener = null;

	public OptionPriceView (Context c) {
		super(c);
	}

	public OptionPriceView (Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	public void initViews() {
		View view = View.inflate(getContext(), TradeLayouts.order_price_option, null);
		if (view != null) {
			super.addView(view);
			this.label1 = (TextView)view.findViewById(TradeViewIds.tv_option_item1);
			this.label2 = (TextView)view.findViewById(TradeViewIds.tv_option_item2);
			this.buy1 = (TextView)view.findViewById(TradeViewIds.tv_option_buy1);
			this.buy2 = (TextView)view.findViewById(TradeViewIds.tv_option_buy2);
			this.sell1 = (TextView)view.findViewById(TradeViewIds.tv_option_sell1);
			this.sell2 = (TextView)view.findViewById(TradeViewIds.tv_option_sell2);
			this.deal1 = (TextView)view.findViewById(TradeViewIds.tv_option_deal1);
			this.deal2 = (TextView)view.findViewById(TradeViewIds.tv_option_deal2);
			this.strike1 = (TextView)view.findViewById(TradeViewIds.tv_option_price1);
			this.strike2 = (TextView)view.findViewById(TradeViewIds.tv_option_price2);
			this.totalPrice = (TextView)view.findViewById(TradeViewIds.tv_option_price_total);
			this.mark = (TextView)view.findViewById(TradeViewIds.tv_option_mark);
		}
	}

	@Override
	public void setOrderPriceListener(OnClickListener l) {
		this.orderPriceListener = l;
	}

	@Override
	public void reset(){
		resetView(label1);
		resetView(label2);
		resetView(buy1);
		resetView(buy2);
		resetView(sell1);
		resetView(sell2);
		resetView(deal1);
		resetView(deal2);
		resetView(strike1);
		resetView(strike2);
		resetView(totalPrice);
		strike1.setText("-");
		strike2.setText("-");
		totalPrice.setText("-");
	}

	/**
	 * Shared blank state: a "-" in white.
	 */
	private void resetView(TextView tv) {
		tv.setText("-");
		tv.setTextColor(Color.WHITE);
	}

	@Override
	public void setItems(STKItem item, STKItem item2, Bundle bundle)
	{
		// Returning here leaves every cell with its previous values; bundle is read below without
		// a check, so it must be non-null whenever both items are.
		if(item==null||item2==null)
			return;

		//set text
		buy1.setText( item.buy.equals("") || item.buy.equals("0") ? "-" : item.buy );
		// As with buy1 just above, an empty or "0" price is shown as "-".
		sell1.setText( item.sell.equals("") || item.sell.equals("0") ? "-" : item.sell );
		deal1.setText( item.deal.equals("") || item.deal.equals("0") ? "-" : item.deal );

		//set color
		colorByChange(item, buy1);
		// Coloring runs after setText because colorByChange reads the cell's shown text, not the
		// item field.
		colorByChange(item, sell1);
		colorByChange(item, deal1);

		buy2.setText( item2.buy.equals("") || item2.buy.equals("0") ? "-" : item2.buy );
		sell2.setText( item2.sell.equals("") || item2.sell.equals("0") ? "-" : item2.sell );
		deal2.setText( item2.deal.equals("") || item2.deal.equals("0") ? "-" : item2.deal );

		//set color
		colorByChange(item2, buy2);
		colorByChange(item2, sell2);
		colorByChange(item2, deal2);

		// Bundle.getBoolean yields false for an absent key, so a missing flag selects the buy
		// side.
		boolean buyFlag = bundle.getBoolean("BS");
		boolean buyFlag2 = bundle.getBoolean("BS2");

		// With the flag false, the buy cell gets the highlight background and the first item's buy
		// price becomes strike2; otherwise the sell cell and the sell price are used.
		if(!buyFlag){
			buy1.setBackgroundResource(TradeDrawables.bg_option_price);
			sell1.setBackgroundColor(Color.TRANSPARENT);
			strike2.setText(item.buy.equals("") || item.buy.equals("0") ? "-" : item.buy);
		}else{
			buy1.setBackgroundColor(Color.TRANSPARENT);
			sell1.setBackgroundResource(TradeDrawables.bg_option_price);
			strike2.setText(item.sell.equals("") || item.sell.equals("0") ? "-" : item.sell);
		}

		if(!buyFlag2){
			buy2.setBackgroundResource(TradeDrawables.bg_option_price);
			sell2.setBackgroundColor(Color.TRANSPARENT);
			strike1.setText(item2.buy.equals("") || item2.buy.equals("0") ? "-" : item2.buy);
		}else{
			buy2.setBackgroundColor(Color.TRANSPARENT);
			sell2.setBackgroundResource (TradeDrawables.bg_option_price);
			strike1.setText(item2.sell.equals("") || item2.sell.equals("0") ? "-" : item2.sell);
		}

		//set labels
		title1 = new StringBuilder();
		// Bundle.getString gives null for an absent key, and StringBuilder appends that as the
		// text "null".
		title1.append(bundle.getString("MONTH")).append(" ").append(bundle.getString("STPRICE")).append(" ").append(bundle.getString("CP"));

		title2 = new StringBuilder();
		title2.append(bundle.getString("MONTH2")).append(" ").append(bundle.getString("STPRICE2")).append(" ").append(bundle.getString("CP2"));

		label1.setText(title1.toString());
		label2.setText(title2.toString());

		//set total price
		String total = "-";
		// Equal flags add the two strike prices and show "+"; differing flags subtract strike2
		// from strike1 and show "-". Example: with both flags false, item.buy "12.5" and item2.buy
		// "3", strike2 is "12.5", strike1 is "3", and NumberUtils.add("12.5", "3") is called.
		if(buyFlag == buyFlag2){
			// If either strike cell shows "-", total stays "-".
			if (strike2.getText().equals("-") || strike1.getText().equals("-")){

			}else{
			total = NumberUtils.add(strike2.getText().toString(),
							strike1.getText().toString());
			}
			this.mark.setText("+");
		}else{
			if (strike2.getText().equals("-") || strike1.getText().equals("-")){

			}else {
				total = NumberUtils.subtract(strike1.getText().toString(),
								strike2.getText().toString());
			}
			this.mark.setText("-");
		}

		totalPrice.setText(total);
		totalPrice.setTextColor(Color.BLACK);
		// The background tells whether a total could be computed.
		if (TextUtils.equals("-",total)){
			totalPrice.setBackgroundColor(0xFFACACAC);
		} else {
			totalPrice.setBackgroundColor(0xFFF0F0F0);
		}
		// Passing null here leaves the cell with no click listener.
		totalPrice.setOnClickListener(orderPriceListener);
	}

	/**
	 * Colors a cell red when its number is above item.yClose, green when below and white when
	 * equal; for text "10.5" and yClose "10", change is 0.5 and the cell turns red. Blank or "-"
	 * text gets a fixed highlight color instead. Any other text, and yClose, must parse as floats.
	 */
	private void colorByChange(STKItem item, TextView tv){
		if(tv.getText().toString().equals("-") || tv.getText().toString().equals(""))
			tv.setTextColor(0xFFFFB600);
		else {
			float change = Float.parseFloat(tv.getText().toString()) - Float.parseFloat(item.yClose);
			if (change > 0) {
				tv.setTextColor(Color.RED);
			} else if (change < 0) {
				tv.setTextColor(Color.GREEN);
			} else {
				tv.setTextColor(Color.WHITE);
			}
		}
	}
}
