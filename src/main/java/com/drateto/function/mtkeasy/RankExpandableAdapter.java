/*
 * Adapts the fragment's groupNames and groupedItems lists to an expandable list of rank groups and
 * their stock rows. The constructor fills both lists with six named groups, each holding one blank
 * item. Every adapter method then reads the lists at the same index. Group headers show only the
 * name, and child rows show a stock's name, code, buy price, extraB and extraC in the same row
 * layout the sample adapter uses.
 */
package com.drateto.function.mtkeasy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class RankExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    final PriceListFragment fragment;
    public RankExpandableAdapter(PriceListFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
        // Runs in the constructor, so the fragment's props must already be loaded before this
        // adapter is built.
        loadRankGroups();
    }

    /**
     * Each group name is looked up in the message properties, with a built-in fallback used when
     * the key is absent.
     */
    private void loadRankGroups() {
        final String RANK_UP = fragment.props.getProperty("PriceRankUp", "漲幅排行");
        final String RANK_DN = fragment.props.getProperty("PriceRankDn", "跌幅排行");
        final String RANK_STRONG = fragment.props.getProperty("PriceRankStong", "強勢股");
        final String RANK_WEAK = fragment.props.getProperty("PriceRankWeak", "弱勢股");
        final String RANK_5UP = fragment.props.getProperty("PriceRankFiveUp", "5分漲幅榜");
        final String RANK_5DN = fragment.props.getProperty("PriceRankFiveDn", "5分跌幅榜");

        // This array order fixes group positions, from 0 for the rise ranking to 5 for the
        // five-minute fall ranking.
        String[] names = {RANK_UP, RANK_DN, RANK_STRONG, RANK_WEAK, RANK_5UP, RANK_5DN};

        // Clearing first keeps a second adapter construction from appending a duplicate set of
        // groups; the two lists are filled together so index i names and holds the same group.
        fragment.groupNames.clear();
        fragment.groupedItems.clear();
        for(int i=0; i<names.length; i++)
        {
            fragment.groupNames.add(names[i]);
            fragment.groupedItems.add(new ArrayList<STKItem>());
        }

        // Each group gets one blank STKItem, so getChildrenCount returns 1 for every group until
        // the lists are changed.
        for(int index=0; index<fragment.groupedItems.size();index++)
            fragment.groupedItems.get(index).add(new STKItem());

    }

    @Override
    public int getGroupCount() {
        return fragment.groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return fragment.groupedItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fragment.groupNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return fragment.groupedItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, so the same id repeats across groups;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RankGroupHolder viewHolder;
        // A new header is inflated and its views found once, and recycled headers reuse the tagged
        // RankGroupHolder.
        if(convertView == null) {
            viewHolder = new RankGroupHolder(fragment);

            LayoutInflater inflater = fragment.activity.getLayoutInflater();
            convertView = inflater.inflate(LayoutIds.price_expandable_grouplistview, parent, false);

            viewHolder.titleView = (TextView) convertView.findViewById(ViewIds.expanable_grouptitle_txt);
            viewHolder.iconView = (ImageView) convertView.findViewById(ViewIds.expanable_group_img);

            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (RankGroupHolder) convertView.getTag();

        // Only the title is bound on each call; the icon view is found but left as the layout
        // defines it.
        viewHolder.titleView.setText(fragment.groupNames.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        StockItemHolder stockItemHolder;
        if (convertView == null) {
            stockItemHolder = new StockItemHolder(fragment);

            LayoutInflater inflater = fragment.activity.getLayoutInflater();
            // Child rows use the same layout and StockItemHolder as the sample stock adapter, so
            // both lists look alike.
            convertView = inflater.inflate(LayoutIds.easy_selfpage_adapter_layout, parent, false);

            stockItemHolder.nameView = (TextView) convertView.findViewById(ViewIds.easy_list_productname);
            stockItemHolder.codeView = (TextView) convertView.findViewById(ViewIds.easy_list_productcode);
            stockItemHolder.priceView = (TextView) convertView.findViewById(ViewIds.self_price_txt);
            stockItemHolder.updnView = (TextView) convertView.findViewById(ViewIds.self_updn_txt);
            stockItemHolder.rangeView = (TextView) convertView.findViewById(ViewIds.self_range_txt);
            stockItemHolder.priceLine = convertView.findViewById(ViewIds.easy_price_line);
            stockItemHolder.updnLine = convertView.findViewById(ViewIds.easy_updn_line);
            stockItemHolder.rangeLine = convertView.findViewById(ViewIds.easy_range_line);

            convertView.setTag(stockItemHolder);
        } else
            stockItemHolder = (StockItemHolder) convertView.getTag();

        // The child's fields map to the row as name, code, buy in the price cell, extraB in the
        // change cell and extraC in the range cell.
        stockItemHolder.nameView.setText(fragment.groupedItems.get(groupPosition).get(childPosition).name);
        stockItemHolder.codeView.setText(fragment.groupedItems.get(groupPosition).get(childPosition).code);

        stockItemHolder.priceView.setText(fragment.groupedItems.get(groupPosition).get(childPosition).buy);

        stockItemHolder.updnView.setText(fragment.groupedItems.get(groupPosition).get(childPosition).extraB);
        stockItemHolder.rangeView.setText(fragment.groupedItems.get(groupPosition).get(childPosition).extraC);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on stock rows be handled as child clicks.
        return true;
    }
}
