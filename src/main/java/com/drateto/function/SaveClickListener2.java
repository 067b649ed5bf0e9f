/*
 * Save button in the column editor's action bar: stores the current column order immediately and
 * stays on the screen.
 */
package com.drateto.function;

import android.view.View;

class SaveClickListener2
  implements View.OnClickListener
{
  final UnrealizeColumnFragment fragment;

  SaveClickListener2(UnrealizeColumnFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.saveColumns();
  }
}
