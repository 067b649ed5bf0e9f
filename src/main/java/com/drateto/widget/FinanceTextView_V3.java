/*
 * Reuses FinanceTextView_V2's cell geometry and Paint but draws the strings given to setColumn,
 * one per cell from left to right, instead of FinancialItem fields.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.drateto.widget.text.StockTextRenderer;

import java.util.ArrayList;

public class FinanceTextView_V3 extends FinanceTextView_V2 {
    ArrayList data;
    private ArrayList<String> columns;

    public FinanceTextView_V3(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public FinanceTextView_V3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinanceTextView_V3(Context context) {
        super(context);
    }

    /**
     * Kept for callers; onDraw does not read it.
     */
    public void setData(ArrayList list) {
        data = list;
    }

    /**
     * The cast is unchecked: a non-ArrayList throws ClassCastException here, and a non-String
     * element fails in onDraw. This must be called before the first draw.
     */
    public void setColumn(Object list) {
        columns = (ArrayList<String>) list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = columns.size();
        for (int i = 0; i < count; i++) {
            StockTextRenderer.drawPlainText(getContext(), columnWidth * i + leftPadding, 0, columnWidth * (i + 1) - rightPadding, columnHeight, canvas, fontSize, paint, columns.get(i),
                    gravity);
        }
    }
}
