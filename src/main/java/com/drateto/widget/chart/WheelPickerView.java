/*
 * A vertical text picker that the user drags to choose an item from a list. Dragging changes
 * offset and rotates the list in place, so the chosen entry always stays at selectedIndex. On
 * release, a WheelScrollTask posts to a WheelHandler every 10 ms, and each message eases offset
 * back toward zero. When offset reaches zero, notifySelected reports the item. Drawing scales each
 * item's font size and alpha by its distance from the centre.
 */
package com.drateto.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class WheelPickerView extends View {

	private float textX;
	private int itemHeight;
	private float lastTouchY;
	private Paint paint;
	private List<String> items;
	/**
	 * Current drag displacement in pixels. It is shared with WheelHandler, which brings it back to
	 * zero.
	 */
	float offset = 0f;
	/**
	 * Replaced in onMeasure once the view's height is known.
	 */
	private float itemSize = DimensionTextUtility.scaleDp(getContext(), 24);
	private float itemSpacing = DimensionTextUtility.scaleDp(getContext(), 16);
	private float maxAlpha = 255;
	private float minAlpha = 120;
	private int textColor = 0x333333;
	private int selectedIndex;
	private int centerX;
	private OnSelectListener listener;
	private boolean measured = false;
	private boolean rightLayout = false;
	private Timer timer;
	/**
	 * Non-null only while a settle animation runs. WheelHandler clears it when the animation ends.
	 */
	WheelScrollTask scrollTask;
	Handler handler = new WheelHandler(this);

	public WheelPickerView(Context context) {
		super(context);
		initPaint();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Called by WheelHandler when settling finishes. The list must be non-empty at that point.
	 */
	final void notifySelected() {
		if (listener != null) {
			listener.onSelect(items.get(selectedIndex));
		}
	}

	/**
	 * The list is kept, not copied, and drags reorder it in place. Index 3 is selected when there
	 * are more than five items, otherwise the middle one. For example, 4 items select index 2. A
	 * null list is ignored.
	 */
	public void setData(List<String> items) {
		if (items != null) {
			this.items = items;
			if (items.size() > 5) {
				this.selectedIndex = 3;
			} else {
				this.selectedIndex = this.items.size() / 2;
			}
			invalidate();
		}
	}

	public void setSelectItem(int item) {
		this.selectedIndex = item;
	}

	public void setSelected(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Moving items while selectedIndex stays fixed makes the neighbouring entry the selected one.
	 */
	private void moveFirstToEnd() {
		String first = items.get(0);
		items.remove(0);
		items.add(first);
	}

	private void moveLastToFront() {
		String last = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, last);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For a height of 700 px this gives 300, so itemSize becomes 100 and itemSpacing 50.
		this.itemHeight = (this.getMeasuredHeight() * 6) / 14;
		centerX = this.getMeasuredWidth() / 2;

		itemSize = itemHeight / 3f;
		itemSpacing = itemSize / 2f;

		measured = true;

		invalidate();
	}

	private void initPaint() {
		timer = new Timer();
		items = new ArrayList<String>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (measured && !items.isEmpty())
			drawItems(canvas);
	}

	public void setRL(boolean isR) {
		rightLayout = isR;
	}

	private void drawItems(Canvas canvas) {

		// At offset 0 the factor is 1, giving full size and alpha. At offset 50 with itemHeight
		// 300, the factor is 1 - (50/100)² = 0.75, which gives a font of 87.5 and an alpha of 221.
		float factor = computeScale(itemHeight / 3f, offset);

		float fontSize = (factor * (this.itemSize - itemSpacing)) + itemSpacing;
		paint.setTextSize(fontSize);

		float alpha = (factor * (maxAlpha - minAlpha)) + minAlpha;
		paint.setAlpha((int) alpha);

		paint.setColor(0xffe1e1e1);

		float standX = centerX - fontSize;

		if (rightLayout) {
			textX = centerX - 2 * fontSize;
		} else {
			textX = (float) (1.5 * fontSize + centerX);
		}

		float centerY = (float) (0 + (itemHeight * 5.0) / 7.0 + 2 * offset);

		canvas.drawLine(0, itemHeight * 7.5f / 7f + itemSize * 0.6f, getMeasuredWidth(), itemHeight * 7.5f / 7f + itemSize * 0.6f, paint);
		canvas.drawLine(0, itemHeight * 7.5f / 7f - itemSize * 0.5f, getMeasuredWidth(), itemHeight * 7.5f / 7f - itemSize * 0.5f, paint);

		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		float finalY = (float) (centerY - (fontMetricsInt.top / 2.0 + fontMetricsInt.bottom / 2.0) + (centerY / 2.0f));
		canvas.drawText(items.get(selectedIndex), textX, finalY, paint);

		for (int i = 1; selectedIndex - i >= 0; i++) {
			drawNeighbor(canvas, i, -1);
		}

		int lastCount = items.size();
		if (items.size() >= 6)
			lastCount = 6;
		// Items below the selection are drawn only up to index 5 when the list has six or more
		// entries. All items above the selection are drawn.
		for (int i = 1; selectedIndex + i < lastCount; i++) {
			drawNeighbor(canvas, i, 1);
		}
	}

	private void drawNeighbor(Canvas canvas, int offsetByIndex, int way) {
		// Neighbours sit 1.5 spacings apart per step, shifted by the drag. Their size falls off
		// over a quarter of itemHeight.
		float position = way * offset + 1.5f * itemSpacing * (float) offsetByIndex;
		float factor = computeScale(itemHeight / 4f, position);

		float fontSize = (factor * (this.itemSize - itemSpacing)) + itemSpacing;
		paint.setTextSize(fontSize);

		float alpha = (factor * (maxAlpha - minAlpha)) + minAlpha;
		paint.setAlpha((int) alpha);

		float centerY = (float) (0 + itemHeight * 5.0 / 7.0 + way * position);
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		float finalY = (float) (centerY - (fontMetricsInt.top / 2.0 + fontMetricsInt.bottom / 2.0)) + centerY / 2f;

		canvas.drawText(items.get(selectedIndex + way * offsetByIndex), textX, finalY, paint);
	}

	private float computeScale(float deltaY, float y) {
		float scale = (float) (1 - Math.pow(y / deltaY, 2));

		return scale < 0 ? 0 : scale;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			onTouchUp(event);
			break;
		default:
			break;
		}

		// Returning true keeps this view receiving the move and up events of the gesture.
		return true;
	}

	private void onTouchDown(MotionEvent event) {
		// A new touch stops any settle in progress, so the selection is not reported for it.
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}

		lastTouchY = event.getY();

	}

	private void onTouchMove(MotionEvent event) {

		// The drag moves at half speed and is limited to one itemSpacing per event.
		if ((event.getY() - lastTouchY) / 2f > itemSpacing)
			offset += itemSpacing;
		else if ((event.getY() - lastTouchY) / 2f < (itemSpacing * -1)) {
			offset -= itemSpacing;
		} else {
			offset += (event.getY() - lastTouchY) / 2f;
		}

		// Rotates by one item once past 0.6 × spacing and pulls offset back by 1.2 × spacing. For
		// example, with a spacing of 50, an offset of 35 rotates and becomes -25.
		if (offset > (1.2f * itemSpacing) / 2f) {
			this.moveLastToFront();
			offset -= 1.2f * itemSpacing;
		} else if (offset < ((-1.2f * itemSpacing) / 2f)) {
			this.moveFirstToEnd();
			offset += 1.2f * itemSpacing;
		}

		lastTouchY = event.getY();

		this.invalidate();
	}

	private void onTouchUp(MotionEvent event) {
		// When nothing is dragged, no task starts and the listener is not called.
		if (Math.abs(offset) < 0.0001) {
			offset = 0;
		} else {
			if (scrollTask != null) {
				scrollTask.cancel();
				scrollTask = null;
			}

			scrollTask = new WheelScrollTask(this, handler);
			// Starts at once and repeats every 10 ms. An offset of -25 reaches zero in five 5 px
			// steps, and the next tick reports the selection.
			timer.schedule(scrollTask, 0, 10);
		}
	}

}
