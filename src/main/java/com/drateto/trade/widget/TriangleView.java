/*
 * Draws a filled, anti-aliased triangle that spans the view's width and height and points left,
 * up, right or down. Direction and color come from XML attributes when present, and the same
 * defaults apply when the view is built in code. The path is built lazily at the first draw from
 * the view's current size and then cached; setColor and setDirection drop the cache and redraw.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.trade.StyleableIds;

public class TriangleView extends View {

  /** 三角形方向 */
  public enum Direction {
    LEFT, UP, RIGHT, DOWN;
  }
  
  /** 預設的三角形方向 */
  private static final Direction DEFAULT_DIRECTION = Direction.LEFT;
  
  /** 三角形顏色 */
  private int color;
  
  /** 三角形方向 */
  private Direction direction;
  
  /** 繪製三角形的畫筆 */
  private Paint paint;
  
  /** 三角形形狀 */
  private Path trianglePath;
  
  public TriangleView(Context context) {
    this(context, null);
  }

  public TriangleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initFromAttributes(attrs);
  }
  
  /**
   * 從 AttributeSet 初始化必要的參數
   * 
   * @param attrs 透過 Attribute defined in XML 設定的屬性
   */
  private void initFromAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray in = getContext().obtainStyledAttributes(attrs, StyleableIds.TriangleView);
      // Attribute values 0, 1 and 2 pick left, up and right; any other value gives down.
      int directionIndex = in.getInt(StyleableIds.TriangleView_tr_direction, 0);
      switch(directionIndex) {
        case 0:
          this.direction = Direction.LEFT;
          break;

        case 1:
          this.direction = Direction.UP;
          break;
          
        case 2:
          this.direction = Direction.RIGHT;
          break;
          
        default:
          this.direction = Direction.DOWN;
          break;
      }
      
      // 三角形的顏色
      this.color = in.getColor(StyleableIds.TriangleView_tr_color, 0xFF757575);
      in.recycle();
    } else {
      // Default values
      this.direction = DEFAULT_DIRECTION;
      this.color = 0xFF757575;
    }
    
    // Init paint
    this.paint = new Paint();
    this.paint.setStyle(Style.FILL);
    this.paint.setColor(this.color);
    this.paint.setAntiAlias(true);
  }
  
  /**
   * 設定三角形顏色
   * 
   * @param color 要設定的顏色
   */
  public void setColor(int color) {
    // Only a real color change updates the paint and requests a redraw.
    if (this.color != color) {
      this.color = color;
      if (this.paint != null)
        this.paint.setColor(this.color);
      this.trianglePath = null;
      this.invalidate();
    }
  }
  
  /**
   * 設定三角形的方向
   * 
   * @param dir {@link Direction}
   */
  public void setDirection(Direction dir) {
    if (dir != this.direction) {
      this.direction = dir;
      this.trianglePath = null;
    }
    // A redraw is requested even when the direction is unchanged.
    this.invalidate();
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The path has three points and is not closed; filling closes it back to the first point.
    canvas.drawPath(getTrianglePath(), this.paint);
  }
  
  /**
   * 建立三角形的路徑
   */
  private Path getTrianglePath() {
    if (trianglePath == null) {
      trianglePath = new Path();
      Point r = null;
      Point l = null;
      Point m = null;
      // Width and height are read only while the cache is empty, so the path keeps that size until
      // a setter clears it.
      int w = this.getWidth();
      int h = this.getHeight();
      
      // Two points lie on the side opposite the tip, and the third is the tip at the middle of the
      // far side; for DOWN with width 20 and height 10 the points are (0,0), (20,0) and (10,10).
      switch(this.direction) {
        case DOWN:
          r = new Point(0, 0);
          l = new Point(w, 0);
          m = new Point(w/2, h);
          break;

        case LEFT:
          r = new Point(w, 0);
          l = new Point(w, h);
          m = new Point(0, h/2);
          break;
        
        case UP:
          r = new Point(0, h);
          l = new Point(w, h);
          m = new Point(w/2, 0);
          break;
          
        case RIGHT:
          r = new Point(0, 0);
          l = new Point(0, h);
          m = new Point(w, h/2);
          break;
      }
      
      trianglePath.moveTo(r.x, r.y);
      trianglePath.lineTo(l.x, l.y);
      trianglePath.lineTo(m.x, m.y);
    }
    return trianglePath;
  }
}
