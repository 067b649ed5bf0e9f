/*
 * Supplies rows of a three-column table (date, center, right) from a DepthData's items to a list
 * view, limited to a row cap chosen from the owner's tab state. setSize fixes the date width and
 * splits the remaining screen width into two equal value columns. getView builds or reuses rows
 * through RightViewHolder and fills them from different DepthLevel fields depending on
 * data.fullView.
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

class SecuritiesRightAdapter2 extends BaseAdapter
{
	final AfterMarketSecuritiesStockFragment owner;
	/**
	 * centerWidth is shared by the center and right cells and is derived in setSize.
	 */
	private int columnWidth, rowHeight, centerWidth;
	private final String defaultCode = "A00", secondaryCode = "B00";
	private int maxRows = 20;
	private String sortCode = defaultCode;
	private DepthData data;

	SecuritiesRightAdapter2(final AfterMarketSecuritiesStockFragment owner)
	{
		this.owner = owner;
	}

	/**
	 * 欄位的寬,高
	 * 
	 * @param columnWidth
	 * @param rowHeight
	 */
	public void setSize(final int columnWidth, final int rowHeight)
	{
		this.columnWidth = columnWidth;
		// Remaining width is split in two with integer division: screen 1081 and columnWidth 360
		// give (1081 - 360) / 2 = 360 pixels. The owner's activity must already be set.
		centerWidth = (int) (DimensionTextUtility.getScreenWidth(owner.activity) - this.columnWidth) / 2;
		this.rowHeight = rowHeight;

	}

	/**
	 * Same row-cap choice as the center table: in full screen periodArray is indexed by aTabIndex
	 * 0 to 2, any other index uses entry 3, and outside full screen entry 0 applies.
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
		// Shows the smaller of maxRows and the item count, or nothing when data or its item list
		// is null.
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
		RightViewHolder holder;
		final View view;

		// Widths and colors are set only on first inflation, so setSize must come before the first
		// row is built.
		if(convertView == null)
		{
			holder = new RightViewHolder(owner);
			view = owner.activity.getLayoutInflater().inflate(
					LayoutIds.item_securities_right_layout, parent, false);

			view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
			view.getLayoutParams().height = rowHeight;

			holder.dateView = (TextView) view.findViewById(ViewIds.date);
			holder.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.dateView.getLayoutParams().width = columnWidth;
			holder.dateView.getLayoutParams().height = rowHeight;
			holder.dateView.setGravity(Gravity.CENTER);

			holder.centerView = (TextView) view.findViewById(ViewIds.center);
			holder.centerView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.centerView.getLayoutParams().width = centerWidth;
			holder.centerView.getLayoutParams().height = rowHeight;
			holder.centerView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			holder.rightView = (TextView) view.findViewById(ViewIds.right);
			holder.rightView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			holder.rightView.getLayoutParams().width = centerWidth;
			holder.rightView.getLayoutParams().height = rowHeight;
			holder.rightView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (RightViewHolder) convertView.getTag();
		}

		// Blanking avoids stale text on recycled rows.
		holder.dateView.setText("");
		holder.centerView.setText("");
		holder.rightView.setText("");

		// In fullView the center cell shows centerExtraValue and the right cell leftValue;
		// otherwise the center shows centerPercentValue plus the percent suffix from props, and
		// the right cell leftAltValue.
		if(data.fullView)
		{
			// Date text is fitted to the owner's dItemWidth rather than this adapter's
			// columnWidth, with the base size from scaleDp(activity, 14).
			DimensionTextUtility.setFittedText(holder.dateView, ((DepthLevel) getItem(position)).date, owner.dItemWidth,
							DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.centerView,
					((DepthLevel) getItem(position)).centerExtraValue, centerWidth,
					DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.rightView, ((DepthLevel) getItem(position)).leftValue,
					centerWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
		}
		else
		{
			DimensionTextUtility.setFittedText(holder.dateView, ((DepthLevel) getItem(position)).date, owner.dItemWidth,
							DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.centerView,
					((DepthLevel) getItem(position)).centerPercentValue
							+ owner.props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT"), centerWidth,
					DimensionTextUtility.scaleDp(owner.activity, 14));
			DimensionTextUtility.setFittedText(holder.rightView, ((DepthLevel) getItem(position)).leftAltValue,
					centerWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
		}

		return view;
	}
}
