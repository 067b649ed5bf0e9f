/*
 * Feeds an ExpandableListView from a list of NativeDirectorQualityList groups, each with a date
 * header and an item list of rows. setData stores the list and works out the text size and column
 * widths from the screen width, so it has to run before any row view is built;
 * ResultHandlerCallback calls it when data arrives. Each child row shows four columns and, when
 * its holder's expanded flag is set, a detail panel of two or three lines. ToggleExpandListener
 * flips that flag and asks for a redraw.
 */
package com.drateto.function.profitloss;

import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeDirectorQualityList;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class DirectorQualityAdapter2 extends BaseExpandableListAdapter {
    final DirectorQualityFragment fragment;
    /**
     * Holds the same list object handed to setData; nothing in the adapter changes it.
     */
    private ArrayList<NativeDirectorQualityList> qualityList;
    private int textSize;
    private int dateWidth, numberWidth, reverserWidth, detailWidth;
    /**
     * Opaque ARGB colours: titleColor for header text, childColor for child row text.
     */
    private final int titleColor = 0xffffb600;
    private final int childColor = 0xffe1e1e1;
    private final int borderColor = 0xffa3aeb2;

    DirectorQualityAdapter2(final DirectorQualityFragment owner) {
        super();
        this.fragment = owner;
    }

    public void setData(final ArrayList<NativeDirectorQualityList> data) {
        qualityList = data;
        // textSize is 14 scaled dp and drives every font size and row height below.
        textSize = (int)DimensionTextUtility.scaleDp(fragment.activity, 14);
        // With a 1080 px screen and textSize 42: 1080*2/9 = 240, minus 42*0.8 = 33.6, gives
        // reverserWidth 206 after truncation. That width plus the arrow's 33 px fills the same
        // share as one number column.
        reverserWidth = (int)(DimensionTextUtility.getScreenWidth(fragment.activity)*2/9f - textSize*0.8);
        // Date column takes 5/18 of the screen, e.g. 300 px of 1080; the three other columns take
        // 2/9 each.
        dateWidth = (int)(DimensionTextUtility.getScreenWidth(fragment.activity)*5/18f);
        numberWidth = (int)(DimensionTextUtility.getScreenWidth(fragment.activity)*2/9f);
        // Each detail line spans the full screen width, one line per row of the panel.
        detailWidth = (int)DimensionTextUtility.getScreenWidth(fragment.activity);
    }

    @Override
    public int getGroupCount() {
        // Until setData is first called, the list shows no groups.
        if (qualityList == null)
            return 0;

        return qualityList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose item list is null shows as a header with no children.
        if (qualityList.get(groupPosition).item == null)
            return 0;

        return qualityList.get(groupPosition).item.size();}

    @Override
    public Object getGroup(int groupPosition) {
        return qualityList.get(groupPosition).date;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (qualityList.get(groupPosition).item == null) {
            // Returns an empty string instead of a row object when the group has no item list.
            return "";
        }
        return qualityList.get(groupPosition).item.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is zero; hasStableIds returns false, so the list does not use ids to match rows
        // across data changes.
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
        GroupViewHolder3 holder;
        // A header view is inflated and set up only once; recycled views bring their holder in the
        // tag and are only rebound below.
        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.native_hold_stock_year_title, parent, false);
            holder = new GroupViewHolder3(this.fragment);
            holder.yearText = (TextView) convertView.findViewById(ViewIds.text_year_title);
            holder.yearText.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(fragment.activity);
            holder.yearText.setGravity(Gravity.LEFT);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder3) convertView.getTag();
        }
        // The id is reset on every bind, because a recycled header can move to another group
        // position.
        convertView.setId(groupPosition);
        holder.yearText.setText(qualityList.get(groupPosition).date);
        holder.yearText.setTextColor(titleColor);
        holder.yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.yearText.invalidate();

        // Giving the header row its own click listener makes the row take the tap, so the list's
        // group click handling does not collapse the groups that ResultHandlerCallback expanded.
        convertView.setOnClickListener(new EmptyClickListener(this));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder3 holder;
        // Widths, gravity and colours are set once when the row is inflated; the rebinding below
        // only changes text, sizes and visibility.
        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.native_holdstock_trans_child_item, parent, false);
            holder = new ChildViewHolder3(fragment);

            holder.dateText = (TextView) convertView.findViewById(ViewIds.text_date);
            holder.dateText.getLayoutParams().width = dateWidth;
            holder.dateText.setGravity(Gravity.LEFT);
            holder.dateText.setTextColor(childColor);

            holder.setNumberText = (TextView) convertView.findViewById(ViewIds.text_set_number);
            holder.setNumberText.getLayoutParams().width = numberWidth;
            holder.setNumberText.setGravity(Gravity.RIGHT);
            holder.setNumberText.setTextColor(childColor);

            holder.reverseNumberText = (TextView) convertView.findViewById(ViewIds.text_revers_number);
            // Both number columns share numberWidth, so they line up with the matching headings in
            // the fragment.
            holder.reverseNumberText.getLayoutParams().width = numberWidth;
            holder.reverseNumberText.setGravity(Gravity.RIGHT);
            holder.reverseNumberText.setTextColor(childColor);

            holder.reverserText = (TextView) convertView.findViewById(ViewIds.text_reverser);
            holder.reverserText.getLayoutParams().width = reverserWidth;
            holder.reverserText.setGravity(Gravity.RIGHT);
            holder.reverserText.setTextColor(childColor);

            holder.arrowImage = convertView.findViewById(ViewIds.item_arrow);
            // The arrow is 0.8 textSize wide, the same amount taken off reverserWidth so the row
            // still fits the screen.
            holder.arrowImage.getLayoutParams().width = (int)(textSize * 0.8);
            holder.arrowImage.getLayoutParams().height = textSize;
            holder.arrowImage.setVisibility(View.VISIBLE);

            holder.detailLayout = (LinearLayout) convertView.findViewById(ViewIds.dn_layout);
            // 4.5 textSize is room for three detail lines of 1.5 textSize each; the two-line case
            // below shrinks the panel to 3 textSize.
            holder.detailLayout.getLayoutParams().height = (int)(textSize * 4.5);
            holder.setManIdText = (TextView) convertView.findViewById(ViewIds.text_id);
            holder.setManIdText.getLayoutParams().width = detailWidth;
            holder.setManIdText.getLayoutParams().height = (int)(textSize * 1.5);
            holder.validPeriodText = (TextView) convertView.findViewById(ViewIds.text_man);
            holder.validPeriodText.getLayoutParams().width = detailWidth;
            holder.validPeriodText.getLayoutParams().height = (int)(textSize * 1.5);
            holder.recipientText = (TextView) convertView.findViewById(ViewIds.text_number);
            holder.recipientText.getLayoutParams().width = detailWidth;
            holder.recipientText.getLayoutParams().height = (int)(textSize * 1.5);
            holder.dividerLine = convertView.findViewById(ViewIds.child_divider);
            // The divider is one scaled dp high.
            holder.dividerLine.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(fragment.activity, 1);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder3) convertView.getTag();
        }

        // Shows only the text after the first slash, so "yyyy/MM/dd" becomes "MM/dd". With no
        // slash, indexOf gives -1, the start becomes 0 and the whole string is shown.
        holder.dateText.setText(qualityList.get(groupPosition).item.get(childPosition).date.substring(qualityList.get(groupPosition).item.get(childPosition).date.indexOf("/")+1));
        holder.setNumberText.setText(qualityList.get(groupPosition).item.get(childPosition).setStockNumber);
        holder.reverseNumberText.setText(qualityList.get(groupPosition).item.get(childPosition).reverStockNumber);
        holder.reverserText.setText(qualityList.get(groupPosition).item.get(childPosition).setStockMan);
        // The flag is read from the holder attached to this row view, not from the data item.
        if (holder.expanded) {
            holder.arrowImage.setBackgroundResource(DrawableRes.b_tbar_list_close_p);
            holder.detailLayout.setVisibility(View.VISIBLE);

            holder.setManIdText.setVisibility(View.VISIBLE);
            holder.validPeriodText.setVisibility(View.VISIBLE);
            holder.recipientText.setVisibility(View.VISIBLE);

            String str =  qualityList.get(groupPosition).item.get(childPosition).setStockManID;
            // Each detail line is HTML: a grey label followed by the value in the child colour; a
            // null value shows as an empty value.
            str = "<font color=#A3AEB2>申報人身分: </font>"+
                    "<font color=#E1E1E1>"+(str==null?"":str)+"</font>";
            holder.setManIdText.setText(Html.fromHtml(str));
            holder.setManIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize * 0.95));
            // The recipient line shows the item's totalsetStockNumber field.
            str = qualityList.get(groupPosition).item.get(childPosition).totalsetStockNumber;
            str = "<font color=#A3AEB2>受讓人: </font>"+
                    "<font color=#E1E1E1>"+(str==null?"":str)+"</font>";
            holder.recipientText.setText(Html.fromHtml(str));
            holder.recipientText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize * 0.95));
            str = qualityList.get(groupPosition).item.get(childPosition).ManAble;
            if (str == null) str = "";
            // ManAble picks three lines or two. Non-empty keeps the third line at 1.5 textSize and
            // the panel at 4.5 textSize. Empty sets that line to zero height and GONE and shrinks
            // the panel to 3 textSize: with textSize 42, 126 px instead of 189 px.
            if (!"".equals(str)) {
                holder.validPeriodText.setVisibility(View.VISIBLE);
                // Heights are set again here because a recycled view may have come through the
                // empty case, which zeroed them.
                holder.validPeriodText.getLayoutParams().height = (int)(textSize * 1.5);
                holder.detailLayout.getLayoutParams().height = (int)(textSize * 4.5);
                str = "<font color=#A3AEB2>有效轉讓期間: </font>"+
                        "<font color=#E1E1E1>"+str+"</font>";
                holder.validPeriodText.setText(Html.fromHtml(str));
                holder.validPeriodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize * 0.95));

            } else {
                str = "<font color=#A3AEB2>受讓人: </font>"+
                        "<font color=#E1E1E1>"+str+"</font>";
                holder.validPeriodText.setText(Html.fromHtml(str));
                holder.validPeriodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize * 0.95));
                holder.validPeriodText.getLayoutParams().height = 0;
                holder.detailLayout.getLayoutParams().height = textSize * 3;
                holder.validPeriodText.setVisibility(View.GONE);
            }
        } else {
            // Collapsed rows only swap the arrow and hide the panel; the detail texts keep their
            // old content until the row is expanded again.
            holder.arrowImage.setBackgroundResource(DrawableRes.b_tbar_list_open_n);
            holder.detailLayout.setVisibility(View.GONE);
        }
        holder.dateText.invalidate();
        holder.setNumberText.invalidate();
        holder.reverseNumberText.invalidate();
        holder.reverserText.invalidate();
        holder.detailLayout.invalidate();
        holder.setManIdText.invalidate();
        holder.validPeriodText.invalidate();
        holder.recipientText.invalidate();
        // A new listener is attached on each bind; it reads the holder from the view's tag only
        // when clicked.
        convertView.setOnClickListener(new ToggleExpandListener(this));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
