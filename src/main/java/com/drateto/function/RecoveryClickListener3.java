/*
 * Handles the restore-defaults button by opening a confirm dialog labelled from the message
 * properties. OK resets and saves the columns through RecoveryConfirmListener2; Cancel and
 * cancelling the dialog only close it.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class RecoveryClickListener3
  implements View.OnClickListener
{
  final UnrealizeColumnFragment fragment;

  RecoveryClickListener3(UnrealizeColumnFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    DialogUtils.createConfirmDialogOnCancel(this.fragment.activity, this.fragment.props.getProperty("INVESTCALCULATING_CONFIGM_RECOVERY"), this.fragment.props.getProperty("OK"), new RecoveryConfirmListener2(this), this.fragment.props.getProperty("CANCEL"), new RecoveryCancelListener2(this), new RecoveryDismissListener2(this)).show();
  }
}
