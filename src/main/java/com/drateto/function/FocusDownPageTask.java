/*
 * Runnable from the quote list refresh that makes the page-down button focusable and then focuses
 * it when the first page is shown.
 */
package com.drateto.function;

class FocusDownPageTask
  implements Runnable
{
  final PageRefreshTask2 refreshTask;
  
  FocusDownPageTask(PageRefreshTask2 refreshTask)
  {
    this.refreshTask = refreshTask;
  }
  
  @Override
  public void run()
  {
    this.refreshTask.pageHandler.fragment.pageDownButton.setFocusable(true);
    this.refreshTask.pageHandler.fragment.pageDownButton.requestFocus();
  }
}
