/*
 * Handles a pick in the date menu: it closes the dialog the fragment holds, records the position
 * as dateIndex and shows that option, indexing the same array the menu was built from.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class DateMenuItemClickListener implements AdapterView.OnItemClickListener {
   final DateMenuClickListener parent;

   DateMenuItemClickListener(DateMenuClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      this.parent.fragment.dialog.dismiss();
      this.parent.fragment.dateIndex = position;
      this.parent.fragment.dateSelection.setText(this.parent.dateOptions[position]);
   }
}
