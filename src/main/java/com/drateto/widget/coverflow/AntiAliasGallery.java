/*
 * Wraps the Gallery drawing pass in a draw filter that turns on anti-aliasing and bitmap filtering
 * for every Paint used while children draw, so scaled or rotated items render with smoothed edges.
 */
package com.drateto.widget.coverflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.Gallery;

public class AntiAliasGallery extends Gallery {
    private PaintFlagsDrawFilter drawFilter;

    public AntiAliasGallery(Context context){
        super(context);
        initDrawFilter();
    }
    public AntiAliasGallery(Context context,AttributeSet attrs){
        super(context,attrs);
        initDrawFilter();
    }

    public AntiAliasGallery(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        initDrawFilter();
    }

    private void initDrawFilter(){
        // Clears no flags (the 0) and adds both flags to each paint the canvas draws with.
        drawFilter = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Set before super.dispatchDraw so every child draws through the filter.
        canvas.setDrawFilter(drawFilter);
        super.dispatchDraw(canvas);
    }
}
