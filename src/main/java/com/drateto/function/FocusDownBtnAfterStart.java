/*
 * Runnable, built by the previous-page listener, that makes the news fragment's down button
 * focusable and then moves focus onto it.
 */
package com.drateto.function;

class FocusDownBtnAfterStart
  implements Runnable
{
  final PreviousPageClickListener listener;
  
  FocusDownBtnAfterStart(PreviousPageClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.fragment.downButton.setFocusable(true);
    this.listener.fragment.downButton.requestFocus();
  }
}
