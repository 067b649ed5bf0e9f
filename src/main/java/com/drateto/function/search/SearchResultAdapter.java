/*
 * Backs a list of search results held as STKItem objects for a StockListView. It also owns the
 * state shared by the interrelated lookup. Row widths come from the screen width less margins and
 * are split among code, name and add icon. Each bound row gets listeners for the row, the add icon
 * and an interrelated button. The button's listener calls requestQuote for four types; the
 * SearchRequestCallback replies update completedRequests and resultFound and post refreshTask on
 * handler, where SearchCompleteTask reads them.
 */
package com.drateto.function.search;

import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;

class SearchResultAdapter extends BaseAdapter {
  /**
   * Counts finished related queries in the current lookup. It is compared with 4 and reset to 0 by
   * the click listener and by SearchCompleteTask.
   */
  int completedRequests = 0;
  
  private int codeWidth;
  
  /**
   * A Handler built with no arguments binds to the constructing thread's looper, so refreshTask
   * runs on that thread.
   */
  Handler handler = new Handler();
  
  private ArrayList<STKItem> items;
  
  private int nameWidth;
  
  final StockListView page;
  
  private int buttonWidth;
  
  private int rowHeight;
  
  Runnable refreshTask = new SearchCompleteTask(this);
  
  /**
   * Set once a related query has returned items; it decides between the popup and the no-match
   * toast.
   */
  boolean resultFound = false;
  
  public SearchResultAdapter(StockListView page) {
    this.page = page;
    // Content width is the screen width less six 5dp margins.
    int contentWidth = (int)(DimensionTextUtility.getScreenWidth(page.activity) - DimensionTextUtility.scaleDp(page.activity, 5) * 6.0F);
    this.rowHeight = (int)DimensionTextUtility.scaleDp(page.activity, 48);
    this.codeWidth = contentWidth / 4;
    this.buttonWidth = (int)DimensionTextUtility.scaleDp(page.activity, 30);
    // For example, a 1080px screen with 15px margins gives 990px of content: 247px for the code,
    // and, with a 90px button, 653px for the name.
    this.nameWidth = contentWidth - this.codeWidth - this.buttonWidth;
  }
  
  @Override
  public int getCount() {
    return (this.items == null) ? 0 : this.items.size();
  }
  
  public void setItems(ArrayList<STKItem> items) {
    // The previous list is cleared before it is replaced, so a caller must not go on using the
    // list it passed in earlier.
    if (this.items != null)
      this.items.clear(); 
    this.items = items;
  }
  
  @Override
  public Object getItem(int position) {
    // There is no null check here; the list only asks for positions below getCount, which is zero
    // while items is null.
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ResultViewHolder resultViewHolder;
    if (convertView == null) {
      resultViewHolder = new ResultViewHolder(this.page);
      convertView = this.page.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_v2, parent, false);
      convertView.getLayoutParams().height = this.rowHeight;
      resultViewHolder.icon = (ImageView)convertView.findViewById(ViewIds.add_custom);
      resultViewHolder.icon.getLayoutParams().width = this.buttonWidth;
      resultViewHolder.icon.getLayoutParams().height = this.buttonWidth;
      resultViewHolder.codeView = (TextView)convertView.findViewById(ViewIds.code);
      resultViewHolder.codeView.getLayoutParams().width = this.codeWidth;
      resultViewHolder.codeView.getLayoutParams().height = this.rowHeight;
      resultViewHolder.codeView.setGravity(Gravity.CENTER_VERTICAL);
      resultViewHolder.nameView = (TextView)convertView.findViewById(ViewIds.name);
      resultViewHolder.nameView.getLayoutParams().width = this.nameWidth;
      resultViewHolder.nameView.getLayoutParams().height = this.rowHeight;
      resultViewHolder.nameView.setGravity(Gravity.CENTER_VERTICAL);
      resultViewHolder.button = (DratetoButton)convertView.findViewById(ViewIds.interrelated);
      // Button height is 12dp of text plus 10dp above and below, 32dp in all.
      resultViewHolder.button.getLayoutParams().height = (int)(DimensionTextUtility.scaleDp(this.page.activity, 12) + DimensionTextUtility.scaleDp(this.page.activity, 10) * 2.0F);
      resultViewHolder.button.setTextColor(SkinUtility.getSkinColor(ThemeKeys.ITEM_TEXT_COLOR));
      resultViewHolder.button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
      resultViewHolder.button.setBackgroundResource(DrawableRes.btn_common_search_view_v2_interrelated);
      resultViewHolder.button.setText(this.page.strings.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_INTERRELATED"));
      convertView.setTag(resultViewHolder);
    } else {
      resultViewHolder = (ResultViewHolder)convertView.getTag();
    } 
    // Every bound field is reset first because the row may be recycled from another item, and the
    // button starts hidden.
    resultViewHolder.icon.setBackgroundResource(0);
    resultViewHolder.codeView.setText("");
    resultViewHolder.nameView.setText("");
    resultViewHolder.button.setVisibility(View.GONE);
    // The interrelated button appears only for market types "01", "02"
    // and "ZZ".
    if (((STKItem)getItem(position)).marketType != null && (((STKItem)getItem(position)).marketType.equals("01") || ((STKItem)getItem(position)).marketType.equals("02") || ((STKItem)getItem(position)).marketType.equals("ZZ")))
      resultViewHolder.button.setVisibility(View.VISIBLE); 
    resultViewHolder.icon.setBackgroundResource(DrawableRes.btn_add);
    // Listeners are recreated on each bind so that they carry the current position.
    resultViewHolder.icon.setOnClickListener(new AddStockClickListener(this, position));
    DimensionTextUtility.setFittedTextColor(resultViewHolder.codeView, ((STKItem)getItem(position)).code, this.codeWidth, DimensionTextUtility.scaleDp(this.page.activity, 16), SkinUtility.getSkinColor(ThemeKeys.ITEM_TEXT_COLOR));
    DimensionTextUtility.setFittedTextColor(resultViewHolder.nameView, ((STKItem)getItem(position)).name, this.nameWidth, DimensionTextUtility.scaleDp(this.page.activity, 16), SkinUtility.getSkinColor(ThemeKeys.ITEM_TEXT_COLOR));
    convertView.setOnClickListener(new SearchResultClickListener(this, position));
    resultViewHolder.button.setOnClickListener(new InterrelatedClickListener(this, position));
    return convertView;
  }
  
  final void requestQuote(String code, String name, String type) {
    // Each query asks for items related to the code for the given type, using the fixed arguments
    // "A", "1" and "100". A negative return is turned into an error message and shown as a toast.
    int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildRelatedQuery("A", code, type, "1", "100"), new SearchRequestCallback(this, type));
    if (result < 0)
      ToastUtility.showToast(this.page.activity, AppHelper.getErrorMessage(this.page.activity, result)); 
  }
}
