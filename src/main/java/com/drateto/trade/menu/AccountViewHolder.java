/*
 * Caches one row's views so FingerAccountAdapter looks them up only once per inflated row; it is
 * kept as the row view's tag.
 */
package com.drateto.trade.menu;

import android.view.View;
import android.widget.TextView;

import com.drateto.widget.DratetoButton;
import com.drateto.widget.SwitchButton;

class AccountViewHolder {

    DratetoButton deleteButton;

    TextView nameView;

    SwitchButton switchButton;

    /**
     * Overlay drawn over the switch while the switch is disabled.
     */
    View disableMask;

    final FingerTouchAccountFragment fragment;

    AccountViewHolder(FingerTouchAccountFragment fragment) {
        this.fragment = fragment;
    }
}
