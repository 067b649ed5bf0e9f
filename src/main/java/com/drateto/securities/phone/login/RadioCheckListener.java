/*
 * Keeps two radio buttons mutually exclusive and records the password type on the owner: checked
 * id 0 selects the first button and type S, and id 1 selects the second button and type F.
 */
package com.drateto.securities.phone.login;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  RadioCheckListener(LoginDialog2 owner, RadioButton firstButton, RadioButton secondButton) {
    this.owner = owner;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }
  
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Any other checked id changes nothing, so the buttons must carry ids 0 and 1 for this to take
    // effect.
    switch (checkedId) {
      case 0:
        firstButton.setChecked(true);
        secondButton.setChecked(false);
        owner.pwType = "S";
        return;
      case 1:
        firstButton.setChecked(false);
        secondButton.setChecked(true);
        owner.pwType = "F";
        return;
    } 
  }
  
  final LoginDialog2 owner;
  final RadioButton firstButton;
  final RadioButton secondButton;
}
