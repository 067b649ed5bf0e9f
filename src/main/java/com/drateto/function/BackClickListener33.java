/*
 * Back button handler for the risk hedging screen's action bar; a tap forwards to the hosting
 * activity's onBackPressed.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener33 implements View.OnClickListener {
   final RiskHedgingFragment fragment;

   BackClickListener33(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public void onClick(View view) {
      this.fragment.activity.onBackPressed();
   }
}
