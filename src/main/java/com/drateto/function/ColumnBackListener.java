/*
 * Handles the column editor's action bar back button. With unsaved edits it opens a yes/no confirm
 * dialog; otherwise it leaves the screen at once.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ColumnBackListener
  implements View.OnClickListener
{
  final UnrealizeColumnFragment fragment;

  ColumnBackListener(UnrealizeColumnFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    if (this.fragment.dirty)
    {
      // Yes saves and then leaves, No leaves without saving, and cancelling the dialog also
      // leaves, so every outcome ends in popBackStack.
      DialogUtils.createConfirmDialogOnCancel(this.fragment.activity, this.fragment.props.getProperty("INVESTCALCULATING_NO_SAVE_ALERT", ""), this.fragment.props.getProperty("YES", "是"), new ConfirmSaveListener(this), this.fragment.props.getProperty("NO", "否"), new DiscardChangesListener(this), new SaveCancelListener2(this)).show();
    }
    else
    {
      this.fragment.getFragmentManager().popBackStack();
    }
  }
}
