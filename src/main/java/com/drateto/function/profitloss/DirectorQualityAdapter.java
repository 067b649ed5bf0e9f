/*
 * Feeds an expandable list of groups, each headed by a date and holding a list of items whose text
 * fields fill the child rows. setData must run before any row is built, because it stores the
 * groups and computes the pixel sizes that getGroupView and getChildView apply. Rows are recycled
 * through view tags: GroupViewHolder2 for headers and ChildViewHolder2 for items. ChildViewHolder2
 * carries the expanded flag that ChildClickListener flips before asking for a redraw. Expanded
 * children show three extra two-colour label/value lines; collapsed ones hide that detail layout.
 */
package com.drateto.function.profitloss;

import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeDirectorQualityList;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class DirectorQualityAdapter extends BaseExpandableListAdapter {

    /**
     * 組別資料
     */
    private ArrayList<NativeDirectorQualityList> groups;
    /**
     * Packed colour ints: highlightColor is used for group titles and textColor for the four
     * summary texts of each child row.
     */
    private final int highlightColor;
    private final int textColor;
    /**
     * These pixel sizes are set by setData and stay zero until it runs. textSize is the base from
     * which most child dimensions are derived.
     */
    private int textSize;
    private int itemWidth;
    private int valueWidth;

    final QualityFragment owner;

    DirectorQualityAdapter(QualityFragment host){
        owner = host;
        highlightColor = -18944;
        textColor = -1973791;
    }

    /**
     * Replaces the groups and recomputes sizes from the current screen. Example: if scaleDp(14)
     * returns 42 and the screen is 1080 px wide, textSize is 42, itemWidth is (1080 - 84) / 4 =
     * 249 and valueWidth is 540. Passing null is allowed; getGroupCount then reports 0.
     */
    public void setData(ArrayList<NativeDirectorQualityList> groups) {
        this.groups = groups;
        textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
        itemWidth = (int) (DimensionTextUtility.getScreenWidth(owner.activity) - textSize*2)/4;
        valueWidth = (int) (DimensionTextUtility.getScreenWidth(owner.activity))/2;
    }

    @Override
    public int getGroupCount() {
        // A null list means nothing has been set yet, so the list shows no groups.
        if(groups == null){
            return 0;
        }else {
            return groups.size();
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose item list is null reports no children instead of failing.
        return groups.get(groupPosition).item == null ? 0 : groups.get(groupPosition).item.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition).date;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns an empty string in place of a child when the group's item list is null.
        return groups.get(groupPosition).item == null ? "" : groups.get(groupPosition).item.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0 and hasStableIds is false, so ids carry no identity
        // here.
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

    /**
     * Inflates a header row on first use and reuses it through its tag afterwards. The shared item
     * layout also holds a value text and an arrow; a header hides both so the title alone spans
     * the full screen width.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder2 holder;
        if (convertView == null) {
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.native_stock_adjornal_item, parent, false);
            holder = new GroupViewHolder2(owner);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.text_jornal_title);
            holder.titleView.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(owner.activity);
            holder.titleView.setGravity(Gravity.LEFT);
            TextView valueView = (TextView) convertView.findViewById(ViewIds.text_jornal_value);
            valueView.setVisibility(View.GONE);
            ImageView arrowView = (ImageView) convertView.findViewById(ViewIds.item_arrow);
            arrowView.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder2) convertView.getTag();
        }
        // The id and the texts below are applied on every bind, because a recycled view may have
        // shown another group.
        convertView.setId(groupPosition);
        holder.titleView.setText(groups.get(groupPosition).date);
        holder.titleView.setTextColor(highlightColor);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.titleView.invalidate();
        // A fresh GroupClickListener2 is attached on each bind and receives clicks on the header
        // row.
        convertView.setOnClickListener(new GroupClickListener2(this));
        return convertView;
    }

    /**
     * Builds or reuses a child row and fills its four summary texts. When the holder's expanded
     * flag is set, it also fills the three detail lines; otherwise it hides the detail layout.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder2 holder;
        if (convertView == null) {
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.native_director_quallity_childitem, parent, false);
            // Padding and every size below are set only when a row is first inflated; recycled
            // rows keep them.
            convertView.setPadding((int) DimensionTextUtility.scaleDp(owner.activity, 3),
                                    (int) DimensionTextUtility.scaleDp(owner.activity, 5),
                                    (int) DimensionTextUtility.scaleDp(owner.activity, 3),
                                    (int) DimensionTextUtility.scaleDp(owner.activity, 5));
            holder = new ChildViewHolder2(owner);
            holder.dateView = (TextView) convertView.findViewById(ViewIds.text_date);
            holder.dateView.setTextColor(textColor);
            holder.setNumberView = (TextView) convertView.findViewById(ViewIds.text_set_number);
            holder.setNumberView.setTextColor(textColor);
            holder.reverseNumberView = (TextView) convertView.findViewById(ViewIds.text_revers_number);
            holder.reverseNumberView.setTextColor(textColor);
            holder.reverserView = (TextView) convertView.findViewById(ViewIds.text_reverser);
            holder.reverserView.setTextColor(textColor);
            holder.arrowView = convertView.findViewById(ViewIds.item_arrow);
            // The arrow is 0.8 by 1 textSize and the detail block is three text sizes high.
            // Example: with textSize 42 the arrow is 33 x 42 px, the detail layout is 126 px and
            // each detail line is 63 px tall.
            holder.arrowView.getLayoutParams().width = (int) (textSize*0.8);
            holder.arrowView.getLayoutParams().height = textSize;
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.detailLayout = (RelativeLayout) convertView.findViewById(ViewIds.dn_layout);
            holder.detailLayout.getLayoutParams().height = textSize*3;
            holder.idView = (TextView) convertView.findViewById(ViewIds.text_id);
            holder.idView.getLayoutParams().width = valueWidth;
            holder.idView.getLayoutParams().height = (int)(textSize*1.5);
            holder.manView = (TextView) convertView.findViewById(ViewIds.text_man);
            holder.manView.getLayoutParams().width = valueWidth;
            holder.manView.getLayoutParams().height = (int)(textSize*1.5);
            holder.numberView = (TextView) convertView.findViewById(ViewIds.text_number);
            holder.numberView.getLayoutParams().width = valueWidth;
            holder.numberView.getLayoutParams().height = (int)(textSize*1.5);
            holder.dividerView = convertView.findViewById(ViewIds.child_divider);
            holder.dividerView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 1);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder2) convertView.getTag();
        }
        // Shows only the part of the date after the first '/', so 'A/B/C' becomes 'B/C'. With no
        // '/', indexOf gives -1 and substring(0) keeps the whole string.
        holder.dateView.setText(groups.get(groupPosition).item.get(childPosition).date.substring(
                groups.get(groupPosition).item.get(childPosition).date.indexOf("/") + 1));
        holder.setNumberView.setText(groups.get(groupPosition).item.get(childPosition).setStockNumber);
        holder.reverseNumberView.setText(groups.get(groupPosition).item.get(childPosition).reverStockNumber);
        holder.reverserView.setText(groups.get(groupPosition).item.get(childPosition).setStockMan);
        // The flag is read from this row view's holder, which ChildClickListener flips when the
        // row is tapped.
        if (holder.expanded) {
            holder.arrowView.setBackgroundResource(DrawableRes.b_tbar_list_close_p);
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.idView.setVisibility(View.VISIBLE);
            holder.manView.setVisibility(View.VISIBLE);
            holder.numberView.setVisibility(View.VISIBLE);
            // setFittedText receives the plain label and value, a width of valueWidth minus 15 px
            // and a size of 0.95 textSize (for example 525 and 39 px). The setText that follows
            // replaces the displayed text with an HTML version that draws the label and the value
            // in two colours. The other two detail lines follow the same pattern.
            DimensionTextUtility.setFittedText(holder.idView, "設質人身分: "+groups.get(groupPosition).item.get(childPosition).setStockManID,
                    (valueWidth-15), (int)(textSize*0.95));
            String strID = "<font color=#A3AEB2>設質人身分: </font><font color=#E1E1E1>"+groups.get(groupPosition).item.get(childPosition).setStockManID+"</font>";
            holder.idView.setText(Html.fromHtml(strID));
            DimensionTextUtility.setFittedText(holder.numberView, "累積質設股數: "+groups.get(groupPosition).item.get(childPosition).totalsetStockNumber,
                    (valueWidth-15), (int)(textSize*0.95));
            String strNumber = "<font color=#A3AEB2>累積質設股數: </font><font color=#E1E1E1>"+groups.get(groupPosition).item.get(childPosition).totalsetStockNumber+"</font>";
            holder.numberView.setText(Html.fromHtml(strNumber));
            DimensionTextUtility.setFittedText(holder.manView, "質權人: "+groups.get(groupPosition).item.get(childPosition).ManAble,
                    (valueWidth-15), (int)(textSize*0.95));
            String strMan = "<font color=#A3AEB2>質權人: </font><font color=#E1E1E1>"+groups.get(groupPosition).item.get(childPosition).ManAble+"</font>";
            holder.manView.setText(Html.fromHtml(strMan));
        } else {
            // A collapsed row shows the open-arrow drawable, and the detail layout, set to GONE,
            // takes no space.
            holder.arrowView.setBackgroundResource(DrawableRes.b_tbar_list_open_n);
            holder.detailLayout.setVisibility(View.GONE);
        }
        holder.dateView.invalidate();
        holder.setNumberView.invalidate();
        holder.reverseNumberView.invalidate();
        holder.reverserView.invalidate();
        holder.detailLayout.invalidate();
        holder.idView.invalidate();
        holder.manView.invalidate();
        holder.numberView.invalidate();
        // A new ChildClickListener is set on each bind; it finds this row's holder through the
        // view tag set at inflation.
        convertView.setOnClickListener(new ChildClickListener(this));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
