/*
 * Feeds an expandable list with one or more groups: when groupCount is above one, group 0 is a
 * menu bound through the fragment's bindItemMenu from childNames, and each other group lists the
 * account pages the fragment keeps in pagesByTitle under groupKey. Counts come from the
 * constructor or from that map. Row views are inflated once, cached in a ViewHolder, and bound
 * with the fragment's icon loader and text-fitting helpers. A tap on an account row goes through
 * AccountChildClickListener, which reads groupKey back from this adapter.
 */
package com.drateto.trade.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.accounts.ViewHolder;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class AccountExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Row count used only for the menu group, that is group 0 when there is more than one group.
     */
    private int childCount = 0;
    private ArrayList<String> childNames;
    private int groupCount;
    /**
     * Key into fragment.pagesByTitle; package-visible so the child click listener can hand it back
     * to the fragment.
     */
    String groupKey;
    final AccountsV2Fragment fragment;

    public AccountExpandableAdapter(AccountsV2Fragment accountsV2Fragment, int groupCount, int childCount, String key, ArrayList<String> childNames) {
        this.fragment = accountsV2Fragment;
        this.groupCount = groupCount;
        this.groupKey = key;
        this.childCount = childCount;
        this.childNames = childNames;
    }

    @Override
    public int getGroupCount() {
        return this.groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: with groupCount 2, group 0 returns childCount and group 1 the page array
        // length; with groupCount 1, group 0 returns the page array length.
        if (this.groupCount > 1 && groupPosition == 0) {
            return this.childCount;
        }
        // A key with no page array gives zero rows, so the group expands empty instead of failing.
        if (this.fragment.pagesByTitle.get(this.groupKey) != null) {
            return this.fragment.pagesByTitle.get(this.groupKey).length;
        }
        return 0;
    }

    /**
     * Rows are built from positions alone, so items are not looked up through these methods.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0, which matches hasStableIds reporting false.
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
        // A new TextView is built on each call; convertView is not reused for group headers.
        TextView txt = new TextView(this.fragment.activity);
        // Inverse of the menu-group test in getChildrenCount: account groups get the first fixed
        // label, the menu group the second, both fitted to the full screen width at 18 scaled dp.
        if (this.groupCount <= 1 || groupPosition != 0) {
            DimensionTextUtility.setFittedText2(txt, "\u5e33\u52d9", (int) DimensionTextUtility.getScreenWidth(this.fragment.activity), DimensionTextUtility.scaleDp(this.fragment.activity, 18));
        } else {
            DimensionTextUtility.setFittedText2(txt, "\u4e0b\u55ae", (int) DimensionTextUtility.getScreenWidth(this.fragment.activity), DimensionTextUtility.scaleDp(this.fragment.activity, 18));
        }
        return txt;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Fresh view: inflate, find the three children, register them in the holder and keep the
        // holder as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.fragment.activity.getLayoutInflater().inflate(TradeLayouts.account_list_item, parent, false);
            holder.layout = (LinearLayout) convertView.findViewById(TradeViewIds.frame);
            holder.icon = (ImageView) convertView.findViewById(TradeViewIds.imgView);
            holder.title = (TextView) convertView.findViewById(TradeViewIds.txtView);
            holder.registerView(holder.layout);
            holder.registerView(holder.icon);
            holder.registerView(holder.title);
            convertView.setTag(holder);
        } else {
            // Recycled view: children come from the holder's registry instead of another
            // findViewById.
            holder = (ViewHolder) convertView.getTag();
            holder.layout = (LinearLayout) holder.getView(TradeViewIds.frame);
            holder.icon = (ImageView) holder.getView(TradeViewIds.imgView);
            holder.title = (TextView) holder.getView(TradeViewIds.txtView);
        }
        // Overwritten on each bind because a recycled holder still carries the position of the row
        // it showed before.
        holder.position = childPosition;
        if (this.groupCount > 1 && groupPosition == 0) {
            this.fragment.bindItemMenu(this.groupKey, holder, this.childNames, this.childNames.get(childPosition));
        } else if (this.fragment.accInfo.isHideSkis() && this.fragment.pagesByTitle.get(this.groupKey)[childPosition][1].equals("@SKIS")) {
            convertView.setVisibility(View.GONE);
        } else {
            // VISIBLE is restored because a recycled row may have been hidden.
            convertView.setVisibility(View.VISIBLE);
            // Icon lookup: the code with every "@" removed is the iconProperties key, and ".png"
            // is appended to the value; for example "@SKIS" looks up "SKIS".
            String property = this.fragment.iconProperties.getProperty(this.fragment.pagesByTitle.get(this.groupKey)[childPosition][1].replace("@", ""));
            this.fragment.accountImageLoader.displayImageInHolder(property + ".png", holder, childPosition);
            // The title is trimmed and fitted using headerHeight and headerTextSize.
            DimensionTextUtility.setFittedText2(holder.title, this.fragment.pagesByTitle.get(this.groupKey)[childPosition][0].trim(), this.fragment.headerHeight, this.fragment.headerTextSize);
            // A fresh listener per bind keeps the click tied to this bind's childPosition when the
            // view is recycled.
            convertView.setOnClickListener(new AccountChildClickListener(this, childPosition));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
