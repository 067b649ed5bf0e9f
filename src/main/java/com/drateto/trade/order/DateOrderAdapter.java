/*
 * List adapter for contract months on the order page, where each row shows the month, a live deal
 * price and a buy and a sell button. Selection lives in selectedBuyIndex and selectedSellIndex,
 * which BuyClickListener and SellClickListener set and getView reapplies on every bind, so
 * recycled rows show the right state. Buttons of newly inflated rows are collected so that
 * clearButtonSelection can deselect them before a new pick. A row whose month equals the page's
 * month text is preselected, when first inflated, on the side whose radio button is checked, and
 * it is pushed into the page's order parameters.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

class DateOrderAdapter extends BaseAdapter {

	final EoOrderFragment page;
	private LayoutInflater inflater;

	/**
	 * Buttons gathered from inflated rows, inserted at the position they were first built for;
	 * only clearButtonSelection reads them.
	 */
	private ArrayList<Button> buyButtons = new ArrayList<Button>();
	private ArrayList<Button> sellButtons = new ArrayList<Button>();

	/**
	 * Backing rows; getCount reports zero rows while this is null.
	 */
	ArrayList<OrderRecord> items;

	private final int unselectedIndex;

	/**
	 * Row whose buy or sell button is selected, or -1 for none; each click listener sets its own
	 * index and clears the other.
	 */
	int selectedBuyIndex;
	int selectedSellIndex;

	private ArrayList<Button> savedBuyButtons;
	private ArrayList<Button> savedSellButtons;

	private int lastCount;

	public DateOrderAdapter(EoOrderFragment page, Activity activity,
			ArrayList items) {
		super();
		this.page = page;
		unselectedIndex = -1;
		selectedBuyIndex = -1;
		selectedSellIndex = -1;
		savedBuyButtons = new ArrayList<Button>();
		savedSellButtons = new ArrayList<Button>();
		lastCount = 0;

		this.items = items;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		if (items == null)
			return 0;
		else
			return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row gets a new holder, the month preselection and an entry in
		// the button lists; a recycled view just takes its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(TradeLayouts.eo_date_item, parent, false);
			holder = new ViewHolder(this);
			holder.dateView = (TextView) convertView
					.findViewById(TradeViewIds.fo_item_date);
			holder.dealView = (DratetoTextView) convertView
					.findViewById(TradeViewIds.fo_item_deal);
			holder.buyButton = (Button) convertView
					.findViewById(TradeViewIds.f_item_rb_buy);
			holder.sellButton = (Button) convertView
					.findViewById(TradeViewIds.f_item_rb_sell);

			convertView.setTag(holder);

			// For example, with the month text equal to items.get(3).month and the buy radio
			// checked, inflating row 3 selects its buy button, sets selectedBuyIndex to 3 and
			// records row 3 through setOrderCell.
			String targetMonth = page.monthText.getText().toString();
			String targetIdCode = items.get(position).code;
			if (!targetMonth.equals("")) {
				if (items.get(position).month.equals(targetMonth)) {
					RadioButton rb = (RadioButton) page.rootView
							.findViewById(TradeViewIds.eo_rb_buy);
					RadioButton rs = (RadioButton) page.rootView
							.findViewById(TradeViewIds.eo_rb_sell);
					if (rb.isChecked()) {
						holder.buyButton.setEnabled(true);
						holder.buyButton.setSelected(true);
						selectedBuyIndex = position;

						page.setOrderCell(page.orderInfo, position,
								targetIdCode, targetMonth, "");
					} else if (rs.isChecked()) {
						holder.sellButton.setEnabled(true);
						holder.sellButton.setSelected(true);
						selectedSellIndex = position;

						page.setOrderCell(page.orderInfo, position,
								targetIdCode, targetMonth, "");
					}
				}
			}

			// Each stored button's view id is replaced by its row position.
			if (buyButtons.size() <= items.size()) {
				holder.buyButton.setId(position);
				buyButtons.add(position, holder.buyButton);
			}

			if (sellButtons.size() <= items.size()) {
				holder.sellButton.setId(position);
				sellButtons.add(position, holder.sellButton);
			}

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reapplying the selection on every bind clears a stale highlight left on a recycled view:
		// with selectedBuyIndex 2, only row 2 shows its buy button selected.
		if (position == selectedBuyIndex) {
			holder.buyButton.setSelected(true);
		} else {
			holder.buyButton.setSelected(false);
		}
		if (position == selectedSellIndex) {
			holder.sellButton.setSelected(true);
		} else {
			holder.sellButton.setSelected(false);
		}

		holder.dateView.setText(items.get(position).month);
		String id = items.get(position).code;
		String MkNo = items.get(position).marketType;
		// A fresh STKItem built from the row's record feeds the deal view, keyed by "DEAL" and
		// centred at a scaled 16dp text size.
		STKItem stkItem = new STKItem();
		stkItem.code = id;
		stkItem.marketType = MkNo;
		stkItem.deal = items.get(position).deal;
		stkItem.yClose = items.get(position).yClose;
		stkItem.type = items.get(position).itemType;
		holder.dealView.setSTKItem(stkItem);
		holder.dealView.setStkItemKey("DEAL");
		holder.dealView.setTextSize(DimensionTextUtility.scaleDp(page.activity,
				16));
		holder.dealView.setGravity(Gravity.CENTER);
		holder.dealView.postInvalidate();

		// Listeners are rebuilt on every bind so they carry this bind's position and not the
		// position the view was first inflated for.
		holder.buyButton.setOnClickListener(new BuyClickListener(this, position));

		holder.sellButton.setOnClickListener(new SellClickListener(this,
				position));

		return convertView;
	}

	/**
	 * Deselects every collected button; the click listeners call this before selecting the clicked
	 * one.
	 */
	final void clearButtonSelection() {
		for (int i = 0; i < buyButtons.size(); i++) {
			buyButtons.get(i).setSelected(false);
		}

		for (int i = 0; i < sellButtons.size(); i++) {
			sellButtons.get(i).setSelected(false);
		}
	}
}
