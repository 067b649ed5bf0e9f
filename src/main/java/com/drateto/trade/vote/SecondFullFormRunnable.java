/*
 * Sets the second field's text to FullForm.getFullFormWord of the text captured when focus was
 * lost, ignoring anything typed since.
 */
package com.drateto.trade.vote;

import com.drateto.securities.vote.util.FullForm;

class SecondFullFormRunnable implements Runnable
{
  SecondFullFormRunnable(SecondFullFormFocusListener focusListener, String text)
  {
    this.listener = focusListener;
    this.text = text;
  }

  @Override
  public void run()
  {
    this.listener.editText.setText(FullForm.getFullFormWord(this.text));
  }

  final SecondFullFormFocusListener listener;
  final String text;
}
