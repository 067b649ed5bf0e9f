/*
 * List adapter for six fixed rows of a profit-and-loss calculation, pairing labels from message
 * properties with caller-supplied values. Rows are inflated from one of two layouts depending on
 * AppState.showMode and reuse a ResultViewHolder stored in the view's tag. setValues swaps the
 * list and notifies observers. A non-empty list must hold at least six entries, since getCount is
 * fixed at six and getView indexes by position.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;
import java.util.Properties;

public class ProfitLossResultAdapter extends BaseAdapter {

	private ArrayList<CharSequence> values;

	private String[] labels = null;

	private Context context;

	protected Properties properties;

	public void setValues(ArrayList<CharSequence> values) {
		this.values = values;
		notifyDataSetChanged();
	}

	public ProfitLossResultAdapter(Context context,
			ArrayList<CharSequence> values) {
		super();
		this.values = values;
		this.context = context;

		properties = ConfigLoader.loadMessageProperties(context);
		// Six labels, one per row, in the order the values list must follow.
		labels = new String[5 + 1];
		labels[0] = properties.getProperty("FINANCE_TOOL_TOTAL_BUY_COST", "");
		labels[1] = properties.getProperty("FINANCE_TOOL_STOCK_AMOUNT", "");
		labels[2] = properties.getProperty("FINANCE_TOOL_STOCK_COST", "");
		labels[3] = properties.getProperty("FINANCE_TOOL_NET_SELL_PROFIT", "");
		labels[4] = properties.getProperty("FINANCE_TOOL_CASH_DIVIDEND_AMOUNT",
				"");
		labels[5] = properties.getProperty("FINANCE_TOOL_PROFIT_LOSS_AMOUNT",
				"");
	}

	@Override
	public int getCount() {
		// The row count is fixed regardless of values, so getItem throws when values is null or
		// shorter than six.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int defaultDirection = DrawableIds.forward;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 布局
		View rootView = null;

		// 布局中的視圖
		ResultViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater factory = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if(AppState.showMode == 3){
				rootView = factory.inflate(
						LayoutIds.item_calculating_pl_result_v3, null);
			}else{
				rootView = factory.inflate(
						LayoutIds.item_calculating_pl_result, null);
			}
			holder = new ResultViewHolder();
			holder.titleText = (TextView) rootView
					.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_listitem_title);
			holder.resultText = (TextView) rootView
					.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_listitem_result);
			// The tag holds the holder, so recycled rows skip findViewById.
			rootView.setTag(holder);
		}
		else {
			rootView = convertView;
			holder = (ResultViewHolder) rootView.getTag();

		}

		holder.titleText.setText(labels[position] + "=");

		if (values != null && values.size() > 0) {

			// Values longer than 14 characters drop to 12sp text.
			if (values.get(position).toString().length() > 14) {
				holder.resultText.setTextSize(12);
			}

			// The last row is the profit/loss total. A positive value gets a plus sign and red, a
			// negative value green, and zero shows "0" in black or, in showMode 3, the theme
			// colour. Its text must parse as a double.
			if (position == 5) {
				if (Double.valueOf(values.get(position).toString()) > 0) {
					holder.resultText.setText("+"
							+ String.valueOf(values.get(position)));
					holder.resultText.setTextColor(0xFFFF0000);
				}
				else if (Double.valueOf(values.get(position).toString()) < 0) {
					holder.resultText.setText(values.get(position));
					holder.resultText.setTextColor(0xFF00FF00);
				}
				else {
					holder.resultText.setText("0");
					if(AppState.showMode == 3)
						holder.resultText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
					else
						holder.resultText.setTextColor(0xFF000000);
				}
			}else{
				// Every other row shows its value as-is in blue.
				holder.resultText.setText(values.get(position));
				holder.resultText.setTextColor(Color.parseColor("#0000FF"));
			}
		}
		else {
			// With no values, the results are blanked but the labels still show.
			holder.resultText.setText("");
		}

		return rootView;
	}
}
