/*
 * Handles a click in the side function menu, popping any open full-screen overlay first. A code
 * starting with FullOpen opens in the full-content slot. Any other code becomes
 * currentFunctionCode and is looked up in areaFunctions1 to areaFunctions4; a match moves that
 * area's pager to the code's page and opens the frame there.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.ActivityContainer;

class FunctionMenuItemClickListener2 implements AdapterView.OnItemClickListener {

    final StockDetailFragment3 owner;

    FunctionMenuItemClickListener2(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 先清除覆蓋全圖功能
        if (owner.getChildFragmentManager().findFragmentById(ViewIds.layout_full_content) != null) {
            owner.fullContentView.setVisibility(View.INVISIBLE);
            owner.getChildFragmentManager().popBackStack();
        }
        // A click synthesized for the long-pressed technique diagram only clears the flag and
        // keeps the side menu open; a user click closes it.
        if (owner.isLongClickTechDiagram) {
            owner.isLongClickTechDiagram = false;
        }else{
            ((ActivityContainer)owner.host.getContentView()).closeMenu();
        }

        // position indexes the adapter's key array directly, so the rows must follow getMenuKeys
        // order.
        String[] keySet = owner.searchAdapter.getMenuKeys();
        String code = keySet[position];
        // Codes starting with FullOpen skip currentFunctionCode and the area search, and open in
        // the full-content slot with area and page passed as 0.
        if (!code.startsWith("FullOpen")) {
            owner.currentFunctionCode = code;
            owner.searchAdapter.notifyDataSetChanged();
            // Areas are searched in order 1 to 4 and the first hit wins; cursorArea 0 means not
            // found yet. Example: a code absent from area 1 but at index 2 of areaFunctions2 gives
            // cursorArea 2 and cursorPage 2.
            int cursorArea = 0;
            int cursorPage = 0;

            // 選single的function code所在的page
            for (int i = 0; i < owner.areaFunctions1.length; i++) {
                if (owner.areaFunctions1[i].equals(owner.currentFunctionCode)) {
                    cursorArea = 1;
                    cursorPage = i;
                    break;
                }
            }

            if (cursorArea == 0) {
                for (int i = 0; i < owner.areaFunctions2.length; i++) {
                    if (owner.areaFunctions2[i].equals(owner.currentFunctionCode)) {
                        cursorArea = 2;
                        cursorPage = i;
                        break;
                    }
                }
            }

            if (cursorArea == 0) {
                for (int i = 0; i < owner.areaFunctions3.length; i++) {
                    if (owner.areaFunctions3[i].equals(owner.currentFunctionCode)) {
                        cursorArea = 3;
                        cursorPage = i;
                        break;
                    }
                }
            }

            // If cursorArea is still 0 after this last search, only the highlighted menu entry
            // changes; no pager moves and no frame opens.
            if (cursorArea == 0) {
                for (int i = 0; i < owner.areaFunctions4.length; i++) {
                    if (owner.areaFunctions4[i].equals(owner.currentFunctionCode)) {
                        cursorArea = 4;
                        cursorPage = i;
                        break;
                    }
                }
            }

            // 判斷那個區塊，如果存在則切換至該頁
            if (cursorArea != 0) {
                if (cursorArea == 1) {
                    owner.viewPager1.setCurrentItem(cursorPage);
                } else if (cursorArea == 2) {
                    owner.viewPager2.setCurrentItem(cursorPage);
                } else if (cursorArea == 3) {
                    owner.viewPager3.setCurrentItem(cursorPage);
                } else if (cursorArea == 4) {
                    owner.viewPager4.setCurrentItem(cursorPage);
                }

                // The pager is switched before openFrame receives the area and page.
                owner.openFrame("ViewPage", cursorArea, cursorPage);
            }
        } else {
            // 開啟覆蓋全圖功能
            owner.openFrameInArea(code, 0, 0, ViewIds.layout_full_content);
        }
    }
}
