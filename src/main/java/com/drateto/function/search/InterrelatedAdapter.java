/*
 * Feeds an expandable list from an ExtendedInfo. Each entry in names becomes a group header, and
 * the string list that args stores under that name supplies the group's child texts, while extras
 * stores the matching codes under the same keys and indexes. Row sizes are computed once in the
 * constructor from the screen width. Each bound child row gets an add-icon listener and a row
 * listener, and these read values back through getChild, getChildCode and getChildName. setData
 * only swaps the reference and does not notify the list.
 */
package com.drateto.function.search;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class InterrelatedAdapter extends BaseExpandableListAdapter {
  private ExtendedInfo data;

  /**
   * groupHeight is the full child row height of 48dp; group headers use half of it.
   */
  private int groupHeight;

  private int iconSize;

  private int textWidth;

  final StockListView page;

  public InterrelatedAdapter(StockListView page) {
    this.page = page;
    this.groupHeight = (int)DimensionTextUtility.scaleDp(page.activity, 48);
    this.iconSize = (int)DimensionTextUtility.scaleDp(page.activity, 30);
    // Name text gets the screen width minus one icon. For example, a 1080px screen with a 90px
    // icon leaves 990px for the name.
    this.textWidth = (int)(DimensionTextUtility.getScreenWidth(page.activity) - this.iconSize);
  }
  
  public void setData(ExtendedInfo data) {
    this.data = data;
  }
  
  @Override
  public int getGroupCount() {
    // With no data or no names there are zero groups, so the list draws empty and no row getter is
    // reached.
    return (this.data == null || this.data.names == null) ? 0 : this.data.names.size();
  }
  
  @Override
  public int getChildrenCount(int groupPosition) {
    // A group's child count is the size of the args list stored under that group's name.
    return (this.data == null || this.data.args == null || this.data.names == null) ? 0 : this.data.args.getStringArrayList(this.data.names.get(groupPosition)).size();
  }
  
  @Override
  public Object getGroup(int groupPosition) {
    // When names is absent this returns the boxed position, but getGroupCount is then zero, so
    // getGroupView never casts that Integer to String.
    return (this.data != null) ? ((this.data.names != null) ? this.data.names.get(groupPosition) : Integer.valueOf(groupPosition)) : Integer.valueOf(groupPosition);
  }
  
  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // This returns the display text of a child from args. The Integer fallback only applies when
    // getChildrenCount already reports zero.
    return (this.data != null) ? ((this.data.args != null && this.data.names != null) ? this.data.args.getStringArrayList(this.data.names.get(groupPosition)).get(childPosition) : Integer.valueOf(childPosition)) : Integer.valueOf(childPosition);
  }
  
  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }
  
  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Ids are plain positions, and hasStableIds returns false, so the list does not rely on them
    // across data changes.
    return childPosition;
  }
  
  @Override
  public boolean hasStableIds() {
    return false;
  }

  /**
   * The code is read from extras under the group's name, at the same child index as the name in
   * args. Without data, the child position is returned as a string.
   */
  final Object getChildCode(int groupPosition, int childPosition) {
    return (this.data == null) ? Integer.toString(childPosition) : ((this.data.names != null && this.data.extras != null) ? this.data.extras.getStringArrayList(this.data.names.get(groupPosition)).get(childPosition) : Integer.toString(childPosition));
  }

  /**
   * The name is read from args, but this path is gated on extras being present, in the same way as
   * getChildCode.
   */
  final Object getChildName(int groupPosition, int childPosition) {
    return (this.data == null) ? Integer.toString(childPosition) : ((this.data.names != null && this.data.extras != null) ? this.data.args.getStringArrayList(this.data.names.get(groupPosition)).get(childPosition) : Integer.toString(childPosition));
  }
  
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupViewHolder groupViewHolder;
    // A header is inflated and sized only when no recycled view is offered; the holder stored in
    // the tag carries the found views across reuse.
    if (convertView == null) {
      groupViewHolder = new GroupViewHolder(this.page);
      convertView = this.page.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_interrelated_option_group, parent, false);
      // A header row and its text are half the child height, so 24dp.
      convertView.getLayoutParams().height = this.groupHeight / 2;
      groupViewHolder.nameView = (TextView)convertView.findViewById(ViewIds.name);
      groupViewHolder.nameView.getLayoutParams().height = this.groupHeight / 2;
      groupViewHolder.nameView.setGravity(Gravity.CENTER_VERTICAL);
      convertView.setTag(groupViewHolder);
    } else {
      groupViewHolder = (GroupViewHolder)convertView.getTag();
    } 
    // Text and click listener left over from the view's previous use are cleared before binding.
    groupViewHolder.nameView.setText("");
    convertView.setOnClickListener(null);
    // Headers get a fixed background colour parsed from the literal instead of a skin colour.
    convertView.setBackgroundColor(Color.parseColor("#ff060909"));
    // The group name is fitted into textWidth starting from a 14dp size, drawn in the skin's group
    // text colour.
    DimensionTextUtility.setFittedTextColor(groupViewHolder.nameView, (String)getGroup(groupPosition), this.textWidth, DimensionTextUtility.scaleDp(this.page.activity, 14), SkinUtility.getSkinColor(ThemeKeys.GROUP_TEXT_COLOR));
    return convertView;
  }
  
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ChildViewHolder childViewHolder;
    if (convertView == null){
      childViewHolder = new ChildViewHolder(this.page);
      convertView = this.page.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_interrelated_v2, parent, false);
      // Child rows use the full 48dp height, and their icon is a 30dp square.
      convertView.getLayoutParams().height = this.groupHeight;
      childViewHolder.icon = (ImageView)convertView.findViewById(ViewIds.add_custom);
      childViewHolder.icon.getLayoutParams().width = this.iconSize;
      childViewHolder.icon.getLayoutParams().height = this.iconSize;
      childViewHolder.nameView = (TextView)convertView.findViewById(ViewIds.name);
      childViewHolder.nameView.getLayoutParams().width = this.textWidth;
      childViewHolder.nameView.getLayoutParams().height = this.groupHeight;
      childViewHolder.nameView.setGravity(Gravity.CENTER_VERTICAL);
      convertView.setTag(childViewHolder);
    } else {
      childViewHolder = (ChildViewHolder)convertView.getTag();
    } 
    childViewHolder.icon.setBackgroundResource(0);
    childViewHolder.nameView.setText("");
    childViewHolder.icon.setBackgroundResource(DrawableRes.btn_add);
    // New listeners are built on every bind because a recycled view may now show a different group
    // and child.
    childViewHolder.icon.setOnClickListener(new InterrelatedAddClickListener(this, childPosition, groupPosition));
    // The child text is fitted into textWidth starting from 16dp, in the skin's item text colour.
    DimensionTextUtility.setFittedTextColor(childViewHolder.nameView, (String)getChild(groupPosition, childPosition), this.textWidth, DimensionTextUtility.scaleDp(this.page.activity, 16), SkinUtility.getSkinColor(ThemeKeys.ITEM_TEXT_COLOR));
    convertView.setOnClickListener(new InterrelatedItemClickListener(this, childPosition, groupPosition));
    return convertView;
  }
  
  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Children report themselves as not selectable; taps are handled by the click listener set on
    // each row.
    return false;
  }
}
