/*
 * Checkbox handler that toggles the three password fields of the owning ChangePwDialog between
 * plain and masked text in one step.
 */
package com.drateto.securities.phone.login;

import android.text.InputType;
import android.widget.CompoundButton;

class ShowPasswordCheckListenerSecond implements CompoundButton.OnCheckedChangeListener {
   final ChangePwDialog owner;

   ShowPasswordCheckListenerSecond(ChangePwDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Each field's selection start is saved before its input type is replaced and is restored at
      // the end of the method.
      int oldSelection = this.owner.oldPwEdit.getSelectionStart();
      int newSelection = this.owner.newPwEdit.getSelectionStart();
      int confirmSelection = this.owner.confirmPwEdit.getSelectionStart();
      // Checked gives TYPE_TEXT_VARIATION_VISIBLE_PASSWORD to all three fields, and unchecked
      // gives TYPE_TEXT_VARIATION_PASSWORD.
      if (isChecked) {
         this.owner.oldPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
         this.owner.newPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
         this.owner.confirmPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      } else {
         this.owner.oldPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
         this.owner.newPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
         this.owner.confirmPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }

      this.owner.oldPwEdit.setSelection(oldSelection);
      this.owner.newPwEdit.setSelection(newSelection);
      this.owner.confirmPwEdit.setSelection(confirmSelection);
   }
}
