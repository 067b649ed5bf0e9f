/*
 * Rebuilds every page's menu names from configProps when the pager lands on a page, then selects
 * that tab. It hides the keyboard and the page-button and no-match layouts, reloads tabItemNames
 * in marketCodes order and sets each grid to one column. It then leaves search mode, clearing
 * pendingSearch and searchActive before selectTab runs.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.GridView;

import com.drateto.function.util.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;

class MenuPageChangeListener2 implements OnPageChangeListener {
    final TypeQuoteFragment2 fragment;

    MenuPageChangeListener2(TypeQuoteFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        AppHelper.hideSoftKeyboard(this.fragment.activity, this.fragment.pageButtonLayout);
        this.fragment.pageButtonLayout.setVisibility(View.GONE);
        this.fragment.noMatchLayout.setVisibility(View.GONE);
        // A fresh outer array is made each time. Its rows follow marketCodes, so gridViews needs
        // one grid per code.
        this.fragment.tabItemNames = new String[this.fragment.marketCodes.length][];

        for (int i = 0; i < this.fragment.marketCodes.length; i++) {
            String[] menuItemResId = null;
            try {
                // Properties.getProperty returns null when the stored value is not a String, so
                // split throws. The catch then reads the same key as a ready-made String array.
                menuItemResId = this.fragment.configProps.getProperty(fragment.marketCodes[i] + "_Name").split(",");
            } catch (Exception e) {
                menuItemResId = (String[]) this.fragment.configProps.get(this.fragment.marketCodes[i] + "_Name");
            }

            // The US menu also lists the extended ETF entries.
            if (this.fragment.marketCodes[i].equals("US")) {
                String[] extTypeNameList = null;
                String[] extTypeCodeList = null;
                try {
                    // The extra ETF entries may be stored as arrays or as comma-joined strings; a
                    // failed cast falls back to splitting the strings.
                    extTypeNameList = (String[]) this.fragment.configProps.get("US_EXTEND_ETF_NAME");
                    extTypeCodeList = (String[]) this.fragment.configProps.get("US_EXTEND_ETF_CODE");
                } catch (Exception e) {
                    extTypeNameList = ((String) this.fragment.configProps.get("US_EXTEND_ETF_NAME")).split(",");
                    extTypeCodeList = ((String) this.fragment.configProps.get("US_EXTEND_ETF_CODE")).split(",");
                }

                if ((extTypeCodeList != null) && (extTypeNameList != null)) {
                    ArrayList<String> temp = new ArrayList<String>(Arrays.asList(menuItemResId));
                    int extMenuItemLen = extTypeNameList.length;
                    for (int idx = 0; idx < extMenuItemLen; idx++) {
                        temp.add(extTypeNameList[idx]);
                    }
                    // toArray reuses menuItemResId only if it is long enough. With three base
                    // names and two extra ones, it returns a new five-element array.
                    menuItemResId = temp.toArray(menuItemResId);
                }
            }

            this.fragment.tabItemNames[i] = menuItemResId;
            ((GridView) this.fragment.gridViews.get(i)).setNumColumns(1);
        }

        this.fragment.pendingSearch = false;
        this.fragment.searchActive = false;
        this.fragment.selectTab(position);
    }
}
