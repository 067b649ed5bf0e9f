/*
 * Runnable, built by the next-page listener, that makes the news fragment's up button focusable
 * and then moves key focus onto it.
 */
package com.drateto.function;

class FocusUpBtnAfterNext
  implements Runnable
{
  final NextPageClickListener4 listener;
  
  FocusUpBtnAfterNext(NextPageClickListener4 listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.fragment.upButton.setFocusable(true);
    this.listener.fragment.upButton.requestFocus();
  }
}
