/*
 * Animation that resizes a view by rewriting its layout params each frame rather than transforming
 * its drawing, so the surrounding views reflow.
 */
package com.drateto.function.ads;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ResizeAnimation extends Animation 
{
	final AdWebView adView;
    private float toHeight;
    private float toWidth;
    private float fromHeight;
    private float fromWidth;
    private float scaleX;
    private float scaleY;
    
    private View mView;

    public ResizeAnimation(AdWebView adView, View v, float fromWidth, float fromHeight, float toWidth, float toHeight, long duration) {
    	this.adView = adView;
        this.toHeight = toHeight;
        this.toWidth = toWidth;
        this.fromHeight = fromHeight;
        this.fromWidth = fromWidth;
        scaleX = 1;
        scaleY = 1;
        mView = v;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) 
    {
    	// Linear between the start and end values: going from 100 to 300, interpolatedTime 0.5
    	// gives 200.
    	float height = (toHeight - fromHeight) * interpolatedTime + fromHeight;
        float width = (toWidth - fromWidth) * interpolatedTime + fromWidth;
        // The view must sit in a LinearLayout or this cast throws; sizes are truncated to whole
        // pixels, and requestLayout applies them.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mView.getLayoutParams();
        p.height = (int) height;
        p.width = (int) width;
        mView.requestLayout();
    }
}
