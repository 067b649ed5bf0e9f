/*
 * An EditText with a fixed skin style that reports when the user closes the soft keyboard with
 * back. onKeyPreIme records the back release. setActivityRootView registers a
 * KeyboardLayoutListener, which acts on a later layout in which the window's visible frame ends
 * more than 15% of the root height above the bottom and the flag is set: it then calls
 * keyboardListener.onInputDone(true) and clears the flag. keyboardListener must be set before that
 * happens.
 */
package com.drateto.trade.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.DrawableIds;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

import java.lang.reflect.Field;

public class StockEditText extends EditText {

    boolean backPressed = false;
    public ToggleListener keyboardListener = null;
    View rootView = null;
    Activity activity;

    public StockEditText(Context context) {
        super(context);
        applyStyle();
    }

    public StockEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public StockEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void applyStyle() {

        try {
            // Reflection sets the cursor drawable on a private TextView field; if the field is
            // missing or inaccessible, the stack trace is printed and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, DrawableIds.bg_edittext_cursor_black);
        } catch (Exception e) { e.printStackTrace();
        }
        setHintTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        setBackgroundDrawable(getResources().getDrawable(DrawableIds.drateto_edit_text));
    }

    // for hidden keyboard only

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            backPressed = true;
            // Returning false lets the input method still handle back, so the keyboard closes as
            // usual.
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setActivityRootView(View view) {
        rootView = view;
        // Each call adds another layout listener, and a null view registers nothing.
        registerLayoutListener();
    }

    private void registerLayoutListener() {

        if(rootView != null) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        }
    }
}
