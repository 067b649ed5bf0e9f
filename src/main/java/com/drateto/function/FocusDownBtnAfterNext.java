/*
 * Runnable that makes the news fragment's down button focusable and then gives it focus, because
 * requestFocus ignores a view that cannot take focus.
 */
package com.drateto.function;

class FocusDownBtnAfterNext
  implements Runnable
{
  final NextPageClickListener4 listener;
  
  FocusDownBtnAfterNext(NextPageClickListener4 listener)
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
