/*
 * Forwards a click as a delete request for the holder's alert, using the position and code stored
 * by the latest bind.
 */
package com.drateto.function.financelist;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
   final AlertViewHolder owner;

   DeleteClickListener(final AlertViewHolder owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View v)
   {
      owner.actionListener.onDeleteAlert(owner.childPosition, owner.code);
   }
}
