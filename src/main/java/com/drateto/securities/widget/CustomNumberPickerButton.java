/*
 * An image button that tells its picker to stop auto-repeat when the press ends. Touch or
 * trackball ACTION_UP and ACTION_CANCEL, and the release of DPAD_CENTER or ENTER, all call
 * releaseAutoRepeat. That method picks stopIncrement or stopDecrement from the button's own view
 * id, so setNumberPicker must be called before any release arrives.
 */
package com.drateto.securities.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.drateto.securities.ResourceIds;

public class CustomNumberPickerButton extends ImageButton {

    private CustomNumberPicker numberPicker;

    public CustomNumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomNumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPickerButton(Context context) {
        super(context);
    }

    public void setNumberPicker(CustomNumberPicker picker) {
        this.numberPicker = picker;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        // The event still reaches ImageButton, so normal click and long-click detection keeps
        // working.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        handleTouch(event);
        return super.onTrackballEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode)
            releaseAutoRepeat();

        return super.onKeyUp(keyCode, event);
    }

    private void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
            releaseAutoRepeat();
    }

    private void releaseAutoRepeat() {
        // A button whose id is neither increment nor decrement stops nothing.
        if (ResourceIds.increment == this.getId()) {
            numberPicker.stopIncrement();
        } else if (ResourceIds.decrement == this.getId()) {
            numberPicker.stopDecrement();
        }
    }
}
