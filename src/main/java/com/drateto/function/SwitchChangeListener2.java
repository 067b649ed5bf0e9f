/*
 * Reacts to the notification switch on the alert condition settings screen: switching on saves the
 * notification status through AppHelper, switching off asks for confirmation in an alert dialog.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.text.DialogUtils;

class SwitchChangeListener2 implements OnCheckedChangedListener {
   final AlertConditionSettingFragment owner;
   final SwitchButton switchButton;

   SwitchChangeListener2(AlertConditionSettingFragment owner, SwitchButton button) {
      this.owner = owner;
      this.switchButton = button;
   }

   @Override
   public void onCheckedChanged(boolean checked) {
      if (checked) {
         AppHelper.saveNotificationStatus(this.owner.activity);
      } else {
         // Title, message and button texts come from props with built-in fallbacks; the confirm
         // button gets CloseDialogListener and the cancel button AlertConfirmListener, both given
         // this object.
         DialogUtils.createDialogWithIntFields(this.owner.activity, android.R.drawable.ic_dialog_alert, this.owner.props.getProperty("MSG_NOTIFICATION", "訊息通知"), this.owner.props.getProperty("ALERT_MESSAGE_CONTENT", ""), this.owner.props.getProperty("CONFIRM", "確定"), new CloseDialogListener(this), this.owner.props.getProperty("CANCEL", "取消"), new AlertConfirmListener(this)).show();
      }

   }
}
