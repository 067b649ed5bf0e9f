/*
 * Handles the previous-page button of the stock offers grid. It asks the parent fragment, through
 * onActivityResult, to rebuild the offers view one page back with the same market type and
 * function name.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;

class PrevPageClickListener6 implements View.OnClickListener {
    final StockOfferFragment owner;

    PrevPageClickListener6(StockOfferFragment fragment) {
        this.owner = fragment;
    }

   @Override
   public void onClick(View view) {
      // These flags make the rebuilt offers view return focus to a page button rather than a grid
      // item.
      AppState.tvCenterItemClick = false;
      AppState.tvPageUpDown = true;
      // On page 1 only the flags change and no event is sent.
      if(this.owner.nowPage != 1) {
         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         bundle.putString("EventType", "TVStockOffers");
         bundle.putBoolean("isFromStockOffer", true);
         bundle.putInt("stockOfferNowPage", this.owner.nowPage - 1);
         bundle.putString("tabID", "TW");
         bundle.putString("MarketType", this.owner.marketType);
         bundle.putString("FunctionName", this.owner.functionName);
         bundle.putBoolean("isPageClick", true);
         intent.putExtra("EventChange", bundle);
         this.owner.getParentFragment().onActivityResult(0, 1, intent);
      }

   }
}
