/*
 * Feeds an ExpandableListView with treasury stock records, one group per record and one child per
 * key and content pair in that record's item list. setData stores the list and computes the text
 * size in pixels; the view methods then use that size for text and row heights, so setData must
 * run before rows are drawn. Group and child rows inflate the same layout and are set up
 * differently: a group row shows one full-width date title, and a child row splits the width one
 * third to key and two thirds to content. Inflated rows keep their holder in the view tag for
 * reuse.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeBuyTreasuryStockObject;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class TreasuryStockAdapter extends BaseExpandableListAdapter
{
    final TreasuryStockFragment fragment;
    /**
     * Null until setData runs; getGroupCount treats null as empty, and the other accessors assume
     * it is set.
     */
    private ArrayList<NativeBuyTreasuryStockObject> groups;
    private int titleWidth, valueWidth;
    private final int groupTextColor, childTextColor;
    private int groupTextSize;

    TreasuryStockAdapter(TreasuryStockFragment fragment)
    {
        super();
        this.fragment = fragment;
        // ARGB values with full alpha: group titles in blue, child text in light grey.
        groupTextColor = 0xFF0C8BCF;
        childTextColor = 0xFFE1E1E1;
    }

    public void setData(ArrayList<NativeBuyTreasuryStockObject> data)
    {
        groups = data;
        // Converted once per setData, e.g. 14dp on a screen of density 3 gives 42 pixels, later
        // used with COMPLEX_UNIT_PX.
        groupTextSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 14);
        // Integer thirds of the screen width, e.g. 1080 pixels gives 360 and 720.
        titleWidth = ((int)DimensionTextUtility.getScreenWidth(fragment.activity) * 1)/3;
        valueWidth = ((int)DimensionTextUtility.getScreenWidth(fragment.activity) * 2) /3;
    }

    @Override
    public int getGroupCount()
    {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Only called for positions below getGroupCount, so groups is non-null here; a record
        // whose item list is null has no children.
        return groups.get(groupPosition).item == null ? 0 : groups.get(groupPosition).item.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        // The record's date serves as the group object, and getGroupView casts it to String for
        // the header text.
        return groups.get(groupPosition).date;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns an empty string instead of failing when the record has no item list.
        return groups.get(groupPosition).item == null ? "" : groups.get(groupPosition).item
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // All ids are zero, which hasStableIds false reports, so the list cannot track rows by id
        // across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return 0;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent)
    {
        GroupViewHolder groupHolder;
        // A fresh row is inflated and configured only once, and later binds reuse it through the
        // tag, so the width, gravity and hidden views set here persist on recycled rows.
        if (convertView == null)
        {
            convertView = fragment.activity.getLayoutInflater().inflate(
                    LayoutIds.native_stock_adjornal_item, parent, false);

            groupHolder = new GroupViewHolder(fragment);
            groupHolder.titleView = (TextView) convertView
                    .findViewById(ViewIds.text_jornal_title);

            ViewGroup.LayoutParams titleParams = groupHolder.titleView.getLayoutParams();
            titleParams.width = (int) DimensionTextUtility.getScreenWidth(fragment.activity);
            groupHolder.titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            TextView valueView = (TextView) convertView
                    .findViewById(ViewIds.text_jornal_value);
            // Group rows show only the title, so the value text and arrow are removed from layout.
            valueView.setVisibility(View.GONE);
            ImageView arrowView = (ImageView) convertView
                    .findViewById(ViewIds.item_arrow);
            arrowView.setVisibility(View.GONE);

            convertView.setBackgroundColor(0xFF000000);
            convertView.setTag(groupHolder);
        }
        else
        {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        convertView.setId(groupPosition);
        // The header is a fixed label followed by the record's date.
        groupHolder.titleView.setText("決議日期  " + (String) getGroup(groupPosition));
        // Row height is twice the text size, e.g. 42 pixel text gives an 84 pixel title.
        groupHolder.titleView.getLayoutParams().height = groupTextSize * 2;
        groupHolder.titleView.setTextColor(groupTextColor);
        groupHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, groupTextSize);
        groupHolder.titleView.invalidate();
        
        // A new listener replaces the previous one on each bind, so a recycled row carries only
        // one.
        convertView.setOnClickListener(new GroupClickListener(this));
        

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent)
    {
        ChildViewHolder childHolder;
        if (convertView == null)
        {
            convertView = fragment.activity.getLayoutInflater().inflate(
                    LayoutIds.native_stock_adjornal_item, parent, false);

            childHolder = new ChildViewHolder(fragment);
            childHolder.titleView = (TextView) convertView
                    .findViewById(ViewIds.text_jornal_title);
            ViewGroup.LayoutParams titleParams = childHolder.titleView.getLayoutParams();
            // Key column takes a third of the screen and the content column the remaining two
            // thirds, matching the widths from setData.
            titleParams.width = (int) DimensionTextUtility.getScreenWidth(fragment.activity) / 3;
            childHolder.titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            childHolder.valueView = (TextView) convertView
                    .findViewById(ViewIds.text_jornal_value);
            ViewGroup.LayoutParams valueParams = childHolder.valueView.getLayoutParams();
            valueParams.width = (int) DimensionTextUtility.getScreenWidth(fragment.activity) * 2 / 3;
            childHolder.valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            
            ImageView arrowView = (ImageView) convertView
                    .findViewById(ViewIds.item_arrow);
            arrowView.setVisibility(View.GONE);

            // Height is set only at inflation from the groupTextSize current then, so a recycled
            // child row keeps its first height even if setData later changes the size.
            convertView.getLayoutParams().height = groupTextSize * 2;
            convertView.setTag(childHolder);
        }
        else
        {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // Safe only because getChildrenCount returns zero for a null item list, so no child
        // position exists for such a record.
        childHolder.titleView
                .setText(groups.get(groupPosition).item.get(childPosition).key);
        childHolder.valueView
                .setText(groups.get(groupPosition).item.get(childPosition).content);
        childHolder.titleView.setTextColor(childTextColor);
        childHolder.valueView.setTextColor(childTextColor);
        childHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, groupTextSize);
        childHolder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, groupTextSize);
        childHolder.valueView.invalidate();
        childHolder.titleView.invalidate();

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
