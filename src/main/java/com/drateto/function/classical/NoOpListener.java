/*
 * Dismiss listener that does nothing on dismissal; the host reference it keeps is not read here.
 */
package com.drateto.function.classical;

import com.drateto.widget.OnDismissListener;

class NoOpListener implements OnDismissListener {

    final ClassicalFinanceListFragment host;

    NoOpListener(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {

    }

}
