/*
 * Draws a filled marker centered in the view: a triangle pointing up for UP, pointing down for
 * DOWN, or a circle for BALANCE, the default. Each shape takes its color from SkinUtility under
 * its own ThemeKeys key. The shape's size is recomputed from the view's current size on every
 * draw.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

public class UpDownImage extends View {

	public enum UpDownType {

		UP, // 上漲
		DOWN, // 下跌
		BALANCE // 平盤
	}

	private Paint paint;
	private UpDownType type;
	private Path path;
	private float centerX;
	private float centerY;
	private float radius;
	
	public UpDownImage(Context context) {
		this(context, null);
	}

	public UpDownImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UpDownImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint(){		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		path = new Path();
		type = UpDownType.BALANCE;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		centerX = this.getWidth() / 2;
		centerY = this.getHeight() / 2;
		// The radius is a third of the smaller side, in integer steps. Example: a 90x60 view gives
		// center (45, 30) and radius 60 * 2 / 3 / 2 = 20.
		if (this.getWidth() > this.getHeight()) {
			radius = this.getHeight() * 2 / 3 / 2;
		} else {
			radius = this.getWidth() * 2 / 3 / 2;
		}
		
		// The shared path is cleared so shapes from earlier draws don't pile up.
		path.reset();	
		if(type == UpDownType.DOWN){ // 下跌
			paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ12));
			// The apex is at the bottom and the base across the top, both one radius from the
			// center.
			path.moveTo(centerX, centerY + radius);
			path.lineTo(centerX - radius, centerY - radius);
			path.lineTo(centerX + radius, centerY - radius);
			path.lineTo(centerX, centerY + radius);
			path.close();
			canvas.drawPath(path, paint);
		}else if(type == UpDownType.UP){ // 上漲
			paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ11));		
			path.moveTo(centerX, centerY - radius);
			path.lineTo(centerX - radius, centerY + radius);
			path.lineTo(centerX + radius, centerY + radius);
			path.lineTo(centerX, centerY - radius);
			path.close();
			canvas.drawPath(path, paint);
		}else{ // 平盤						
			paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
			canvas.drawCircle(centerX, centerY, radius, paint);
		}			
	}
	
	/**
	 * Only stores the type; the shape changes on the next draw.
	 */
	public void setUpDownType(UpDownType type){
		this.type = type;
	}
}
