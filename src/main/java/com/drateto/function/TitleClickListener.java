package com.drateto.function;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final MinutePriceFragment fragment;

    TitleClickListener(MinutePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Column 0 toggles sortMode between 0 and 1, and column 3 between 2 and 3. Switching
        // columns starts at 0 or 2, and other ids are ignored. buildColumnHeaders redraws the indicators
        // before sortAndRefresh.
        if (id == 0) {
            fragment.sortMode = fragment.sortMode == 0 ? 1 : 0;
            fragment.sortList();
            fragment.buildColumnHeaders();
            fragment.sortAndRefresh();
        } else if (id == 3) {
            fragment.sortMode = fragment.sortMode == 2 ? 3 : 2;
            fragment.sortList();
            fragment.buildColumnHeaders();
            fragment.sortAndRefresh();
        }
    }
}
