/*
 * Turns a tap on a row of the paged stock news list into an open-detail event. The event goes to
 * the parent fragment's onActivityResult with request 0 and result 1, carrying the item's absolute
 * index, the title and the raw list payload.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;

class NewsItemClickListener4 implements AdapterView.OnItemClickListener {
    final TVStockNewsListFragment owner;

    NewsItemClickListener4(TVStockNewsListFragment fragment) {
        this.owner = fragment;
    }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      AppState.tvCenterItemClick = true;
      AppState.tvPageUpDown = false;
      // Pages hold ten rows and count from 1, so row 3 on page 2 is item 13.
      int dataPosition = (this.owner.currentPage - 1) * 10 + position;
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("EventType", "TVStockNewsDetail");
      bundle.putBoolean("isToStockDetail", true);
      bundle.putString("TitleName", owner.titleName);
      bundle.putInt("NewsDataPosition", dataPosition);
      bundle.putByteArray("stockRawData", owner.rawData);
      intent.putExtra("EventChange", bundle);
      owner.getParentFragment().onActivityResult(0, 1, intent);
   }
}
