/*
 * GridView for the remaining channels with the same long-press drag mechanism as DragGrid: each
 * press installs an OtherLongClickListener built from that event, startDrag floats a scaled copy
 * of the item in a separate window, move events slide the copy and animate neighbours through
 * reorderItems, and a release goes to handleDrop. A release well above the grid is reported to
 * ChannelSyncHelper; any other release flags the OtherGridAdapter so it redraws. Unlike DragGrid,
 * any valid slot may be a drop target and a cancel also hands touch interception back.
 */
package com.drateto.widget.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.drateto.variable.utility.ConfigLoader;

public class OtherGridView extends GridView {
    private View dragView = null;// 手指拖动的项目（为一个镜像）
    ViewGroup dragContainer = null;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;
    Vibrator vibrator;

    int unusedOffsetE; // 偏移量（item被抓起的位置和item左上角的偏移）x
    int unusedOffsetF; // 偏移量（item被抓起的位置和item左上角的偏移）y
    int offsetX;
    int offsetY;

    public int dragPosition;// 手指拖动项原始在列表中的位置
    int dropPosition;// 手指拖动项放下的位置

    int anchorPosition; // 起初按下的位置，这个位置控制着所有的item移动

    int unusedT;
    int itemWidth;
    int itemHeight;

    public int touchDownX;
    public int touchDownY;

    public int touchStartX;
    public int touchStartY;

    int unusedR;
    int unusedU; // item增加的高度，这个值在拖动效果中会增加一个
    int columnCount = 4;
    private int shiftIndex; //被移动的item的索引

    boolean moveLocked = false;
    private double scaleFactor=1.2; //item拖动时的放大系数
    /**
     * Gap between cells; only horizontalDistance is converted from dp to px in init.
     */
    private int horizontalDistance = 15;
    private int verticalDistance = 15;

    /**
     * Only the two-argument constructor exists, so the grid is built from a layout.
     */
    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        horizontalDistance = ConfigLoader.dpToPx(context, horizontalDistance);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every press records its point and swaps in a new long-click listener built from that
        // event.
        if( ev.getAction() == MotionEvent.ACTION_DOWN ) {
            touchDownX = (int) ev.getX();
            touchDownY = (int) ev.getY();

            touchStartX = (int) ev.getX();
            touchStartY = (int) ev.getY();

            setOnItemClickListener(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Nothing below runs unless a floating copy exists and dragPosition is not -1.
        if(dragView != null && dragPosition != -1) {
            super.onTouchEvent(ev);
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) ev.getX();
                    touchStartX = (int) ev.getX();
                    touchDownY = (int) ev.getY();
                    touchStartY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveDragView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    if(!moveLocked){
                        reorderItems(x, y);
                    }
                    int position = pointToPosition(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    removeDragView(); // 移除拖动项的预览项
                    handleDrop(x, y);
                    // Ancestor views may intercept touches again after both release and cancel.
                    this.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    removeDragView();
                    this.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }

    private void moveDragView(int x, int y, int rawX, int rawY) {
        if(dragView != null) {
            windowParams.alpha = 0.6f; // 半透明
            // Raw screen coordinates match the window's placement; offsetX and offsetY shift it
            // the same way as in startDrag.
            windowParams.x = rawX - offsetX;
            windowParams.y = rawY - offsetY;
            windowManager.updateViewLayout(dragView, windowParams);
        }
    }

    private void handleDrop(int x, int y) {
        int position = pointToPosition(x, y);
        // Counts as outside only when no item is under the point and the point lies more than 80
        // px above the grid's top, e.g. y -100; y -50 or any point over an item takes the else
        // branch.
        if( position == -1 && y < -80 )
        {
            ChannelSyncHelper.onOtherItemDroppedOutside(dragPosition);
        }else{
            dropPosition = position;
            OtherGridAdapter otherAdapter = (OtherGridAdapter) getAdapter();
            otherAdapter.setDropped(true);
            otherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnItemClickListener(MotionEvent event) {
        OnItemLongClickListener listener = new OtherLongClickListener( this, event );
        setOnItemLongClickListener( listener );
    }

    /**
     * 创建拖动的镜像
     * @param bitmap
     * @param downX
     * 按下的点相对父控件的X坐标
     * @param downY
     * 按下的点相对父控件的Y坐标
     */
    public void startDrag(Bitmap bitmap, int downX, int downY) {
        removeDragView();
        // A fresh window is set up after removing any earlier copy, sized 1.2 times the bitmap,
        // e.g. 200 x 150 becomes 240 x 180.
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = downX - offsetX;
        windowParams.y = downY - offsetY;

        windowParams.width  = (int) (scaleFactor * bitmap.getWidth());
        windowParams.height = (int) (scaleFactor * bitmap.getHeight());

        // The copy takes no focus or touches, so events keep reaching the grid under it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView iv = new ImageView( getContext() );
        iv.setImageBitmap( bitmap );
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        windowManager.addView(iv, windowParams);
        dragView = iv;
    }

    private void removeDragView() {
        if(dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    final void endDragMode() {
        // Undoes the setDropped(true) made in handleDrop.
        OtherGridAdapter adapter = (OtherGridAdapter) getAdapter();
        adapter.setDropped(false);
    }

    public Animation createTranslateAnimation(float xDis, float yDis) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, xDis,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, yDis
        );

        // Offsets are in item sizes since both axes use RELATIVE_TO_SELF; fillAfter holds the end
        // position after the 300 ms run.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    /**
     * Set by reorderItems to the toString of the animation on the item at dropPosition.
     */
    String lastAnimation;

    /**
     * 拖动item，GridView的其他item向前或后向移动
     * @param x
     * @param y
     */
    public void reorderItems(int x, int y) {
        int position = pointToPosition(x, y);
        if( position != INVALID_POSITION && position != dragPosition) {
            dropPosition = position;

            // Every move is computed from anchorPosition, the slot first pressed, so repeated
            // calls rebuild all shifts from the original layout.
            if (dragPosition != anchorPosition) {
                dragPosition = anchorPosition;
            }

            int move;

            if (dragPosition != anchorPosition && dragPosition == dropPosition) {
                move = 0;
            } else {
                move = dropPosition - dragPosition;
            }

            if (move != 0) {
                int totalMoveItems = Math.abs( move );

                if (position != dragPosition) {

                    // Adapter positions double as child indices; the held item is hidden while its
                    // copy is dragged.
                    ViewGroup moveView = (ViewGroup) getChildAt(dragPosition);

                    moveView.setVisibility(ViewGroup.INVISIBLE);

                    // One step is an item size plus a gap, e.g. a 15 px gap and a 120 px width
                    // give 15 / 120 + 1 = 1.125.
                    float x_vlaue = (float)horizontalDistance / (float)itemWidth + 1;
                    float y_vlaue = (float)verticalDistance / (float)itemHeight + 1;

                    Log.d("x_vlaue", "x_vlaue = " + x_vlaue);

                    for(int i = 0; i < totalMoveItems; i++) {
                        float offsetX = 1.0f;
                        float offsetY = 0.0f;
                        if(move > 0) {
                            // Forward example with 4 columns, drag 2 to drop 6: item 3 stays in
                            // row 0 and slides left; item 4 (4 % 4 == 0) moves three steps right
                            // and one up to end row 0; items 5 and 6 slide left.
                            shiftIndex = dragPosition + i + 1;

                            if( dragPosition / columnCount == shiftIndex / columnCount) {
                                offsetY = 0.0f;
                                offsetX = -x_vlaue;
                            }else if( shiftIndex % 4 == 0) {
                                offsetX = x_vlaue * 3;
                                offsetY = -y_vlaue;
                            }else{
                                offsetY = 0.0f;
                                offsetX = -x_vlaue;
                            }
                        }
                        else {
                            // Backward example, drag 6 to drop 2: items 5 and 4 stay in row 1 and
                            // slide right; item 3 ((3 + 1) % 4 == 0) moves three steps left and
                            // one down to start row 1; item 2 slides right.
                            shiftIndex = dragPosition - i - 1;
                            if( dragPosition / columnCount == shiftIndex / columnCount) {
                                offsetY = 0.0f;
                                offsetX = x_vlaue;
                            }else if( (shiftIndex +1) % 4 == 0) {
                                offsetY = y_vlaue;
                                offsetX = - x_vlaue * 3;
                            }else{
                                offsetY = 0.0f;
                                offsetX = x_vlaue;
                            }
                        }

                        ViewGroup viewChange = (ViewGroup) getChildAt(shiftIndex);
                        Animation animation = createTranslateAnimation(offsetX, offsetY);

                        viewChange.startAnimation(animation);

                        if(shiftIndex == dropPosition){
                            lastAnimation = animation.toString();
                        }
                        // Each animation carries its own OtherAnimationListener bound to this
                        // grid.
                        animation.setAnimationListener(new OtherAnimationListener(this));
                    }
                }
            }
        }
    }
}
