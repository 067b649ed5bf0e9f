/*
 * Lists type names for a StockListView. Each row shows a name fitted to its width next to an arrow
 * icon. The names array drives both the row count and the text, and codes is kept with the same
 * indexing. Row sizes are computed once in the constructor from the screen width.
 */
package com.drateto.function.search;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class TypeListAdapter extends BaseAdapter {
  private String[] codes;
  
  private int iconSize;
  
  private int itemHeight;
  
  private int nameWidth;
  
  final StockListView page;
  
  private String[] names;
  
  public TypeListAdapter(StockListView page, String[] names, String[] codes) {
    this.page = page;
    this.names = names;
    this.codes = codes;
    this.itemHeight = (int)DimensionTextUtility.scaleDp(page.activity, 48);
    this.iconSize = (int)DimensionTextUtility.scaleDp(page.activity, 16);
    // The name gets the screen width less the icon and four 5dp margins. For example, a 1080px
    // screen with a 48px icon and 60px of margins leaves 972px.
    this.nameWidth = (int)(DimensionTextUtility.getScreenWidth(page.activity) - this.iconSize - DimensionTextUtility.scaleDp(page.activity, 5) * 4.0F);
  }
  
  @Override
  public int getCount() {
    // A null names array gives an empty list.
    return (this.names == null) ? 0 : this.names.length;
  }
  
  @Override
  public Object getItem(int position) {
    // This returns the name, not the code, and getView casts it to String.
    return this.names[position];
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TypeViewHolder typeViewHolder;
    // Views are looked up and sized only when a row is inflated; recycled rows reuse the holder
    // from their tag.
    if (convertView == null) {
      typeViewHolder = new TypeViewHolder(this.page);
      convertView = this.page.activity.getLayoutInflater().inflate(LayoutIds.item_common_type_v2, parent, false);
      convertView.getLayoutParams().height = this.itemHeight;
      typeViewHolder.nameView = (TextView)convertView.findViewById(ViewIds.name);
      typeViewHolder.nameView.getLayoutParams().width = this.nameWidth;
      typeViewHolder.nameView.getLayoutParams().height = this.itemHeight;
      typeViewHolder.arrowView = (ImageView)convertView.findViewById(ViewIds.arrow);
      typeViewHolder.arrowView.getLayoutParams().width = this.iconSize;
      typeViewHolder.arrowView.getLayoutParams().height = this.iconSize;
      typeViewHolder.nameView.setGravity(Gravity.CENTER_VERTICAL);
      convertView.setTag(typeViewHolder);
    } else {
      typeViewHolder = (TypeViewHolder)convertView.getTag();
    }
    // Only the name text is bound again on reuse, fitted from 16dp in the skin's item text colour;
    // the arrow view is left as inflated.
    DimensionTextUtility.setFittedTextColor(typeViewHolder.nameView, (String)getItem(position), this.nameWidth, DimensionTextUtility.scaleDp(this.page.activity, 16), SkinUtility.getSkinColor(ThemeKeys.ITEM_TEXT_COLOR));
    return convertView;
  }
}
