/*
 * Feeds the list one row per entry of root.item in the fragment's reply. setData pulls out the
 * item array and fixes the text size, and getView fills each recycled row from that array. The
 * owner's selectedIndex decides which row gets the highlight background. Each row starts with a
 * colored square whose color cycles every eight rows, and each row gets a click listener bound to
 * its position.
 */
package com.drateto.function.profitloss;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChipListAdapter extends BaseAdapter {

	final ChipFragment owner;
	ChipListAdapter(ChipFragment owner){
		super();
		this.owner=owner;


		// The square text comes from string resources and is wrapped below in one font tag per
		// color.
		squareLabel = owner.activity.getResources().getString(StringIds.Square);
		colorNormal = 0xFFE1E1E1;
		colorBackground = 0xFF111416;
		colorSelected = 0xFF283337;

		colors = new int[] { 0xffaf00, 0x0c8bcf, 0xe64d3e, 0x7a50a4, 0xa9c413, 0xff5608, 0xaa204a,
				0x00c0ba };

		// These eight colored squares are indexed by row position and repeat after eight rows. The
		// order matches the colors array.
		htmlLabels = new String[] { "<font color='#ffaf00'>" + squareLabel + "</font>",
				"<font color='#0c8bcf'>" + squareLabel + "</font>", "<font color='#e64d3e'>" + squareLabel + "</font>",
				"<font color='#7a50a4'>" + squareLabel + "</font>", "<font color='#a9c413'>" + squareLabel + "</font>",
				"<font color='#ff5608'>" + squareLabel + " </font>", "<font color='#aa204a'>" + squareLabel + "</font>",
				"<font color='#00c0ba'>" + squareLabel + "</font>" }							;
	}


	/**
	 * Set in setData. items is also only set there, so no row is built before this has a value.
	 */
	private int textSize;

	private JSONObject data;
	/**
	 * The root.item array. It is null when no data was given or the reply lacks the array, and a
	 * null array gives an empty list.
	 */
	private JSONArray items;

	public void setData(JSONObject data) {
		this.data = data;


		// A null argument leaves the previous items in place; only a non-null reply replaces them.
		if (data != null) {
			try {
				items = this.data.getJSONObject("root").getJSONArray("item");
			} catch (JSONException e) {
				items = null;
			}
		}


		this.textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 16);
	}

	@Override
	public int getCount() {
		// The row count is the item array's length, or 0 while there is no array.
		int count = 0;
		try {
			if (items != null)
				count = items.length();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;

	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from items by position, so no item object is exposed here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private final String squareLabel ;
	private final int colorNormal;
	private final int colorBackground ;
	private final int colorSelected ;

	private final int[] colors;
	private final String[] htmlLabels;

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		ChipItemHolder holder;
		// A new row inflates the layout, styles its three views once and stores the holder in the
		// tag. A recycled row reuses that holder and only updates its position.
		if (view == null) {
			holder = new ChipItemHolder(owner);
			view = owner.activity.getLayoutInflater().inflate(LayoutIds.sp_new_chip_item, viewGroup, false);

			holder.nameView = (TextView) view.findViewById(ViewIds.item_name);
			holder.nameView.setTextColor(colorNormal);
			holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			holder.holdView = (TextView) view.findViewById(ViewIds.item_hold);
			holder.holdView.setTextColor(colorNormal);
			holder.holdView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			holder.rateView = (TextView) view.findViewById(ViewIds.item_rate);
			holder.rateView.setTextColor(colorNormal);
			holder.rateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			holder.position = position;

			view.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 32);

			view.setTag(holder);
		} else {
			holder = (ChipItemHolder) view.getTag();
			holder.position = position;
		}

		// The background is set on every bind because a recycled view may still carry the
		// highlight of a different row.
		if (owner.selectedIndex != -1 && position == owner.selectedIndex) {
			view.setBackgroundColor(colorSelected);
		} else {
			view.setBackgroundColor(colorBackground);
		}

		try {
			if (items != null && items.getJSONObject(position) != null) {

				// The square color is position modulo 8, so the ninth row (position 8) reuses the
				// first color. A missing a field shows a dash.
				holder.nameView.setText(
						Html.fromHtml(htmlLabels[position % htmlLabels.length] + " " + items.getJSONObject(position).optString("a", "-")));

				// The hold and rate columns each fit into a third of the screen width minus 10px;
				// for example, a 1080px screen gives 350px. A missing b or c field shows a dash.
				DimensionTextUtility.setFittedText(holder.holdView, items.getJSONObject(position).optString("b", "-"),
						(int) DimensionTextUtility.getScreenWidth(owner.activity) / 3 - 10, textSize);

				DimensionTextUtility.setFittedText(holder.rateView, items.getJSONObject(position).optString("c", "-"),
						(int) DimensionTextUtility.getScreenWidth(owner.activity) / 3 - 10, textSize);
			}
			// A fresh listener is made on every bind and captures this position, so a recycled
			// view reports the row it now shows.
			view.setOnClickListener(new ChipItemClickListener(this, position));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return view;
	}

}
