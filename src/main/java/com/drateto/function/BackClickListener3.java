/*
 * Back-button handler for the stage-3 news detail action bar. If the fragment has a target
 * fragment, it sends that fragment the current row's column-1 id as NEWS_ID through
 * onActivityResult. It then pops the back stack in either case.
 */
package com.drateto.function;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

class BackClickListener3 implements View.OnClickListener {
   final FinanceNewsDetailFragment owner;

   BackClickListener3(FinanceNewsDetailFragment o) {
      owner = o;
   }

   @Override
   public void onClick(View view) {
      Fragment fragment = owner.getTargetFragment();
      if(fragment != null) {
         Intent intent = new Intent();
         intent.putExtra("NEWS_ID", owner.newsList[owner.newsIndex][1]);
         fragment.onActivityResult(100, NewsListFragment2.LIST_REQUEST_CODE, intent);
      }

      owner.getFragmentManager().popBackStack();
   }
}
