/*
 * A button listener that just dismisses its dialog; it is the negative button of the URL notice in
 * AppLinkDialogs.
 */
package com.drateto.securities.utility;

import android.content.DialogInterface;

final class DismissOnClickListener2 implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
