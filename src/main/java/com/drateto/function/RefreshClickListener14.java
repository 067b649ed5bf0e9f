/*
 * Click listener that asks the owning fragment's host to refresh; it holds no state besides the
 * owner.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener14 implements View.OnClickListener {
    final SystemSettingCustomFragment2 owner;

    RefreshClickListener14(SystemSettingCustomFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.host.onRefresh();
    }
}
