/*
 * Handler callback on the owner's UI handler that turns message codes posted from network
 * callbacks into view work. Code 4 shows msg.obj as a dialog, and 5 forwards a pushed stock paired
 * with the current one. Code 6 redraws the side menu, 7 rebuilds its keys for the current stock,
 * and 8 clicks the TechniqueDiagram row after a long click. Handled codes return true.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class PageMessageHandler implements Handler.Callback {

    final StockDetailFragment3 owner;

    PageMessageHandler(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            case 8:
                // open the technique diagram after a long click
                if (owner.isLongClickTechDiagram) {
                    RightMenuAdapter adapter = (RightMenuAdapter) owner.sideMenuListView.getAdapter();
                    String[] keySet = adapter.getMenuKeys();
                    int index = -1;
                    // index stays -1 when the menu has no TechniqueDiagram key, and then no click
                    // is made.
                    for (int i = 0; i < keySet.length; i++) {
                        if (keySet[i].equals("TechniqueDiagram")) {
                            index = i;
                            break;
                        }
                    }
                    if (index > -1) {
                        // performItemClick fires the list's item-click listener as a tap would;
                        // isLongClickTechDiagram is still true at that point, which is what
                        // FunctionMenuItemClickListener2 checks in order to clear it and keep the
                        // side menu open.
                        owner.sideMenuListView.performItemClick(owner.sideMenuListView.getChildAt(index), index, owner.sideMenuListView.getAdapter().getItemId(index));
                    }
                }
                break;
            case 4:
                DialogUtils.createSimpleDialog(owner.activity, (String) msg.obj).show();
                break;
            case 5:
                BaseFragment fragment = (BaseFragment) owner.getChildFragmentManager()
                        .findFragmentById(ViewIds.layout_content);
                STKItem stkItem = owner.stockItems.get(owner.currentIndex);

                // Code 5: the top fragment always gets the pair, and area fragments get it only
                // when no content fragment is attached. Example: with no content fragment and area
                // 3 on page 1, areaFragments3[1] receives (current stock, pushed stock); empty
                // areas are skipped.
                owner.topFragment.onItemPairSelected(stkItem, (STKItem) msg.obj);

                if (null == fragment) {
                    if (!owner.areaFragments1.isEmpty()) {
                        owner.areaFragments1
                                .get(owner.viewPager1.getCurrentItem()).onItemPairSelected(
                                stkItem, (STKItem) msg.obj);
                    }

                    if (!owner.areaFragments2.isEmpty()) {
                        owner.areaFragments2
                                .get(owner.viewPager2.getCurrentItem()).onItemPairSelected(
                                stkItem, (STKItem) msg.obj);
                    }

                    if (!owner.areaFragments3.isEmpty()) {
                        owner.areaFragments3
                                .get(owner.viewPager3.getCurrentItem()).onItemPairSelected(
                                stkItem, (STKItem) msg.obj);
                    }

                    if (!owner.areaFragments4.isEmpty()) {
                        owner.areaFragments4
                                .get(owner.viewPager4.getCurrentItem()).onItemPairSelected(
                                stkItem, (STKItem) msg.obj);
                    }
                } else {
                    fragment.onItemPairSelected(stkItem, (STKItem) msg.obj);
                }
                break;
            case 6:
                owner.searchAdapter.notifyDataSetChanged();
                break;
            case 7:
                // Code 7 sets the adapter again after changing its keys, so the rows are rebuilt
                // rather than only redrawn as with code 6.
                owner.searchAdapter.setMenuKeys(AppHelper.getRightMenuV3Codes(owner.activity, owner.stockItems.get(owner.currentIndex)));
                owner.sideMenuListView.setAdapter(owner.searchAdapter);
                break;
            default:
                // Returning false lets the Handler run its own handleMessage for any other code.
                ret = false;
        }
        return ret;
    }

}
