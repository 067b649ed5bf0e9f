/*
 * Passes each toggle of the scroll state straight to the fragment's notifyScrollEnabled, with the
 * new enabled flag.
 */
package com.drateto.function;

import com.drateto.widget.OnToggledListener;

class ScrollToggleListener implements OnToggledListener {
    final RtDiagramFragment2 owner;

    ScrollToggleListener(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onToggled(boolean enabled) {
        this.owner.notifyScrollEnabled(enabled);
    }
}
