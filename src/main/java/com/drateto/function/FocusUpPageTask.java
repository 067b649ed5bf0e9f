/*
 * Runnable from the quote list refresh that makes the page-up button focusable and then focuses it
 * when the last page is shown.
 */
package com.drateto.function;

class FocusUpPageTask
  implements Runnable
{
  final PageRefreshTask2 refreshTask;
  
  FocusUpPageTask(PageRefreshTask2 refreshTask)
  {
    this.refreshTask = refreshTask;
  }
  
  @Override
  public void run()
  {
    this.refreshTask.pageHandler.fragment.pageUpButton.setFocusable(true);
    this.refreshTask.pageHandler.fragment.pageUpButton.requestFocus();
  }
}
