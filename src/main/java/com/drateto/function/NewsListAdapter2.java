/*
 * Lists one news tab's items for NewsFragment2, each row showing a date above content text taken
 * from a name-value pair. Items arrive through setItems from the message handler, and until then
 * the count is zero. Row styling follows the fragment's compactLayout and textSizeLevel. In
 * composite mode, every row also gets a touch listener driving a gesture detector for single and
 * double taps.
 */
package com.drateto.function;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.List;

import org.apache.http.NameValuePair;

class NewsListAdapter2 extends BaseAdapter {

	final NewsFragment2 fragment;
	NewsListAdapter2(NewsFragment2 fragment) {
		this.fragment = fragment;
	}
	private List<NameValuePair> items;
	private int selectedPage = 0;
	
	public void setSelectedPage(int selectedPage) {
		this.selectedPage = selectedPage;
	}

	public void setItems(List<NameValuePair> items) {
		this.items = items;

	}

	@Override
	public int getCount() {
		return (items == null)?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed by position; the detail click listener works from the list
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new NewsItemViewHolder(fragment);
			convertView = fragment.activity.getLayoutInflater()
											.inflate(LayoutIds.list_news_list_stage3,
												 	 parent,
												 	 false);

			// The date and content views are found by tag strings in the layout, not by ID.
			viewHolder.dateView = (TextView)convertView.findViewWithTag("TextDate");
			viewHolder.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));

			viewHolder.contentView = (TextView)convertView.findViewWithTag("TextContent");
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NewsItemViewHolder) convertView.getTag();
		}
		
		viewHolder.position = position;

		// Backgrounds are reset to black on each bind, which also undoes any colour left on a
		// recycled row.
		convertView.setBackgroundColor(Color.BLACK);
        viewHolder.dateView.setBackgroundColor(Color.BLACK);

		if(fragment.compactLayout) {
			convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility
																						  		  .scaleDp(fragment.activity, 48)));

			viewHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(fragment.activity, 12));
			viewHolder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(fragment.activity, 14));

			// Compact rows allow multi-line content with no ellipsis inside their fixed 48dp
			// height.
			viewHolder.contentView.setSingleLine(false);
			viewHolder.contentView.setEllipsize(null);
		} else {
			convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Normal text grows 2dp per textSizeLevel step. At the default level 3 the date is
			// 2*3-4+16 = 18dp and the content 20dp; at level 5 they reach 22dp and 24dp.
			viewHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2 * fragment.textSizeLevel - 4 + 16);

			viewHolder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2 * fragment.textSizeLevel - 4 + 18);
            // Content is capped at two lines with an ellipsis at the end.
            viewHolder.contentView.setEllipsize(TextUtils.TruncateAt.END);
			viewHolder.contentView.setMaxLines(2);
		}
		
		if (items != null) {
			viewHolder.dateView.setText(items.get(position).getName());
			viewHolder.contentView.setText(items.get(position).getValue());
		} else {
			viewHolder.dateView.setText("");
			viewHolder.contentView.setText("");
		}

		if (fragment.composite) {
			// A new detector and listener are made on every bind so the tap callbacks carry this
			// row's current position.
			final GestureDetector detector = new GestureDetector(fragment.activity, new NewsDoubleTapListener(fragment, convertView, position));
			convertView.setOnTouchListener(new NewsItemTouchListener(this, convertView, detector));
		}

		return convertView;
	}
	
	@Override
	public boolean isEmpty() {
		// The list reports empty only after loading has finished with no items, so no empty state
		// shows while the first request is pending.
		return (fragment.loaded == true && items == null);
	}
}
