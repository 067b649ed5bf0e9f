/*
 * Feeds the alert-list ListView with one row per code in the owner's codes array. Each row shows a
 * delete icon, the item name and its count of alert settings. The constructor computes column
 * sizes once: two 80dp side columns, with the middle column taking the rest of the screen width.
 * Rows are inflated once and their child views cached in a RowViewCache kept as the row tag, then
 * rebound on every getView. Rows without settings get a disabled icon and a count of 0; other rows
 * get a DeleteClickListener2 bound to their position.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

// 商品警示清單 Adapter
class EditListAdapter2 extends BaseAdapter {
  /**
   * Supplies codes, stkItemBundle and alertBundle, which are read again on every bind.
   */
  final FunctionActivity owner;
  
  public EditListAdapter2(FunctionActivity owner) {
    this.owner = owner;
    
    // 警示次數的寬度
    conditionWidth = ((int)DimensionTextUtility.scaleDp(owner.activity, 40));  // px
    // 警示次數的高度
    conditionHeight = ((int)DimensionTextUtility.scaleDp(owner.activity, 30)); // px
    // 刪除Icon 寬度
    deleteIconWidth = ((int)DimensionTextUtility.scaleDp(owner.activity, 40));  // px
    // 刪除Icon 高度
    deleteIconHeight = ((int)DimensionTextUtility.scaleDp(owner.activity, 30)); // px
    // 頭尾區塊的寬度
    sideWidth = ((int)DimensionTextUtility.scaleDp(owner.activity, 80));
    // 螢幕的寬度扣掉頭尾區塊
    nameWidth = ((int)DimensionTextUtility.getScreenWidth(owner.activity) - sideWidth * 2);
  }
  
  // 商品代號的長度
  @Override
  public int getCount() {
    // A null codes array gives an empty list.
    return owner.codes == null ? 0 : owner.codes.length;
  }
  
  // 取得指定位置的物件,就是 STKItem
  @Override
  public Object getItem(int position) {
    // Null when the code has no STKItem in stkItemBundle.
    return owner.stkItemBundle.getParcelable(owner.codes[position]);
  }
  
  @Override
  public long getItemId(int position) {
    // Every row reports id 0; no stable ids are offered.
    return 0L;
  }
  
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    RowViewCache rowViewCache;
    DratetoTextView textView;
    // Only a new row builds its views and layout parameters; a recycled row already holds them in
    // its tag.
    if (convertView == null) {
      rowViewCache = new RowViewCache(owner);
      // list_finance_list_edit_manager_alert 含有刪除、名稱與警示次數
      convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_edit_manager_alert, parent, false);
      // 刪除的Icon
      rowViewCache.icon = ((ImageView)convertView.findViewWithTag("ImageDelete"));
      // 商品名稱
      rowViewCache.nameText = ((DratetoTextView)convertView.findViewWithTag("TextName"));
      rowViewCache.subText1 = ((TextView)convertView.findViewWithTag("TextNameSub1"));
      rowViewCache.subText2 = ((TextView)convertView.findViewWithTag("TextNameSub2"));
      // 警示次數
      rowViewCache.newsText = ((TextView)convertView.findViewWithTag("TextCondition"));
      
      // 商品. 只顯示中文
      rowViewCache.nameText.setStkItemKey("NAME");
      // 刪除圖示區塊
      View linearLayout = convertView.findViewWithTag("ViewDelete");
      // The side column spans the row height.
      LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(sideWidth, ViewGroup.LayoutParams.MATCH_PARENT);
      linearLayout.setLayoutParams(columnParams);
      // ViewName
      linearLayout = convertView.findViewWithTag("ViewName");
      // nameWidth 是螢幕的寬度扣掉頭尾區塊
      columnParams = new LinearLayout.LayoutParams(nameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
      linearLayout.setLayoutParams(columnParams);
      // 條件
      linearLayout = convertView.findViewWithTag("ViewCondition");
      columnParams = new LinearLayout.LayoutParams(sideWidth, ViewGroup.LayoutParams.MATCH_PARENT);
      linearLayout.setLayoutParams(columnParams);
      
      // 刪除icon 為40 * 30
      ViewGroup.LayoutParams viewParams = rowViewCache.icon.getLayoutParams();
      viewParams.width = deleteIconWidth; // 40
      viewParams.height = deleteIconHeight; // 30
      rowViewCache.icon.setLayoutParams(viewParams);
      // 警示次數
      viewParams = rowViewCache.newsText.getLayoutParams();
      // 40
      viewParams.width = conditionWidth;
      // 30
      viewParams.height = conditionHeight;
      rowViewCache.newsText.setLayoutParams(viewParams);
      // 每列的高度 48dp
      convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(owner.activity, 48)));
      // 在ListView的Item上的View 帶一組有用的資料, 就是 RowViewCache
      convertView.setTag(rowViewCache);
    } else {
      // 重複使用 row view 的資料
      rowViewCache = (RowViewCache)convertView.getTag();
    }
    
    // 顯示警示次數
    if ((owner.alertBundle == null) || 
        (owner.alertBundle.getSerializable(owner.codes[position]) == null) || 
        (owner.alertBundle.getParcelableArrayList(owner.codes[position]).size() == 0)) {
      // 不能刪除了,所以顯示disable
      rowViewCache.icon.setClickable(false);
      // A null bundle, a missing key or an empty list all count as having no settings.
      rowViewCache.icon.setImageResource(DrawableRes.ic_alert_delete_disabled);
      
      // 警示的商品底圖
      rowViewCache.newsText.setBackgroundResource(DrawableRes.ic_phone_alarm_disabled);
      // 警示的商品文字
      rowViewCache.newsText.setTextColor(-10066330);
      // 顯示 0
      DimensionTextUtility.setFittedText(rowViewCache.newsText, "0", conditionWidth, DimensionTextUtility.scaleDp(owner.activity, 16));
    } else {
      // Clickability is restored because a recycled row may have been disabled by an earlier bind.
      // The listener is replaced on each bind so it carries the current position.
      rowViewCache.icon.setClickable(true);
      rowViewCache.icon.setImageResource(DrawableRes.ic_alert_delete_normal);
      // 刪除商品
      rowViewCache.icon.setOnClickListener(new DeleteClickListener2(this, position));
      rowViewCache.newsText.setBackgroundResource(DrawableRes.ic_phone_alarm_normal);
      // Example: a code with three stored settings shows "3", passed with conditionWidth and a
      // 16dp size.
      rowViewCache.newsText.setTextColor(Color.WHITE);
      // 顯示商品的警示次數
      DimensionTextUtility.setFittedText(rowViewCache.newsText, 
          String.valueOf(owner.alertBundle.getParcelableArrayList(owner.codes[position]).size()), conditionWidth, DimensionTextUtility.scaleDp(owner.activity, 16));
    }
    
    rowViewCache.nameText.setTextSize(DimensionTextUtility.scaleDp(owner.activity, 18));
    textView = rowViewCache.nameText;
    // 文字置中
    int i = 17;
    textView.setGravity(i);
    // May be null; a null item or market type falls to the name display below.
    STKItem stkItem = (STKItem)owner.stkItemBundle.getParcelable(owner.codes[position]);
    // 市場別 11、12、13 顯示代號
    if ((stkItem != null) && (stkItem.marketType != null) && 
        ((stkItem.marketType.equals("11")) || 
        (stkItem.marketType.equals("12")) || 
        (stkItem.marketType.equals("13")))) {
      // Market types 11, 12 and 13 show the code. The key is set on every bind because a recycled
      // row may carry the other key.
      rowViewCache.nameText.setStkItemKey("CODE");
    } else {
      rowViewCache.nameText.setStkItemKey("NAME");
    }
    
    // rowViewCache.nameText 是MitakeTextView, 依 key 顯示 STKItem 的 CODE 或 NAME
    rowViewCache.nameText.setSTKItem((STKItem)owner.stkItemBundle.getParcelable(owner.codes[position]));
    // Redrawn after both the key and the item are set, so the row shows the new pair.
    rowViewCache.nameText.invalidate();
    return convertView;
  }
  
  // 刪除Icon 寬度
  private int deleteIconWidth;
  // 刪除 Icon 高度
  private int deleteIconHeight;
  // 警示次數的寬度
  private int conditionWidth;
  // 警示次數的高度
  private int conditionHeight;
  // 頭尾區塊的寬度
  private int sideWidth;
  private int nameWidth;
}
