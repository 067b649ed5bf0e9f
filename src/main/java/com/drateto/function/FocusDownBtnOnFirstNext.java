/*
 * Runnable, built by the next-page listener, that makes the news fragment's down button focusable
 * and then moves key focus onto it.
 */
package com.drateto.function;

class FocusDownBtnOnFirstNext
  implements Runnable
{
  final NextPageClickListener4 listener;
  
  FocusDownBtnOnFirstNext(NextPageClickListener4 listener)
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
