/*
 * Forwards every click to the PopOption's own onClick, passing the clicked view along.
 */
package com.drateto.trade.widget;

import android.view.View;

class PopOptionClickListener implements View.OnClickListener {
   PopOptionClickListener(PopOption view) {
      mRefView = view;
   }
   
   @Override
   public void onClick(View v) {
      mRefView.onClick(v);
   }
   
   final PopOption mRefView;
}
