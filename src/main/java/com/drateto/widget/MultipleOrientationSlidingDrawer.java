package com.drateto.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A drawer of two children, a handle (child 0) and its content (child 1), that slides out
 * towards its Direction: closed, only the handle shows, at the edge opposite the direction;
 * open, the content shows beside the handle. A tap on the handle opens or closes it with an
 * animation unless the drawer is locked. The content is contentSize times the handle's size.
 */
public class MultipleOrientationSlidingDrawer extends ViewGroup {

	public enum Direction {
		LEFT, RIGHT, TOP, BOTTOM
	}

	private static final int STEP_DELAY = 16;
	private static final int STEP_COUNT = 6;

	private Direction direction = Direction.LEFT;
	private int contentSize = 1;
	boolean locked;
	boolean expanded;
	private boolean animating;
	/** How far the content is still hidden, in pixels: 0 open, contentExtent closed. */
	private int hiddenOffset = -1;
	private int contentExtent;
	private final DrawerHandler handler = new DrawerHandler(this);
	private OnCloseListener openListener;
	private OnOpenListener closeListener;

	public MultipleOrientationSlidingDrawer(Context context) {
		super(context);
	}

	public MultipleOrientationSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
		requestLayout();
	}

	public void setContentSize(int size) {
		this.contentSize = size;
		requestLayout();
	}

	/** Told (through its one method) when the drawer has opened. */
	public void setOnDrawerOpenListener(OnCloseListener listener) {
		this.openListener = listener;
	}

	/** Told (through its one method) when the drawer has closed. */
	public void setOnDrawerCloseListener(OnOpenListener listener) {
		this.closeListener = listener;
	}

	public boolean isOpened() {
		return expanded;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			getChildAt(0).setOnClickListener(new HandleClickListener(this));
		}
	}

	private boolean horizontal() {
		return direction == Direction.LEFT || direction == Direction.RIGHT;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (getChildCount() < 2) {
			setMeasuredDimension(width, height);
			return;
		}
		View handle = getChildAt(0);
		View content = getChildAt(1);
		if (horizontal()) {
			measureChild(handle, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
			contentExtent = handle.getMeasuredWidth() * contentSize;
			content.measure(MeasureSpec.makeMeasureSpec(contentExtent, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(handle.getMeasuredHeight(), MeasureSpec.EXACTLY));
			setMeasuredDimension(resolveSize(handle.getMeasuredWidth() + contentExtent, widthMeasureSpec),
					resolveSize(handle.getMeasuredHeight(), heightMeasureSpec));
		} else {
			measureChild(handle, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			contentExtent = handle.getMeasuredHeight() * contentSize;
			content.measure(MeasureSpec.makeMeasureSpec(handle.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(contentExtent, MeasureSpec.EXACTLY));
			setMeasuredDimension(resolveSize(handle.getMeasuredWidth(), widthMeasureSpec),
					resolveSize(handle.getMeasuredHeight() + contentExtent, heightMeasureSpec));
		}
		if (hiddenOffset < 0 || !animating) {
			hiddenOffset = expanded ? 0 : contentExtent;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() < 2) {
			return;
		}
		View handle = getChildAt(0);
		View content = getChildAt(1);
		int hw = handle.getMeasuredWidth();
		int hh = handle.getMeasuredHeight();
		int cw = content.getMeasuredWidth();
		int ch = content.getMeasuredHeight();
		int width = r - l;
		int height = b - t;
		switch (direction) {
			case LEFT: {
				// [handle][content] pushed right by the hidden part; the content past the edge
				// is clipped.
				int x = width - hw - cw + hiddenOffset;
				handle.layout(x, 0, x + hw, hh);
				content.layout(x + hw, 0, x + hw + cw, ch);
				break;
			}
			case RIGHT: {
				int x = -hiddenOffset;
				content.layout(x, 0, x + cw, ch);
				handle.layout(x + cw, 0, x + cw + hw, hh);
				break;
			}
			case TOP: {
				int y = height - hh - ch + hiddenOffset;
				handle.layout(0, y, hw, y + hh);
				content.layout(0, y + hh, cw, y + hh + ch);
				break;
			}
			default: {
				int y = -hiddenOffset;
				content.layout(0, y, cw, y + ch);
				handle.layout(0, y + ch, hw, y + ch + hh);
				break;
			}
		}
	}

	public void open() {
		handler.removeMessages(1000);
		animating = false;
		hiddenOffset = 0;
		finish(true);
	}

	public void close() {
		handler.removeMessages(1000);
		animating = false;
		hiddenOffset = contentExtent;
		finish(false);
	}

	/** Puts the drawer closed, with no animation and no listener told, after its setup. */
	public void prepare() {
		handler.removeMessages(1000);
		animating = false;
		expanded = false;
		hiddenOffset = -1;
		requestLayout();
	}

	public void animateToggle() {
		if (expanded) {
			animateClose();
		} else {
			animateOpen();
		}
	}

	public void animateOpen() {
		startAnimation(true);
	}

	public void animateClose() {
		startAnimation(false);
	}

	private boolean opening;

	private void startAnimation(boolean open) {
		opening = open;
		animating = true;
		handler.removeMessages(1000);
		handler.sendMessage(Message.obtain(handler, 1000));
	}

	/** One animation step; DrawerHandler runs it until the drawer is fully open or closed. */
	void doAnimation() {
		if (!animating) {
			return;
		}
		int step = Math.max(1, contentExtent / STEP_COUNT);
		hiddenOffset = opening ? Math.max(0, hiddenOffset - step) : Math.min(contentExtent, hiddenOffset + step);
		boolean done = opening ? hiddenOffset == 0 : hiddenOffset == contentExtent;
		if (done) {
			animating = false;
			finish(opening);
		} else {
			requestLayout();
			handler.sendMessageDelayed(Message.obtain(handler, 1000), STEP_DELAY);
		}
	}

	private void finish(boolean open) {
		boolean changed = expanded != open;
		expanded = open;
		requestLayout();
		invalidate();
		if (changed) {
			if (open && openListener != null) {
				openListener.onClose();
			} else if (!open && closeListener != null) {
				closeListener.onOpen();
			}
		}
	}
}
