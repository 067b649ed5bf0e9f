package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

class TitleTouchListener implements View.OnTouchListener {
    final OptionTFrameV3Fragment owner;

    TitleTouchListener(OptionTFrameV3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, android.view.MotionEvent event) {
        // The title turns keyA16 on press. Returning false lets the click
        // listener still fire.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            owner.verticalExpandBtn.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
        return false;
    }
}
