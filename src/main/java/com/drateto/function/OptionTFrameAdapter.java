/*
 * Feeds the option T-frame list. Each group row shows a call block on the left, the strike price
 * in the middle and a put block on the right, and no row has children. The row count comes from
 * the owner's optionData, and sizes, scroll offsets, key lists and code arrays are read from owner
 * state at bind time. Each row's layouts get the owner's scrollerA, scrollerB and scrollerC, and
 * taps on either side go to the left or right click listener with the row position.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.OptionTFrameRowView;

class OptionTFrameAdapter extends BaseExpandableListAdapter{

	final OptionTFrameFragment owner;
	
	OptionTFrameAdapter(OptionTFrameFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getGroupCount() {
		// With no optionData yet the list is simply empty.
		return owner.optionData != null ? owner.optionData.getCount() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// There are no children, so groups expand to nothing and getChildView just returns its
		// convertView.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
	    // The row's code comes from positionCodeBundle, keyed by the position as a string such as
	    // "3". The item is then looked up by that code.
	    return owner.optionData.getItemsByCode().get(owner.positionCodeBundle.get(Integer.toString(groupPosition)));
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

	    OptionTFrameViewHolder holder;

		// Inflation and all sizing here run only when no recycled view is offered. The binding
		// after this block runs on every call.
		if (convertView == null) {

			LayoutInflater inflater = owner.activity.getLayoutInflater();
			convertView = inflater.inflate(LayoutIds.item_option_t_frame, parent, false);
			holder = new OptionTFrameViewHolder(owner);

			FinanceRowLayout frameRowLayout = (FinanceRowLayout)convertView.findViewById(ViewIds.list_item_option_t_frame_column_row);
			frameRowLayout.setScroller(owner.scrollerC);
			frameRowLayout.setIsOption(true);
			frameRowLayout.setIsTitle(false);
			frameRowLayout.applyRowStyle();

			ViewGroup.LayoutParams rowLayoutParams = frameRowLayout.getLayoutParams();
			// Row width is both side blocks plus the middle strike column. With a column width of
			// 100 and columnCount 5 that is 100*5*2 + 100 = 1100.
			rowLayoutParams.width = (((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth) * owner.columnCount * 2)
					+ ((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth);
			
			// Starts the row scrolled by scrollColumn whole columns: 3 columns of 100 gives an x
			// offset of 300.
			frameRowLayout.scrollTo(((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth) * owner.scrollColumn, 0);

			FinanceDataLayout frameLeftColumn = (FinanceDataLayout)convertView.findViewById(ViewIds.list_item_option_t_left_column_data);
			frameLeftColumn.setScroller(owner.scrollerA);
			frameLeftColumn.setTotalRowWidth(((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth) * owner.scrollColumn);
			frameLeftColumn.setIsOption(true);
			// The left block uses offset scrolling and the right one does not. The two blocks are
			// scrolled in opposite directions further down.
			frameLeftColumn.setOffsetScroll(true);
			frameLeftColumn.updateHeight();
			frameLeftColumn.getLayoutParams().width = ((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth) * owner.columnCount;

			holder.leftOptionView = (OptionTFrameRowView)frameLeftColumn.findViewById(ViewIds.llist_item_option_t_left_data_textview);
			holder.leftOptionView.setColumnWidth( ((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth));
			// The left side uses headerKeyNames and the right side reversedHeaderKeys, so the put
			// columns appear in mirrored key order around the strike.
			holder.leftOptionView.setColumnKey(owner.headerKeyNames);
			holder.leftOptionView.setFontSize(owner.valueTextSize);
			holder.leftOptionView.setPadding(0);
			holder.leftOptionView.setTotalAnimationTime(1500);
			holder.leftOptionView.setCallCodes(owner.optionData.getCallCodes());

			holder.middleText = (TextView)convertView.findViewById(ViewIds.list_item_option_t_middle_column_data);
			holder.middleText.getLayoutParams().width = ( (owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth);
			holder.middleText.setBackgroundResource(DrawableRes.bg_option_t_frame_v2_title);
		
			
			FinanceDataLayout frameRightColumn = (FinanceDataLayout)convertView.findViewById(ViewIds.list_item_option_t_right_column_data);
			frameRightColumn.setScroller(owner.scrollerB);
			frameRightColumn.setTotalRowWidth(((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth) * owner.scrollColumn);
			frameRightColumn.setIsOption(true);
			frameRightColumn.setOffsetScroll(false);
			frameRightColumn.updateHeight();
			frameRightColumn.getLayoutParams().width = ( ((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth) * owner.columnCount);


			holder.rightOptionView = (OptionTFrameRowView)frameRightColumn.findViewById(ViewIds.llist_item_option_t_right_data_textview);
			holder.rightOptionView.setColumnWidth( ((owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth));
			holder.rightOptionView.setColumnKey(owner.reversedHeaderKeys);
			holder.rightOptionView.setFontSize(owner.valueTextSize);
			holder.rightOptionView.setPadding(0);
			holder.rightOptionView.setTotalAnimationTime(1500);
			holder.rightOptionView.setCallCodes(owner.optionData.getPutCodes());

			convertView.setTag(holder);
		} else {
			// For a recycled row, the holder stored in the tag is reused instead of searching the
			// view tree again.
			holder = (OptionTFrameViewHolder)convertView.getTag();
		}

		// Tags are reset on every bind because a recycled view may have shown another position
		// before.
		holder.leftOptionView.setTag(owner.optionData.getCallCodes()[groupPosition]);
		holder.middleText.setTag(groupPosition);
		holder.rightOptionView.setTag(owner.optionData.getPutCodes()[groupPosition]);



		// New listeners are made on every bind, so they carry this row's position rather than the
		// one the view was built for.
		holder.leftOptionView.setOnClickListener(new OptionLeftItemClickListener(this, groupPosition));

		holder.rightOptionView.setOnClickListener(new OptionRightItemClickListener(this, groupPosition));

		holder.middleText.setText("");

	    // Items are interleaved, with the call at an even index and the put at the next odd index.
	    // Row 3 takes index 6 for the call and 7 for the put.
	    holder.leftOptionView.setStkItem(owner.optionData.getItem(owner.optionData.getNameByIndex(groupPosition * 2)));
	    holder.leftOptionView.invalidate();
	    // The strike price is fitted to one column width. The row at strikeIndex gets a different
	    // color value from all other rows.
	    DimensionTextUtility.setFittedTextColor(holder.middleText, owner.strikePrices[groupPosition], (( owner.isPortrait)?owner.portraitColumnWidth:owner.landscapeColumnWidth), owner.valueTextSize, (owner.strikeIndex != groupPosition)?-256:-23519 );
	    holder.rightOptionView.setStkItem(owner.optionData.getItem(owner.optionData.getNameByIndex(groupPosition * 2 + 1)));
	    holder.rightOptionView.invalidate();
	    // A nonzero pendingScroll is applied mirrored: positive x on the right block, negative on
	    // the left. Otherwise both are reset to 0, so a recycled row keeps no old offset.
	    if (owner.pendingScroll != 0) {
            FinanceDataLayout rightLayout = (FinanceDataLayout) convertView
                    .findViewById(ViewIds.list_item_option_t_right_column_data);
            rightLayout.scrollTo(owner.pendingScroll, 0);
            FinanceDataLayout leftLayout = (FinanceDataLayout) convertView
                    .findViewById(ViewIds.list_item_option_t_left_column_data);
            leftLayout.scrollTo(-owner.pendingScroll, 0);
        } else {
            FinanceDataLayout rightLayout = (FinanceDataLayout) convertView
                    .findViewById(ViewIds.list_item_option_t_right_column_data);
            rightLayout.scrollTo(0, 0);
            FinanceDataLayout leftLayout = (FinanceDataLayout) convertView
                    .findViewById(ViewIds.list_item_option_t_left_column_data);
            leftLayout.scrollTo(0, 0);
        }

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
