/*
 * One-shot global layout callback: after the dialog is laid out, it shrinks the negative button's
 * text if the label wraps, then unregisters itself.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.Button;

class ButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  ButtonLayoutListener(LoginDialog2 owner, AlertDialog dialog, ViewTreeObserver observer) {
    this.owner = owner;
    this.dialog = dialog;
    this.observer = observer;
  }
  
  public void onGlobalLayout() {
    // shrink the negative button text when it wraps
    Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    // getLineCount is only meaningful after layout, hence the layout callback; a label on two
    // lines gets the TEXT_SIZE_SMALL value in pixels.
    if (button.getLineCount() > 1)
      button.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.loginHelper.indexOfValue("TEXT_SIZE_SMALL")); 
    // Removing from a dead observer throws, and the removal method was renamed at API 16.
    if (observer.isAlive())
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        observer.removeGlobalOnLayoutListener(this);
      } else {
        observer.removeOnGlobalLayoutListener(this);
      }  
  }
  
  final LoginDialog2 owner;
  final AlertDialog dialog;
  final ViewTreeObserver observer;
}
