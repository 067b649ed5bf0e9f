/*
 * A small draggable overlay shows two counters, one for orders and one for deals, each with a
 * label, and pulses a ring when a counter is flagged active. Callers push values through
 * updateCounts, which recolors the texts, restarts the pulse for active counters, makes the icon
 * fully opaque and restarts a five-second timer that later dims it. Drags move the window by
 * rewriting the shared static layoutParams, and short taps go to the listener set with
 * setIconOnClickListener. Sizes scale a 375-wide design to the real screen width.
 */
package com.drateto.securities.message;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.securities.DrawableIds;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.utility.SecurityUtil;

/**
 * Floating icon that shows the order and deal counts and can be dragged around.
 */
public class ActiveMessageFloatIcon extends RelativeLayout {

    /**
     * Shared by every instance and read on each drag; the icon must be added to the window manager
     * with these same params, because moveWindow updates it with them.
     */
    public static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /**
     * Used as an alpha value, not a coordinate: the hide timer passes it to setViewAlpha, and
     * AlphaUpdater compares against it to hide the ring, so the dimmed icon draws at 96 of 255.
     */
    static int layoutX = 96;
    private static int fullAlpha = 255;
    private final int designWidth = 375, designHeight = 667;
    RelativeLayout bgView;
    View ringView;
    TextView orderCountView, dealCountView, orderTextView, dealTextView;
    private WindowManager windowManager;
    /**
     * Raw touch-down point and the window position at that moment; each move adds the finger's
     * offset from the down point to the start position.
     */
    private float downRawX, downRawY, rawX, rawY, startLayoutX, startLayoutY;
    private CountDownTimer hideTimer;
    private ValueAnimator colorAnimator;
    private AnimatorSet animatorSet;
    private Context context;
    private int screenWidth, screenHeight;
    private OnClickListener clickListener;

    public ActiveMessageFloatIcon(Context context) {
        super(context);
        windowManager = (WindowManager) (getContext().getApplicationContext()).getSystemService(Context.WINDOW_SERVICE);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        LayoutInflater.from(context).inflate(LayoutIds.active_message_float_icon, this, true);

        bgView = (RelativeLayout) findViewById(ResourceIds.bg_view);
        bgView.setBackgroundResource(DrawableIds.active_message_float_bg);
        ringView = findViewById(ResourceIds.ring);

        // Tablet and phone keep the same 55-unit background; only the ring differs, 45 units on a
        // tablet versus 55 on a phone.
        if (isTablet()) {
            // to pad
            bgView.getLayoutParams().width = toPixels(55);
            bgView.getLayoutParams().height = toPixels(55);
            ringView.getLayoutParams().width = toPixels(45);
            ringView.getLayoutParams().height = toPixels(45);

        } else {
            // to phone
            bgView.getLayoutParams().width = toPixels(55);
            bgView.getLayoutParams().height = toPixels(55);
            ringView.getLayoutParams().width = toPixels(55);
            ringView.getLayoutParams().height = toPixels(55);
        }

        // build the ring animations
        startAnimations();

        // to center_line
        findViewById(ResourceIds.center_line).getLayoutParams().width = toPixels(40);

        findTextViews();

        // hide timer
        createHideTimer();
    }

    /**
     * Only builds animatorSet and colorAnimator; nothing runs until restartAnimations. Each ring
     * animator runs 500 ms and repeats five times in reverse, six passes or 3000 ms, fading the
     * ring out and back while it grows to 1.4 times and shrinks. The stroke color animator makes a
     * single 500 ms pass.
     */
    public void startAnimations() {

        animatorSet = new AnimatorSet();

        // ring animation
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ringView, "alpha", 1.0f, 0.0f);
        alphaAnim.setRepeatMode(ObjectAnimator.REVERSE);
        alphaAnim.setRepeatCount(5);
        alphaAnim.setDuration(500);

        ObjectAnimator ScaleXAnim = ObjectAnimator.ofFloat(ringView, "scaleX", 1.0f, 1.4f);
        ScaleXAnim.setRepeatMode(ObjectAnimator.REVERSE);
        ScaleXAnim.setRepeatCount(5);
        ScaleXAnim.setDuration(500);

        ObjectAnimator ScaleYAnim = ObjectAnimator.ofFloat(ringView, "scaleY", 1.0f, 1.4f);
        ScaleYAnim.setRepeatMode(ObjectAnimator.REVERSE);
        ScaleYAnim.setRepeatCount(5);
        ScaleYAnim.setDuration(500);

        // animate color
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), -1250068, -18944);
        colorAnimator.setDuration(500);
        colorAnimator.addUpdateListener(new StrokeColorListener(this));

        animatorSet.play(alphaAnim)
                .with(ScaleXAnim)
                .with(ScaleYAnim)
                .with(colorAnimator);
    }

    /**
     * 5000 ms countdown with a 1000 ms tick; only its finish has an effect.
     */
    private void createHideTimer() {
        hideTimer = new AutoHideTimer(this, (long) 5000, 1000);
    }

    /**
     * runOnUiThread applies the change at once when already on the UI thread and posts it
     * otherwise; a stored context that is not an Activity throws ClassCastException here.
     */
    public void setViewAlpha(int alpha) {
        ((Activity) context).runOnUiThread(new AlphaUpdater(this, alpha));
    }

    private void findTextViews() {
        orderCountView = (TextView) findViewById(ResourceIds.order_count);
        dealCountView = (TextView) findViewById(ResourceIds.deal_count);
        orderTextView = (TextView) findViewById(ResourceIds.order_text);
        dealTextView = (TextView) findViewById(ResourceIds.deal_text);

        applyTextSize();
    }

    /**
     * 訊號閃動時, 透過振幅動畫做出閃爍感
     * 計數大於 99 時, 會顯示 99+
     */
    public void updateCounts(String orderCount, String orderHasActive, String dealCount, String dealHasActive) {

        if (orderCountView == null || dealCountView == null || orderTextView == null || dealTextView == null)
            findTextViews();

        updateCounter(orderCountView, orderTextView, orderCount, orderHasActive);
        updateCounter(dealCountView, dealTextView, dealCount, dealHasActive);

        // 當有新資料推入時, 需每次馬上顯示為完全不透明
        setViewAlpha(fullAlpha);
        // Every update restarts the full countdown, so the icon dims only after five seconds
        // without updates.
        restartHideTimer();
    }

    private void restartHideTimer() {
        if (hideTimer == null)
            createHideTimer();
        hideTimer.cancel();
        hideTimer.start();
    }

    /**
     * Restarts the ring pulse from its first frame; when both counters are flagged active in one
     * update it restarts twice in a row.
     */
    private void restartAnimations() {
        if (animatorSet != null) {
            if (animatorSet.isRunning() || animatorSet.isStarted()) {
                animatorSet.cancel();
            }
            animatorSet.start();
        }
    }

    /**
     * Returns the icon to its resting look: stops the countdown, restores full alpha, jumps the
     * pulse to its end values and plays the stroke color animation backwards.
     */
    public void reset() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        setViewAlpha(fullAlpha);

        if (null != animatorSet) {
            animatorSet.end();
        }

        if (null != colorAnimator) {
            colorAnimator.reverse();
        }
    }

    /**
     * hasMessage equal to "1" gives both texts the accent color and pulses the ring; any other
     * value, null included, draws them white.
     */
    private void updateCounter(TextView countTextView, TextView markTextView,
                               String newCount, String hasMessage) {
        if ("1".equals(hasMessage)) {
            countTextView.setTextColor(-18944);
            markTextView.setTextColor(-18944);
            restartAnimations();
        } else {
            countTextView.setTextColor(Color.WHITE);
            markTextView.setTextColor(Color.WHITE);
        }

        // An empty or null count shows "0"; otherwise "150" shows "99+" and "42" shows as given. A
        // non-numeric count throws NumberFormatException from Integer.valueOf.
        if (TextUtils.isEmpty(newCount)) {
            countTextView.setText("0");
        } else {
            int n = Integer.valueOf(newCount).intValue();
            if (n > 99)
                countTextView.setText("99+");
            else
                countTextView.setText(newCount);
        }
    }

    private void applyTextSize() {
        // Whatever getScaledTextSize returns for 10 is set as a pixel size on all four texts.
        float size = SecurityUtil.getScaledTextSize(context, 10);
        orderCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        dealCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        orderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        dealTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Consumes every event so the whole gesture stays with the icon; rawX and rawY are refreshed
     * first because moveWindow reads them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                hideTimer.cancel();
                setViewAlpha(fullAlpha);

                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startLayoutX = layoutParams.x;
                startLayoutY = layoutParams.y;
                break;

            case MotionEvent.ACTION_MOVE:
                moveWindow();
                break;

            case MotionEvent.ACTION_UP:
                // Less than 20 raw pixels of travel on both axes is a tap: down at (100,300) and
                // up at (112,305) clicks, while up at (130,305) finishes a drag.
                if (Math.abs(rawX - downRawX) < 20
                        && Math.abs(rawY - downRawY) < 20) {
                    // treat it as click event
                    if (clickListener != null)
                        clickListener.onClick(this);
                } else {
                    // otherwise treat it as a move event
                    moveWindow();
                }
                // Clears the down point and restarts the countdown, so the icon dims five seconds
                // after release.
                downRawX = downRawY = 0;

                // start auto hide
                hideTimer.start();
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * With the window at (96,200) on touch-down, a down at raw (300,500) and a finger now at
     * (340,450), the new position is (136,150). The icon must already be in the window manager for
     * updateViewLayout.
     */
    private void moveWindow() {
        layoutParams.x = (int) (rawX - downRawX + startLayoutX);
        layoutParams.y = (int) (rawY - downRawY + startLayoutY);

        windowManager.updateViewLayout(this, layoutParams);
    }

    public void setIconOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Scales by width only: a 1080-pixel-wide screen gives 1080/375 = 2.88, so 55 design units
     * become round(158.4) = 158 pixels.
     */
    private int toPixels(int designedPixel) {
        // 找出 design 與實際解析度的比值
        float ratioWidth = screenWidth / (float) designWidth;
        return Math.round(ratioWidth * designedPixel);
    }

    /**
     * A physical diagonal of at least six inches counts as a tablet; 1080x1920 at 420 dpi on both
     * axes gives sqrt(2.57² + 4.57²) ≈ 5.25, so a phone.
     */
    private boolean isTablet() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        float widthInch = display.getWidth();
        float heightInch = display.getHeight();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double xInch = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double yInch = Math.pow(dm.heightPixels / dm.ydpi, 2);

        double result = Math.sqrt(xInch + yInch);

        if (result >= 6.0)
            return true;
        else return false;
    }
}
