/*
 * List adapter for stock search results. It keeps a filtered copy of the items, builds each row
 * with widths computed once in the constructor, and attaches per-row listeners for adding, opening
 * and related-product lookup. The related lookup sends four queries, whose replies update the
 * shared pendingResponses and matchFound fields. SearchResultRunnable2 is posted through the
 * adapter's handler and reads those fields to choose between a no-match toast and the full popup.
 * When the static listener is set, it takes a row tap in place of the stock detail page.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.util.AppHelper;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;
import java.util.Properties;

public class CustomItemAdapter extends BaseAdapter
{
   @SuppressWarnings("unused")
   private final boolean searchMode = false;

   private final String TAG = "CustomItemAdapter";

   Runnable resultRunnable;

   /**
    * Built with the no-argument constructor, so it binds to the creating thread's looper and
    * posted results run there; creating the adapter on a thread without a looper throws.
    */
   final Handler handler = new Handler();

   // 已回應的查詢數
   int pendingResponses = 0;

   // 是否成功
   boolean matchFound = false;

   // 調整寬高
   private int codeWidth, nameWidth, rowHeight, buttonSize;

   /**
    * Null until setItems receives a list. getCount treats null as empty, but getItem and getView
    * need a non-null list.
    */
   private ArrayList<STKItem> items;
   /**
    * Static, so one callback is shared by every adapter instance; RowClickListener clears it after
    * one use.
    */
   static ItemListener listener;

   Activity activity;

   FragmentPageView p1_view;

   Bundle arguments;

   Properties mProperties;

   public CustomItemAdapter(Activity activity, FragmentPageView view, Bundle args)
   {
      resultRunnable = new SearchResultRunnable2(CustomItemAdapter.this);
      this.activity = activity;
      p1_view = view;
      arguments = args;
      // Usable row width is the screen width minus six 5 dp gaps. With a 1080 px screen,
      // scaleDp(5) = 15 and scaleDp(30) = 90: size is 990, code gets 990/4 = 247, the button 90,
      // and the name 990-247-90 = 653.
      int size = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 5) * 6);
      rowHeight = (int) DimensionTextUtility.scaleDp(activity, 48);
      codeWidth = size / 4;
      buttonSize = (int) DimensionTextUtility.scaleDp(activity, 30);
      nameWidth = size - codeWidth - buttonSize;
      mProperties = ConfigLoader.loadMessageProperties(activity);
   }

   /**
    * Replaces the callback for all adapters; while it is null, row taps open the stock detail
    * page.
    */
   public static void setCallback(ItemListener l)
   {
      listener = l;
   }

   @Override
   public int getCount()
   {
      return items == null ? 0 : items.size();
   }

   /**
    * Empties the old internal list, then builds a new one. When the IsFromAlertSetting argument is
    * true, only items with an alert setting are kept. A null argument leaves the adapter empty.
    */
   public void setItems(ArrayList<STKItem> items)
   {
      if ( this.items != null )
      {
         this.items.clear();
      }

      if ( items == null )
      {
         this.items = null;
      }
      else
      {
         this.items = new ArrayList<STKItem>();
         // arguments must be non-null here; an absent key reads as false, so every item is kept.
         boolean isFromAlertSetting = arguments.getBoolean("IsFromAlertSetting");

         for ( int i = 0; i < items.size(); i++ )
         {
            if ( isFromAlertSetting )
            {
               if ( AppHelper.hasAlertSetting(activity, items.get(i)) )
               {
                  this.items.add(items.get(i));
               }
            }
            else
            {
               this.items.add(items.get(i));
            }
         }
      }
   }

   @Override
   public Object getItem(int position)
   {
      // No bounds check: a position outside the filtered list throws, and so does a null list.
      return items.get(position);
   }

   @Override
   public long getItemId(int position)
   {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent)
   {
      ItemViewHolder2 holder = null;

      // Views are inflated and sized only for a new row; a recycled row reuses the holder from its
      // tag and skips findViewById and the resizing.
      if ( convertView == null )
      {
         holder = new ItemViewHolder2(CustomItemAdapter.this);
         convertView = activity.getLayoutInflater().inflate(LayoutIds.item_common_search_v2, parent, false);
         convertView.getLayoutParams().height = rowHeight;
         holder.addButton = (ImageView) convertView.findViewById(ViewIds.add_custom);
         holder.addButton.getLayoutParams().width = buttonSize;
         holder.addButton.getLayoutParams().height = buttonSize;
         holder.codeView = (TextView) convertView.findViewById(ViewIds.code);
         holder.codeView.getLayoutParams().width = codeWidth;
         holder.codeView.getLayoutParams().height = rowHeight;
         holder.codeView.setGravity(Gravity.CENTER_VERTICAL);
         holder.nameView = (TextView) convertView.findViewById(ViewIds.name);
         holder.nameView.getLayoutParams().width = nameWidth;
         holder.nameView.getLayoutParams().height = rowHeight;
         holder.nameView.setGravity(Gravity.CENTER_VERTICAL);
         holder.interrelatedButton = (DratetoButton) convertView.findViewById(ViewIds.interrelated);
         holder.interrelatedButton.getLayoutParams().height = (int) (DimensionTextUtility
               .scaleDp(activity, 12) + DimensionTextUtility.scaleDp(activity, 10) * 2);
         holder.interrelatedButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
         holder.interrelatedButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
         holder.interrelatedButton.setBackgroundResource(DrawableRes.btn_common_search_view_v2_interrelated);
         holder.interrelatedButton.setText(mProperties.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_INTERRELATED"));
         holder.arrowView = (ImageView) convertView.findViewById(ViewIds.arrow);
         convertView.setTag(holder);
      }
      else
      {
         holder = (ItemViewHolder2) convertView.getTag();
      }

      // Each recycled row is reset first, so no text, icon or visibility from the previous item
      // remains.
      holder.addButton.setBackgroundResource(0);
      holder.codeView.setText("");
      holder.nameView.setText("");
      holder.interrelatedButton.setVisibility(View.GONE);
      // 顯示相關商品按鈕
      if ( items.get(position).marketType != null && (items.get(position).marketType.equals("01") || items.get(position).marketType.equals("02") || items.get(position).marketType.equals("ZZ")) )
      {
         holder.interrelatedButton.setVisibility(View.VISIBLE);
      }

      // In the FromInvestAdd flow, the arrow marks rows that may be opened; RowClickListener
      // refuses taps on rows whose arrow is invisible.
      if ( arguments.getBoolean("FromInvestAdd") )
      {
         holder.arrowView.setVisibility(View.INVISIBLE);

         // WARRANT_ITEM is a comma-separated list compared against the item's type. The config is
         // reloaded on every bind, and the key must be present.
         String[] ary_warrant = ConfigLoader.loadConfigProperties(activity).getProperty("WARRANT_ITEM").split(",");
         String code = items.get(position).type;

         boolean isWarrant = false;
         for ( int i = 0; i < ary_warrant.length; i++ )
         {
            if ( ary_warrant[i].equals(code) )
            {
               isWarrant = true;
               break;
            }
         }

         if ( isWarrant )
         {
            holder.arrowView.setVisibility(View.VISIBLE);
         }
         else if ( items.get(position).marketType != null && ((items.get(position).marketType.equals("01") && !items.get(position).type.equals("ZZ")) || (items.get(position).marketType.equals("02") && !items.get(position).type.equals("ZZ"))) )
         {
            holder.arrowView.setVisibility(View.VISIBLE);
         }
      }

      holder.addButton.setBackgroundResource(DrawableRes.btn_add);
      // New listeners capture this row's position on each bind, so a recycled view acts on its
      // current item.
      holder.addButton.setOnClickListener(new AddButtonListener(CustomItemAdapter.this, position));

      DimensionTextUtility.setFittedTextColor(holder.codeView, items.get(position).code, codeWidth, DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      DimensionTextUtility.setFittedTextColor(holder.nameView, items.get(position).name, nameWidth, DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      convertView.setOnClickListener(new RowClickListener(CustomItemAdapter.this, position));
      holder.interrelatedButton.setOnClickListener(new InterrelatedClickListener2(CustomItemAdapter.this, position));

      return convertView;
   }

   /**
    * Sends one related-items query for the given type, A to D. Its reply goes to a
    * SearchResponseHandler tagged with that type. A negative return means the query was not sent,
    * and a toast shows the matching error message.
    */
   final void requestInterrelated(String code, String name, String type)
   {
      String data = TelegramRequestBuilder.getInstance().buildRelatedQuery("A", code, type, "1", "100");
      int re = PublishTelegram.getInstance().query("S", data, new SearchResponseHandler(CustomItemAdapter.this, type));

      if ( re < 0 )
      {
         ToastUtility.showToast(activity, AppHelper.getErrorMessage(activity, re));
      }
   }
}
