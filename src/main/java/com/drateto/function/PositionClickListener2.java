/*
 * Binds a row position to a click, so pressing the view asks the alert list adapter to load the
 * detail for that position.
 */
package com.drateto.function;

import android.view.View;

class PositionClickListener2 implements View.OnClickListener {
    final AlertListAdapter target;
    final int position;

    PositionClickListener2(AlertListAdapter _target, int _position) {
        this.target = _target;
        this.position = _position;
    }

    @Override
    public void onClick(View v) {
        target.requestNewsDetail(position);
    }
}
