package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeColors;

/**
 * A scrollable row of text tabs, one per page of a ViewPager, with an underline that follows the
 * pager while it scrolls. A tap on a tab shows its page; with an OnTabSelectedListener set, the tap
 * is also reported to it with the tab's position (each tab's view id is its position).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	final LinearLayout tabsContainer;
	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageChangeListener;
	OnTabSelectedListener tabListener;

	int currentPosition = 0;
	int currentPage = 0;
	float positionOffset = 0f;

	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int indicatorHeight;
	private final int scrollOffset;
	private final int tabPadding;
	private int textSize = 12;
	private int lastScrollX = 0;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density);
		scrollOffset = (int) (52 * density);
		tabPadding = (int) (12 * density);
		indicatorPaint.setStyle(Paint.Style.FILL);
		indicatorPaint.setColor(ThemeColors.colorTealDeep);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		currentPage = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setOnTabListener(OnTabSelectedListener listener) {
		tabListener = listener;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			bindClick(tabsContainer.getChildAt(i), i);
		}
	}

	/** Rebuilds the tabs from the pager adapter's page titles. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title.toString());
		}
		updateTabStyles();
	}

	private void addTab(int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setId(position);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		bindClick(tab, position);
		tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void bindClick(View tab, int position) {
		tab.setOnClickListener(tabListener != null ? new TabClickListener(this) : new TabIndexClickListener(this, position));
	}

	/** Text size of the tabs in sp. */
	public void setTextSize(int size) {
		textSize = size;
		updateTabStyles();
	}

	/** Marks the tab at position as the current one, as a page change does. */
	public void setCurrentPage(int position) {
		currentPage = position;
		currentPosition = position;
		positionOffset = 0f;
		updateTabStyles();
		scrollToTab(position, 0);
		invalidate();
	}

	void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View v = tabsContainer.getChildAt(i);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				tab.setTextColor(i == currentPage ? ThemeColors.colorTealDeep : ThemeColors.colorSilver);
			}
		}
	}

	void scrollToTab(int position, int offset) {
		if (tabsContainer.getChildCount() == 0 || position < 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	/** Underlines the current tab, sliding towards the next one by the pager's scroll offset. */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		if (positionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = positionOffset * next.getLeft() + (1f - positionOffset) * left;
			right = positionOffset * next.getRight() + (1f - positionOffset) * right;
		}
		int height = getHeight();
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}
