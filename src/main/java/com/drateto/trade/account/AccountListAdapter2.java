/*
 * Feeds an expandable list with one or two groups of rows for the fragment's current key. When
 * groupCount is above 1, group 0 is an order section labelled 下單. Its rows come from items and are
 * filled by the fragment's addOrderMenuItems. Every other group, or the only group, is the account
 * section labelled 帳務, built from the fragment's tabItems entry for key. Each account row gets an
 * icon, a trimmed title and an AccountItemClickListener.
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

class AccountListAdapter2 extends BaseExpandableListAdapter {
    /**
     * Row count reported for the order group; it is read only when groupCount is at least 2.
     */
    private int firstGroupChildCount = 0;
    private int groupCount;
    /**
     * Lookup key into the owner's tabItems. AccountItemClickListener also passes it back to the
     * fragment when a row is tapped.
     */
    String key;
    private ArrayList<String> items;
    final AccountTabFragment owner;

    public AccountListAdapter2(AccountTabFragment accountTabFragment, int groupCount, int firstGroupChildCount, String key, ArrayList<String> arrayList) {
        this.owner = accountTabFragment;
        this.groupCount = groupCount;
        this.key = key;
        this.firstGroupChildCount = firstGroupChildCount;
        this.items = arrayList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int i = 0;
        // A group is the order group only when groupCount exceeds 1 and the group is position 0.
        // For example, groupCount 2 gives group 0 firstGroupChildCount rows and group 1 the
        // tabItems length, while groupCount 1 gives its single group the tabItems length.
        if (this.groupCount <= 1 || groupPosition != 0) {
            // A missing tabItems entry for the key yields zero rows.
            if (this.owner.tabItems.get(this.key) != null) {
                i = this.owner.tabItems.get(this.key).length;
            }
            return i;
        }
        return this.firstGroupChildCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return this.groupCount;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        TextView textView = new TextView(this.owner.activity);
        if (this.groupCount <= 1 || groupPosition != 0) {
            DimensionTextUtility.setFittedText2(textView, "帳務", (int) DimensionTextUtility.getScreenWidth(this.owner.activity), DimensionTextUtility.scaleDp(this.owner.activity, 18));
        } else {
            DimensionTextUtility.setFittedText2(textView, "下單", (int) DimensionTextUtility.getScreenWidth(this.owner.activity), DimensionTextUtility.scaleDp(this.owner.activity, 18));
        }
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row inflates the item layout and stores a holder in its tag. A recycled row reads
        // that holder back and refetches its views through the holder's registered lookup.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.owner.activity.getLayoutInflater().inflate(TradeLayouts.account_list_item, viewGroup, false);
            viewHolder.layout = (LinearLayout) view.findViewById(TradeViewIds.frame);
            viewHolder.icon = (ImageView) view.findViewById(TradeViewIds.imgView);
            viewHolder.title = (TextView) view.findViewById(TradeViewIds.txtView);
            viewHolder.registerView(viewHolder.layout);
            viewHolder.registerView(viewHolder.icon);
            viewHolder.registerView(viewHolder.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            viewHolder.layout = (LinearLayout) viewHolder.getView(TradeViewIds.frame);
            viewHolder.icon = (ImageView) viewHolder.getView(TradeViewIds.imgView);
            viewHolder.title = (TextView) viewHolder.getView(TradeViewIds.txtView);
        }
        viewHolder.position = childPosition;
        if (this.groupCount <= 1 || groupPosition != 0) {
            // Each tabItems row is read as [title, code]. When accInfo hides @SKIS, that row is
            // set GONE. Because a recycled view may come back hidden, every other row sets VISIBLE
            // explicitly.
            if (this.owner.accInfo.isHideSkis() && this.owner.tabItems.get(this.key)[childPosition][1].equals("@SKIS")) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                // The icon name comes from messageProperties keyed by the code with every @
                // removed. For example, code @ABC looks up ABC, and the returned value plus .png
                // is loaded.
                String property = this.owner.messageProperties.getProperty(this.owner.tabItems.get(this.key)[childPosition][1].replace("@", ""));
                this.owner.iconLoader.displayImageInHolder(property + ".png", viewHolder, childPosition);
                DimensionTextUtility.setFittedText2(viewHolder.title, this.owner.tabItems.get(this.key)[childPosition][0].trim(), this.owner.screenWidth, this.owner.textSize);
                // A fresh listener is attached on every bind, so the captured position matches the
                // row being shown.
                view.setOnClickListener(new AccountItemClickListener(this, childPosition));
            }
        } else {
            String item = this.items.get(childPosition);
            this.owner.addOrderMenuItems(this.key, viewHolder, this.items, item);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
