/*
 * Shows a two-column list of labels and values. names gives the labels and the row count, and
 * info.options gives the value at each position. Each row is three times itemTextSize tall, and
 * both texts are fitted to half the screen width. A missing info, a missing options list or a null
 * item shows "--".
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.ListItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class TextListAdapter extends BaseAdapter {
   private String[] names;
   private ListItem info;
   private int itemHeight;
   final FinanceAnalysisV2Fragment owner;

   public TextListAdapter(FinanceAnalysisV2Fragment fragment) {
      this.owner = fragment;
      // Fixed at construction, so itemTextSize 20 gives rows 60 tall.
      this.itemHeight = fragment.itemTextSize * 3;
   }

   public void setNames(String[] n) {
      this.names = n;
   }

   public void setData(ListItem i) {
      this.info = i;
   }

   public int getCount() {
      // The row count follows names alone, so when options is present it must hold at least
      // names.length entries.
      return this.names == null?0:this.names.length;
   }

   public Object getItem(int position) {
      // Only called from getView after info and options are checked non-null.
      return this.info.options.get(position);
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      TextHolder holder;
      if (convertView == null) {
         holder = new TextHolder(this.owner);
         convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_finance_analysis_finance_v2, parent, false);
         // Inflating against parent without attaching gives the view layout params, whose height
         // is set here.
         convertView.getLayoutParams().height = this.itemHeight;
         holder.titleView = (TextView)convertView.findViewById(ViewIds.title);
         holder.contentView = (TextView)convertView.findViewById(ViewIds.content);
         convertView.setTag(holder);
      } else {
         holder = (TextHolder)convertView.getTag();
      }

      // A recycled row keeps its old text and colours, so both are reset before binding.
      holder.titleView.setText("");
      holder.contentView.setText("");
      holder.titleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
      holder.contentView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      // Each text gets half the screen width, so 1080 px gives 540 px.
      DimensionTextUtility.setFittedText(holder.titleView, this.names[position], (int)(DimensionTextUtility.getScreenWidth(this.owner.activity) / 2.0F), this.owner.itemTextSize);
      if(this.info != null && this.info.options != null) {
         // A non-null item is cast to String, so options must hold strings.
         DimensionTextUtility.setFittedText(holder.contentView, this.getItem(position) == null?"--":(String)this.getItem(position), (int)(DimensionTextUtility.getScreenWidth(this.owner.activity) / 2.0F), this.owner.itemTextSize);
      } else {
         DimensionTextUtility.setFittedText(holder.contentView, "--", (int)(DimensionTextUtility.getScreenWidth(this.owner.activity) / 2.0F), this.owner.itemTextSize);
      }

      return convertView;
   }
}
