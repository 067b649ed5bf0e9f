/*
 * Draws two strings side by side in one row, each with its own color and size. The second starts
 * after the first's measured width plus a fixed gap, or at x 0 when the first is empty. Both sizes
 * and the gap come from dimension resources.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.drateto.variable.utility.DimensionTextUtility;

public class TwoColorTextView extends View{

    private String text = "";
    private int color = 0xFF000000;
    private String text2 = "";
    private int color2 = 0xFF000000;
    private Paint paint = new Paint();
    private int gap;

    private int size1;
    private int size2;
    
    public TwoColorTextView(Context context){
        this(context, null);        
    }
    public TwoColorTextView(Context context, AttributeSet attrs){
        super(context, attrs);

        paint.setAntiAlias(true);
        // Both strings start at the same size; nothing shown here changes either size afterwards.
        size1 = size2 = context.getResources().getDimensionPixelSize(DiagramResources.PANEL_VOL_TICK_TEXT_SIZE);
        gap = context.getResources().getDimensionPixelSize(DiagramResources.PANEL_VOL_TICK_TEXT_GAP_WIDTH);
    }


    /**
     * Only stores the string; it appears on the next draw.
     */
    public void setText(String s){
        text = s;
    }
    public void setText2(String s){
        text2 = s;
    }

    @Override
    protected void onDraw(Canvas canvas){
        int endX = 0;
        if(text.length() > 0){
            paint.setColor(color);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(size1);

            // The text size is used as the baseline y, so glyphs start near the view's top.
            canvas.drawText(text, 0, size1, paint);
            // Uses the width reported by DimensionTextUtility.measureTextWidth at size1, not the
            // paint's own measurement.
            endX = (int)DimensionTextUtility.measureTextWidth(text, size1) + gap;
        }

        if(text2.length() > 0){
            paint.setColor(color2);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(size2);
            
            canvas.drawText(text2, endX, size2, paint);
        }
    }
}
