/*
 * Handler callback that runs PriceTabsFragment's deferred pager setup when message 1 arrives;
 * other messages return false so the Handler can deal with them itself.
 */
package com.drateto.function.mtkeasy;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class TabSetupCallback2 implements Handler.Callback {
    final PriceTabsFragment owner;

    TabSetupCallback2(PriceTabsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 1:
                // Clearing first keeps exactly five pages if message 1 arrives again.
                owner.fragments.clear();
                owner.fragments.add(owner.selfFragment2);
                owner.fragments.add(owner.groupPriceFragment);
                owner.fragments.add(owner.indexPriceFragment);
                owner.fragments.add(owner.indexPriceFragment2);
                owner.fragments.add(owner.indexPriceFragment3);

                owner.tabTitles = new ArrayList<String>();

                // Titles are copied in order, so title i sits at the same index as fragment i.
                for (int j = 0; j < owner.titleArray.length; j++) {
                    owner.tabTitles.add(owner.titleArray[j]);
                }

                owner.pagerAdapter = new TabPagerAdapter(owner, owner.getChildFragmentManager(), owner.fragments, owner.tabTitles);
                owner.viewPager.setAdapter(owner.pagerAdapter);

                // Only a restored nonzero lastTab needs a jump; for example, lastTab 3 scrolls to
                // the fourth page.
                if (owner.lastTab != 0) {
                    owner.selectTab(owner.lastTab);
                }

                // The tab strip is attached only after the adapter is set and any restore is done.
                owner.tabLayout.setViewPager(owner.viewPager);
                owner.tabLayout.setOnPageChangeListener(new TabPageChangeListener(this));
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
