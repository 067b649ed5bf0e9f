/*
 * Refreshes the stock detail views on the UI thread after a successful query, for the stock handed
 * over by QueryResponseHandler4. For product type 100002 it first uses the market type, type and
 * code to decide whether moreText shows and how tall the third-area pager is; other products
 * always get 192 dp. It then refreshes the title and top fragment, reloads the function lists, and
 * rebinds each area's pager adapter and tab strip. Finally it re-binds the overlay or content
 * fragment, or refreshes every area fragment when neither is attached.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

class UpdateViewRunnable implements Runnable {
    /**
     * The query's first stock drives moreText and the fragments, while the pager height comes from
     * stockItems at currentIndex.
     */
    final STKItem item;

    UpdateViewRunnable(QueryResponseHandler4 handler, STKItem item) {
        this.owner = handler;
        this.item = item;
    }

    @Override
    public void run() {
        if (AppState.productType == 100002) {
            // A null item, or one with a null market type, hides moreText.
            if(item != null && item.marketType != null) {
                // Example: 07 with type ZZ hides moreText, and 07 with another type shows it; 09
                // is first shown by the else branch and then hidden by the later check.
                if (item.marketType.equals("07") || item.marketType.equals("08")) {
                    if (item.type != null && item.type.equals("ZZ")) {
                        // ZZ items of markets 07 and 08 have no more button
                        owner.owner.moreText.setVisibility(View.GONE);
                    } else {
                        owner.owner.moreText.setVisibility(View.VISIBLE);
                    }
                } else {
                    owner.owner.moreText.setVisibility(View.VISIBLE);
                }
                if (item.marketType.equals("09")) {
                    // market 09 has no more button
                    owner.owner.moreText.setVisibility(View.GONE);
                }
            } else {
                owner.owner.moreText.setVisibility(View.GONE);
            }


            MarginLayoutParams params = (MarginLayoutParams) owner.owner.viewPager3
                    .getLayoutParams();
            // Example: 07/ZZ with a code other than 000001.SH gets 192 dp, and so does any stock
            // outside 07/08 ZZ or a null entry.
            STKItem checkItem = owner.owner.stockItems.get(owner.owner.currentIndex);
            if (checkItem != null && checkItem.marketType != null) {
                if ((checkItem.marketType.equals("07") || checkItem.marketType.equals("08")) && (checkItem.type != null && checkItem.type.equals("ZZ"))) {
                    // the two composite indices use the full content height
                    if (checkItem.marketType.equals("07") && checkItem.code.equals("000001.SH")) {
                        params.height = owner.owner.contentHeight;
                    } else if (checkItem.marketType.equals("08") && checkItem.code.equals("399001.SZ")) {
                        params.height = owner.owner.contentHeight;
                    } else {
                        params.height = (int) DimensionTextUtility.scaleDp(owner.owner.activity, 192);
                    }
                } else {
                    params.height = (int) DimensionTextUtility.scaleDp(owner.owner.activity, 192);
                }
            } else {
                params.height = (int) DimensionTextUtility.scaleDp(owner.owner.activity, 192);
            }
            // The params object is edited in place, and setLayoutParams is what makes the new
            // height take effect.
            owner.owner.viewPager3.setLayoutParams(params);
        } else {
            MarginLayoutParams params = (MarginLayoutParams) owner.owner.viewPager3
                    .getLayoutParams();
            params.height = (int) DimensionTextUtility.scaleDp(owner.owner.activity, 192);
            owner.owner.viewPager3.setLayoutParams(params);
        }

        owner.owner.refreshTitle();
        owner.owner.topFragment.onItemSelected(item);
        owner.owner.topFragment.refresh();

        // The overlay is looked up before the lists reload, and this reference is re-bound at the
        // end.
        BaseFragment fragment = (BaseFragment) owner.owner.getChildFragmentManager().findFragmentById(ViewIds.layout_full_content);

        // Runs before the pager updates so that they see the lists as loadFunctionLists leaves
        // them.
        owner.owner.loadFunctionLists();

        // When areas 1, 2 or 4 have no fragments, their pager adapters are not updated and keep
        // their old pages.
        if (!owner.owner.areaFragments1.isEmpty()) {
            owner.owner.pagerAdapter1.updatePages(owner.owner.areaFragments1,
                    owner.owner.areaFunctions1);

            {
                owner.owner.tabLayout1.setViewPager(owner.owner.viewPager1);
                owner.owner.tabLayout1.setViewPager(owner.owner.viewPager1);

                owner.owner.pagerAdapter1.notifyDataSetChanged();
            }
        }

        if (!owner.owner.areaFragments2.isEmpty()) {
            owner.owner.pagerAdapter2.updatePages(owner.owner.areaFragments2,
                    owner.owner.areaFunctions2);

            {
                owner.owner.tabLayout2.setViewPager(owner.owner.viewPager2);

                owner.owner.pagerAdapter2.notifyDataSetChanged();
            }
        }

        // Area 3 is also updated when it becomes empty: if its adapter still holds pages,
        // updatePages receives the empty lists. Example: going from a stock with three area-3
        // pages to one with none refreshes area 3, while an emptied area 1 is left as it was.
        if (owner.owner.areaFragments3.isEmpty()) {
            if (owner.owner.pagerAdapter3 != null && owner.owner.pagerAdapter3.pageItems.size() > 0) {
                owner.owner.pagerAdapter3.updatePages(owner.owner.areaFragments3,
                        owner.owner.areaFunctions3);

                {
                    owner.owner.tabLayout3.setViewPager(owner.owner.viewPager3);

                    owner.owner.pagerAdapter3.notifyDataSetChanged();
                }
            }
        }else{
            owner.owner.pagerAdapter3.updatePages(owner.owner.areaFragments3,
                    owner.owner.areaFunctions3);

            {
                owner.owner.tabLayout3.setViewPager(owner.owner.viewPager3);

                owner.owner.pagerAdapter3.notifyDataSetChanged();
            }
        }

        if (!owner.owner.areaFragments4.isEmpty()) {
            owner.owner.pagerAdapter4.updatePages(owner.owner.areaFragments4,
                    owner.owner.areaFunctions4);

            {
                owner.owner.tabLayout4.setViewPager(owner.owner.viewPager4);

                owner.owner.pagerAdapter4.notifyDataSetChanged();
            }
        }
        // The overlay fragment takes priority; otherwise the content fragment is re-bound, and
        // only when neither is attached are all area fragments refreshed.
        if (null != fragment) {
            fragment.onItemSelected(item);
            fragment.refresh();
        } else {
            fragment = (BaseFragment) owner.owner.getChildFragmentManager().findFragmentById(ViewIds.layout_content);
            if (null == fragment) {
                owner.owner.refreshCurrentFragments();
            } else {
                fragment.onItemSelected(item);
                fragment.refresh();
            }
        }
    }

    /**
     * Used as owner.owner to reach the StockDetailFragment3 whose views this runnable changes.
     */
    final QueryResponseHandler4 owner;
}
