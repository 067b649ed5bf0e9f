/*
 * Pushed ActiveMessage items appear one at a time at the top of the screen, in a ViewFlipper
 * holding three reusable content views. show builds the window and must run first; enqueueMessage
 * then opens it and appends to messageQueue, whose head is the message on screen. When a slide-in
 * animation ends, the animation listener schedules AutoAdvanceRunnable after flipInterval, or
 * after shortFlipInterval while more messages wait. The runnable reports the head to the callback,
 * removes it and binds the next, or dismisses when the queue empties. Swipes skip the current
 * message and taps acknowledge it; package-private fields hold the state shared with those helper
 * classes.
 */
package com.drateto.securities.message;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.drateto.securities.AnimIds;
import com.drateto.securities.DrawableIds;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.StyleIds;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.securities.utility.SecurityUtil;

import java.util.ArrayList;

public class ActiveMessagePopup {

    ViewFlipper flipper;

    private PopupWindow popupWindow;
    private View anchorView;
    private Activity activity;
    private Handler handler;

    private int screenWidth;

    /**
     * Converted to textSizePx by getScaledTextSize when show runs; textSizePx then goes to each
     * bound item.
     */
    private int textSizeDp = 15;

    private int msgTextLength = 20;


    private int padding;
    private float textSizePx = 15;

    /**
     * Normal display time per message in milliseconds; shortFlipInterval replaces it while a
     * backlog exists, and lastDelay records whichever was scheduled last.
     */
    protected long flipInterval = 2500;
    long lastDelay;
    long shortFlipInterval = 400;

    private String unusedText;

    ArrayList<ActiveMessage> messageQueue = new ArrayList<ActiveMessage>();

    /**
     * Stays true through a gesture until the finger moves more than 20 pixels; SwipeTouchListener
     * reads it on release to decide whether the touch was a tap.
     */
    boolean swipeAllowed = true;
    boolean skipRequested = false;
    boolean advanceEnabled = true;
    private boolean isFloatMode = false;

    int downX = 0;

    int downY = 0;

    int lastX = 0;

    VelocityTracker velocityTracker;

    ActiveMessageCallback callback;

    private FrameLayout floatContainer;
    private WindowManager windowManager;

    private View.OnTouchListener popupTouchListener = new OutsideTouchListener(this);

    private View.OnTouchListener itemTouchListener = new SwipeTouchListener(this);

    private final Runnable advanceRunnable = new AutoAdvanceRunnable(this);

    ActiveMessagePopup() {
    }

    /**
     * Once a non-null callback is stored, later calls are ignored; passing null first leaves the
     * slot open.
     */
    public void setCallback(ActiveMessageCallback callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    /**
     * Does nothing while a window already exists for the current mode, so a later call keeps the
     * first activity and anchor until dismiss clears them.
     */
    public void show(Activity activity, View anchor, int width) {
        if (popupWindow == null && !isFloatMode) {
            this.activity = activity;
            this.anchorView = anchor;
            handler = new Handler();
            flipper = (ViewFlipper) LayoutInflater.from(activity).inflate(LayoutIds.active_pop_msg_view, null);
            flipper.setBackgroundResource(0);
            flipper.setBackgroundColor(Color.TRANSPARENT);
            flipper.removeAllViews();
            flipper.setInAnimation(AnimationUtils.loadAnimation(activity, AnimIds.slide_in_right));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, AnimIds.slide_out_left));
            flipper.setFlipInterval((int) flipInterval);
            flipper.getInAnimation().setAnimationListener(new PopupAnimationListener(this));
            // updatePopupSize then sets an explicit size.
            popupWindow = new PopupWindow(flipper, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(StyleIds.ActivePopMsg_Animation_RightIn_LeftOut);
            updatePopupSize();
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setTouchInterceptor(popupTouchListener);
            // Three children give bindMessage a slot after the displayed one, and
            // AutoAdvanceRunnable moves the oldest to the end so the views are reused.
            for (int i = 0; i < 3; i++) {
                ActivePopMsgContentView view = new ActivePopMsgContentView(activity, false);
                flipper.addView(view);
            }
            textSizePx = SecurityUtil.getScaledTextSize(activity, textSizeDp);

        } else if (floatContainer == null && isFloatMode) {
            this.activity = activity;
            this.anchorView = anchor;
            flipper = (ViewFlipper) LayoutInflater.from(activity).inflate(LayoutIds.active_pop_msg_view, null);
            flipper.setBackgroundResource(0);
            flipper.setBackgroundColor(Color.TRANSPARENT);
            flipper.removeAllViews();
            flipper.setInAnimation(AnimationUtils.loadAnimation(activity, AnimIds.slide_in_right));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, AnimIds.slide_out_left));
            flipper.setFlipInterval((int) flipInterval);
            flipper.getInAnimation().setAnimationListener(new FloatAnimationListener(this));
            for (int i = 0; i < 3; i++) {
                ActivePopMsgContentView view = new ActivePopMsgContentView(activity, true);
                flipper.addView(view);
            }

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < msgTextLength; i++) {
                buffer = buffer.append("難");
            }
            textSizePx = SecurityUtil.getScaledTextSize(activity, textSizeDp);
            floatContainer = new FrameLayout(activity);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.TOP;
            params.flags = params.flags |
                    WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            // Same proportions as updatePopupSize, except that landscape keeps the screen width
            // less one padding and uses a 65-unit height.
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            final int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                padding = Math.round(screenWidth / 320f * 5);
                params.width = screenWidth - padding * 2;
                params.height = Math.round(((float) screenHeight / 568f) * 46);
            } else {
                padding = Math.round(screenWidth / 320f * 5);
                params.width = screenWidth - padding;
                params.height = Math.round(((float) screenHeight / 568f) * 65);
            }

            params.format = PixelFormat.TRANSLUCENT;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // 讓訊息框位址不會被狀態欄擋到
            params.y = getStatusBarHeight() + 5;
            params.windowAnimations = StyleIds.ActivePopMsg_Animation_RightIn_LeftOut;
            floatContainer.setLayoutParams(params);

            floatContainer.addView(flipper);
            if (handler == null) {
                handler = new Handler();
            }
        }

    }

    /**
     * Reads the platform's status bar dimension by name and returns 0 when the resource is absent,
     * which leaves the float window 5 pixels from the top.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Sizes against a 320x568 design: a portrait 1080x1920 screen gives padding round(1080/320*5)
     * = 17, width 1080 - 34 = 1046 and height round(1920/568*46) = 155.
     */
    private void updatePopupSize() {

        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            padding = Math.round(screenWidth / 320f * 5);
            popupWindow.setWidth(screenWidth - padding * 2);
            int height = Math.round(((float) screenHeight / 568f) * 46);
            popupWindow.setHeight(height);
        } else {
            if (isFloatMode) {
                padding = Math.round(screenWidth / 320f * 5);
                popupWindow.setWidth(screenWidth - padding);
                int height = Math.round(((float) screenHeight / 568f) * 65);
                popupWindow.setHeight(height);
            } else {
                // Landscape outside float mode bases the width on the screen height, so the popup
                // keeps its portrait width: 1920x1080 gives width 1046 and height round(87.46) =
                // 87.
                padding = Math.round(screenHeight / 320f * 5);
                popupWindow.setWidth(screenHeight - padding * 2);
                int height = Math.round(((float) screenHeight / 568f) * 46);
                popupWindow.setHeight(height);
            }
        }
    }

    /**
     * Needs the popupWindow that show creates; after dismiss this throws NullPointerException
     * until show runs again.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * If the window is hidden it opens at the top of the anchor's window; show must have run
     * first.
     */
    public void enqueueMessage(ActiveMessage message) {

        if (!isShowing()) {
            popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
        }

        messageQueue.add(message);

        // if last message is displaying, do not interrupt and display messages fast
        if (messageQueue.size() > 1) {
            // The lastDelay check stops new arrivals from pushing back an advance that is already
            // short. If A is scheduled at 2500 ms, B's arrival reschedules it to 400 ms, and C
            // arriving next leaves that timer alone.
            if (lastDelay != shortFlipInterval) {
                cancelAdvance();
                scheduleAdvance(shortFlipInterval);
            }
        } else if (messageQueue.size() == 1) {
            // The first message is bound into the child after the displayed one and flipped in;
            // its slide-in end then schedules the advance.
            bindMessage(message);
            flipper.showNext();
        }
    }

    /**
     * get the index of next item.
     * only bind message to next item
     */
    void bindMessage(ActiveMessage message) {
        // Writes into the child right after the displayed one, which the following showNext brings
        // on screen.
        int nextIndex = flipper.getDisplayedChild() + 1;
        ActivePopMsgContentView nextItem = (ActivePopMsgContentView) flipper.getChildAt(nextIndex);

        nextItem.setTextSize(textSizePx);

        nextItem.setMsgTextLength(msgTextLength);
        nextItem.setMsgText(message.message);
        nextItem.setMarketType(message.code);
        nextItem.setBS(message.bs);

        if (message.isDeal()) {
            nextItem.setOrderType(message.type, "成");
        } else if (message.isOrder()) {
            nextItem.setOrderType(message.type, "委");
        }

        // The default background is set first and replaced only for a buy or sell that is also an
        // order or a deal; any other combination keeps the default.
        nextItem.setBackgroundRes(DrawableIds.active_pop_msg_default);
        if (message.isBuy()) {
            if (message.isOrder()) {
                nextItem.setBackgroundRes(DrawableIds.active_pop_msg_buy_order);
            } else if (message.isDeal()) {
                nextItem.setBackgroundRes(DrawableIds.active_pop_msg_buy_deal);
            }
        } else if (message.isSell()) {
            if (message.isOrder()) {
                nextItem.setBackgroundRes(DrawableIds.active_pop_msg_sell_order);
            } else if (message.isDeal()) {
                nextItem.setBackgroundRes(DrawableIds.active_pop_msg_sell_deal);
            }
        }

        nextItem.setOnTouchListener(itemTouchListener);
        nextItem.setActiveMessage(message);
    }

    /**
     * skipRequested tells the runnable to mark the current message read-only; posting instead of
     * scheduling advances at once without waiting for the interval.
     */
    private void skipToNext() {
        skipRequested = true;
        cancelAdvance();

        // 中斷目前的訊息並且立即顯示下一筆訊息
        postAdvance();
    }

    /**
     * Stops pending advances and clears the queue, the flipper and the handler, so show must run
     * again before any further enqueue.
     */
    public void dismiss() {
        cancelAdvance();

        skipRequested = false;

        messageQueue.clear();
        flipper = null;
        if (isFloatMode) {
            if (floatContainer != null) {
                windowManager.removeView(floatContainer);
                floatContainer = null;
            }
        } else {
            popupWindow.dismiss();
            popupWindow = null;
        }
        unusedText = null;
        handler = null;
    }

    /**
     * Cancels the timed advance, posts an immediate one, then marks the tapped view's message
     * acknowledged and reports it. The posted advance runs after this returns, so the callback
     * gets this read before the advance reports the head message.
     */
    void onItemClicked(View item) {

        ActivePopMsgContentView view = (ActivePopMsgContentView) item;

        cancelAdvance();

        // get next message
        postAdvance();

        // take this message
        if (callback != null) {
            ActiveMessage message = view.getActiveMessage();
            message.setAck(true);
            callback.onMessageRead(message);
        }
    }

    /**
     * A swipe counts when the item has scrolled left by at least a fifth of screenWidth, 216
     * pixels on a 1080-wide screen; shorter swipes snap back to the origin.
     */
    void settleSwipe(View v) {
        if (v.getScrollX() >= screenWidth / 5) {
            skipToNext();
        } else {
            v.scrollTo(0, 0);
        }
    }

    /**
     * Clearing advanceEnabled makes any copy of the runnable that still gets to run return without
     * advancing, as well as removing pending posts.
     */
    public void cancelAdvance() {
        advanceEnabled = false;
        if (handler != null) {
            handler.removeCallbacks(advanceRunnable);
        }
    }

    /**
     * The delay is remembered so enqueueMessage can tell when the short interval is already
     * pending, and so the runnable can mark full-interval messages urgent. The handler exists only
     * between show and dismiss.
     */
    void scheduleAdvance(long delay) {
        lastDelay = delay;

        advanceEnabled = true;
        handler.postDelayed(advanceRunnable, delay);
    }

    private void postAdvance() {
        advanceEnabled = true;
        handler.post(advanceRunnable);
    }

}
