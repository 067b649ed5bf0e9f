/*
 * Builds a three-part header (left label, centre total, right label) above a ListView whose rows
 * come from an AppraiseAdapter fed with two sets of per-row data. The constructor reads
 * comma-separated texts from the message properties and sizes each through scaleDp. It also takes
 * its colours from the skin and then calls initView, which inflates the layout and works out
 * column widths from the longest text. The public setters only store values; nothing on screen
 * changes until refresh() removes the views and runs initView again with the stored state.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;

public class AppraiseWidget extends LinearLayout {
	public AppraiseWidget(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AppraiseWidget(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		// The context must be an Activity, since any other Context fails this cast; initView later
		// needs its layout inflater.
		activity = (Activity) context;

		// Both properties are split on commas, and initView reads titleTexts[0], [1] and [2], so
		// the title property needs at least three entries.
		titleTexts = ConfigLoader.loadMessageProperties(activity).getProperty("APPRAISE_WIDGET_TITLE_TEXT").split(",");
		rowItemTexts = ConfigLoader.loadMessageProperties(activity).getProperty("APPRAISE_WIDGET_ROW_ITEM_TEXT").split(",");

		// The results of scaleDp are used directly as layout-param pixel sizes and in the width
		// maths of initView.
		titleTextSize = (int) DimensionTextUtility.scaleDp(activity, defaultTitleTextSize);
		titleHeight = (int) DimensionTextUtility.scaleDp(activity, defaultTitleHeight);
		contentHeight = (int) DimensionTextUtility.scaleDp(activity, defaultContentHeight);
		leftRightPadding = (int) DimensionTextUtility.scaleDp(activity, defaultLeftRightPadding);

		centerContentBGColor = defaultCenterBGColor;
		contentBGColor = SkinUtility.getSkinColor(ThemeKeys.keyA03);
		leftRightBGColor = SkinUtility.getSkinColor(ThemeKeys.keyA29);
		leftRightTitleTextColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
		centerTitleTextColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
		centerTitleBGColor = SkinUtility.getSkinColor(ThemeKeys.keyA15);

		// Row arrays get one slot per row text and start as zeros and false; setFirstRowData and
		// setSecondRowData can replace them with the caller's arrays.
		firstRowValues = new int[rowItemTexts.length];
		firstRowFlags = new boolean[rowItemTexts.length];
		firstRowColors = new int[rowItemTexts.length];
		firstRowColor = SkinUtility.getSkinColor(ThemeKeys.keyZ05);
		firstRowSize = (int) DimensionTextUtility.scaleDp(activity, 1);
		initialized = false;

		secondRowValues = new int[rowItemTexts.length];
		secondRowFlags = new boolean[rowItemTexts.length];
		secondRowColors = new int[rowItemTexts.length];
		secondRowColor = SkinUtility.getSkinColor(ThemeKeys.keyZ05);
		secondRowSize = (int) DimensionTextUtility.scaleDp(activity, 1);

		visible = true;
		total = "0";

		initView();
	}

	private void initView() {
		setOrientation(VERTICAL);

		// add view to layout
		final LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated without attaching and then added by hand, so refresh() can drop it with
		// removeAllViews and inflate a fresh copy.
		final View mWidget = inflater.inflate(LayoutIds.appraise_widget_layout, this, false);
		addView(mWidget);

		// text dimension handling, find the longest text in the row
		final ArrayList<String> textList = new ArrayList<String>();
		// Only the centre title and the row texts decide the centre column's width; the side
		// titles are fitted into whatever width is left.
		textList.add(titleTexts[1]);
		for (String text : rowItemTexts) {
			textList.add(text);
		}
		int maxLen = 0;
		for (int i = 0, len = textList.size(); i < len; i++) {
			maxLen = (textList.get(i).length() > maxLen) ? textList.get(i).length() : maxLen;
		}
		// Width is estimated as one text-size per character plus padding. Example: with
		// titleTextSize 32, leftRightPadding 10 and a longest text of 4 characters, realWidth is
		// 4*32+20 = 148, and on a 1080-pixel screen sideWidth is (1080-148)/2 - 32 = 434.
		int realWidth = maxLen * titleTextSize + 2 * leftRightPadding;
		int sideWidth = (int) ((DimensionTextUtility.getScreenWidth(activity) - realWidth) / 2.0f - titleTextSize);

		// title
		final LinearLayout titleLayout = (LinearLayout) mWidget.findViewById(ViewIds.title_layout);
		titleLayout.getLayoutParams().height = titleHeight;
		final TextView leftTitleTextView = (TextView) mWidget.findViewById(ViewIds.title_left);
		leftTitleTextView.setBackgroundColor(leftRightBGColor);
		// Each side title is fitted into sideWidth less padding on both sides, while the view
		// itself is given the full sideWidth below.
		DimensionTextUtility.setFittedText(leftTitleTextView, titleTexts[0], sideWidth - leftRightPadding * 2, titleTextSize);
		leftTitleTextView.setTextColor(leftRightTitleTextColor);
		leftTitleTextView.getLayoutParams().width = sideWidth;
		final TextView centerTitleTextView = (TextView) mWidget.findViewById(ViewIds.title_center);
		// Shows total, which starts as "0" and only changes through setTotal followed by
		// refresh().
		DimensionTextUtility.setFittedText(centerTitleTextView, total, realWidth - 2 * leftRightPadding, titleTextSize);
		centerTitleTextView.setTextColor(centerTitleTextColor);
		centerTitleTextView.setBackgroundColor(centerTitleBGColor);
		final TextView rightTitleTextView = (TextView) mWidget.findViewById(ViewIds.title_right);
		rightTitleTextView.setBackgroundColor(leftRightBGColor);
		DimensionTextUtility.setFittedText(rightTitleTextView, titleTexts[2], sideWidth - leftRightPadding * 2, titleTextSize);
		rightTitleTextView.setTextColor(leftRightTitleTextColor);
		rightTitleTextView.getLayoutParams().width = sideWidth;

		// content
		appraiseListView = (ListView) mWidget.findViewById(ViewIds.listview);
		// A new adapter is made on every initView, so it always receives the current arrays and
		// sizes; centre rows share realWidth with the centre title, and the side faces share
		// sideWidth.
		adapter = new AppraiseAdapter(this);
		adapter.setTexts(rowItemTexts);
		adapter.setOffset((int) DimensionTextUtility.scaleDp(activity, 16));
		adapter.setRowSize(realWidth, titleHeight);
		adapter.setFaceSize(sideWidth, contentHeight);
		adapter.setSpacing(leftRightPadding);
		adapter.setCenterBackgroundColor(centerContentBGColor);
		adapter.setLeftFaces(firstRowValues, firstRowFlags, firstRowColors, firstRowColor, firstRowSize);
		adapter.setRightFaces(secondRowValues, secondRowFlags, secondRowColors, secondRowColor, secondRowSize);
		// A transparent cache colour hint keeps the list from filling a solid colour behind rows
		// while scrolling, so contentBGColor shows through.
		appraiseListView.setCacheColorHint(Color.TRANSPARENT);
		appraiseListView.setAdapter(adapter);
		appraiseListView.setBackgroundColor(contentBGColor);
	}

	// below are setters to change properties
	public void setTitleText(String[] titleText) {
		// Stored only; it must still hold at least three entries and takes effect on the next
		// refresh().
		this.titleTexts = titleText;
	}

	public void setRowItemText(String[] rowItemText) {
		// The row data arrays are not resized here; the adapter gets rowItemTexts and the row
		// arrays as they stand at the next refresh().
		this.rowItemTexts = rowItemText;
	}

	public void setTitleTextSize(int titleTextSize) {
		// Expects the already-scaled size, since it skips the scaleDp step the constructor
		// applies, and it also feeds the per-character width estimate.
		this.titleTextSize = titleTextSize;
	}

	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
	}

	public void setContentHeight(int contentHeight) {
		this.contentHeight = contentHeight;
	}

	public void setLeftRightPadding(int leftRightPadding) {
		this.leftRightPadding = leftRightPadding;
	}

	public void setCenterContentBGColor(int centerContentBGColor) {
		this.centerContentBGColor = centerContentBGColor;
	}

	public void setContentBGColor(int contentBGColor) {
		this.contentBGColor = contentBGColor;
	}

	public void setLeftRightBGColor(int leftRigthBGColor) {
		this.leftRightBGColor = leftRigthBGColor;
	}

	public void setLeftRightTitleTextColor(int leftRightTitleTextColor) {
		this.leftRightTitleTextColor = leftRightTitleTextColor;
	}

	public void setCenterTitleTextColor(int centerTitleTextColor) {
		this.centerTitleTextColor = centerTitleTextColor;
	}

	public void setCenterTitleBGColor(int centerTitleBGColor) {
		this.centerTitleBGColor = centerTitleBGColor;
	}

	public void setTotal(String total) {
		// Only saved; the centre title shows it after refresh().
		this.total = total;
	}

	public void refresh() {
		// Removing first keeps a single inflated layout as the only child, because initView adds a
		// new one each time it runs.
		this.removeAllViews();
		initView();
	}

	public void setFirstRowData(int[] v, boolean[] b, int[] c, int defaultColor, int size) {
		// The arrays are stored by reference and passed to the adapter only on the next refresh().
		this.firstRowValues = v;
		this.firstRowFlags = b;
		this.firstRowColors = c;
		this.firstRowColor = defaultColor;
		this.firstRowSize = size;
	}

	public void setSecondRowData(int[] v, boolean[] b, int[] c, int defaultColor, int size) {
		this.secondRowValues = v;
		this.secondRowFlags = b;
		this.secondRowColors = c;
		this.secondRowColor = defaultColor;
		this.secondRowSize = size;
	}

	public ListView getAppraiseListView() {
		return appraiseListView;
	}

	Activity activity;

	// data
	private String[] titleTexts;
	private String[] rowItemTexts;
	private int titleTextSize;
	private int titleHeight;
	private int contentHeight;
	private int leftRightPadding;
	private int centerContentBGColor;
	private int contentBGColor;
	private int leftRightBGColor;
	private int leftRightTitleTextColor;
	private int centerTitleTextColor;
	private int centerTitleBGColor;
	private int[] firstRowValues;
	private boolean[] firstRowFlags;
	private int[] firstRowColors;
	private int firstRowColor;
	private int firstRowSize;
	private boolean initialized;
	private int[] secondRowValues;
	private boolean[] secondRowFlags;
	private int[] secondRowColors;
	private int secondRowColor;
	private int secondRowSize;
	private boolean visible;
	private String total;

	// default value
	private final int defaultTitleTextSize = 16;
	/**
	 * These heights, the padding and the text size above are passed through scaleDp in the
	 * constructor before use.
	 */
	private final int defaultTitleHeight = 48;
	private final int defaultContentHeight = 48;
	private final int defaultLeftRightPadding = 5;
	/**
	 * Opaque ARGB colour for the centre column of the list rows, the one colour here not taken
	 * from the skin.
	 */
	private final int defaultCenterBGColor = 0xFF30083A;

	private ListView appraiseListView;
	private AppraiseAdapter adapter;
}
