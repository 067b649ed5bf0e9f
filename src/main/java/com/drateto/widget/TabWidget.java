package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The row of tab indicators of a TabHost. Each indicator added gets a click listener carrying its
 * index; a click is reported to the TabHost through the tab selection listener.
 */
public class TabWidget extends LinearLayout {
	OnTabChangedListener tabChangedListener;
	private int selectedTab = -1;
	private boolean drawBottomStrips = true;

	public TabWidget(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public TabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	void setTabSelectionListener(OnTabChangedListener listener) {
		tabChangedListener = listener;
	}

	public View getChildTabViewAt(int index) {
		return getChildAt(index);
	}

	public int getTabCount() {
		return getChildCount();
	}

	public void setDrawBottomStrips(boolean drawBottomStrips) {
		this.drawBottomStrips = drawBottomStrips;
		invalidate();
	}

	/** Marks the indicator at index as selected and the one before it as not. */
	public void setCurrentTab(int index) {
		if (index < 0 || index >= getTabCount() || index == selectedTab) {
			return;
		}
		if (selectedTab != -1 && selectedTab < getTabCount()) {
			getChildTabViewAt(selectedTab).setSelected(false);
		}
		selectedTab = index;
		getChildTabViewAt(selectedTab).setSelected(true);
	}

	@Override
	public void addView(View child) {
		if (child.getLayoutParams() == null) {
			LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
			child.setLayoutParams(lp);
		}
		child.setFocusable(true);
		child.setClickable(true);
		super.addView(child);
		child.setOnClickListener(new TabWidgetClickListener(this, getTabCount() - 1));
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		selectedTab = -1;
	}
}
