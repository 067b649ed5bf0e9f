/*
 * Supplies the rows of the option T-frame list: each group is one strike row with left data, a
 * middle strike price and right data, and no group has children. All state is read from the owning
 * BaseOptionTFrame: optionData gives items and codes, strikePrices the middle text, the width
 * fields and isPortrait the sizes, and scrollOffset the horizontal position. Views are built once
 * per recycled row and cached in a RowViewHolder, and each bind then updates tags, click
 * listeners, items and scroll position.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.OptionTFrameRowView;

class OptionExpandableListAdapter extends BaseExpandableListAdapter {
    final BaseOptionTFrame owner;

    OptionExpandableListAdapter(BaseOptionTFrame baseOptionTFrame) {
        this.owner = baseOptionTFrame;
    }

    @Override
    public int getGroupCount() {
        // With no option data loaded the list shows no rows.
        if (this.owner.optionData != null) {
            return this.owner.optionData.getCount();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports zero children, so expanding a row adds nothing below it.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Maps the position to a code through positionCodeBundle, keyed by the position as a
        // string (group 3 uses key "3"), then looks the item up by that code.
        return this.owner.optionData.getItemsByCode().get(this.owner.positionCodeBundle.get(Integer.toString(groupPosition)));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return Integer.valueOf(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so the list cannot use ids to track rows across
        // data changes.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RowViewHolder holder;
        // Layout, sizes, scrollers, column keys and codes are set only when a row is inflated; a
        // recycled row keeps them, so changes to widths, orientation or optionData's codes reach
        // only newly inflated rows.
        if (convertView == null) {
            convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_option_t_frame, parent, false);
            holder = new RowViewHolder(this.owner);
            FinanceRowLayout optionFrameColumnRow = (FinanceRowLayout) convertView.findViewById(ViewIds.list_item_option_t_frame_column_row);
            optionFrameColumnRow.setScroller(this.owner.mainScroller);
            optionFrameColumnRow.setIsOption(true);
            optionFrameColumnRow.setIsTitle(false);
            // Left and right data blocks plus the middle strike column
            optionFrameColumnRow.getLayoutParams().width = (this.owner.columnCount * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth)) * 2;
            ViewGroup.LayoutParams layoutParams = optionFrameColumnRow.getLayoutParams();
            // Adds one more column for the middle strike cell: portrait with columnCount 4 and
            // verticalColumnWidth 100 gives 4 × 100 × 2 + 100 = 900.
            layoutParams.width += this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth;
            optionFrameColumnRow.getLayoutParams().height = this.owner.rowHeight;
            // Starts the row scrolled by scrollerMaxColumn columns; with scrollerMaxColumn 2 and
            // width 100 that is 200.
            optionFrameColumnRow.scrollTo(this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), 0);
            FinanceDataLayout leftDataLayout = (FinanceDataLayout) convertView.findViewById(ViewIds.list_item_option_t_left_column_data);
            leftDataLayout.setScroller(this.owner.leftScroller);
            // The span passed here is scrollerMaxColumn columns, narrower than the
            // columnCount-wide layout width set below.
            leftDataLayout.setTotalRowWidth(this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth));
            leftDataLayout.setIsOption(true);
            // The left side scrolls with offset, while the right side, set further down, does not.
            leftDataLayout.setOffsetScroll(true);
            leftDataLayout.updateHeight();
            // The balance row gets a fixed description; other rows get one numbered by group
            // position.
            if (this.owner.balanceIndex == groupPosition) {
                leftDataLayout.setContentDescription("CDVleftDataLayout");
            } else {
                leftDataLayout.setContentDescription("leftDataLayout" + groupPosition);
            }
            leftDataLayout.getLayoutParams().width = this.owner.columnCount * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth);
            holder.leftDataView = (OptionTFrameRowView) leftDataLayout.findViewById(ViewIds.llist_item_option_t_left_data_textview);
            holder.leftDataView.setColumnWidth(this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth);
            holder.leftDataView.setColumnHeight(this.owner.rowHeight);
            // Left data reads columns by titleKeyNames and the right by reversedTitleKeys, each
            // with the same width, height, font and padding.
            holder.leftDataView.setColumnKey(this.owner.titleKeyNames);
            holder.leftDataView.setFontSize(this.owner.valueTextSize);
            holder.leftDataView.setPaddings(0, (int) DimensionTextUtility.scaleDp(this.owner.activity, 5));
            holder.leftDataView.setTotalAnimationTime(1500);
            // Call codes for the left view and put codes for the right are captured here and are
            // not refreshed on rebind.
            holder.leftDataView.setCallCodes(this.owner.optionData.getCallCodes());
            holder.leftDataView.setGravity(Gravity.RIGHT);
            holder.middleColumnView = (TextView) convertView.findViewById(ViewIds.list_item_option_t_middle_column_data);
            holder.middleColumnView.getLayoutParams().width = this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth;
            holder.middleColumnView.setBackgroundResource(this.owner.getTitleBackgroundRes());
            FinanceDataLayout rightDataLayout = (FinanceDataLayout) convertView.findViewById(ViewIds.list_item_option_t_right_column_data);
            rightDataLayout.setScroller(this.owner.rightScroller);
            rightDataLayout.setTotalRowWidth(this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth));
            rightDataLayout.setIsOption(true);
            rightDataLayout.setOffsetScroll(false);
            rightDataLayout.updateHeight();
            if (this.owner.balanceIndex == groupPosition) {
                rightDataLayout.setContentDescription("CDVrightDataLayout");
            } else {
                rightDataLayout.setContentDescription("rightDataLayout" + groupPosition);
            }
            rightDataLayout.getLayoutParams().width = this.owner.columnCount * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth);
            holder.rightDataView = (OptionTFrameRowView) rightDataLayout.findViewById(ViewIds.llist_item_option_t_right_data_textview);
            holder.rightDataView.setColumnWidth(this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth);
            holder.rightDataView.setColumnHeight(this.owner.rowHeight);
            holder.rightDataView.setColumnKey(this.owner.reversedTitleKeys);
            holder.rightDataView.setFontSize(this.owner.valueTextSize);
            holder.rightDataView.setPaddings(0, (int) DimensionTextUtility.scaleDp(this.owner.activity, 5));
            holder.rightDataView.setTotalAnimationTime(1500);
            holder.rightDataView.setCallCodes(this.owner.optionData.getPutCodes());
            holder.rightDataView.setGravity(Gravity.RIGHT);
            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }
        // The tag is set only when the position is inside the codes array; past its end the view
        // keeps whatever tag it had before.
        if (groupPosition < this.owner.optionData.getCallCodes().length) {
            holder.leftDataView.setTag(this.owner.optionData.getCallCodes()[groupPosition]);
        }
        holder.middleColumnView.setTag(Integer.valueOf(groupPosition));
        if (groupPosition < this.owner.optionData.getPutCodes().length) {
            holder.rightDataView.setTag(this.owner.optionData.getPutCodes()[groupPosition]);
        }
        // New listeners are made on every bind, so a recycled view reports the position of its
        // current group.
        holder.leftDataView.setOnClickListener(new LeftDataClickListener(this, groupPosition));
        holder.rightDataView.setOnClickListener(new RightDataClickListener(this, groupPosition));
        holder.middleColumnView.setText("");
        // Items are read in pairs: group n shows name 2n on the left and 2n + 1 on the right, so
        // group 3 uses names 6 and 7.
        holder.leftDataView.setStkItem(this.owner.optionData.getItem(this.owner.optionData.getNameByIndex(groupPosition * 2)));
        holder.leftDataView.invalidate();
        // The strike price is fitted to one column width, in the balance colour on the
        // balanceIndex row and the strike colour elsewhere.
        DimensionTextUtility.setFittedTextColor(holder.middleColumnView, this.owner.strikePrices[groupPosition], this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth, this.owner.valueTextSize, this.owner.balanceIndex != groupPosition ? this.owner.getStrikeTextColor() : this.owner.getBalanceTextColor());
        holder.rightDataView.setStkItem(this.owner.optionData.getItem(this.owner.optionData.getNameByIndex((groupPosition * 2) + 1)));
        holder.rightDataView.invalidate();
        // Rebound rows copy the title's scroll so they line up with rows already shown: the right
        // side takes rightTitleLayout's scrollX and the left side its negative; with no offset
        // both go to 0.
        if (this.owner.scrollOffset != 0) {
            ((FinanceDataLayout) convertView.findViewById(ViewIds.list_item_option_t_right_column_data)).scrollTo(this.owner.rightTitleLayout.getScrollX(), 0);
            ((FinanceDataLayout) convertView.findViewById(ViewIds.list_item_option_t_left_column_data)).scrollTo(-this.owner.rightTitleLayout.getScrollX(), 0);
        } else {
            ((FinanceDataLayout) convertView.findViewById(ViewIds.list_item_option_t_right_column_data)).scrollTo(0, 0);
            ((FinanceDataLayout) convertView.findViewById(ViewIds.list_item_option_t_left_column_data)).scrollTo(0, 0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // With zero children per group there is nothing to build here; the given view is returned
        // as is.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
