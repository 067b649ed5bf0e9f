package com.drateto.function;

/**
 * Focuses the previous-page button; focusable is set first so the request takes effect.
 */
class FocusUpPageTask
  implements Runnable
{
  final PageRefreshTask2 refreshTask;
  
  FocusUpPageTask(PageRefreshTask2 paramPageRefreshTask2)
  {
    this.refreshTask = paramPageRefreshTask2;
  }
  
  @Override
  public void run()
  {
    this.refreshTask.pageHandler.fragment.pageUpButton.setFocusable(true);
    this.refreshTask.pageHandler.fragment.pageUpButton.requestFocus();
  }
}
