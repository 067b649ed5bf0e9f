/*
 * Forwards a list item click to the popup's mItemSelectedListener as onChoice(popup, position);
 * that listener must be set before any click arrives.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
   final ActionMenuPopup adapter;

   OptionItemClickListener(ActionMenuPopup adapter) {
      this.adapter = adapter;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.adapter.mItemSelectedListener.onChoice(this.adapter, position);
   }
}
