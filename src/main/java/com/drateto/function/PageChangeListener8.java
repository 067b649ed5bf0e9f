/*
 * Keeps the edit screen in step with the ViewPager page. It stores the page index, shows the
 * delete-all button only on page 1 and the edit layout only on other pages, and moves the page
 * dots. The title becomes the group name plus a label for the page.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class PageChangeListener8 implements ViewPager.OnPageChangeListener {
    final AlertsFragment fragment;

    PageChangeListener8(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.pageIndex = position;
        // On page 1 the right button is VISIBLE and the edit layout INVISIBLE. On any
        // other page it is the reverse.
        this.fragment.deleteAllButton.setVisibility(this.fragment.pageIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        ((LinearLayout) this.fragment.editView.findViewById(ViewIds.androidcht_ui_finance_edit_layout)).setVisibility(this.fragment.pageIndex != 1 ? View.VISIBLE : View.INVISIBLE);
        // The dots get the new index; the title below uses the edit title for page 0 and the alert
        // notification title for any other page, as "name : text".
        this.fragment.updateDots(this.fragment.pageIndex);
        ((TextView) this.fragment.actionBarView.findViewById(ViewIds.text)).setText(this.fragment.pageIndex == 0 ? this.fragment.groupName + " : " + this.fragment.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ACTIONBAR_TITLE", "") : this.fragment.groupName + " : " + this.fragment.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION", ""));
    }
}
