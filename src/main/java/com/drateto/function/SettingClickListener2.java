/*
 * Forwards a tap on the setting button to the parent fragment as request code 108 with result 0.
 */
package com.drateto.function;

import android.view.View;

class SettingClickListener2 implements View.OnClickListener {

    final StockDetailFragment2 detailFragment;

    SettingClickListener2(StockDetailFragment2 f) {
        detailFragment = f;
    }

    @Override
    public void onClick(View v) {
        detailFragment.getParentFragment().onActivityResult(108, 0, null);
    }
}
