/*
 * Builds and fills one alert row in a list. The constructor sizes the delete icon, the message
 * text and the time text from the screen width and dimension resources, and wires the click
 * listeners. bind then copies a Bundle's fields into the row. Both listeners read childPosition
 * and code from this holder when clicked, so they report what the latest bind stored.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.a.a.c.ChildViewHolder;
import com.drateto.function.ViewIds;
import com.drateto.function.DimenIds;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

public class AlertViewHolder extends ChildViewHolder
{
   // 這一項推播在列表中的項號
   int childPosition;

   // 股票代碼
   String code;

   // 推播項目按下的callback
   AlertActionListener actionListener;

   // 推播項目
   DratetoTextView statusView, dateView;

   // 每個欄位的寬度
   private int columnWidth;

   // 套用到TextView顏色
   private int alertColor = 0xffff6C00;
   private int dateColor = 0xffA3AEB2;

   // 刪除按鈕, 推播項目按下的callback
   View.OnClickListener deleteClickListener, textClickListener;

   /**
    * Used for the screen width and resources here, and for the mail center name lookup in bind.
    */
   Activity activity;

   public AlertViewHolder(View itemView, Activity activity, AlertActionListener listener)
   {
      super(itemView);
      deleteClickListener = new DeleteClickListener(AlertViewHolder.this);
      textClickListener = new AlertTextClickListener(AlertViewHolder.this);
      this.activity = activity;
      this.actionListener = listener;
      // A quarter of the screen width; both text views take 2.75 of these. For example, a 1080 px
      // screen gives 270 per column and 742 px per text view.
      columnWidth = (int) (DimensionTextUtility.getScreenWidth(this.activity) / 4f);
      statusView = (DratetoTextView) itemView.findViewById(ViewIds.text_alert_status);
      dateView = (DratetoTextView) itemView.findViewById(ViewIds.text_alert_date);
      // 推播刪除鈕的設定
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.findViewById(ViewIds.ic_alert_delete).getLayoutParams();
      // The delete icon is square: its width and height both come from the same integer resource,
      // scaled the same way.
      layoutParams.width = (int) DimensionTextUtility.scaleDp(this.activity, this.activity.getResources().getInteger(DimenIds.list_Alert_Pic_size));
      layoutParams.height = (int) DimensionTextUtility.scaleDp(this.activity, this.activity.getResources().getInteger(DimenIds.list_Alert_Pic_size));
      itemView.findViewById(ViewIds.ic_alert_delete).setLayoutParams(layoutParams);
      // 推播訊息的設定
      statusView.setGravity(Gravity.LEFT);
      statusView.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.activity.getResources().getInteger(DimenIds.list_font_size)));
      statusView.setTextColor(alertColor);
      LinearLayout.LayoutParams statusLayoutParam = (LinearLayout.LayoutParams) statusView.getLayoutParams();
      statusLayoutParam.width = (int) ((columnWidth) * 2.75);
      statusLayoutParam.height = (int) DimensionTextUtility.scaleDp(this.activity, this.activity.getResources().getInteger(DimenIds.list_data_height2));
      statusView.setLayoutParams(statusLayoutParam);
      // 時間的設定
      dateView.setGravity(Gravity.LEFT);
      dateView.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.activity.getResources().getInteger(DimenIds.system_setting_custom_hint_text_size)));
      dateView.setTextColor(dateColor);
      LinearLayout.LayoutParams dateLayoutParam = (LinearLayout.LayoutParams) statusView.getLayoutParams();
      dateLayoutParam.width = (int) ((columnWidth) * 2.75);
      dateLayoutParam.height = (int) DimensionTextUtility.scaleDp(this.activity, this.activity.getResources().getInteger(DimenIds.list_data_height2));
      dateView.setLayoutParams(dateLayoutParam);
      // 設定ListView中的寬度與高度
      itemView.setLayoutParams(new AbsListView.LayoutParams((int) DimensionTextUtility.getScreenWidth(this.activity), (int) DimensionTextUtility.scaleDp(this.activity, this.activity.getResources().getInteger(
            DimenIds.list_data_height2))));
      // Storing the holder as the tag lets it be recovered from the row view with getTag.
      itemView.setTag(AlertViewHolder.this);
      // item上的button的Listener
      itemView.findViewById(ViewIds.alert_name_layout).setBackgroundResource(android.R.drawable.list_selector_background);
      itemView.findViewById(ViewIds.alert_name_layout).setOnClickListener(deleteClickListener);
      itemView.findViewById(ViewIds.text_alert).setOnClickListener(textClickListener);
   }

   /**
    * Reads childPosition, ITEM_CODE, MESSAGE, TYPE and the MONTH to SECOND strings. A missing
    * string key comes back as null and String.format prints it as "null"; a missing childPosition
    * reads as 0.
    */
   public void bind(Bundle bundle)
   {
      String month;
      String day;
      String hour;
      String minute;
      String second;

      childPosition = bundle.getInt("childPosition");
      code = bundle.getString("ITEM_CODE");
      statusView.setText(String.format("%s", bundle.getString("MESSAGE")));

      month = bundle.getString("MONTH");
      day = bundle.getString("DAY");
      hour = bundle.getString("HOUR");
      minute = bundle.getString("MINUTE");
      second = bundle.getString("SECOND");

      // The time line is the mail center name for TYPE, then month/day and hour:minute:second.
      // Each part is printed as the bundle holds it, with no padding added.
      dateView.setText(String.format("%s %s/%s %s:%s:%s", AppHelper.getMailCenterName(this.activity, bundle.getString("TYPE")), month, day, hour, minute, second));

      statusView.invalidate();
      dateView.invalidate();
   }
}
