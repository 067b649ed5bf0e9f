/*
 * Turns a touch on a subscription row into navigation, using the adapter's shared downX and upX
 * fields to remember where the touch began. A release within 5dp horizontally of the press counts
 * as a tap, and the side of the screen it lands on picks the action. The right half sends the host
 * an "EventManager" / "SubscriptionPrefectureDetail" message with the entry's ten fields in a
 * "Config" bundle, and so does the left half when no topic is found. Otherwise the left half opens
 * the prefecture for the topic the trade plugin returns.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.DimensionTextUtility;

class PrefectureTouchListener implements View.OnTouchListener {
  final SubscriptionPrefectureAdapter adapter;
  final int position;

  PrefectureTouchListener(SubscriptionPrefectureAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean result = false;
    // Returning true on the press is what makes the view keep delivering the rest of this gesture,
    // including the release, to this listener.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.adapter.downX = (int)event.getX();
      this.adapter.downY = (int)event.getY();
      result = true;
    } else if (1 == event.getAction()) {
      this.adapter.upX = (int)event.getX();
      this.adapter.upY = (int)event.getY();
      // only a tap without horizontal movement counts as a click
      if (Math.abs(this.adapter.upX - this.adapter.downX) <= DimensionTextUtility.scaleDp(this.adapter.fragment.activity, 5)) {
        // The screen width is split in half: on a 1080 px screen, upX 700 takes this branch and
        // upX 300 takes the left-half branch. Each field is read again at the stored position, so
        // the data list must still hold that index.
        if (this.adapter.upX > DimensionTextUtility.getScreenWidth(this.adapter.fragment.activity) / 2.0F) {
          Bundle ownerMsg = new Bundle();
          ownerMsg.putString("FunctionType", "EventManager");
          ownerMsg.putString("FunctionEvent", "SubscriptionPrefectureDetail");
          Bundle config = new Bundle();
          config.putString("code", this.adapter.fragment.subscriptionData.entries.get(this.position).code);
          config.putString("name", this.adapter.fragment.subscriptionData.entries.get(this.position).name);
          config.putString("sellPrice", this.adapter.fragment.subscriptionData.entries.get(this.position).sellPrice);
          config.putString("canBuyCount", this.adapter.fragment.subscriptionData.entries.get(this.position).canBuyCount);
          config.putString("priceDifference", this.adapter.fragment.subscriptionData.entries.get(this.position).priceDifference);
          config.putString("deal", this.adapter.fragment.subscriptionData.entries.get(this.position).deal);
          config.putString("totalSellCount", this.adapter.fragment.subscriptionData.entries.get(this.position).totalSellCount);
          config.putString("status", this.adapter.fragment.subscriptionData.entries.get(this.position).status);
          config.putString("date", this.adapter.fragment.subscriptionData.entries.get(this.position).date);
          config.putString("premium", this.adapter.fragment.subscriptionData.entries.get(this.position).premium);
          ownerMsg.putBundle("Config", config);
          this.adapter.fragment.host.restoreState(ownerMsg);
        } else {
          // the left half asks the trade plugin first, if one is registered
          String topic = null;
          // With no registered plugin, or when the plugin returns null for the entry's status, the
          // left half falls back to the same detail message as the right half.
          if (TradeRegistry.plugin != null) {
            topic = TradeRegistry.plugin
              .getLocalizedText(this.adapter.fragment.activity, this.adapter.fragment.subscriptionData.entries.get(this.position).status);
          }

          if (topic != null) {
            BaseSubscriptionPrefectureFragment.openPrefecture(this.adapter.fragment.getActivity(), topic);
          } else {
            Bundle ownerMsg = new Bundle();
            ownerMsg.putString("FunctionType", "EventManager");
            ownerMsg.putString("FunctionEvent", "SubscriptionPrefectureDetail");
            Bundle config = new Bundle();
            config.putString("code", this.adapter.fragment.subscriptionData.entries.get(this.position).code);
            config.putString("name", this.adapter.fragment.subscriptionData.entries.get(this.position).name);
            config.putString("sellPrice", this.adapter.fragment.subscriptionData.entries.get(this.position).sellPrice);
            config.putString("canBuyCount", this.adapter.fragment.subscriptionData.entries.get(this.position).canBuyCount);
            config.putString("priceDifference", this.adapter.fragment.subscriptionData.entries.get(this.position).priceDifference);
            config.putString("deal", this.adapter.fragment.subscriptionData.entries.get(this.position).deal);
            config.putString("totalSellCount", this.adapter.fragment.subscriptionData.entries.get(this.position).totalSellCount);
            config.putString("status", this.adapter.fragment.subscriptionData.entries.get(this.position).status);
            config.putString("date", this.adapter.fragment.subscriptionData.entries.get(this.position).date);
            config.putString("premium", this.adapter.fragment.subscriptionData.entries.get(this.position).premium);
            ownerMsg.putBundle("Config", config);
            this.adapter.fragment.host.restoreState(ownerMsg);
          }
        }

        // A tap is consumed whichever branch ran.
        result = true;
      }
    }

    return result;
  }
}
