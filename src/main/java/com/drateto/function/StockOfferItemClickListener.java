/*
 * Opens the finance list for the tapped grid category. It sends the parent fragment, through
 * onActivityResult, an event naming that category's market code.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;

class StockOfferItemClickListener implements AdapterView.OnItemClickListener {
    final StockOfferFragment owner;

    StockOfferItemClickListener(StockOfferFragment fragment) {
        this.owner = fragment;
    }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      AppState.tvCenterItemClick = true;
      AppState.tvPageUpDown = false;
      // Pages hold 30 items, so item 4 on page 3 is index 64, which must be below
      // marketCodes.length.
      position = (this.owner.nowPage - 1) * 30 + position;
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("EventType", "TVFinanceList");
      bundle.putBoolean("isFinanceList", true);
      bundle.putBoolean("isFromStockOffer", true);
      bundle.putString("FinanceMarketType", owner.marketCodes[position]);
      intent.putExtra("EventChange", bundle);
      owner.getParentFragment().onActivityResult(0, 1, intent);
   }
}
