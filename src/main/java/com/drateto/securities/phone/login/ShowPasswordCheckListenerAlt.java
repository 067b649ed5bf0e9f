package com.drateto.securities.phone.login;

import android.widget.CompoundButton;

/**
 * Toggles the old, new and confirm fields between visible and masked text as a group.
 */
class ShowPasswordCheckListenerAlt implements CompoundButton.OnCheckedChangeListener {
   final ChangePwDialog owner;

   ShowPasswordCheckListenerAlt(ChangePwDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      int oldSelection = this.owner.oldPwEdit.getSelectionStart();
      int newSelection = this.owner.newPwEdit.getSelectionStart();
      int confirmSelection = this.owner.confirmPwEdit.getSelectionStart();
      if (isChecked) {
         // 145 is a visible-password text type, and 129 a masked one.
         this.owner.oldPwEdit.setInputType(145);
         this.owner.newPwEdit.setInputType(145);
         this.owner.confirmPwEdit.setInputType(145);
      } else {
         this.owner.oldPwEdit.setInputType(129);
         this.owner.newPwEdit.setInputType(129);
         this.owner.confirmPwEdit.setInputType(129);
      }

      // Restores each cursor, which the type change can move.
      this.owner.oldPwEdit.setSelection(oldSelection);
      this.owner.newPwEdit.setSelection(newSelection);
      this.owner.confirmPwEdit.setSelection(confirmSelection);
   }
}
