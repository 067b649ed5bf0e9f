/*
 * Draws one shape centered in the view, either a circle or a triangle pointing in one of four
 * directions, sized by radius and drawn with the public paint. TYPE_NONE, or any other unknown
 * type, draws nothing.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.widget.text.TriangleDrawer;

public class GraphView extends View {
	
	public static int TYPE_NONE = 0;
	
	public static int TYPE_CIRCLE = 1;
	
	public static int TYPE_TRIANGLE = 2;
	
	public static int DIRECTION_UP = 1;
	public static int DIRECTION_DOWN = 2;
	public static int DIRECTION_LEFT = 3;
	public static int DIRECTION_RIGHT = 4;
	
	public int type = TYPE_CIRCLE;
	
	public int direction = DIRECTION_DOWN;
	
	public float radius = 10;

	public Paint paint;
	
	public GraphView(Context context) {
		super(context);
		initPaint();
	}	
	
	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public GraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	public void initPaint() {
		paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The triangle direction is passed to TriangleDrawer as the same number as its DIRECTION
		// constant; an unknown direction draws nothing.
		if (type==TYPE_CIRCLE) {
			canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
		} else if (type==TYPE_TRIANGLE) {
			if (direction==DIRECTION_UP) {
				TriangleDrawer.drawTriangle(getWidth()/2, getHeight()/2, radius, 1, paint, canvas);
			} else if (direction==DIRECTION_DOWN) {
				TriangleDrawer.drawTriangle(getWidth()/2, getHeight()/2, radius, 2, paint, canvas);
			} else if (direction==DIRECTION_LEFT) {
				TriangleDrawer.drawTriangle(getWidth()/2, getHeight()/2, radius, 3, paint, canvas);
			} else if (direction==DIRECTION_RIGHT) {
				TriangleDrawer.drawTriangle(getWidth()/2, getHeight()/2, radius, 4, paint, canvas);
			}
		}
	}
	
	/**
	 * The setters only store values and request no redraw, so a change appears on the next draw.
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	public void setRadius(float radius) {
		this.radius = radius;
	}
	
	public void setDirection(int direction) {
		this.direction = direction;
	}
	
	public void setColor(int color) {
		paint.setColor(color);
	}
}
