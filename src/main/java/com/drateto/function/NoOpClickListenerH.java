/*
 * Click listener whose onClick is empty, so clicks on its view have no effect.
 */
package com.drateto.function;

import android.view.View;

class NoOpClickListenerH implements View.OnClickListener {
    final SystemSettingCustomFragment2 page;

    NoOpClickListenerH(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
    }
}
