/*
 * Toggles the fragment's orientation through toggleOrientation on any click.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener13 implements View.OnClickListener {
    final RtDiagramFragment host;

    RefreshClickListener13(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.toggleOrientation();
    }
}
