/*
 * Selects the tab whose view tag holds its index as a decimal string, then asks IndexFlagHandler
 * to repaint; a non-numeric tag throws NumberFormatException.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final SmartChooseFragment3 fragment;

    TabClickListener(SmartChooseFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //選擇當前的標籤
        fragment.selectedTab = Integer.parseInt(view.getTag().toString());
        fragment.uiHandler.sendEmptyMessage(1);
    }
}
