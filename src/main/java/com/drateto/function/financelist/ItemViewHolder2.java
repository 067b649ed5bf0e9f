/*
 * Per-row view cache that CustomItemAdapter.getView stores in the row's tag, so recycled rows skip
 * the lookups and sizing.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoButton;

class ItemViewHolder2
{
   final CustomItemAdapter adapter;
   TextView nameView, codeView;
   ImageView addButton, arrowView;
   DratetoButton interrelatedButton;

   ItemViewHolder2(CustomItemAdapter adapter)
   {
      this.adapter = adapter;
   }
}
