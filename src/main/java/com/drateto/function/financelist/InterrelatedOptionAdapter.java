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

/**
 * Expandable list of options. data.names holds the group titles. For each title, data.args lists
 * the child names and data.extras lists the matching codes, index for index.
 */
class InterrelatedOptionAdapter extends BaseExpandableListAdapter
{
  final InterrelatedView owner;
  private int itemHeight;
  private int nameWidth;
  private int addButtonSize;
  private ExtendedInfo data;

  public InterrelatedOptionAdapter(InterrelatedView paramInterrelatedView)
  {
    this.owner = paramInterrelatedView;
    this.itemHeight = paramInterrelatedView.iconSize;
    this.addButtonSize = paramInterrelatedView.buttonHeight;
    // Names get the full screen width minus the add button, e.g. 1080 − 120 = 960 px.
    this.nameWidth = ((int)(DimensionTextUtility.getScreenWidth(paramInterrelatedView.activity) - this.addButtonSize));
  }

  public void setData(ExtendedInfo paramExtendedInfo)
  {
    this.data = paramExtendedInfo;
  }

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

  public int getChildrenCount(int paramInt)
  {
    if ((this.data != null) && (this.data.args != null) && (this.data.names != null)) {
      // Every title needs a list in args. Bundle.getStringArrayList returns null for a missing
      // key.
      return this.data.args.getStringArrayList((String)this.data.names.get(paramInt)).size();
    }

    return 0;
  }

  public Object getGroup(int paramInt)
  {
    if (this.data != null) {
      if (this.data.names != null) {
        return this.data.names.get(paramInt);
      }
      // The Integer fallback does not fit getGroupView's String cast, so drawing expects names to
      // be set.
      return Integer.valueOf(paramInt);
    }

    return Integer.valueOf(paramInt);
  }

  public Object getChild(int paramInt1, int paramInt2)
  {
    if (this.data != null) {
      if ((this.data.args != null) && (this.data.names != null)) {
        return this.data.args.getStringArrayList((String)this.data.names.get(paramInt1)).get(paramInt2);
      }
      return Integer.valueOf(paramInt2);
    }

    return Integer.valueOf(paramInt2);
  }

  public long getGroupId(int paramInt)
  {
    return paramInt;
  }

  public long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }

  /**
   * Ids are plain positions and shift whenever the data changes.
   */
  public boolean hasStableIds() {
    return false;
  }

  /**
   * Code matching getChild's name at the same group and index. The fallback is a String, so the
   * String casts in callers hold.
   */
  final Object getOption(int paramInt1, int paramInt2) {
    if (this.data == null)
      return Integer.toString(paramInt2);
    if ((this.data.names != null) && (this.data.extras != null)) {
      return this.data.extras.getStringArrayList((String)this.data.names.get(paramInt1)).get(paramInt2);
    }
    return Integer.toString(paramInt2);
  }

  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    GroupViewHolder groupViewHolder;
    if (paramView == null) {
      groupViewHolder = new GroupViewHolder(this.owner);

      paramView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_interrelated_option_group, paramViewGroup, false);
      // Group rows are half a child row, e.g. 48 px for a 96 px item.
      paramView.getLayoutParams().height = (this.itemHeight / 2);

      groupViewHolder.nameText = ((TextView)paramView.findViewById(ViewIds.name));
      groupViewHolder.nameText.getLayoutParams().height = (this.itemHeight / 2);
      groupViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL);

      paramView.setTag(groupViewHolder);
    }
    else {
      groupViewHolder = (GroupViewHolder)paramView.getTag();
    }

    groupViewHolder.nameText.setText("");

    paramView.setOnClickListener(null);
    paramView.setBackgroundColor(Color.parseColor("#ff060909"));

    DimensionTextUtility.setFittedTextColor(groupViewHolder.nameText, (String)getGroup(paramInt), this.nameWidth, DimensionTextUtility.scaleDp(this.owner.activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));

    return paramView;
  }

  public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ChildViewHolder childViewHolder;
    if (paramView == null) {
      childViewHolder = new ChildViewHolder(this.owner);
      paramView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_interrelated_v2, paramViewGroup, false);
      paramView.getLayoutParams().height = this.itemHeight;

      childViewHolder.addImage = ((ImageView)paramView.findViewById(ViewIds.add_custom));
      childViewHolder.addImage.getLayoutParams().width = this.addButtonSize;
      childViewHolder.addImage.getLayoutParams().height = this.addButtonSize;

      childViewHolder.nameText = ((TextView)paramView.findViewById(ViewIds.name));
      childViewHolder.nameText.getLayoutParams().width = this.nameWidth;
      childViewHolder.nameText.getLayoutParams().height = this.itemHeight;
      childViewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL);

      paramView.setTag(childViewHolder);
    } else {
      childViewHolder = (ChildViewHolder)paramView.getTag();
    }

    // Clears recycled content before binding.
    childViewHolder.addImage.setBackgroundResource(0);
    childViewHolder.nameText.setText("");

    childViewHolder.addImage.setBackgroundResource(DrawableRes.btn_add);
    // Listener constructors take the child position before the group, the reverse of getChild.
    childViewHolder.addImage.setOnClickListener(new ChildAddClickListener(this, paramInt2, paramInt1));

    DimensionTextUtility.setFittedTextColor(childViewHolder.nameText, (String)getChild(paramInt1, paramInt2), this.nameWidth, DimensionTextUtility.scaleDp(this.owner.activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

    paramView.setOnClickListener(new ChildItemClickListener(this, paramInt2, paramInt1));

    return paramView;
  }

  public boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return false;
  }
}
