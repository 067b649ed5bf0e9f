/*
 * Forwards a tap on the alert text as an edit request, with the holder's position and code read at
 * click time.
 */
package com.drateto.function.financelist;

import android.view.View;

class AlertTextClickListener implements View.OnClickListener
{
   final AlertViewHolder owner;

   AlertTextClickListener(final AlertViewHolder owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View v)
   {
      owner.actionListener.onEditAlert(owner.childPosition, owner.code);
   }
}
