/*
 * Runnable, built by the previous-page listener, that makes the up button focusable first and then
 * requests focus, since requestFocus ignores non-focusable views.
 */
package com.drateto.function;

class FocusUpBtnAtLastPage
  implements Runnable
{
  final PreviousPageClickListener listener;
  
  FocusUpBtnAtLastPage(PreviousPageClickListener listener)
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
