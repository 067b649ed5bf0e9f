/*
 * Carries the arrays parsed by SearchCallback onto the UI thread and pushes them as a new search
 * level, which records history and refreshes the list.
 */
package com.drateto.function;

class SearchResultRunnable
  implements Runnable
{
  final SearchCallback callback;
  final String[] codes;
  final String[] names;

  SearchResultRunnable(SearchCallback callback, String[] codes, String[] names)
  {
    this.callback = callback;
    this.codes = codes;
    this.names = names;
  }

  public void run()
  {
    this.callback.fragment.pushSearch(this.codes, this.names);
  }
}
