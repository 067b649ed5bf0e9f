/*
 * List adapter that renders one row per entry of root.item in the fragment's reply. setData stores
 * the reply and extracts the array. getView recycles rows through DepositViewHolder, fills the
 * four columns for tab 0 only, and highlights the fragment's selectedRow. Each bind attaches a
 * DepositItemClickListener for that position.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.StockTextRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DepositListAdapter extends BaseAdapter {

	/**
	 * The colors are fixed here. textSize stays 0 until the first setData, but getCount is also 0
	 * until then, so no row is built without a size.
	 */
	DepositListAdapter(DepositFragment host) {
		fragment = host;
		normalTextColor = -1973791;
		normalBackgroundColor = -15657962;
		selectedBackgroundColor = -14142665;
		tabIndex = 0;
	}

	final DepositFragment fragment;
	
	private JSONObject jsonData;

	private JSONArray itemArray;

	private final int normalTextColor;
	private final int normalBackgroundColor;
	private final int selectedBackgroundColor;

	private int tabIndex = 0;
	private int textSize;
	
	/**
	 * A null reply keeps the previous itemArray and only updates the reference and the tab. A
	 * reply without root.item sets itemArray to null, so getCount returns 0. The list redraws when
	 * message 0 later invalidates it.
	 */
	public void setData(JSONObject jsonData, int tabIndex) {
	    this.jsonData = jsonData;
		this.tabIndex = tabIndex;
		if (this.jsonData != null) {
			try {
				this.itemArray = jsonData.getJSONObject("root").getJSONArray("item");
			} catch (JSONException e) {
				this.itemArray = null;
			}
		}

		// Recomputed from 14 dp on each call and applied to rows as they are created.
		this.textSize = (int)DimensionTextUtility.scaleDp(fragment.activity, 14);
	}

	/**
	 * Only stores the tab; messages 0 and 2 call it just before invalidating the list.
	 */
	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	@Override
	public int getCount() {
		return itemArray != null ? itemArray.length() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Rows are read from itemArray by position, so no item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DepositViewHolder holder;
		// A new row is inflated, each TextView is styled once and the holder is attached. A
		// recycled row reuses its holder and only updates the position.
		if (convertView == null) {
			holder = new DepositViewHolder(fragment);

			convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.sp_native_deposit_listview_item, 
			        parent, false);
			holder.position = position;

			holder.dateView = (TextView) convertView.findViewById(ViewIds.item_date);
			holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			holder.dateView.setTextColor(normalTextColor);
			
			holder.oneView = (TextView) convertView.findViewById(ViewIds.item_one);
			holder.oneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			holder.oneView.setTextColor(normalTextColor);
			
			holder.oneSubView = (TextView) convertView.findViewById(ViewIds.item_one_sub);
			holder.oneSubView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			holder.oneSubView.setTextColor(normalTextColor);
			
			holder.twoView = (TextView) convertView.findViewById(ViewIds.item_two);
			holder.twoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			holder.twoView.setTextColor(normalTextColor);

			holder.threeView = (TextView) convertView.findViewById(ViewIds.item_three);
			holder.threeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			holder.threeView.setTextColor(normalTextColor);
			
			// Inflating with the parent gives the row layout params, so its height can be forced
			// to 48 dp here.
			convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(fragment.activity, 48);

			convertView.setTag(holder);
		} else {
			holder = (DepositViewHolder) convertView.getTag();
			holder.position = position;
		}

		// The background is set on every bind, so a recycled view never keeps the highlight of
		// another position.
		if (fragment.selectedRow != -1 && position == fragment.selectedRow) {
			convertView.setBackgroundColor(selectedBackgroundColor);
		} else {
			convertView.setBackgroundColor(normalBackgroundColor);
		}

		try {
			// Columns are filled only for tab 0, the only tab the fragment's title rows define.
			if (tabIndex == 0) {

				holder.threeView.setVisibility(View.VISIBLE);

				// The first two characters of the date are dropped: "12345" shows as "345", a
				// two-character value becomes empty, and a shorter one is shown unchanged.
				String date = itemArray.getJSONObject(position).optString("a", "-");
				DimensionTextUtility.setFittedText(holder.dateView, 
				        date.length() >= 2 ? date.substring(2) : date, 
				        (int) DimensionTextUtility.getScreenWidth(fragment.activity) / 4 - 10, 
						textSize);
				// A missing key shows "-". Each column is fitted to a quarter of the screen minus
				// 10 px, just inside the header width.
				DimensionTextUtility.setFittedText(holder.oneView, 
				        itemArray.getJSONObject(position).optString("b", "-"), 
				        (int) DimensionTextUtility.getScreenWidth(fragment.activity) / 4 - 10,
				        textSize);
				// The color comes from comparing "0" with c after its commas are removed, so
				// "1,200" is passed as "1200"; a missing c is passed as an empty string.
				DimensionTextUtility.setFittedTextColor(holder.oneSubView, 
				        itemArray.getJSONObject(position).optString("c", "-"), 
				        (int) DimensionTextUtility.getScreenWidth(fragment.activity) / 4 -10,
				        textSize, 
				        StockTextRenderer.changeColorFromStrings("0",  itemArray.getJSONObject(position).optString("c").replace(",", "")));
				DimensionTextUtility.setFittedText(holder.twoView, 
				        itemArray.getJSONObject(position).optString("e", "-"), 
				        (int) DimensionTextUtility.getScreenWidth(fragment.activity) / 4 - 10, 
				        textSize);
				DimensionTextUtility.setFittedText(holder.threeView, 
				        itemArray.getJSONObject(position).optString("f", "-"), 
				        (int) DimensionTextUtility.getScreenWidth(fragment.activity) / 4 - 10,
				        textSize);
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A new listener is attached on each bind, so a click reports the position now shown, not
		// the one the view was built for.
		convertView.setOnClickListener(new DepositItemClickListener(this, position));

		return convertView;
	}

}
