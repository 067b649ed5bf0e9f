/*
 * Feeds an expandable list of options from one ExtendedInfo. Group headers are the entries of
 * data.names. Each group's children are the strings in data.args under that name, and the matching
 * codes sit in data.extras under the same name, read through getOption. Group headers are
 * half-height, get a fixed colour and a null click listener. Child rows carry an add button and
 * two listeners that read the child's code, and for the add button its name, from this adapter.
 */
package com.drateto.function.financelist;

import android.graphics.Color;
import android.os.Bundle;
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

class InterrelatedOptionAdapter extends BaseExpandableListAdapter
{
  final InterrelatedView owner;
  private int itemHeight;
  private int nameWidth;
  private int addButtonSize;
  private ExtendedInfo data;

  public InterrelatedOptionAdapter(InterrelatedView owner)
  {
    this.owner = owner;
    this.itemHeight = owner.itemHeight;
    this.addButtonSize = owner.addButtonSize;
    // Names fill the screen width left beside the add button; a 1080-pixel width and a 120-pixel
    // button give 960.
    this.nameWidth = ((int)(DimensionTextUtility.getScreenWidth(owner.activity) - this.addButtonSize));
  }

  public void setData(ExtendedInfo data)
  {
    this.data = data;
  }

  /**
   * Returns the args bundle, which holds the display names, or null before data is set.
   */
  public Bundle getExtras()
  {
    if ((this.data != null) && (this.data.args != null)) {
      return this.data.args;
    }

    return null;
  }

  public int getGroupCount()
  {
    if ((this.data != null) && (this.data.names != null)) {
      return this.data.names.size();
    }

    return 0;
  }

  /**
   * Each name in data.names needs a list under the same key in data.args, since that list's size
   * is read directly.
   */
  public int getChildrenCount(int groupPosition)
  {
    if ((this.data != null) && (this.data.args != null) && (this.data.names != null)) {
      return this.data.args.getStringArrayList(this.data.names.get(groupPosition)).size();
    }

    return 0;
  }

  /**
   * Falls back to the boxed position when data or names is missing.
   */
  public Object getGroup(int groupPosition)
  {
    if (this.data != null) {
      if (this.data.names != null) {
        return this.data.names.get(groupPosition);
      }
      return Integer.valueOf(groupPosition);
    }

    return Integer.valueOf(groupPosition);
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    if (this.data != null) {
      if ((this.data.args != null) && (this.data.names != null)) {
        // A child's display name is the childPosition-th string under its group's name in args.
        return this.data.args.getStringArrayList(this.data.names.get(groupPosition)).get(childPosition);
      }
      return Integer.valueOf(childPosition);
    }

    return Integer.valueOf(childPosition);
  }

  /**
   * Ids are plain positions, so child ids repeat across groups; hasStableIds reports false.
   */
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  public boolean hasStableIds() {
    return false;
  }

  /**
   * Reads codes from extras, parallel to the names getChild reads from args. Its fallback is the
   * child index as a String, such as "2", unlike getChild's boxed Integer, so the String casts in
   * the click listeners still hold.
   */
  final Object getOption(int groupPosition, int childPosition) {
    if (this.data == null)
      return Integer.toString(childPosition);
    if ((this.data.names != null) && (this.data.extras != null)) {
      return this.data.extras.getStringArrayList(this.data.names.get(groupPosition)).get(childPosition);
    }
    return Integer.toString(childPosition);
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    GroupViewHolder groupViewHolder;
    if (convertView == null) {
      groupViewHolder = new GroupViewHolder(this.owner);

      convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_interrelated_option_group, parent, false);
      // Group headers take half the item height by integer division, so 97 gives 48.
      convertView.getLayoutParams().height = (this.itemHeight / 2);

      groupViewHolder.nameText = ((TextView)convertView.findViewById(ViewIds.name));
      groupViewHolder.nameText.getLayoutParams().height = (this.itemHeight / 2);
      groupViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL);

      convertView.setTag(groupViewHolder);
    }
    else {
      groupViewHolder = (GroupViewHolder)convertView.getTag();
    }

    groupViewHolder.nameText.setText("");

    convertView.setOnClickListener(null);
    // Group headers use a fixed parsed colour instead of a skin colour, set on every bind.
    convertView.setBackgroundColor(Color.parseColor("#ff060909"));

    // Group text is fitted to nameWidth at 14dp in the keyA04 skin colour, smaller than the 16dp
    // child text.
    DimensionTextUtility.setFittedTextColor(groupViewHolder.nameText, (String)getGroup(groupPosition), this.nameWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));

    return convertView;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    ChildViewHolder childViewHolder;
    if (convertView == null) {
      childViewHolder = new ChildViewHolder(this.owner);
      convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_interrelated_v2, parent, false);
      convertView.getLayoutParams().height = this.itemHeight;

      childViewHolder.addImage = ((ImageView)convertView.findViewById(ViewIds.add_custom));
      childViewHolder.addImage.getLayoutParams().width = this.addButtonSize;
      childViewHolder.addImage.getLayoutParams().height = this.addButtonSize;

      childViewHolder.nameText = ((TextView)convertView.findViewById(ViewIds.name));
      childViewHolder.nameText.getLayoutParams().width = this.nameWidth;
      childViewHolder.nameText.getLayoutParams().height = this.itemHeight;
      childViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL);

      convertView.setTag(childViewHolder);
    } else {
      childViewHolder = (ChildViewHolder)convertView.getTag();
    }

    // Clears whatever a recycled row showed for its previous item.
    childViewHolder.addImage.setBackgroundResource(0);
    childViewHolder.nameText.setText("");

    childViewHolder.addImage.setBackgroundResource(DrawableRes.btn_add);
    // Listeners are rebuilt per bind so they carry the row's current group and child positions.
    childViewHolder.addImage.setOnClickListener(new ChildAddClickListener(this, childPosition, groupPosition));

    DimensionTextUtility.setFittedTextColor(childViewHolder.nameText, (String)getChild(groupPosition, childPosition), this.nameWidth, DimensionTextUtility.scaleDp(this.owner.activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

    convertView.setOnClickListener(new ChildItemClickListener(this, childPosition, groupPosition));

    return convertView;
  }

  /**
   * Children report not selectable; child taps are handled by the listeners set in getChildView.
   */
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return false;
  }
}
