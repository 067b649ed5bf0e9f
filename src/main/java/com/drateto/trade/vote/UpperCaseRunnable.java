/*
 * Writes the captured text back in upper case and moves the cursor to its end, so typing continues
 * after the last character.
 */
package com.drateto.trade.vote;

class UpperCaseRunnable implements Runnable
{
  UpperCaseRunnable(IdNoWatcher idNoWatcher, String text)
  {
    this.watcher = idNoWatcher;
    this.text = text;
  }

  @Override
  public void run()
  {
    this.watcher.field.setText(this.text.toUpperCase());
    this.watcher.field.setSelection(this.text.length());
  }

  final IdNoWatcher watcher;
  final String text;
}
