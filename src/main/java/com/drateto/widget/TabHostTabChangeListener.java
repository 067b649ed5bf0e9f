/*
 * Switches the host to the given tab, and on a click also moves focus forward into the tab
 * content.
 */
package com.drateto.widget;

import android.view.View;

class TabHostTabChangeListener implements OnTabChangedListener {
    final TabHost host;
    TabHostTabChangeListener(TabHost host){
        this.host = host;
    }

    @Override
    public void onTabChanged(int tabIndex, boolean clicked) {
        host.setCurrentTab(tabIndex);
        if (clicked) {
            host.tabContent.requestFocus(View.FOCUS_FORWARD);
        }
    }
}
