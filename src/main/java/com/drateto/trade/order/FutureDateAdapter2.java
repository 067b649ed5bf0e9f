/*
 * Backs the month list in the stop order dialog. Each row shows an item's month and deal price,
 * coloured by its difference from the reference price, with buy and sell buttons, or in mode 3 a
 * clickable row instead. The first getView pass preselects the row whose month matches the order
 * form's label, and the click listeners later move the selection through selectPosition and
 * redraw. Selection changes are passed to the OnDateSelectedListener given to the constructor.
 */
package com.drateto.trade.order;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.setup.TradeUtility;

import java.util.ArrayList;

public class FutureDateAdapter2 extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * This is the caller's list itself, so flags are written onto its items in place.
	 */
	ArrayList<FutureDateItem2> dates;
	/**
	 * Stays at -1 until a row is chosen; getView treats -1 as the cue to match the form's month.
	 */
	int selectedPosition;
	String selectedFlag;
	/**
	 * Highlight state per row index; getView seeds missing entries with false in both arrays
	 * together.
	 */
	private SparseArray<Boolean> buySelected;
	private SparseArray<Boolean> sellSelected;
	private int mode;
	View parentView;
	OnDateSelectedListener listener;

	public FutureDateAdapter2(Context context, ArrayList<FutureDateItem2> dates, View parentView, int mode, OnDateSelectedListener listener)
	{
		this.dates = dates;
		inflater = LayoutInflater.from(context);
		this.mode = mode;
		this.parentView = parentView;
		this.listener = listener;
		buySelected = new SparseArray<>();
		sellSelected = new SparseArray<>();
		selectedFlag ="";
		selectedPosition = -1;
	}

	@Override public int getCount()
	{
		return dates == null ? 0 : dates.size();
	}

	@Override public Object getItem(int position)
	{
		return position;
	}

	@Override public long getItemId(int position)
	{
		return position;
	}

	@Override public View getView(final int position, View convertView, ViewGroup parent)
	{
		DateItemViewHolder holder;
		// New rows are inflated once and tagged with their holder; recycled rows reuse it.
		if (convertView == null)
		{
			convertView = inflater.inflate(TradeLayouts.fo_future_date_item, parent, false);
			holder = new DateItemViewHolder();
			holder.dateText = convertView.findViewById(TradeViewIds.fo_item_date);
			holder.dealText = convertView.findViewById(TradeViewIds.fo_item_deal);
			holder.buyButton = convertView.findViewById(TradeViewIds.f_item_rb_buy);
            holder.sellButton = convertView.findViewById(TradeViewIds.f_item_rb_sell);
			convertView.setTag(holder);
		}
		else
			holder = (DateItemViewHolder) convertView.getTag();
		if (buySelected.get(position) == null)
		{
			buySelected.put(position, false);
			sellSelected.put(position, false);
		}

		FutureDateItem2 item = dates.get(position);
		// Once a row matches, selectedPosition is set, and later rows take the else branch.
		if (selectedPosition == -1)
		{
			if (mode == 3)
			{
				TextView label = parentView.findViewById(TradeViewIds.tv_month2);
				holder.buyButton.setVisibility(View.GONE);
				holder.sellButton.setVisibility(View.GONE);
			}
			else
			{
				TextView label = parentView.findViewById(TradeViewIds.tv_month);
				holder.buyButton.setVisibility(View.VISIBLE);
				holder.sellButton.setVisibility(View.VISIBLE);

				holder.buyButton.setSelected(false);
				holder.sellButton.setSelected(false);
				String labelText = label.getText().toString();
				// preselect the month currently shown on the order form
				if (!TextUtils.isEmpty(labelText) && item.month.equals(labelText))
				{
					// The matched row becomes selected even when neither form button is checked;
					// then no button is highlighted and the listener is not called.
					selectedPosition = position;
					RadioButton rb_buy = parentView.findViewById(TradeViewIds.f_rb_buy);
					if (rb_buy.isChecked())
					{
						holder.buyButton.setSelected(true);
						buySelected.put(position, true);
						dates.get(position).flag = "";
						selectedFlag = "";
						if (listener != null)
							listener.onDateSelected(position, dates.get(position), "");
					}
					else
					{
						RadioButton rb_sell = parentView.findViewById(TradeViewIds.f_rb_sell);
						if (rb_sell.isChecked())
						{
							holder.sellButton.setSelected(true);
							sellSelected.put(position, true);
							dates.get(position).flag = "";
							selectedFlag = "";
							if (listener != null)
								listener.onDateSelected(position, dates.get(position), "");
						}
					}
				}
			}
		}
		else
		{
			// Buttons are cleared first because a recycled row may still show another row's
			// highlight.
			if (mode != 3)
			{
				holder.buyButton.setSelected(false);
				holder.sellButton.setSelected(false);
				if (selectedPosition == position)
				{
					if (selectedFlag.equals("")) //buy
						holder.buyButton.setSelected(true);
					else
						holder.sellButton.setSelected(true);
				}
			}
		}
		holder.dateText.setText(dates.get(position).month);
		holder.dealText.setText(dates.get(position).dealPrice);
		// Colour is set only for a non-empty deal price. The result of TradeUtility.addOrSubtract
		// for deal and reference price gives red above zero, green below and white at zero, and
		// parseDouble throws if that result is not numeric.
		if (dates.get(position).dealPrice != null && !dates.get(position).dealPrice.equals(""))
		{
			String minus = TradeUtility.getInstance().addOrSubtract("-", dates.get(position).dealPrice, dates.get(position).refPrice);
			if (Double.parseDouble(minus) > 0)
			{
				holder.dealText.setTextColor(Color.RED);
			}
			else if (Double.parseDouble(minus) < 0)
			{
                holder.dealText.setTextColor(Color.GREEN);
            }
            else
                holder.dealText.setTextColor(Color.WHITE);
		}

		if (mode != 3)
		{
			// Listeners are rebuilt on every bind so each one captures this row's position, and
			// the row listener is cleared because a recycled view may still carry one.
			convertView.setOnClickListener(null);
			holder.buyButton.setOnClickListener(new DateItemBuyClickListener(this, position));
			holder.sellButton.setOnClickListener(new DateItemSellClickListener(this, position));
		}
		else
		{
			convertView.setOnClickListener(new DateItemRowClickListener(this, position));
		}
		return convertView;
	}

	/**
	 * Moves the selection to pos. It unhighlights the old position in the array its flag selects
	 * and clears the old item's flag, then marks pos, writes the flag on its item and stores both.
	 */
	final void selectPosition(String flag, int pos)
	{
		if (selectedFlag.equals(""))
			buySelected.put(selectedPosition, false);
		else
			sellSelected.put(selectedPosition, false);
		// Keeps dates.get away from the -1 left when nothing was selected yet.
		if (selectedPosition >= 0)
			dates.get(selectedPosition).flag = "";
		if (flag.equals(""))
			buySelected.put(pos, true);
		else
			sellSelected.put(pos, true);
		dates.get(pos).flag = flag;
		selectedPosition = pos;
		selectedFlag = flag;
	}
}
