/*
 * Lets the user drag a list row by its icon child. A touch down on that child captures the row as
 * a bitmap and floats it in a separate window. Later moves track the finger, report each slot
 * change to the drag listener and scroll the list near its edges. Lifting the finger hands the
 * start and end positions to the drop listener. Rows can also be removed by a fast fling or by
 * dropping them far right, chosen by a mode read from preferences. dragRect is scratch space
 * shared by several hit tests, and a non-null dragView marks an active drag.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

public class TouchInterceptor extends ListView {
  ImageView dragView;
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams;
  private GestureDetector gestureDetector;
  private Context context;
  private Bitmap dragBitmap;
  private int dragHeight;
  /**
   * Comes from the "deletemode" preference: 0 enables fling removal and horizontal following, 1
   * enables fading and drop removal, and the default -1 enables neither.
   */
  private int removeMode = -1;
  private int srcPosition;
  /**
   * The first is the touch's offset below the touched row's top; the second converts list y to
   * screen y. Together they keep the floating row aligned with the finger.
   */
  private int touchOffsetY ;
  private int touchOffsetRawY ;
  private int upperBound;
  private int lowerBound;
  private final int touchSlop;
  private com.drateto.widget.OnDragListener dragListener;
  private OnDropListener dropListener;
  OnRemoveListener removeListener;
  int dragPosition;
  Rect dragRect = new Rect();
 

  public TouchInterceptor(Context context, AttributeSet attrs) {
    super(context, attrs);
      if (isInEditMode()){
        touchSlop = 0;
    } else {
	    this.context=context;
		SharedPreferences prefs = context.getSharedPreferences("Music", Activity.MODE_PRIVATE);
	    removeMode = prefs.getInt("deletemode", -1);
	    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	    getResources();
    }    
   
  }
  
	class TouchInterceptorFlingListener extends GestureDetector.SimpleOnGestureListener{
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling removes the row only during a drag, only when moving right faster than 1000
            // pixels per second, and only when it ends past two thirds of the overlay's drawing
            // width. The listener gets the position where the drag began.
            if(dragView != null&&velocityX>1000) {
                dragView.getDrawingRect(dragRect);
                if (e2.getX() > dragRect.right * 2 / 3) {
                    stopDrag();
                    if (removeListener != null)
                        removeListener.onRemove(dragPosition);
                    setDragging(true);
                }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
	}

  
  /**
   * The fling detector is built lazily on the first intercepted event, and only if a remove
   * listener is already set and removeMode is 0. On ACTION_DOWN over a row's android.R.id.icon
   * child, this starts the drag; each row must be a ViewGroup holding such a child.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
	if (removeListener != null&&gestureDetector==null)
	  if	(removeMode==0){ 
	      gestureDetector = new GestureDetector(getContext(), new TouchInterceptorFlingListener());
	  }
    if ((dragListener != null || dropListener != null)) {
      switch (ev.getAction()) 
      {
        
        case MotionEvent.ACTION_DOWN:
        int x = (int) ev.getX();
        int y = (int) ev.getY();
		
		int index = pointToPosition(x,y);
        if (index != INVALID_POSITION) {
          ViewGroup view = (ViewGroup) getChildAt(index	- getFirstVisiblePosition());
          touchOffsetY = y - view.getTop();
          // Example: row top 120, touch y 150, raw y 400 give offsets 30 and 250. The overlay's y
          // is then 150 - 30 + 250 = 370, the row's own top on screen.
          touchOffsetRawY = (int) ev.getRawY() - y;
          View dragHandle = view.findViewById(android.R.id.icon);
			dragHandle.getDrawingRect(dragRect);
			if (x > dragHandle.getLeft() && x < dragHandle.getRight()) {
				view.setDrawingCacheEnabled(true);
				view.destroyDrawingCache();  
				startDrag(Bitmap.createBitmap(view.getDrawingCache()),y);
                srcPosition = index;
                dragPosition = srcPosition;

                dragHeight=getHeight();
                // Above upperBound the list scrolls up, below lowerBound it scrolls down. Example:
                // height 900, y 300 give upperBound min(160, 300) = 160 and lowerBound max(590,
                // 600) = 600.
                upperBound = Math.min(y / 2+10, dragHeight / 3);
                lowerBound = Math.max((dragHeight - y) / 2 + y - 10,dragHeight  * 2 / 3);
                
                // Returns false without intercepting, so the down event still goes through normal
                // dispatch.
                return false;
			}
			// A touch on a row outside the handle removes any overlay left from an earlier drag.
			stopDrag();
		}
		break;
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  // Find the position which is on the point (x,y)
  private int findItemAt(int x, int y) {
    int index = -1;
    Rect touchedRect = dragRect;

    int childCount = getChildCount();
    for (int i = childCount - 1; i >= 0; i--) {
      View child = getChildAt(i);
      child.getHitRect(touchedRect);
      touchedRect.bottom++;
      if (touchedRect.contains(x, y)) {
        index = i + getFirstVisiblePosition();
        break;
      }
    }
    return index;
  }

  /**
   * Search vertically around y for the nearest item position
   */
  private int findNearestPosition(int y) {
    // Probes at a fixed x of 100. For positive y it then steps upward 5 pixels at a time, making
    // at most 49 more probes (245 pixels). A point in a divider or below the last row therefore
    // maps to a row above it; the result is -1 if nothing is found.
    int position = findItemAt(100,y);
    int step = y > 0? -5 : 5;
    int delta = step;
    while (position == -1 && Math.abs(delta) < 250) {
      position = findItemAt(100,y + delta);
      delta += step;
    }
    
    return position;
  }

  /**
   * Adjust bounds based on the height
   */
  private void adjustBounds(int y) {
    if (y >= dragHeight / 3) {
      upperBound = dragHeight / 3;
    }
    if (y <= dragHeight * 2 / 3) {
      lowerBound = dragHeight * 2 / 3; 
    }
  }
  void setDragging(boolean dragging){

  }
  private void notifyPositionChanged() {
	
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
	if(gestureDetector!=null)
	gestureDetector.onTouchEvent(ev);
    if ((dragListener != null || dropListener != null) && dragView != null) {
      int action = ev.getAction(); 
      switch (action) {   
      case MotionEvent.ACTION_MOVE: 
      case MotionEvent.ACTION_DOWN:
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        updateDragView(x, y);
        int position = findNearestPosition(y);
        if (position >= 0) {

          // Reports a move from the previous slot to the new one, and always reports on
          // ACTION_DOWN. srcPosition then follows the current slot, while dragPosition keeps the
          // starting one.
          if (action == MotionEvent.ACTION_DOWN || position != srcPosition) {
            if (dragListener != null) {
              dragListener.onDrag(srcPosition, position);
            }
            srcPosition = position;
            notifyPositionChanged();
          }

          adjustBounds(y); 
          int speed = 0;

          // Near the bottom the speed is 4, or 16 in the outer half of the zone; near the top it
          // is -4, or -16 below half of upperBound. Example: height 900, lowerBound 600 give 4 at
          // y 700 and 16 at y 800, since the halfway point is 750.
          if (y > lowerBound) {
        	// scroll the list up a bit
            speed = y > (dragHeight + lowerBound) / 2 ? 16 : 4;
          } else if (y < upperBound) {     
            speed = y < upperBound / 2 ? -16 : -4;
          }
          if (speed != 0) {   
            // Scrolls by moving the row at the list's vertical middle up by speed pixels. If the
            // middle falls between rows, it retries lower by the divider height plus 64.
            int ref = pointToPosition(100,dragHeight/2);
            if (ref == AdapterView.INVALID_POSITION) {
              ref = pointToPosition(100,dragHeight/2 + getDividerHeight()+64);
            }
            View firstView = getChildAt(ref - getFirstVisiblePosition());
            if (firstView != null) {
              int pos = firstView.getTop(); 
              setSelectionFromTop(ref, pos - speed);
            }
          }
        }
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
    	  
			Rect dragFrame = dragRect;
			dragView.getDrawingRect(dragFrame);
			stopDrag();
			// The frame was read before stopDrag cleared dragView. In mode 1, a drop past three
			// quarters of the overlay's width removes the starting row and skips the drop
			// callback.
			if (removeMode == 1
					&& ev.getX() > (dragFrame.right * 3) / 4) {
				if (removeListener != null) {
				    removeListener.onRemove(dragPosition);
				  }
				setDragging(true);
				break;
			}else if (dropListener != null && srcPosition >= 0 && srcPosition < getCount()) {
				  dropListener.onDrop(dragPosition, srcPosition);
				}
			setDragging(false);
			
          
        
        break;
      }
      return true;
    }
    return super.onTouchEvent(ev);
  }
  @Override
  public int pointToPosition(int x, int y) {
      Rect frame = new Rect();

      final int count = getChildCount();
      for (int i = count - 1; i >= 0; i--) {
          final View child = getChildAt(i);
          if (child.getVisibility() == View.VISIBLE) {
              child.getHitRect(frame);
              frame.bottom++;
              if (frame.contains(x, y)) {
                  return i + getFirstVisiblePosition();
              }
          }
      }
      return INVALID_POSITION; 
  } 
  
	@SuppressWarnings("deprecation")
	private void startDrag(Bitmap bm, int y) {
		stopDrag();
		View rootView = (View) this.getParent();
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP;
		layoutParams.x = rootView.getLeft() + rootView.getPaddingLeft()
				+ getLeft() + getPaddingLeft();
		layoutParams.y =  y - touchOffsetY+touchOffsetRawY;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

		// Being not touchable lets touches pass through the overlay to the list below, and being
		// not focusable keeps key input away from it.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = 0;
		Context context = getContext();
		  
		ImageView view = new ImageView(context);
		view.setBackgroundColor(0xA010A010);
		view.setImageBitmap(bm);
		dragBitmap = bm;
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(view, layoutParams); 
		dragView = view; 

	}
	
	private void updateDragView(int x, int y) {
		 
		float alpha;
		// Example: width 400, x 300 give alpha (400 - 300) / 200 = 0.5; any x up to 200 keeps
		// alpha at 1.0.
		if (removeMode == 1) {
			int width = dragView.getWidth();
			if (x > width / 2) {
				alpha = ((float) (width - x)) / (width / 2);
			} else {
				alpha = 1.0f;
			}
			layoutParams.alpha = alpha;
		}
		// In mode 0 the overlay follows the finger sideways; otherwise it keeps its starting x.
		if (removeMode == 0)
			layoutParams.x = x;
		layoutParams.y = y - touchOffsetY+touchOffsetRawY;
		windowManager.updateViewLayout(dragView, layoutParams);

	}

	final void stopDrag() {
		if (dragView != null) {
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			wm.removeView(dragView);
			dragView= null;
		}
		if (dragBitmap != null) {
			dragBitmap = null;
		}
	}

  
  // public setter
  public void setDragListener(com.drateto.widget.OnDragListener dragListener) {
    this.dragListener = dragListener;
  }

  public void setDropListener(OnDropListener dropListener) {
    this.dropListener = dropListener;
  }

  public void setRemoveListener(OnRemoveListener removeListener) {
    this.removeListener = removeListener;
  }
 
  
}
