/*
 * Handles a pick in the trade unit menu: it closes the fragment's shared dialog, stores the
 * position as tradeUnitIndex and shows that option, indexing the array the menu was built from.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class TradeUnitItemClickListener implements AdapterView.OnItemClickListener {
   final TradeUnitMenuClickListener parent;

   TradeUnitItemClickListener(TradeUnitMenuClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      this.parent.fragment.dialog.dismiss();
      this.parent.fragment.tradeUnitIndex = position;
      this.parent.fragment.tradeUnitSelection.setText(this.parent.tradeUnitOptions[position]);
   }
}
