/*
 * GridView whose items can be long-pressed and dragged to reorder. Each press installs a
 * DragLongClickListener built from that press; startDrag floats a scaled copy of the item in its
 * own window, onTouchEvent moves that copy and animates neighbours into shifted slots through
 * reorderItems, and on release handleDrop either reports the item as dropped outside via
 * ChannelSyncHelper or flags the ChannelGridAdapter to redraw. Drag state lives in fields shared
 * by these methods, with anchorPosition the base slot every shift is computed from.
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
import com.drateto.widget.DiagramResources;

public class DragGrid extends GridView {
    private View dragView = null;
    ViewGroup dragContainer = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;
    Vibrator vibrator;

    int unusedOffsetE; // 偏移量（item被抓起的位置和item左上角的偏移）x
    int unusedOffsetF; // 偏移量（item被抓起的位置和item左上角的偏移）y
    int offsetX;
    int offsetY;

    public int dragPosition; // 当前拖拽位置
    int dropPosition; // 停止拖拽释放的位置
    int anchorPosition; // 第一次按下时的位置，这个位置控制着所有的item移动

    int unusedT;
    int itemWidth;
    int itemHeight;

    public int touchStartX;
    public int touchStartY;
    public int touchDownX;
    public int touchDownY;

    int unusedR;
    int unusedU; // item增加的高度，这个值在拖动效果中会增加一个
    int columnCount = 4;
    private int shiftIndex; //被移动的item的索引
    // 这个参数是控制可不可以移动item，当在做move动画时禁止再次移动item
    boolean moveLocked = false;
    private double scaleFactor=1.2; //item拖动时的放大系数
    /**
     * Gap between cells; horizontalDistance is converted from dp to px in init, while
     * verticalDistance is used as given.
     */
    private int horizontalDistance = 15;
    private int verticalDistance = 15;
    /**
     * When true, positions 0 and 1 cannot be drop targets in reorderItems.
     */
    boolean limitEnabled = true;
    /**
     * Y in grid coordinates beyond which a release off any item counts as dropped outside;
     * refreshed by updateActionBarHeight on each move.
     */
    private int actionBarLimit = 0;

    private Context context;

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        horizontalDistance = ConfigLoader.dpToPx(context, horizontalDistance);
    }

    public void setLimit(boolean limit){
        this.limitEnabled = limit;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every press records its point and replaces the long-click listener with one
                // built from this event, so each long press works from its own down event.
                touchDownX = (int) ev.getX();
                touchDownY = (int) ev.getY();
                touchStartX = (int) ev.getX();
                touchStartY = (int) ev.getY();

                setOnItemClickListener(ev);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drag handling runs only while a floating copy exists and dragPosition is not -1;
        // otherwise the grid behaves as a plain GridView.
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
                    removeDragView(); // 移除拖拽项默认View
                    handleDrop(x, y);
                    // Lets ancestor views intercept touches again after the drop.
                    this.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    removeDragView();
                    break;
            }

        }
        return super.onTouchEvent(ev);
    }

    private void updateActionBarHeight(){
        // The limit is measured height + title text size, both in px, e.g. 400 + 20 = 420. It is
        // recomputed on every move.
        int iOriginalActionBarHeight = getMeasuredHeight() + context.getResources().getDimensionPixelSize(DiagramResources.actionbar_title_name_text_size);
        actionBarLimit = iOriginalActionBarHeight;
    }
    private void moveDragView(int x, int y, int rawX, int rawY) {
        if(dragView != null) {
            updateActionBarHeight();
            windowParams.alpha = 0.6f; // 半透明
            // The window is placed in screen coordinates, so raw coordinates are used, shifted by
            // offsetX and offsetY as in startDrag.
            windowParams.x = rawX - offsetX;
            windowParams.y = rawY - offsetY;
            windowManager.updateViewLayout(dragView, windowParams);
        }
    }

    private void handleDrop(int x, int y) {
        int position = pointToPosition(x, y);
        // An outside drop needs both no item under the point and y past actionBarLimit, e.g. y 450
        // with limit 420; any other release, even between items, stores the slot (possibly -1) and
        // marks the adapter dropped.
        if(position == -1 && y > actionBarLimit){
            ChannelSyncHelper.onMineItemDroppedOutside(dragPosition);
        }else{
            dropPosition = position;
            ChannelGridAdapter channelAdapter = (ChannelGridAdapter) getAdapter();
            channelAdapter.setDropped(true);
            channelAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(MotionEvent event) {
        OnItemLongClickListener listener = new DragLongClickListener( this, event );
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
        // Any earlier floating copy is removed first so only one exists at a time.
        removeDragView();
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = downX - offsetX;
        windowParams.y = downY - offsetY;

        // Scaled by 1.2, e.g. a 100 x 80 bitmap gives a 120 x 96 window.
        windowParams.width  = (int) (scaleFactor * bitmap.getWidth());
        windowParams.height = (int) (scaleFactor * bitmap.getHeight());

        // Not focusable and not touchable, so touch events keep going to the grid beneath it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // TRANSLUCENT lets the 0.6 alpha set in moveDragView show through; windowAnimations 0
        // gives no window transition.
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        windowManager.addView(iv, windowParams);
        dragView = iv;
    }
    /**
     * 移除拖动项的VIEW
     */
    private void removeDragView() {
        if(dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
        // can carry; with AT_MOST the grid measures to the full height of its rows instead of
        // scrolling inside itself.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    final void endDragMode() {
        // Clears the dropped flag that handleDrop sets; like handleDrop it assumes a
        // ChannelGridAdapter.
        ChannelGridAdapter adapter = (ChannelGridAdapter) getAdapter();
        adapter.setDropped(false);
    }

    /**
     * Set by reorderItems to the toString of the animation started on the item at dropPosition.
     */
    String lastAnimation;
    public Animation createTranslateAnimation(float xDis, float yDis) {
        // RELATIVE_TO_SELF makes the deltas multiples of the item's own size, e.g. xDis -1.15
        // slides it left by 1.15 widths; fillAfter keeps it at its end point after the 300 ms run.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, xDis,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, yDis);

        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    /**
     * 拖动item，gridView的其他item向前或向后移动
     * @param x
     * @param y
     */
    public void reorderItems(int x, int y) {
        int position = pointToPosition(x, y);
        // With limitEnabled on only positions above 1 qualify; with it off any position does.
        boolean unJump = (position > 1 && limitEnabled || !limitEnabled) ? true : false;
        if ( unJump && position != INVALID_POSITION && position != dragPosition) {
            dropPosition = position;

            // dragPosition is reset to anchorPosition each time, so move is measured from the slot
            // first pressed and each animation starts again from its item's laid-out place.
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


                    // Adapter positions are used directly as child indices; the held item is
                    // hidden while its copy floats.
                    ViewGroup moveView = (ViewGroup) getChildAt(dragPosition);

                    moveView.setVisibility(ViewGroup.INVISIBLE);

                    // One cell step as a fraction of the item size: a 15 px gap over a 100 px
                    // width gives 15 / 100 + 1 = 1.15.
                    float x_vlaue = (float)horizontalDistance / (float)itemWidth + 1;
                    float y_vlaue = (float)verticalDistance / (float)itemHeight + 1;

                    Log.d("x_vlaue", "x_vlaue = " + x_vlaue);

                    for(int i = 0; i < totalMoveItems; i++) {
                        float offsetX = 1.0f;
                        float offsetY = 0.0f;
                        if(move > 0) {
                            // With 4 columns, drag 1 to drop 5 (move 4): items 2 and 3 share row 0
                            // with the held item and slide left one step; item 4 starts a row (4 %
                            // 4 == 0) so it moves right three steps and up one to the end of row
                            // 0; item 5 in row 1 slides left.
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
                            // Backward case, drag 5 to drop 1: item 4 shares row 1 and slides
                            // right; item 3 ends a row ((3 + 1) % 4 == 0) so it moves three steps
                            // left and one down to the start of row 1; items 2 and 1 slide right.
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

                        animation.setAnimationListener(new DragAnimationListener(this));
                    }
                }
            }
        }
    }
}
