package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout with a header above its content that a downward pull reveals. Released far
 * enough, the header scrolls to the top edge and the refresh starts (RefreshStartTask); otherwise
 * it scrolls back out of sight (HideHeaderTask).
 */
public class RefreshableView extends LinearLayout {
	/** 0 pulling, 1 released before the refresh point, 2 refreshing, 3 header hidden. */
	static int status = 3;

	View headerView;
	MarginLayoutParams headerParams;
	int hiddenTopMargin;
	RefreshCallback refreshListener;
	private float lastY = -1;

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerView = new View(context);
		hiddenTopMargin = -(int) (60 * context.getResources().getDisplayMetrics().density);
		headerParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -hiddenTopMargin);
		headerParams.topMargin = hiddenTopMargin;
		addView(headerView, 0, new LayoutParams(headerParams));
		headerParams = (MarginLayoutParams) headerView.getLayoutParams();
	}

	void pause(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	void updateHeaderView() {
		headerView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getRawY();
		}
		return status != 2 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - lastY > 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (status == 2) {
					break;
				}
				// The header follows half the finger's travel.
				int margin = headerParams.topMargin + (int) ((ev.getRawY() - lastY) / 2);
				lastY = ev.getRawY();
				headerParams.topMargin = Math.max(margin, hiddenTopMargin);
				status = headerParams.topMargin > 0 ? 1 : 0;
				updateHeaderView();
				headerView.setLayoutParams(headerParams);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (status == 1) {
					new RefreshStartTask(this).execute();
				} else if (status == 0) {
					new HideHeaderTask(this).execute();
				}
				break;
		}
		return true;
	}
}
