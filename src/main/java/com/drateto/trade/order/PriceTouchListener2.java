package com.drateto.trade.order;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class PriceTouchListener2 implements View.OnTouchListener
{
    final OrderFragment2 panel;

    PriceTouchListener2(OrderFragment2 panel) {
        this.panel = panel;
    }

    public boolean onTouch(View view, MotionEvent event) {
        try {
            // Any text that does not parse, including empty text, is cleared and the colour reset
            // to white.
            Float.valueOf(this.panel.priceInput.getText().toString());
        } catch (Exception e) {
            this.panel.priceInput.setText("");
            this.panel.priceInput.setTextColor(Color.WHITE);
        }

        // Returns false so focus and cursor handling still run.
        return false;
    }
}
