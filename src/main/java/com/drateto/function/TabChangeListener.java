/*
 * On a tab change, records the new index in the fragment and replaces the contents of tabLayouts
 * at that index with a fresh createTabView header row. It relies on buildTabs having already
 * filled tabHost and tabLayouts.
 */
package com.drateto.function;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drateto.widget.OnTabIdChangedListener;

class TabChangeListener implements OnTabIdChangedListener {
    final JiangBoDiagramFragment fragment;

    TabChangeListener(JiangBoDiagramFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onTabIdChanged(String id) {
       this.fragment.currentTab = this.fragment.tabHost.getCurrentTab();
       this.fragment.tabLayouts[this.fragment.currentTab].removeAllViews();
       this.fragment.tabLayouts[this.fragment.currentTab].addView(this.fragment.createTabView(this.fragment.currentTab), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
 }
