/*
 * Draws a triangle inside a size-by-size square at the view's top-left corner, pointing up, down,
 * left or right, either filled or outlined in one color. configure only stores the values. The
 * shape changes at the next draw, when onDraw builds a new Paint and Path from them.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class ArrowView extends View {

    private int size;
    /**
     * Any value outside 0 to 3 matches no branch in onDraw, so the path stays empty and nothing is
     * drawn.
     */
    private int direction;
    private int color;
    private boolean filled;

    public ArrowView(Context context){
        super(context);
    }

    public void configure(int size,int direction,int color,boolean filled){
        this.size = size;
        this.direction = direction;
        this.color = color;
        this.filled = filled;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setColor(this.color);
        p.setAntiAlias(true);
        if(true == filled){
            p.setStyle(Paint.Style.FILL);
        } else {
            p.setStyle(Paint.Style.STROKE);
        }

        // 0: up, 1: down, 2: left, 3: right
        Path path = new Path();
        // Example for size 20 pointing up: the apex is at (10,0) and the base corners at (20,20)
        // and (0,20). Because size/2 is integer division, an odd size such as 21 puts the apex at
        // 10, not 10.5.
        if(this.direction == 0){
            path.moveTo(size/2,0);
            path.lineTo(size,size);
            path.lineTo(0,size);
        } else if(1 == this.direction){
            path.moveTo(0,0);
            path.lineTo(size,0);
            path.lineTo(size/2,size);
        } else if(2 == this.direction){
            path.moveTo(0,size/2);
            path.lineTo(size,0);
            path.lineTo(size,size);
        } else if(3 == this.direction){
            path.moveTo(0,0);
            path.lineTo(size,size/2);
            path.lineTo(0,size);
        }

        // close adds the third edge back to the start point, which the outlined STROKE style needs
        // to draw a complete triangle.
        path.close();
        canvas.drawPath(path,p);
    }
}
