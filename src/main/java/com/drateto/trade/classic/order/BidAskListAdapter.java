/*
 * Adapter for a best bid/ask ladder in which each row pairs the bid and ask entries at the same
 * position. getView fills one row layout with both sides' price, volume and mark text, colours
 * them against the stock's previous close, and attaches a click listener to each price. A side
 * shorter than the other yields empty OrderPrice entries, so the two lists may differ in length.
 * OrderBestBidAskView calls getView itself to build its rows.
 */
package com.drateto.trade.classic.order;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.PriceFormatter;

import java.util.ArrayList;

public class BidAskListAdapter extends BaseAdapter implements BidAskAdapter {
	private ArrayList<OrderPrice> bidItems = new ArrayList<OrderPrice>(), askItems = new ArrayList<OrderPrice>();
	private Context context;
	private STKItem stockItem;
	OrderItemListener defaultItem;
	@Override
	public int getCount() {
		// The row count is the longer side; e.g. 5 bids and 3 asks give 5 rows, and rows 3 and 4
		// show an empty ask.
		return Math.max(bidItems.size(), askItems.size());
	}

	@Override
	public Object getItem(int pos) {
		OrderPrice bidItem = (OrderPrice) getBidItem(pos);
		OrderPrice askItem = (OrderPrice) getAskItem(pos);

		// Returns a two-element array, bid first and then ask, and neither element is null.
		return new OrderPrice[] { bidItem, askItem };
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// A recycled row is rebound in place; only a missing view is inflated, without a parent.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(TradeLayoutIds.order_bestfive_item, null);
		}

		final OrderPrice bidItem = (OrderPrice) getBidItem(pos);
		View bidLayer = view.findViewById(TradeViewIds.bid_item_layout);
		((TextView) bidLayer.findViewById(TradeViewIds.bid_hi_low_mark))
				.setText(bidItem.getNote());
		TextView tvBidPrice = (TextView) bidLayer
				.findViewById(TradeViewIds.bid_price);
		tvBidPrice.setText(bidItem.getBidPrice());
		((TextView) bidLayer.findViewById(TradeViewIds.bid_volume))
				.setText(formatVolume(bidItem.getAskPrice()));

        bindColors(BidAskAdapter.Type.Bid, pos, bidLayer);
        // A new listener is created on every bind so that it captures this row's position and
        // entry, replacing the listener from the view's previous use.
        tvBidPrice.setOnClickListener(new BidClickListener(this,pos,bidItem));

        final OrderPrice askItem = (OrderPrice) getAskItem(pos);
        View askLayer = view.findViewById(TradeViewIds.ask_item_layout);
		((TextView) askLayer.findViewById(TradeViewIds.ask_hi_low_mark))
				.setText(askItem.getNote());
		TextView tvAskPrice = (TextView) askLayer
				.findViewById(TradeViewIds.ask_price);
		tvAskPrice.setText(askItem.getBidPrice());

		((TextView) askLayer.findViewById(TradeViewIds.ask_volume))
				.setText(formatVolume(askItem.getAskPrice()));
		bindColors(BidAskAdapter.Type.Ask, pos, askLayer);

		tvAskPrice.setOnClickListener(new AskClickListener(this,pos,askItem));

		return view;
	}

	/**
	 * Abbreviates the volume by the stock's market type; a missing stock or an empty volume shows
	 * "--".
	 */
	private String formatVolume(String volume) {
		return (stockItem != null && !TextUtils.isEmpty(volume)) ? PriceFormatter
				.abbreviateAmount(context, stockItem.marketType, volume) : "--";
	}

	/**
	 * With a real price, the price text is red above the previous close, yellow when equal and
	 * green below; e.g. close 50.0 and price 50.5 give red. The mark turns red at the day's high
	 * and green at its low. An empty or "0" price leaves all three texts white.
	 */
	protected void bindColors(BidAskAdapter.Type type, int pos, View view) {
		String price = type == BidAskAdapter.Type.Bid ? ((OrderPrice)getBidItem(pos)).bidPrice : ((OrderPrice)getAskItem(pos)).bidPrice;
		TextView tv_price = type == BidAskAdapter.Type.Bid ? ((TextView) view.findViewById(TradeViewIds.bid_price)) : ((TextView) view.findViewById(TradeViewIds.ask_price));
		TextView tv_amount = type == BidAskAdapter.Type.Bid ? ((TextView) view.findViewById(TradeViewIds.bid_volume)) : ((TextView) view.findViewById(TradeViewIds.ask_volume));
		TextView tv_HighLow = type == BidAskAdapter.Type.Bid ? ((TextView) view.findViewById(TradeViewIds.bid_hi_low_mark)) : ((TextView) view.findViewById(TradeViewIds.ask_hi_low_mark));

		float priceFloat = 0.0f;

		// 未契約時 均為白色
		if (!(TextUtils.isEmpty(price) || price.equals("0"))) {

			// Reached only with a non-empty price, and needs stockItem and a numeric previous
			// close; Float.parseFloat throws NumberFormatException otherwise.
			String yClose = stockItem.yClose;

			float yCloseFloat = Float.parseFloat(yClose);
			priceFloat = Float.parseFloat(price);

			if (priceFloat > yCloseFloat)
				tv_price.setTextColor(Color.RED);
			else if (priceFloat == yCloseFloat)
				tv_price.setTextColor(Color.YELLOW);
			else
				tv_price.setTextColor(Color.GREEN);

			// Compared as strings, so "50" and "50.0" don't match; a price equal to the last deal
			// gets a dark grey background.
			if(stockItem.deal.equals(price)){
				tv_price.setBackgroundColor(Color.DKGRAY);
			}else{
				tv_price.setBackgroundColor(android.R.color.background_dark);
			}

			if(price.equals(stockItem.hi)){
				tv_HighLow.setTextColor(Color.RED);
			}else if(price.equals(stockItem.low)){
				tv_HighLow.setTextColor(Color.GREEN);
			}else{
				tv_HighLow.setTextColor(Color.WHITE);
			}

		} else {
			tv_amount.setTextColor(Color.WHITE);
			tv_price.setTextColor(Color.WHITE);
			tv_HighLow.setTextColor(Color.WHITE);
		}

	}

	/**
	 * A negative or out-of-range position returns a fresh empty OrderPrice instead of throwing,
	 * which lets getView bind rows beyond the shorter side.
	 */
	public Object getBidItem(int position){
		return !bidItems.isEmpty() && position >= 0 && position < bidItems.size() ? bidItems.get(position) : new OrderPrice();
	}

	public Object getAskItem(int position){
		return !askItems.isEmpty() &&  position >= 0 && position < askItems.size() ? askItems.get(position) : new OrderPrice();
	}

	public STKItem getStockItem() {
		return stockItem;
	}
}
