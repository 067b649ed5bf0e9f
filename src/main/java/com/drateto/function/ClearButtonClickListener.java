/*
 * Dismisses the frame's guide: it stores SHOW_GUIDE_VIEW as false so the guide stays off later,
 * then hides the top overlay and drops its background and icon images.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;

class ClearButtonClickListener implements View.OnClickListener {
   final StockDetailFrame owner;

   ClearButtonClickListener(StockDetailFrame owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View view)
   {
       EncryptedPreferences preferences = new EncryptedPreferences(owner.activity);
       preferences.openDefault();
       preferences.putBoolean( PreferenceKeys.SHOW_GUIDE_VIEW, false);
       // Resource 0 clears both the background and the icon image.
       owner.topView.setVisibility(View.GONE);
       owner.topView.setBackgroundResource(0);
       owner.iconView.setImageResource(0);
   }
}
