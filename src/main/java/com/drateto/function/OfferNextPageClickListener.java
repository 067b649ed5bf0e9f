package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;

/**
 * Page-down button for the offer grid. It asks the parent fragment to rebuild the screen one page
 * on.
 */
class OfferNextPageClickListener implements View.OnClickListener {
    final StockOfferFragment owner;

    OfferNextPageClickListener(StockOfferFragment fragment) {
        this.owner = fragment;
    }

   @Override
   public void onClick(View view) {
      // The flags are set even on the last page. tvPageUpDown lets the rebuilt screen refocus a
      // page button.
      AppState.tvCenterItemClick = false;
      AppState.tvPageUpDown = true;
      // There is no request on the last page. The market type and function name carry over.
      if(this.owner.nowPage != this.owner.pageCount) {
         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         bundle.putString("EventType", "TVStockOffers");
         bundle.putBoolean("isFromStockOffer", true);
         bundle.putInt("stockOfferNowPage", this.owner.nowPage + 1);
         bundle.putString("tabID", "TW");
         bundle.putString("MarketType", this.owner.marketType);
         bundle.putString("FunctionName", this.owner.functionName);
         bundle.putBoolean("isPageClick", true);
         intent.putExtra("EventChange", bundle);
         this.owner.getParentFragment().onActivityResult(0, 1, intent);
      }

   }
}
