/*
 * Feeds the search list for two tabs of its InterrelatedView owner. Tab 0 shows
 * searchResult.items. Tab 2 shows either searchList or interrelatedList, chosen by useSearchList;
 * both are filled from the latest tab-2 result. Any other tab shows no rows. getView builds code
 * and name rows with an add button and attaches listeners that look rows up again through
 * owner.futureAdapter.
 */
package com.drateto.function.financelist;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.object.SubItemInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;

class CustomListAdapter extends BaseAdapter
{
  /**
   * Starts true and is set back to true by tab-0 data or by a missing tab-2 result or item list.
   */
  private boolean useSearchList;
  private ExtendedInfo searchResult;
  private ArrayList<SubItemInfo> searchList;
  private ExtendedInfo interrelatedResult;
  private ArrayList<SubItemInfo> interrelatedList;
  final InterrelatedView owner;
  private int itemHeight;
  private int codeWidth;
  private int nameWidth;
  private int addButtonSize;

  /**
   * Row sizes are copied once from the owner, so later owner changes do not reach this adapter.
   */
  public CustomListAdapter(InterrelatedView owner)
  {
    this.owner = owner;
    this.itemHeight = owner.itemHeight;
    this.codeWidth = owner.codeWidth;
    this.addButtonSize = owner.addButtonSize;
    this.nameWidth = owner.nameWidth;
    this.useSearchList = true;
  }

  /**
   * In tab 2 the choice follows owner.warrantSubTabIndex, where 0 means searchList, rather than
   * the useSearchList flag read by getCount and getItem. Returns null when the tab has no data.
   */
  public ArrayList<SubItemInfo> getCurrentList()
  {
    if (this.owner.currentTab == 0) {
      if ((this.searchResult != null) && (this.searchResult.items != null))
        return this.searchResult.items;
    }
    else if (this.owner.currentTab == 2) {
      if (this.interrelatedResult != null)
        if (this.owner.warrantSubTabIndex == 0) {
          if (this.searchList != null)
            return this.searchList;
        }
        else if (this.interrelatedList != null) {
          return this.interrelatedList;
        }
    }

    return null;
  }

  public ArrayList<SubItemInfo> getSearchList() {
    if (this.searchList != null) {
      return this.searchList;
    }
    return null;
  }

  public ArrayList<SubItemInfo> getInterrelatedList() {
    if (this.interrelatedList != null) {
      return this.interrelatedList;
    }
    return null;
  }

  /**
   * Only tabs 0 and 2 store anything. In tab 2 a null result or null items resets useSearchList
   * but keeps both earlier lists. Otherwise the items go to one list: for example, setData(r,
   * false) with 5 items fills interrelatedList and getCount returns 5.
   */
  public void setData(ExtendedInfo result, boolean useSearchList) {
    if (this.owner.currentTab == 0) {
      this.useSearchList = true;
      this.searchResult = result;
    }
    else if (this.owner.currentTab == 2) {
      this.interrelatedResult = result;

      if ((this.interrelatedResult == null) || (this.interrelatedResult.items == null))
        this.useSearchList = true;
      else {
        this.useSearchList = useSearchList;

        if (useSearchList) {
          this.searchList = this.interrelatedResult.items;
        }
        else
          this.interrelatedList = this.interrelatedResult.items;
      }
    }
  }

  /**
   * Tab 2 needs interrelatedResult to be non-null even though the count comes from the lists. So
   * after setData(null, ...) it returns 0 while the old lists remain.
   */
  public int getCount()
  {
    if (this.owner.currentTab == 0)
    {
      if ((this.searchResult != null) && (this.searchResult.items != null))
        return this.searchResult.items.size();
    }
    else if (this.owner.currentTab == 2)
    {
      if (this.interrelatedResult != null) {
        if (this.useSearchList)
        {
          if (this.searchList != null)
            return this.searchList.size();
        }
        else
        {
          if (this.interrelatedList != null) {
            return this.interrelatedList.size();
          }

        }

      }

    }

    return 0;
  }

  public void setUseSearchList(boolean useSearchList) {
    this.useSearchList = useSearchList;
  }

  /**
   * With no list, the position itself is returned boxed as an Integer. getView casts the result to
   * SubItemInfo, so it relies on being called only for positions below getCount.
   */
  public Object getItem(int position)
  {
    if (this.owner.currentTab == 0) {
      if ((this.searchResult != null) && (this.searchResult.items != null))
        return this.searchResult.items.get(position);
      return Integer.valueOf(position);
    }
    else if (this.owner.currentTab == 2) {
      if (this.useSearchList) {
        if (this.searchList != null)
          return this.searchList.get(position);
        return Integer.valueOf(position);
      }
      if (this.interrelatedList != null)
        return this.interrelatedList.get(position);
      return Integer.valueOf(position);
    }

    return Integer.valueOf(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ItemViewHolder itemViewHolder;
    int i = 16;

    if (convertView == null)
    {
      itemViewHolder = new ItemViewHolder(this.owner);
      convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_v2, parent, false);
      // Sizes and gravity are applied only when a row is inflated; recycled rows keep them.
      convertView.getLayoutParams().height = this.itemHeight;
      itemViewHolder.addImage = ((ImageView)convertView.findViewById(ViewIds.add_custom));
      itemViewHolder.addImage.getLayoutParams().width = this.addButtonSize;
      itemViewHolder.addImage.getLayoutParams().height = this.addButtonSize;
      itemViewHolder.codeText = ((TextView)convertView.findViewById(ViewIds.code));
      itemViewHolder.codeText.getLayoutParams().width = this.codeWidth;
      itemViewHolder.codeText.getLayoutParams().height = this.itemHeight;
      itemViewHolder.codeText.setGravity(Gravity.CENTER_VERTICAL);
      itemViewHolder.nameText = ((TextView)convertView.findViewById(ViewIds.name));
      itemViewHolder.nameText.getLayoutParams().width = this.nameWidth;
      itemViewHolder.nameText.getLayoutParams().height = this.itemHeight;
      itemViewHolder.nameText.setGravity(i);
      convertView.setTag(itemViewHolder);
    } else{
    	itemViewHolder = (ItemViewHolder)convertView.getTag();
    }
    // A recycled row may still show another item, so the image and texts are cleared before
    // rebinding.
    itemViewHolder.addImage.setBackgroundResource(0);
    itemViewHolder.codeText.setText("");
    itemViewHolder.nameText.setText("");
    itemViewHolder.addImage.setBackgroundResource(DrawableRes.btn_add);
    // Listeners are rebuilt on every bind because a recycled row now stands for a new position.
    itemViewHolder.addImage.setOnClickListener(new AddButtonClickListener(this, position));

    // Code and name are each fitted to their column width at 16dp in the keyZ06 skin colour.
    DimensionTextUtility.setFittedTextColor(itemViewHolder.codeText, ((SubItemInfo)getItem(position)).key, this.codeWidth, DimensionTextUtility.scaleDp(this.owner.activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

    DimensionTextUtility.setFittedTextColor(itemViewHolder.nameText, ((SubItemInfo)getItem(position)).value, this.nameWidth, DimensionTextUtility.scaleDp(this.owner.activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
    convertView.setOnClickListener(new ItemClickListener(this, position));

    return convertView;
  }
}
