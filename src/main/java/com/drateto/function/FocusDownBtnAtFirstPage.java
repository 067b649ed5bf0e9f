/*
 * Runnable, built by the previous-page listener, that makes the down button focusable first and
 * then requests focus, since requestFocus ignores non-focusable views.
 */
package com.drateto.function;

class FocusDownBtnAtFirstPage
  implements Runnable
{
  final PreviousPageClickListener listener;
  
  FocusDownBtnAtFirstPage(PreviousPageClickListener listener)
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
