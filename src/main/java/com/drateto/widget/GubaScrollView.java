/*
 * A ScrollView that keeps its context and runs the standard ScrollView measuring, printing and
 * then ignoring any exception it throws before setting its own measured size from the incoming
 * specs.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GubaScrollView extends ScrollView {

	private Context context;
	
	
	public GubaScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setContext(context);
	}
	
	public GubaScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setContext(context);
	}

	private void setContext(Context context){		
		this.context = context;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}catch(Exception e){
			e.printStackTrace();
		}
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}
	
}
