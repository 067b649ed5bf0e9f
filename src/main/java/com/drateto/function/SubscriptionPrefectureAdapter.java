/*
 * Renders each subscription entry of the owning fragment's subscriptionData as a list row, reusing
 * rows through a PrefectureViewHolder kept in each view's tag. getView first blanks every recycled
 * field, then refits each text to a width derived from the screen. Colors, icons and the calendar
 * type are picked from the entry's priceDifference, premium and status strings. Each row also gets
 * a fresh touch and click listener bound to its position, and the touch listener writes its press
 * and release coordinates back into this adapter's fields.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.TabTypeInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.SubscriptionCalendarView;
import com.drateto.widget.SubscriptionCirclePieView;

class SubscriptionPrefectureAdapter extends BaseAdapter {
   /**
    * These are the press and release coordinates written by PrefectureTouchListener. One set is
    * shared by all rows, so only the gesture in progress is held.
    */
   int downX = 0;
   int downY = 0;
   int upX = 0;
   int upY = 0;
   /**
    * Text size in dp for the four detail lines and the purchase label; the header lines use 16dp
    * instead.
    */
   private int textSizeDp = 14;

   public SubscriptionPrefectureAdapter(BaseSubscriptionPrefectureFragment owner) {
      this.fragment = owner;
   }

   @Override
   public int getCount() {
      // Returns zero rows while no data is loaded, and count otherwise. count must not exceed the
      // size of entries, since getView indexes entries by position.
      return this.fragment.subscriptionData != null ? this.fragment.subscriptionData.count : 0;
   }

   @Override
   public Object getItem(int position) {
      // getItem and getItemId both return the position; the listeners read the entry from
      // subscriptionData by that position.
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      final PrefectureViewHolder holder;
      if (convertView == null) {
         holder = new PrefectureViewHolder(this.fragment);
         // A new row is inflated and sized only when there is nothing to recycle; the holder is
         // stored as the tag so later calls skip the lookups.
         convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.item_subscription_prefecture, parent, false);
         holder.head = (LinearLayout)convertView.findViewById(ViewIds.head);
         holder.content = (RelativeLayout)convertView.findViewById(ViewIds.content);
         holder.headImg = (ImageView)convertView.findViewById(ViewIds.head_img);
         holder.headImg.setBackgroundResource(DrawableRes.subscription_head_icon);
         holder.headImg.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(this.fragment.activity, 16);
         holder.headImg.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.fragment.activity, 16);
         holder.headCode = (TextView)convertView.findViewById(ViewIds.head_code);
         holder.headName = (TextView)convertView.findViewById(ViewIds.head_name);
         holder.headBuyPrice = (TextView)convertView.findViewById(ViewIds.head_buy_price);
         holder.calendar = (SubscriptionCalendarView)convertView.findViewById(ViewIds.calendar);
         holder.canBuyCount = (TextView)convertView.findViewById(ViewIds.canBuyCount);
         holder.range = (TextView)convertView.findViewById(ViewIds.range);
         holder.nowPrice = (TextView)convertView.findViewById(ViewIds.nowPrice);
         holder.sellTotal = (TextView)convertView.findViewById(ViewIds.sellTotal);
         holder.circlePie = (SubscriptionCirclePieView)convertView.findViewById(ViewIds.circle_pie);
         holder.circlePie.setSize(
            (int)DimensionTextUtility.scaleDp(this.fragment.activity, 47), (int)DimensionTextUtility.scaleDp(this.fragment.activity, 47)
         );
         holder.arrow = (ImageView)convertView.findViewById(ViewIds.arrow);
         holder.arrow.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(this.fragment.activity, 16);
         holder.arrow.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.fragment.activity, 16);
         holder.buy = (TextView)convertView.findViewById(ViewIds.buy);
         holder.buyIcon = (ImageView)convertView.findViewById(ViewIds.buy_icon);
         holder.buyIcon.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(this.fragment.activity, 14);
         holder.buyIcon.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.fragment.activity, 14);
         holder.buyLayout = (LinearLayout)convertView.findViewById(ViewIds.buy_layout);
         // The purchase badge is sized for icons and gaps: 4*14 + 3*5 = 71dp wide, and one 14dp
         // icon plus 5dp above and below, 24dp tall.
         holder.buyLayout.getLayoutParams().width = (int)(DimensionTextUtility.scaleDp(this.fragment.activity, 14) * 4.0F + DimensionTextUtility.scaleDp(this.fragment.activity, 5) * 3.0F);
         holder.buyLayout.getLayoutParams().height = (int)(DimensionTextUtility.scaleDp(this.fragment.activity, 14) + DimensionTextUtility.scaleDp(this.fragment.activity, 5) * 2.0F);
         convertView.setTag(holder);
      } else {
         holder = (PrefectureViewHolder)convertView.getTag();
      }

      // A recycled row still shows the previous entry, so every text, the badge color, the icon
      // and the calendar text are cleared before being refilled.
      holder.headCode.setText("");
      holder.headName.setText("");
      holder.headBuyPrice.setText("");
      holder.canBuyCount.setText("");
      holder.range.setText("");
      holder.nowPrice.setText("");
      holder.sellTotal.setText("");
      holder.buy.setText("");
      holder.buyLayout.setBackgroundColor(Color.TRANSPARENT);
      holder.buyIcon.setImageResource(0);
      holder.calendar.setCalendarText("");
      // Listeners are recreated on each bind because a recycled row may now show a different
      // position.
      convertView.setOnTouchListener(new PrefectureTouchListener(this, position));
      holder.head.setOnClickListener(new PrefectureClickListener(this, position));
      // Header code and name each get a third of the screen width minus 5dp; on a 1080 px screen
      // at density 3 that is 360 - 15 = 345 px.
      DimensionTextUtility.setFittedTextColor(
         holder.headCode,
         this.fragment.subscriptionData.entries.get(position).code,
         (int)(DimensionTextUtility.getScreenWidth(this.fragment.activity) / 3.0F - DimensionTextUtility.scaleDp(this.fragment.activity, 5)),
         DimensionTextUtility.scaleDp(this.fragment.activity, 16),
         SkinUtility.getSkinColor(ThemeKeys.keyZ06)
      );
      DimensionTextUtility.setFittedTextColor(
         holder.headName,
         this.fragment.subscriptionData.entries.get(position).name,
         (int)(DimensionTextUtility.getScreenWidth(this.fragment.activity) / 3.0F - DimensionTextUtility.scaleDp(this.fragment.activity, 5)),
         DimensionTextUtility.scaleDp(this.fragment.activity, 16),
         SkinUtility.getSkinColor(ThemeKeys.keyZ06)
      );
      // The buy price line is prefixed with its localized label and narrowed by 10dp rather than
      // 5dp.
      DimensionTextUtility.setFittedTextColor(
         holder.headBuyPrice,
         this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_SELL_PRICE") + this.fragment.subscriptionData.entries.get(position).sellPrice,
         (int)(DimensionTextUtility.getScreenWidth(this.fragment.activity) / 3.0F - DimensionTextUtility.scaleDp(this.fragment.activity, 10)),
         DimensionTextUtility.scaleDp(this.fragment.activity, 16),
         SkinUtility.getSkinColor(ThemeKeys.keyA16)
      );
      DimensionTextUtility.setFittedTextColor(
         holder.canBuyCount,
         this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_CAN_BUY_COUNT") + this.fragment.subscriptionData.entries.get(position).canBuyCount,
         (int)DimensionTextUtility.getScreenWidth(this.fragment.activity),
         DimensionTextUtility.scaleDp(this.fragment.activity, this.textSizeDp),
         SkinUtility.getSkinColor(ThemeKeys.keyZ06)
      );
      // Content descriptions carry the position, for example "Column3" and "BodyContent3" for row
      // 3.
      holder.head.setContentDescription("Column" + position);
      holder.content.setContentDescription("BodyContent" + position);
      // For the range color, "--" uses Z06, a value above zero uses A03, and zero or a negative
      // value keeps A00. Any other text must parse as a float, or parseFloat throws
      // NumberFormatException.
      int rangeColor = SkinUtility.getSkinColor(ThemeKeys.keyA00);
      if (this.fragment.subscriptionData.entries.get(position).priceDifference.equals("--")) {
         rangeColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
      } else if (Float.parseFloat(this.fragment.subscriptionData.entries.get(position).priceDifference) > 0.0F) {
         rangeColor = SkinUtility.getSkinColor(ThemeKeys.keyA03);
      }

      DimensionTextUtility.setFittedTextColor(
         holder.range,
         this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_PRICE_DIFFERENCE") + this.fragment.subscriptionData.entries.get(position).priceDifference,
         (int)DimensionTextUtility.getScreenWidth(this.fragment.activity),
         DimensionTextUtility.scaleDp(this.fragment.activity, this.textSizeDp),
         rangeColor
      );
      DimensionTextUtility.setFittedTextColor(
         holder.nowPrice,
         this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_DEAL") + this.fragment.subscriptionData.entries.get(position).deal,
         (int)DimensionTextUtility.getScreenWidth(this.fragment.activity),
         DimensionTextUtility.scaleDp(this.fragment.activity, this.textSizeDp),
         SkinUtility.getSkinColor(ThemeKeys.keyZ06)
      );
      DimensionTextUtility.setFittedTextColor(
         holder.sellTotal,
         this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_TOTAL_SELL_COUNT") + this.fragment.subscriptionData.entries.get(position).totalSellCount,
         (int)DimensionTextUtility.getScreenWidth(this.fragment.activity),
         DimensionTextUtility.scaleDp(this.fragment.activity, this.textSizeDp),
         SkinUtility.getSkinColor(ThemeKeys.keyZ06)
      );
      // Status chooses the label, badge color and icon. MODE_ONE gives the not-started label with
      // A30 and menu_stop, MODE_TWO gives the can-buy label with A31 and menu_go, and anything
      // else gives the end label with A15 and menu_stop. The defaults set here are replaced in
      // every branch.
      String purchaseText = this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_END");
      int iconColor = SkinUtility.getSkinColor(ThemeKeys.keyA30);
      int icon = DrawableRes.menu_stop;
      if (this.fragment.subscriptionData.entries.get(position).status.equals(TabTypeInfo.MODE_ONE)) {
         purchaseText = this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_NOT_STARTED");
         iconColor = SkinUtility.getSkinColor(ThemeKeys.keyA30);
         icon = DrawableRes.menu_stop;
      } else if (this.fragment.subscriptionData.entries.get(position).status.equals(TabTypeInfo.MODE_TWO)) {
         purchaseText = this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_CAN_BUY");
         iconColor = SkinUtility.getSkinColor(ThemeKeys.keyA31);
         icon = DrawableRes.menu_go;
      } else {
         purchaseText = this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_END");
         iconColor = SkinUtility.getSkinColor(ThemeKeys.keyA15);
         icon = DrawableRes.menu_stop;
      }

      holder.buyLayout.setBackgroundColor(iconColor);
      holder.buyIcon.setImageResource(icon);
      DimensionTextUtility.setFittedTextColor(
         holder.buy, purchaseText, (int)DimensionTextUtility.getScreenWidth(this.fragment.activity), DimensionTextUtility.scaleDp(this.fragment.activity, this.textSizeDp), SkinUtility.getSkinColor(ThemeKeys.keyZ06)
      );
      // A premium of "12.5" is shown as "12.5%", while "--" is shown unchanged.
      String premiumText = "--";
      if (!this.fragment.subscriptionData.entries.get(position).premium.equals("--")) {
         premiumText = this.fragment.subscriptionData.entries.get(position).premium + "%";
      }

      // The ring is blue only when priceDifference is a number above zero, matching the A03 range
      // color; "--", zero and negative values stay green.
      int circleColor = SubscriptionCirclePieView.GREEN_COLOR;
      if (!this.fragment.subscriptionData.entries.get(position).priceDifference.equals("--") && Float.parseFloat(this.fragment.subscriptionData.entries.get(position).priceDifference) > 0.0F) {
         circleColor = SubscriptionCirclePieView.BLUE_COLOR;
      }

      // The pie gets the premium text at size 10, the premium label at size 8, and the raw premium
      // string, which may be "--".
      holder.circlePie
         .updateContent(
            premiumText,
            10,
            SkinUtility.getSkinColor(ThemeKeys.keyZ06),
            this.fragment.props.getProperty("SUBSCRIPTION_PREFECTURE_PREMIUM"),
            8,
            SkinUtility.getSkinColor(ThemeKeys.keyZ06),
            SubscriptionCirclePieView.WHITE_COLOR,
            circleColor,
            SkinUtility.getSkinColor(ThemeKeys.keyA05),
            this.fragment.subscriptionData.entries.get(position).premium
         );
      // The calendar follows the same status split: MODE_ONE is TYPE_START on Z17, MODE_TWO is
      // TYPE_PURCHASE on Z18, and all others are TYPE_END on Z19.
      int calendarType = SubscriptionCalendarView.TYPE_START;
      int bgColor = SkinUtility.getSkinColor(ThemeKeys.keyZ19);
      if (this.fragment.subscriptionData.entries.get(position).status.equals(TabTypeInfo.MODE_ONE)) {
         bgColor = SkinUtility.getSkinColor(ThemeKeys.keyZ17);
         calendarType = SubscriptionCalendarView.TYPE_START;
      } else if (this.fragment.subscriptionData.entries.get(position).status.equals(TabTypeInfo.MODE_TWO)) {
         bgColor = SkinUtility.getSkinColor(ThemeKeys.keyZ18);
         calendarType = SubscriptionCalendarView.TYPE_PURCHASE;
      } else {
         bgColor = SkinUtility.getSkinColor(ThemeKeys.keyZ19);
         calendarType = SubscriptionCalendarView.TYPE_END;
      }

      holder.calendar.configure(64, 72, this.fragment.subscriptionData.entries.get(position).date, 20, bgColor, 12, calendarType);
      return convertView;
   }

   /**
    * The owning fragment; the view holders and both listeners reach the data, activity, props and
    * host through it.
    */
   final BaseSubscriptionPrefectureFragment fragment;
}
