/*
 * Feeds an ExpandableListView from owner.menuGroup.groups, a list of groups that each hold child
 * entries. Each group gets one header row and each child one alert row. Rows are inflated once,
 * themed with skin colours, and cached through view holders kept in the view tag. Each bind clears
 * the texts and refills them, fitted to half the screen width. Every child row is tagged with its
 * "group_child" position and gets a ChildDeleteClickListener, so the delete flow can later find
 * the entry to remove.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class AlertExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Shared screen state: menuGroup, the text sources props, stkNames and functionNames, and the
     * activity used for inflating rows and scaling sizes.
     */
    final BaseSubscriptionPrefectureAlert owner;

    AlertExpandableListAdapter(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }

    @Override
    public int getGroupCount() {
        // Returns the number of groups, except that a single group with no children counts as 0 so
        // nothing is shown. For example, sizes [0] give 0, [3] give 1, and two groups give 2. A
        // missing menuGroup or group list also gives 0.
        if (owner.menuGroup != null && owner.menuGroup.groups != null) {
            return owner.menuGroup.groups.size() == 1 ? owner.menuGroup.groups.get(0).size() == 0 ? 0 : owner.menuGroup.groups.size() : owner.menuGroup.groups.size() == 0 ? 0 : owner.menuGroup.groups
                    .size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (owner.menuGroup != null && owner.menuGroup.groups != null) {
            return owner.menuGroup.groups.get(groupPosition).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group and child objects and ids are just their positions. hasStableIds is false, so the
        // list does not rely on ids surviving data changes.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder2 holder;
        // Inflates and themes a row only when no recycled view is passed in. The holder is stored
        // as the tag, so a reused row skips the view lookups.
        if (convertView == null) {
            holder = new GroupViewHolder2(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.item_subscription_prefecture_detail_group_item, parent, false);
            convertView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
            holder.subTitle = (TextView) convertView.findViewById(ViewIds.sub_title);
            holder.subTitle.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            holder.name = (TextView) convertView.findViewById(ViewIds.name);
            holder.name.setTextColor(SkinUtility.getSkinColor(ThemeKeys.nameText));
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder2) convertView.getTag();
        }
        // Clears both texts first so a recycled row never shows the previous group's text.
        holder.subTitle.setText("");
        holder.name.setText("");
        DimensionTextUtility.setFittedText(holder.subTitle, owner.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_SUBTITLE"), (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 2f), DimensionTextUtility.scaleDp(owner.activity, 16));
        // The group name is the first child's groupTitle looked up in stkNames, so the group must
        // have at least one child.
        DimensionTextUtility.setFittedText(holder.name, owner.stkNames.getString(owner.menuGroup.groups.get(groupPosition).get(0).groupTitle), (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 2f), DimensionTextUtility.scaleDp(owner.activity, 16));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder2 holder;
        if (convertView == null) {
            holder = new ChildViewHolder2(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.item_subscription_prefecture_detail, parent, false);
            convertView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.itemBackground));
            holder.headLayout = (LinearLayout) convertView.findViewById(ViewIds.head);
            // Fixed sizes are scaled from dp on each inflation: 30 for the header strip, 40 for
            // the content area, and 20 by 24 for the icon.
            holder.headLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 30);
            holder.titleOne = (TextView) convertView.findViewById(ViewIds.title_one);
            holder.deleteText = (TextView) convertView.findViewById(ViewIds.delete);
            holder.contentLayout = (LinearLayout) convertView.findViewById(ViewIds.content_layout);
            holder.contentLayout.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 40);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.title);
            holder.contentText = (TextView) convertView.findViewById(ViewIds.content);
            holder.alertIcon = (ImageView) convertView.findViewById(ViewIds.alert);
            holder.alertIcon.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(owner.activity, 20);
            holder.alertIcon.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 24);
            holder.alertIcon.setImageResource(DrawableRes.func_del);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder2) convertView.getTag();
        }
        // Tags encode the current positions. For example, group 1 child 2 gives "1_2" on the icon
        // and "1_2_contentLayout" on the content layout. They are rewritten on every bind because
        // rows are recycled across positions.
        holder.alertIcon.setTag(groupPosition + "_" + childPosition);
        holder.contentLayout.setTag(groupPosition + "_" + childPosition + "_contentLayout");
        // The header strip with the title and delete labels shows only on a group's first child,
        // so each group has one header above its entries.
        holder.headLayout.setVisibility(View.GONE);
        holder.titleText.setText("");
        holder.contentText.setText("");
        if (childPosition == 0) {
            holder.headLayout.setVisibility(View.VISIBLE);
        } else {
            holder.headLayout.setVisibility(View.GONE);
        }
        DimensionTextUtility.setFittedTextColor(holder.titleOne, owner.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_TITLE_ONE"), (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 2f), DimensionTextUtility.scaleDp(owner.activity, 14), SkinUtility.getSkinColor(ThemeKeys.itemText));
        DimensionTextUtility.setFittedTextColor(holder.deleteText, owner.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_DELETE"), (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 2f), DimensionTextUtility.scaleDp(owner.activity, 14), SkinUtility.getSkinColor(ThemeKeys.itemText));
        // The title is the column2 code looked up in functionNames. The content is column4 with
        // every "-" turned into "/", so "a-b-c" becomes "a/b/c".
        DimensionTextUtility.setFittedTextColor(holder.titleText, owner.functionNames.getString(owner.menuGroup.groups.get(groupPosition).get(childPosition).column2), (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 2f), DimensionTextUtility.scaleDp(owner.activity, 16), SkinUtility.getSkinColor(ThemeKeys.itemText));
        DimensionTextUtility.setFittedTextColor(holder.contentText, owner.menuGroup.groups.get(groupPosition).get(childPosition).column4.replace("-", "/"), (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 2f), DimensionTextUtility.scaleDp(owner.activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // A fresh listener on each bind captures this row's positions, and clicking anywhere on
        // the row starts deleting that entry.
        convertView.setOnClickListener(new ChildDeleteClickListener(this, groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so deletion goes through the row's own click listener.
        return false;
    }
}
