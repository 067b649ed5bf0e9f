package com.drateto.trade.vote;

import com.drateto.securities.vote.util.FullForm;

class SecondFullFormRunnable implements Runnable
{
  SecondFullFormRunnable(SecondFullFormFocusListener focusListener, String str)
  {
    this.listener = focusListener;
    this.text = str;
  }

  @Override
  public void run()
  {
    this.listener.editText.setText(FullForm.getFullFormWord(this.text));
  }

  final SecondFullFormFocusListener listener;
  final String text;
}
