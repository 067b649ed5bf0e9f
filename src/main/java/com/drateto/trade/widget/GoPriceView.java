/*
 * Shows a time and three prices (buy, sell and deal) in one inflated row, and sends taps on the
 * three prices to a single listener. onFinishInflate builds the views, so a widget created in code
 * needs initViews before clear or setItemInfo. setItemInfo prefers the STKItem and falls back to a
 * ProductSetting. It colors each price it shows against item.yClose and re-applies the stored
 * listener on each call.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.object.ProductSetting;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;

public class GoPriceView extends LinearLayout
		implements PriceDetailCallback {

	final String tag = "GoPriceView";

	TextView timeView;
	TextView buyView;
	TextView sellView;
	TextView dealView;

	View.OnClickListener orderPriceListener = null;

	public GoPriceView(Context context) {
		super(context);
	}

	public GoPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	/**
	 * Android calls this only for views inflated from XML.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	public void initViews() {
		View v = View.inflate(getContext(), TradeLayouts.order_price_go, null);
		if (v != null) {
			super.addView(v);

			timeView = (TextView) v.findViewById(TradeViewIds.tv_time);
			buyView = (TextView) v.findViewById(TradeViewIds.tv_buy);
			sellView = (TextView) v.findViewById(TradeViewIds.tv_sell);
			dealView = (TextView) v.findViewById(TradeViewIds.tv_deal);
		}
	}

	/**
	 * The listener is only stored here; it reaches the price views on the next setItemInfo call.
	 */
	@Override
	public void setOrderPriceListener(OnClickListener listener){
		orderPriceListener = listener;
	}

	@Override
	public void clear() {
		resetPrice(timeView);
		resetPrice(buyView);
		resetPrice(sellView);
		resetPrice(dealView);
	}


	private void resetPrice(TextView tv){
		tv.setText("--");
		tv.setTextColor(Color.WHITE);
	}


	/**
	 * Returns early only when both arguments are null. When both are given, the item wins.
	 */
	@Override
	public void setItemInfo(STKItem item, ProductSetting productSetting) {

		if (item == null && productSetting == null) {
			return;
		}

		if (item != null) {

			String time = "";
			// concat throws on a null prefix, category or tradeUnit. The catch keeps time at "",
			// so the time view is blanked instead of failing.
			try {
				time = item.prefix.concat(":").concat(item.category).concat(":").concat(item.tradeUnit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setTime(time);


			// An empty value or exactly "0" shows "--".
			if (!TextUtils.isEmpty(item.buy) && !TextUtils.equals(item.buy, "0")) {
				buyView.setText(item.buy);
			} else {
				buyView.setText("--");
			}

			if (!TextUtils.isEmpty(item.sell) && !TextUtils.equals(item.sell, "0")) {
				sellView.setText(item.sell);
			} else {
				sellView.setText("--");
			}

			if (!TextUtils.isEmpty(item.deal) && !TextUtils.equals(item.deal, "0")) {
				dealView.setText(item.deal);
			} else {
				dealView.setText("--");
			}

			// 文字著色
			colorByChange(item, buyView);
			colorByChange(item, sellView);
			colorByChange(item, dealView);

		} else {
			// With no item, the time slot shows productSetting.multiplier and the prices go back
			// to white "--".
			setTime(productSetting.multiplier);

			resetPrice(buyView);
			resetPrice(sellView);
			resetPrice(dealView);
		}

		// Applied on every call, so a null listener stored earlier removes the click handler.
		buyView.setOnClickListener(orderPriceListener);
		sellView.setOnClickListener(orderPriceListener);
		dealView.setOnClickListener(orderPriceListener);


	}

	/**
	 * Colors from the text already on screen, so it runs after the text is set. With yClose "100",
	 * "101.5" is red, "99" is green and an equal value is white. A shown value that is not a
	 * number makes parseFloat throw.
	 */
	private void colorByChange(STKItem item, TextView tv){
		if (tv.getText().toString().equals("--") || tv.getText().toString().equals("") || TextUtils.isEmpty(item.yClose)) {
			tv.setTextColor(Color.WHITE);
			return;
		}

		float diff = Float.parseFloat(tv.getText().toString()) - Float.parseFloat(item.yClose);
		if (diff > 0) {
			tv.setTextColor(Color.RED);// 紅色
		} else if (diff < 0) {
			tv.setTextColor(Color.GREEN);// 綠色
		} else {
			tv.setTextColor(Color.WHITE);// 白色
		}
	}

	private void setTime(String time){
		timeView.setTextColor(Color.WHITE);
		timeView.setText(time);
	}
	
}
