/*
 * Single-line TextView that scrolls its content text horizontally with a linear Scroller, driven
 * by messages through a MarqueeHandler. startMarquee sets the text and, one second later, begins a
 * scroll from position 0. When a scroll finishes and the view is not idle, computeScroll starts
 * another pass from just off the right edge, so it loops. Each pass covers the text width plus the
 * view width.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 文字跑馬燈文字
 */
public class MarqueeTextView extends TextView {
    private Scroller scroller;

    /**
     * Milliseconds per pixel of scroll distance, used to turn the distance into a duration.
     */
    private int speed = 10; // 時間 跑馬燈速度

    public int duration = 600000;
    
    private String content = "";
    
    private boolean idle = true;
    
    private final int messagePrepare = 9001;
    
    private final int messageScroll = 9002;
    
    private final int messageRestart = 9003;
    
    private final int messageStop = 9004;
    
    private Handler handler;
    
    public MarqueeTextView(Context context) {
        super(context);
        handler = new MarqueeHandler(this);
        initScroller(context);
    }

    private void initScroller(Context context) {
    	setSingleLine();
    	setEllipsize(null);
    	// Duration is distance times speed. For text 300 px wide in a 200 px view, this gives 500
    	// * 10 = 5000 ms.
    	duration = getScrollDistance() * speed;
        scroller = new Scroller(context, new LinearInterpolator());
        setScroller(scroller);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The idle flag stays true until beginScroll runs, so nothing loops before startMarquee
        // has taken effect.
        if(this.scroller != null && this.scroller.isFinished() && !this.idle) {
        	scrollAgain();
        }
    }

    /**
	 * 啟動跑馬燈
	 */
	public void startMarquee() {
    	handler.sendEmptyMessage(messagePrepare);
    }

	final void prepareMarquee() {
    	setText(this.content);
    	// The scroll starts one second after the text is set, so the text is first shown at rest.
    	handler.sendEmptyMessageDelayed(messageScroll, 1000);
    }
    
	final void beginScroll() {
        idle = false;
        scroller.startScroll(0, 0, getScrollDistance(), 0, duration);
        invalidate();
    }
    
    /**
	 * 重新啟動跑馬燈
	 */
    public void resetMarquee() {
    	setText(this.content);
    	handler.sendEmptyMessage(messageRestart);
    }
    
    final void scrollAgain() {
    	// Starting at -getWidth places the text just past the right edge; scrolling by text width
    	// plus view width moves it fully out on the left.
    	scroller.startScroll(-getWidth(), 0, getScrollDistance(), 0, duration);
        invalidate();
    }
    
    private int getScrollDistance() {
    	TextPaint textPaint = getPaint();
		Rect rect = new Rect();
		String str = getText().toString();
		textPaint.getTextBounds(str, 0, str.length(), rect);
		// Extra view width lets the text travel from one edge all the way past the other.
		return rect.width() + getWidth();
    }
    
    public int getSpeed() {
        return speed;
    }
    
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
