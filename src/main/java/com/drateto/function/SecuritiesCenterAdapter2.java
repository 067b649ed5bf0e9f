/*
 * Supplies rows of a four-column table (date plus three values) from a DepthData's items to a list
 * view. setSize must run before rows are first built; setData then stores the data and picks a row
 * cap from the owner fragment's tab state, and getCount limits the list to that cap. getView
 * builds or reuses a row through CenterViewHolder, blanks its cells, and fills them with either
 * the alternate or the primary values depending on data.fullView.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.DepthData;
import com.drateto.variable.object.DepthLevel;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class SecuritiesCenterAdapter2 extends BaseAdapter
{
	final AfterMarketSecuritiesStockFragment owner;
	/**
	 * Cell sizes in pixels from setSize; applied only when a row is first inflated, so later
	 * changes don't resize recycled rows.
	 */
	private int columnWidth, rowHeight;
	private final String defaultCode = "A00", secondaryCode = "B00";
	/**
	 * Upper bound on shown rows; getCount returns the smaller of this and the item count.
	 */
	private int maxRows = 20;
	private String sortCode = defaultCode;
	private DepthData data;

	SecuritiesCenterAdapter2(final AfterMarketSecuritiesStockFragment owner)
	{
		this.owner = owner;
	}

	/**
	 * 設置內容每一格的大小(寬,高)
	 * 
	 * @param columnWidth
	 *            窗口的寬度
	 * @param rowHeight
	 *            窗口的高度
	 */
	public void setSize(final int columnWidth, final int rowHeight)
	{
		this.columnWidth = columnWidth;
		this.rowHeight = rowHeight;
	}

	/**
	 * Row cap depends on the owner: in full screen, aTabIndex 0, 1 or 2 picks the matching
	 * periodArray entry and any other index picks entry 3; otherwise entry 0 is used. For example,
	 * full screen with aTabIndex 7 uses periodArray[3].
	 */
	public void setData(final DepthData data)
	{
		this.data = data;

		if(owner.isFullScreen)
		{
			if(owner.aTabIndex == 0)
				setMaxRows(owner.periodArray[0]);
			else if(owner.aTabIndex == 1)
				setMaxRows(owner.periodArray[1]);
			else if(owner.aTabIndex == 2)
				setMaxRows(owner.periodArray[2]);
			else
				setMaxRows(owner.periodArray[3]);
		}
		else
			setMaxRows(owner.periodArray[0]);
	}

	public void setMaxRows(final int maxRows)
	{
		this.maxRows = maxRows;
	}

	@Override
	public int getCount()
	{
		// Example: maxRows 20 with 35 items gives 20, with 12 items gives 12; no data or no item
		// list gives an empty list.
		return ((data != null) && (data.items != null)) ? (maxRows >= data.items.size() ? data.items.size() : maxRows) : 0;
	}

	@Override
	public Object getItem(final int position)
	{
		return data.items.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		CenterViewHolder holder;
		final View view;

		// New rows get their size, colors and alignment once here; recycled rows keep what was set
		// at inflation.
		if(convertView == null)
		{
			holder = new CenterViewHolder(owner);
			view = owner.activity.getLayoutInflater().inflate(
					LayoutIds.item_securities_center_layout, parent, false);

			view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
			view.getLayoutParams().height = rowHeight;

			holder.dateView = (TextView) view.findViewById(ViewIds.date);
			holder.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.dateView.getLayoutParams().width = columnWidth;
			holder.dateView.getLayoutParams().height = rowHeight;
			holder.dateView.setGravity(Gravity.CENTER);
			holder.leftView = (TextView) view.findViewById(ViewIds.left);
			holder.leftView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.leftView.getLayoutParams().width = columnWidth;
			holder.leftView.getLayoutParams().height = rowHeight;
			holder.leftView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			holder.centerView = (TextView) view.findViewById(ViewIds.center);
			holder.centerView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.centerView.getLayoutParams().width = columnWidth;
			holder.centerView.getLayoutParams().height = rowHeight;
			holder.centerView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			holder.rightView = (TextView) view.findViewById(ViewIds.right);
			holder.rightView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.rightView.getLayoutParams().width = columnWidth;
			holder.rightView.getLayoutParams().height = rowHeight;
			holder.rightView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			// The holder is stored on the row so the recycling branch can recover its cells.
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (CenterViewHolder) convertView.getTag();
		}

		// Cells are blanked first so a recycled row carries no text from its previous position.
		holder.dateView.setText("");
		holder.leftView.setText("");
		holder.centerView.setText("");
		holder.rightView.setText("");

		// fullView shows the alternate values; otherwise the primary values are shown and the
		// right cell gets the percent suffix text from props appended.
		if(data.fullView)
		{
			// Each cell's text is fitted into columnWidth, starting from the size given by
			// scaleDp(activity, 14).
			DimensionTextUtility
					.setFittedText(holder.dateView, ((DepthLevel) getItem(position)).date, columnWidth,
							DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.leftView,
					((DepthLevel) getItem(position)).leftAltValue, columnWidth,
					DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.centerView,
					((DepthLevel) getItem(position)).centerAltValue, columnWidth,
					DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.rightView,
					((DepthLevel) getItem(position)).rightAltValue, columnWidth,
					DimensionTextUtility.scaleDp(owner.activity, 14));
		}
		else
		{
			DimensionTextUtility
					.setFittedText(holder.dateView, ((DepthLevel) getItem(position)).date, columnWidth,
							DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.leftView,
					((DepthLevel) getItem(position)).leftValue, columnWidth,
					DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.centerView,
					((DepthLevel) getItem(position)).centerValue, columnWidth,
					DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.rightView,
					((DepthLevel) getItem(position)).rightValue
							+ owner.props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT"), columnWidth,
					DimensionTextUtility.scaleDp(owner.activity, 14));
		}

		return view;
	}
}
