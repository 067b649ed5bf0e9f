/*
 * Pull-to-refresh header for a list. It wraps an inflated header layout whose height starts at 0
 * and is driven by the caller through setVisiableHeight. Bottom gravity keeps the content anchored
 * to its lower edge as the header grows. setState moves between normal, ready and loading: it
 * swaps the arrow and the progress bar, updates the hint text and flips the arrow with 180 ms
 * rotations.
 */
package com.drateto.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XListViewHeader extends LinearLayout {
	private LinearLayout header;
	/**
	 * Starts as NORMAL, so an initial setState(NORMAL) does nothing.
	 */
	private int state = 0;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;

	private static final int NORMAL = 0;

	private static final int READY = 1;

	private static final int LOADING = 2;

	private final int animDuration = 180; // ms

	private Animation flipUpAnimation, flipDownAnimation;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// 初始情况，設置下拉刷新view图片的高度
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				0);
		header = (LinearLayout) LayoutInflater.from(context).inflate(
				LayoutIds.xlistview_header, null);
		this.addView(header, lp);
		setGravity(Gravity.BOTTOM);

		arrowView = (ImageView) findViewById(ViewIds.xlistview_header_arrow);
		hintView = (TextView) findViewById(ViewIds.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(ViewIds.xlistview_header_progressbar);

		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setDuration(animDuration);
		// Fill-after keeps the arrow in its rotated pose once the animation ends.
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setDuration(animDuration);
		flipDownAnimation.setFillAfter(true);
	}

	public void setState(int newState) {
		// Returning early for the same state stops a repeated call from restarting the arrow
		// animation.
		if (newState == state)
			return;

		if (newState == LOADING) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (newState) {
		case NORMAL:// 小于刷新高度
			// Coming back from READY rotates the arrow down again, while coming from LOADING
			// clears any leftover rotation.
			if (state == READY) {
				arrowView.startAnimation(flipDownAnimation);
			}
			if (state == LOADING) {
				arrowView.clearAnimation();
			}
			hintView.setText(StringIds.xlistview_header_hint_normal);
			break;
		case READY:// 大於刷新高度
			if (state != READY) {
				arrowView.clearAnimation();
				arrowView.startAnimation(flipUpAnimation);
				hintView.setText(StringIds.xlistview_header_hint_ready);
			}
			break;
		case LOADING:
			hintView.setText(StringIds.xlistview_header_hint_loading);
			break;
		default:
		}

		state = newState;
	}

	public void setVisiableHeight(int height) {
		// Negative heights clamp to 0, e.g. -15 hides the header completely.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header
				.getLayoutParams();
		lp.height = height;
		header.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// This reports the height from the last layout pass, so it can lag behind a value that was
		// just set.
		return header.getHeight();
	}

}
