/*
 * Attached to the top area only while the offering is buyable; it records press and release x
 * positions in the fragment's downX and upX.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

/*
 * 觸控滑動距離判斷：按下與放開位置相差超過 5dp 時不消費事件
 * */
class SwipeTouchListener implements View.OnTouchListener {
    final SubscriptionPrefectureDetailBase owner;

    SwipeTouchListener(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Press events and short taps are consumed, while moves beyond the threshold are passed
        // on.
        boolean handled = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.downX = (int) event.getX();
        } else if (1 == event.getAction()) {
            owner.upX = (int) event.getX();

            if (Math.abs(owner.upX - owner.downX) > DimensionTextUtility.scaleDp(owner.activity, 5)) {
                handled = false;
            } else if (owner.upX <= DimensionTextUtility.getScreenWidth(owner.activity) / 2f) {
            }
        } else {
            // Any other action, such as a move or cancel, is passed on so other views can handle
            // it.
            handled = false;
        }
        return handled;
    }
}
