/*
 * Holds the date, page and title text views together with the owning FinanceListFragment2, with no
 * logic of its own.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class TextViewHolder2 {
   final FinanceListFragment2 owner;
   DratetoTextView dateView;
   DratetoTextView pageView;
   DratetoTextView titleView;

   TextViewHolder2(FinanceListFragment2 o) {
      owner = o;
   }
}
