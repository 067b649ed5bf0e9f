/*
 * Goes back one level in the product search by removing the top entry from both history stacks.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.DebugLog;

class SearchBackListener
  implements View.OnClickListener
{
  final InvestSearchFragment fragment;

  SearchBackListener(InvestSearchFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    DebugLog.logIfEnabled("InvestSearch", this.fragment.props.getProperty("BACK", ""));

    int i = this.fragment.codeHistory.size() - 1;
    this.fragment.codeHistory.remove(i);
    this.fragment.nameHistory.remove(i);

    // With a single level left, i becomes -1 and the screen closes. With three, index 1 is shown
    // again through showResults rather than pushSearch, so it is not recorded twice.
    i--;
    if (i < 0)
    {
      this.fragment.getFragmentManager().popBackStack();
    }
    else
    {
      this.fragment.showResults(this.fragment.codeHistory.get(i), this.fragment.nameHistory.get(i));
    }
  }
}
