/*
 * Builds a table whose first fixedCount columns stay in place while the remaining columns scroll
 * sideways, filled from a JSONCollection's header array and item list. The header and the content
 * are each split into a fixed TableLayout and a scrolling TableLayout, and the scrolling ones are
 * nested in scroll views placed with RelativeLayout rules. build() adds the header row and the
 * current page's rows, then measures every cell so both halves share one width per column and one
 * height per row. setJSONCollection must run before build(), and setupPaging sets the row window
 * that build() and the next/previous buttons render through reloadPage. The collection's error and
 * information texts are shown above and below the table.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.drateto.securities.object.JSONCollection;
import com.drateto.securities.object.JSONItem;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FixedTitleBarLayout extends RelativeLayout {

	/**
	 * Source of the header array, fixedCount, error text and information object; it is read by
	 * initData, the header builders and updateMessages.
	 */
	private JSONCollection jsonCollection;
	/**
	 * Rows in display order; addContentRows indexes this list by page position.
	 */
	List<JSONItem> jsonList = new ArrayList<JSONItem>();

	private Context context;
	/** 每列資料的高度陣列 **/
	private int[] rowHeights;
	/** 每欄的寬度陣列 **/
	private int[] columnWidths;
	/** 標題列的字串陣列 **/
	private String[] headerTexts;

	/** 單頁資料筆數 **/
	private int pageSize = -1;

	/** 單頁起始資料列筆數 **/
	int pageStart = -1;

	/** 單頁結束資料列筆數 **/
	int pageEnd = -1;

	/** 頁次 **/
	int pageNumber = 1;

	/** 欲固定的資料行數 **/
	private int fixedCount;

	/**
	 * The header row and the content rows are each split in two: column indexes below fixedCount
	 * go to the fixed tables, and the rest go to the scroll tables at index minus fixedCount.
	 */
	private TableLayout fixedHeaderTable;
	private TableLayout scrollHeaderTable;
	private TableLayout fixedContentTable;
	private TableLayout scrollContentTable;
	/**
	 * Holds scrollHeaderTable, so the scrolling header columns move sideways.
	 */
	HorizontalScrollView headerHorizontalScroll;
	/**
	 * Holds scrollContentTable and is itself nested inside scrollContentScrollView, so the
	 * scrolling cells move both ways.
	 */
	HorizontalScrollView contentHorizontalScroll;
	/**
	 * Holds fixedContentTable, so the fixed columns scroll only vertically.
	 */
	ScrollView fixedContentScrollView;
	ScrollView scrollContentScrollView;
	SelectionCallback callback;
	int textColor;
	int headerTextColor;
	private LinearLayout informationLayout;
	private LinearLayout errorLayout;
	private TextView errorText;
	private TextView informationText;
	TextView totalQtyText;

	private Button nextButton;
	private Button prevButton;

	public FixedTitleBarLayout(Context context) {
		super(context);
		this.context = context;
	}

	public FixedTitleBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FixedTitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public void setCallback(SelectionCallback callback){
		this.callback = callback;
	}

	/**
	 * The order matters here: ids are assigned before addViewsToLayout because its RelativeLayout
	 * rules refer to them, and the header row is added before the content rows because
	 * buildScrollContentRow counts the scroll header's cells. Widths start from the header cells,
	 * content cells can only widen them, and applyCellSizes runs last.
	 */
	public void build() {
		createViews();
		initData();
		assignIds();
		assignTags();

		headerHorizontalScroll.addView(scrollHeaderTable);

		fixedContentScrollView.addView(fixedContentTable);

		scrollContentScrollView.addView(contentHorizontalScroll);
		contentHorizontalScroll.addView(scrollContentTable);

		configureScrolling();

		addViewsToLayout();

		this.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
		// With no items, no rows are built or measured; the measuring methods read row 0 of each
		// table and need it to exist.
		if (jsonList.size() > 0) {

			addFixedHeaderRow();
			addScrollHeaderRow();
			getTableHeaderRowCellWidth();
			addContentRows(pageStart, pageEnd);
			getTableRowCellMaxHeight();
			getTableContentRowCellWidth();
			applyCellSizes();
		}

		updateMessages();
	}

	/**
	 * Hides the scroll bars and turns off overscroll on all four scroll views.
	 */
	private void configureScrolling() {
		headerHorizontalScroll.setHorizontalScrollBarEnabled(false);
		contentHorizontalScroll.setHorizontalScrollBarEnabled(false);
		fixedContentScrollView.setVerticalScrollBarEnabled(false);
		fixedContentScrollView.setHorizontalScrollBarEnabled(false);
		scrollContentScrollView.setVerticalScrollBarEnabled(false);
		scrollContentScrollView.setHorizontalScrollBarEnabled(false);
		fixedContentScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		scrollContentScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		headerHorizontalScroll.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		contentHorizontalScroll.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
	}

	/**
	 * 設定分頁資訊
	 * 
	 * @param pageSize
	 *            單頁資料筆數
	 * @param view
	 *            取得分頁的UI物件
	 */
	public void setupPaging(final int pageSize, View view) {

		// Rows from pageStart up to, but not including, pageEnd are shown; both stay -1 until this
		// call, and with those values build() adds no content rows.
		this.pageSize = pageSize;

		pageStart = 0;
		pageEnd = pageSize;

		// 取得總頁數
		float iPageCount = (float) jsonList.size() / this.pageSize;
		// An empty list gives 0 / pageSize = 0, which is raised to 1 so the label reads 1/1 rather
		// than 1/0. With 25 items and pageSize 10 the count is 2.5, and Math.ceil turns it into 3
		// pages.
		if (iPageCount == 0) {
			iPageCount = 1;
		}
		// A final copy, so the anonymous listeners below can read the page count.
		final float pageCount = iPageCount;

		totalQtyText = (TextView) view.findViewById(TradeViewIds.tv_total_qty);
		totalQtyText.setText("筆數：" + jsonList.size() + "(頁次 " + pageNumber + "/" + (int) Math.ceil(iPageCount) + ")");
		// The buttons are looked up and wired only when there is more than one page, so nextButton
		// and prevButton stay null otherwise.
		if (this.pageSize < jsonList.size()) {
			nextButton = (Button) view.findViewById(TradeViewIds.nextPGButton);
			nextButton.setVisibility(Button.VISIBLE);
			nextButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Moves the window forward one page; with pageSize 10, rows 0 to 10 become
					// rows 10 to 20 and the page number goes from 1 to 2.
					pageStart += pageSize;
					pageEnd += pageSize;
					pageNumber++;
					reloadPage(pageStart, pageEnd);
					// 更新頁次
					totalQtyText.setText("筆數：" + jsonList.size() + "(頁次 " + pageNumber + "/" + (int) Math.ceil(pageCount)
							+ ")");
				}
			});

			prevButton = (Button) view.findViewById(TradeViewIds.prePGButton);
			prevButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Moves the window back one page, mirroring the next button.
					pageStart -= pageSize;
					pageEnd -= pageSize;
					pageNumber--;
					reloadPage(pageStart, pageEnd);
					// 更新頁次
					totalQtyText.setText("筆數：" + jsonList.size() + "(頁次 " + pageNumber + "/" + (int) Math.ceil(pageCount)
							+ ")");
				}
			});
		}
	}

	/**
	 * Next is hidden once end reaches the list size; for example, 25 items with end 30 is the last
	 * page. Previous is shown on every page after the first. Only the content tables are cleared;
	 * the header rows are kept and re-measured, so the column widths start again from the header
	 * widths before the new page's cells widen them.
	 */
	void reloadPage(int start, int end) {
		if (end >= jsonList.size()) {
			nextButton.setVisibility(Button.GONE);
		} else {
			nextButton.setVisibility(Button.VISIBLE);
		}
		if (start >= pageSize) {
			prevButton.setVisibility(Button.VISIBLE);
		} else {
			prevButton.setVisibility(Button.GONE);
		}
		fixedContentTable.removeAllViews();
		scrollContentTable.removeAllViews();
		getTableHeaderRowCellWidth();
		addContentRows(start, end);
		getTableContentRowCellWidth();
		getTableRowCellMaxHeight();
		applyCellSizes();
	}

	/**
	 * 設定資料
	 */
	public void setJSONCollection(JSONCollection collection) {
		// Each item is appended to jsonList, and nothing here clears the list, so calling this
		// again adds the new items after the old ones.
		this.jsonCollection = collection;
		for (int i = 0; i < collection.JSONItemArray.length; i++) {
			addItem(collection.JSONItemArray[i]);
		}

		jsonList = getJSONList();
	}

	public void addItem(JSONItem jsonItem) {
		jsonList.add(jsonItem);
	}

	public List<JSONItem> getJSONList() {
		return jsonList;
	}

	/**
	 * Only constructs the views; build() nests them and adds them to this layout afterwards. The
	 * information and error areas each wrap one full-width TextView.
	 */
	private void createViews() {
		fixedHeaderTable = new TableLayout(context);
		scrollHeaderTable = new TableLayout(context);
		fixedContentTable = new TableLayout(context);
		scrollContentTable = new TableLayout(context);

		headerHorizontalScroll = new SyncHorizontalScrollView(this, context);
		contentHorizontalScroll = new SyncHorizontalScrollView(this, context);

		fixedContentScrollView = new LockableScrollView(this, context);
		scrollContentScrollView = new LockableScrollView(this, context);

		informationLayout = new LinearLayout(context);
		informationLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		informationLayout.setLayoutParams(p);
		informationText = new TextView(context);
		informationLayout.addView(informationText, p);

		errorLayout = new LinearLayout(context);
		errorLayout.setOrientation(LinearLayout.VERTICAL);
		errorLayout.setLayoutParams(p);
		errorText = new TextView(context);
		errorLayout.addView(errorText, p);
	}

	/**
	 * rowHeights gets one slot per item plus one and is indexed by row position within the current
	 * page. Header texts come from each header object's "text" field, and body text and header
	 * text share one skin color.
	 */
	private void initData() {
		headerTexts = new String[jsonCollection.mHeaderArray.length()];
		columnWidths = new int[headerTexts.length];
		rowHeights = new int[jsonList.size() + 1];
		for (int i = 0; i < rowHeights.length; i++) {
			rowHeights[i] = 0;
		}
		fixedCount = jsonCollection.fixedCount;
		for (int i = 0; i < headerTexts.length; i++) {
			headerTexts[i] = jsonCollection.mHeaderArray.optJSONObject(i).optString("text");
		}
		textColor = headerTextColor = SkinUtility.getSkinColor(ThemeKeys.keyA02);
	}

	/**
	 * These ids are referenced by the RIGHT_OF, BELOW and ABOVE rules in addViewsToLayout. The
	 * nested tables and contentHorizontalScroll need no id because they are never used in a rule.
	 */
	private void assignIds() {
		fixedHeaderTable.setId(1);
		headerHorizontalScroll.setId(2);
		fixedContentScrollView.setId(3);
		scrollContentScrollView.setId(4);
		informationLayout.setId(5);
	}

	private void assignTags() {
		headerHorizontalScroll.setTag("horizontal scroll view b");
		contentHorizontalScroll.setTag("horizontal scroll view d");
		fixedContentScrollView.setTag("scroll view c");
		scrollContentScrollView.setTag("scroll view d");
	}

	/**
	 * Places the fixed header at top left with the scrolling header to its right. The fixed
	 * content goes below the fixed header, and the scrolling content goes right of it and below
	 * the scrolling header. Both content areas stop above the information bar, which is pinned to
	 * the bottom. The error area is added without rules, so it takes the default top-left
	 * position.
	 */
	private void addViewsToLayout() {
		RelativeLayout.LayoutParams headerScrollParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerScrollParams.addRule(RelativeLayout.RIGHT_OF, fixedHeaderTable.getId());

		RelativeLayout.LayoutParams fixedContentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fixedContentParams.addRule(RelativeLayout.BELOW, fixedHeaderTable.getId());
		fixedContentParams.addRule(RelativeLayout.ABOVE, informationLayout.getId());

		RelativeLayout.LayoutParams scrollContentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scrollContentParams.addRule(RelativeLayout.RIGHT_OF, fixedContentScrollView.getId());
		scrollContentParams.addRule(RelativeLayout.BELOW, headerHorizontalScroll.getId());
		scrollContentParams.addRule(RelativeLayout.ABOVE, informationLayout.getId());

		RelativeLayout.LayoutParams informationParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		informationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		this.addView(errorLayout);

		this.addView(fixedHeaderTable);
		this.addView(headerHorizontalScroll, headerScrollParams);
		this.addView(fixedContentScrollView, fixedContentParams);
		this.addView(scrollContentScrollView, scrollContentParams);

		this.addView(informationLayout, informationParams);
	}

	private void addFixedHeaderRow() {
		fixedHeaderTable.addView(buildFixedHeaderRow());
	}

	private void addScrollHeaderRow() {
		scrollHeaderTable.addView(buildScrollHeaderRow());
	}

	/**
	 * Header cells 0 to fixedCount-1, each colored from its own header object, falling back to the
	 * default colors.
	 */
	public TableRow buildFixedHeaderRow() {
		TableRow row = new TableRow(context);
		for (int i = 0; i < fixedCount; i++) {
			TextView textView = createHeaderText(headerTexts[i]);
			textView.setTextColor(parseHeaderTextColor(jsonCollection.mHeaderArray.optJSONObject(i)));
			textView.setBackgroundColor(parseHeaderBackgroundColor(jsonCollection.mHeaderArray.optJSONObject(i)));
			row.addView(textView);
		}
		return row;
	}

	public TableRow buildScrollHeaderRow() {
		TableRow row = new TableRow(context);
		// Covers the remaining header columns; with 6 headers and fixedCount 2, it builds cells
		// for headers 2 to 5.
		for (int i = 0; i < headerTexts.length - fixedCount; i++) {
			TextView textView = createHeaderText(headerTexts[i + fixedCount]);
			textView.setTextColor(parseHeaderTextColor(jsonCollection.mHeaderArray.optJSONObject(i + fixedCount)));
			textView.setBackgroundColor(parseHeaderBackgroundColor(jsonCollection.mHeaderArray.optJSONObject(i + fixedCount)));
			row.addView(textView);
		}
		return row;
	}

	private void addContentRows(int pageStartRow, int pageEndRow) {

		// The loop runs to the list size and skips indexes at or past pageEndRow, so a last page
		// that would overrun is cut short: with 25 items and the window 20 to 30, rows 20 to 24
		// are added.
		for (int i = pageStartRow; i < jsonList.size(); i++) {
			if (i < pageEndRow) {
				TableRow fixedTableRow = buildFixedContentRow(jsonList.get(i));
				TableRow scrollTableRow = buildScrollContentRow(jsonList.get(i));
				fixedContentTable.addView(fixedTableRow);
				scrollContentTable.addView(scrollTableRow);
			}
		}
	}

	/**
	 * Builds one cell per fixed column according to jsonItem.type[i]: "button", "text" or
	 * "double"; any other type adds no cell for that column. A button without a command is
	 * disabled, and a text cell without a command is simply not clickable.
	 */
	public TableRow buildFixedContentRow(final JSONItem jsonItem) {

		TableRow tableRow = new TableRow(context);
		for (int i = 0; i < fixedCount; i++) {
			if (jsonItem.type[i].equals("button")) {
				Button button = new Button(context);
				button.setText(jsonItem.text[i]);
				button.setBackgroundResource(TradeDrawables.btn_black);

				if (!TextUtils.isEmpty(jsonItem.command[i])) {
					final String command = jsonItem.command[i];
					button.setOnClickListener(new TitleColumnClickListener(this, command));
				} else {
					button.setEnabled(false);
				}

				LinearLayout linearLayout = new LinearLayout(context);
				// A weight of 1 with width 0 lets the wrapper share the row's leftover width;
				// applyCellSizes later replaces these params with explicit sizes.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
				linearLayout.setLayoutParams(p);
				linearLayout.addView(button);
				tableRow.addView(linearLayout);
			} else if (jsonItem.type[i].equals("text")) {
				TextView textView = createCellText(jsonItem.text[i]);
				textView.setTextColor(parseItemTextColor(jsonItem, i, -1));
				textView.setBackgroundColor(parseItemBackgroundColor(jsonItem, i));

				if (!TextUtils.isEmpty(jsonItem.command[i])) {
					final String command = jsonItem.command[i];
					textView.setOnClickListener(new TitleRowClickListener(this, command));
				}
				tableRow.addView(textView);
			} else if (jsonItem.type[i].equals("double")) {
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				TableLayout.LayoutParams p = new TableLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
				// A "double" cell stacks two TextViews, one for each comma-separated part, so the
				// text must have at least two parts: "100,200" shows 100 above 200.
				String[] texts = jsonItem.text[i].split(",");
				for (int j = 0; j < 2; j++) {
					TextView textView = createCellText(texts[j]);
					// j picks the matching comma-separated part of the color string, so the top
					// and bottom values can be colored separately.
					textView.setTextColor(parseItemTextColor(jsonItem, i, j));
					textView.setBackgroundColor(parseItemBackgroundColor(jsonItem, i));
					textView.setLayoutParams(p);

					if (!TextUtils.isEmpty(jsonItem.command[i])) {
						final String command = jsonItem.command[i];
						textView.setOnClickListener(new TitleCellClickListener(this, command));
					}
					linearLayout.addView(textView);
				}
				tableRow.addView(linearLayout);

			}
		}
		return tableRow;
	}

	/**
	 * 內容
	 */
	public TableRow buildScrollContentRow(final JSONItem jsonItem) {
		TableRow row = new TableRow(context);
		// The number of scrolling cells follows the scroll header row, so that row must already
		// exist. Each item index is offset by fixedCount; with fixedCount 2, cell i = 0 reads item
		// column 2.
		TableRow headerRow = (TableRow) scrollHeaderTable.getChildAt(0);
		int end = headerRow.getChildCount();

		for (int i = 0; i < end; i++) {

			if (jsonItem.type[i + fixedCount].equals("button")) {

				Button button = new Button(context);
				button.setText(jsonItem.text[i + fixedCount]);
				button.setBackgroundResource(TradeDrawables.btn_black);

				if (!TextUtils.isEmpty(jsonItem.command[i + fixedCount])) {
					final String command = jsonItem.command[i + fixedCount];
					button.setOnClickListener(new TitleHeaderClickListener(this, command));
				} else {
					button.setEnabled(false);
				}

				LinearLayout linearLayout = new LinearLayout(context);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
				linearLayout.setLayoutParams(p);
				linearLayout.addView(button);
				row.addView(linearLayout);
			} else if (jsonItem.type[i + fixedCount].equals("text")) {

				TextView textView = createCellText(jsonItem.text[i + fixedCount]);
				textView.setTextColor(parseItemTextColor(jsonItem, i + fixedCount, -1));
				textView.setBackgroundColor(parseItemBackgroundColor(jsonItem, i + fixedCount));

				if (!TextUtils.isEmpty(jsonItem.command[i + fixedCount])) {
					final String command = jsonItem.command[i + fixedCount];
					textView.setOnClickListener(new TitleFooterClickListener(this, command));
				}
				row.addView(textView);

			} else if (jsonItem.type[i + fixedCount].equals("double")) {
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				TableLayout.LayoutParams p = new TableLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

				String[] texts = jsonItem.text[i + fixedCount].split(",");
				for (int j = 0; j < 2; j++) {
					TextView textView = createCellText(texts[j]);
					textView.setTextColor(parseItemTextColor(jsonItem, i + fixedCount, j));
					textView.setBackgroundColor(parseItemBackgroundColor(jsonItem, i + fixedCount));
					textView.setLayoutParams(p);

					if (!TextUtils.isEmpty(jsonItem.command[i + fixedCount])) {
						final String command = jsonItem.command[i + fixedCount];
						textView.setOnClickListener(new TitleLabelClickListener(this, command));
					}
					linearLayout.addView(textView);
				}
				row.addView(linearLayout);
			}
		}
		return row;
	}

	/**
	 * Default look for a body cell: skin background, centered text and padding of 10 by 5 pixels.
	 * Callers override the colors afterwards.
	 */
	public TextView createCellText(String text) {
		final TextView tv = new TextView(context);
		tv.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(10, 5, 10, 5);
		tv.setTextColor(textColor);
		return tv;
	}

	/**
	 * Same look as createCellText, but uses the header text color.
	 */
	public TextView createHeaderText(String text) {
		final TextView tv = new TextView(context);
		tv.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(10, 5, 10, 5);
		tv.setTextColor(headerTextColor);
		return tv;
	}

	// Read the width of each header cell.
	public void getTableHeaderRowCellWidth() {
		// Overwrites columnWidths with each header cell's natural width. Column y reads the fixed
		// header row when y < fixedCount and the scroll header row at y - fixedCount otherwise;
		// with fixedCount 2, column 3 reads scroll cell 1.
		TableRow fixedHeaderRow = (TableRow) fixedHeaderTable.getChildAt(0);
		TableRow scrollHeaderRow = (TableRow) scrollHeaderTable.getChildAt(0);
		int i = fixedHeaderRow.getChildCount();
		int j = scrollHeaderRow.getChildCount();

		for (int y = 0; y < i + j; y++) {
			if (y < fixedCount) {
				columnWidths[y] = measureWidth(((TableRow) fixedHeaderTable.getChildAt(0)).getChildAt(y));
			} else {
				columnWidths[y] = measureWidth(((TableRow) scrollHeaderTable.getChildAt(0)).getChildAt(y - fixedCount));
			}
		}
	}

	/**
	 * For each displayed row x, rowHeights[x] becomes the tallest natural height among that row's
	 * fixed and scrolling cells. This lets both halves of a row be given the same height, so they
	 * line up across the two tables. An entry only ever grows, never shrinks.
	 */
	public void getTableRowCellMaxHeight() {

		int i = fixedContentTable.getChildCount();
		for (int x = 0; x < i; x++) {
			for (int y = 0; y < fixedCount; y++) {
				int h = measureHeight(((TableRow) fixedContentTable.getChildAt(x)).getChildAt(y));
				if (h > rowHeights[x]) {
					rowHeights[x] = h;
				}
			}
			for (int y = 0; y < jsonCollection.mHeaderArray.length() - fixedCount; y++) {
				int h = measureHeight(((TableRow) scrollContentTable.getChildAt(x)).getChildAt(y));
				if (h > rowHeights[x]) {
					rowHeights[x] = h;
				}
			}
		}
	}

	/**
	 * Widens each column to its widest content cell on the current page; the header width already
	 * stored there is the floor. Reads row 0 of each content table, so at least one row must be
	 * shown.
	 */
	public void getTableContentRowCellWidth() {
		TableRow fixedContentRow = (TableRow) fixedContentTable.getChildAt(0);
		TableRow scrollContentRow = (TableRow) scrollContentTable.getChildAt(0);
		int i = fixedContentRow.getChildCount();
		int j = scrollContentRow.getChildCount();
		int k = fixedContentTable.getChildCount();
		for (int y = 0; y < (i + j); y++) {
			if (y < fixedCount) {
				for (int x = 0; x < k; x++) {
					int w = measureWidth(((TableRow) fixedContentTable.getChildAt(x)).getChildAt(y));
					if (w > columnWidths[y]) {
						columnWidths[y] = w;
					}
				}
			} else {
				for (int x = 0; x < k; x++) {
					int w = measureWidth(((TableRow) scrollContentTable.getChildAt(x)).getChildAt(y - fixedCount));
					if (w > columnWidths[y]) {
						columnWidths[y] = w;
					}
				}
			}
		}
	}

	/**
	 * Gives every header cell its column width at full height, and every content cell its column
	 * width and its row's height. This keeps each column aligned between the header and the
	 * content, and each row aligned between the fixed and scrolling tables.
	 */
	public void applyCellSizes() {
		int i = fixedContentTable.getChildCount();
		TableRow fixedContentRow = (TableRow) fixedContentTable.getChildAt(0);
		TableRow scrollContentRow = (TableRow) scrollContentTable.getChildAt(0);
		int j = fixedContentRow.getChildCount();
		int k = scrollContentRow.getChildCount();

		for (int y = 0; y < j + k; y++) {
			if (y < fixedCount) {
				((TableRow) fixedHeaderTable.getChildAt(0)).getChildAt(y).setLayoutParams(new TableRow.LayoutParams(columnWidths[y], LayoutParams.FILL_PARENT));
			} else {
				((TableRow) scrollHeaderTable.getChildAt(0)).getChildAt(y - fixedCount).setLayoutParams(
						new TableRow.LayoutParams(columnWidths[y], LayoutParams.FILL_PARENT));
			}
		}
		for (int x = 0; x < i; x++) {
			for (int y = 0; y < j + k; y++) {
				if (y < fixedCount) {
					((TableRow) fixedContentTable.getChildAt(x)).getChildAt(y).setLayoutParams(new TableRow.LayoutParams(columnWidths[y], rowHeights[x]));
				} else {
					((TableRow) scrollContentTable.getChildAt(x)).getChildAt(y - fixedCount).setLayoutParams(new TableRow.LayoutParams(columnWidths[y], rowHeights[x]));
				}
			}
		}
	}

	private int measureHeight(View view) {
		// A spec value of 0 means MeasureSpec.UNSPECIFIED with size 0, so the view reports its
		// natural, unconstrained size.
		view.measure(0, 0);
		return view.getMeasuredHeight();
	}

	private int measureWidth(View view) {
		view.measure(0, 0);
		return view.getMeasuredWidth();
	}

	/**
	 * j = -1 uses the whole color string; otherwise the j-th comma-separated part is used, so
	 * "#FF0000,#0000FF" with j = 1 gives blue. An empty color keeps the default, and
	 * Color.parseColor throws IllegalArgumentException on an unrecognized color.
	 */
	private int parseItemTextColor(JSONItem jsonItem, int i, int j) {
		int color = textColor;
		if (!TextUtils.isEmpty(jsonItem.color[i])) {
			if (-1 == j) {
				color = Color.parseColor(jsonItem.color[i]);
			} else {
				color = Color.parseColor(jsonItem.color[i].split(",")[j]);
			}
		}
		return color;
	}

	/**
	 * Falls back to textColor, which initData set to the same value as headerTextColor.
	 */
	private int parseHeaderTextColor(JSONObject jsonObject) {
		int color = textColor;
		if (!TextUtils.isEmpty(jsonObject.optString("color"))) {
			color = Color.parseColor(jsonObject.optString("color"));
		}
		return color;
	}

	private int parseItemBackgroundColor(JSONItem jsonItem, int i) {
		int color = SkinUtility.getSkinColor(ThemeKeys.keyZ05);
		if (!TextUtils.isEmpty(jsonItem.bgcolor[i])) {
			color = Color.parseColor(jsonItem.bgcolor[i]);
		}
		return color;
	}

	private int parseHeaderBackgroundColor(JSONObject jsonObject) {
		int color = SkinUtility.getSkinColor(ThemeKeys.keyZ05);
		if (!TextUtils.isEmpty(jsonObject.optString("bgcolor"))) {
			color = Color.parseColor(jsonObject.optString("bgcolor"));
		}
		return color;
	}

	/**
	 * The error text is shown only when ERRMSG is non-empty. When the information object exists,
	 * its "color" and "bgcolor" go straight to Color.parseColor, so both must hold valid colors;
	 * optString returns "" for a missing key, and parseColor rejects that.
	 */
	private void updateMessages() {

		if (!TextUtils.isEmpty(jsonCollection.ERRMSG)) {
			errorText.setGravity(Gravity.LEFT);
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(jsonCollection.ERRMSG);
		} else {
			errorText.setVisibility(View.GONE);
		}

		if (jsonCollection.mInformationObject != null) {
			informationText.setGravity(Gravity.LEFT);
			informationText.setVisibility(View.VISIBLE);
			informationText.setText(jsonCollection.mInformationObject.optString("text"));
			informationText.setTextColor(Color.parseColor(jsonCollection.mInformationObject.optString("color")));
			informationText.setBackgroundColor(Color.parseColor(jsonCollection.mInformationObject.optString("bgcolor")));
		} else {
			informationText.setVisibility(View.GONE);
		}
	}
}
