/*
 * Caches the child views of one subscription row so SubscriptionPrefectureAdapter.getView can
 * refill a recycled row without looking them up again. The adapter creates one holder per inflated
 * row, fills every field and stores it as that row's tag.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.SubscriptionCalendarView;
import com.drateto.widget.SubscriptionCirclePieView;

class PrefectureViewHolder {
  LinearLayout head;
  RelativeLayout content;
  ImageView headImg;
  TextView headCode;
  TextView headName;
  TextView headBuyPrice;
  SubscriptionCalendarView calendar;
  TextView canBuyCount;
  TextView range;
  TextView nowPrice;
  TextView sellTotal;
  SubscriptionCirclePieView circlePie;
  TextView buy;
  ImageView buyIcon;
  LinearLayout buyLayout;
  ImageView arrow;
  final BaseSubscriptionPrefectureFragment fragment;

  PrefectureViewHolder(BaseSubscriptionPrefectureFragment fragment) {
    this.fragment = fragment;
  }
}
