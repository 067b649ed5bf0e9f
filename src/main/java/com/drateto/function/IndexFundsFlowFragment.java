/*
 * Shows a market's stocks as a table of name, change percentage, amount and the amount's share of
 * the index. When server S responds, requestStockList sends a range query answered through
 * ExchangeDataHandler. Pushes from server P arrive in onData, which merges them into items and
 * records the changed fields in pendingValues before posting to the handler.
 * FundsFlowHandlerCallback then builds the layout, or applies the pending values to the rows,
 * ranks, sorts and redraws them. The first column stays fixed in frozenTable while the rest scroll
 * sideways in bodyTable.
 */
package com.drateto.function;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.util.AppHelper;
import com.drateto.widget.LayoutHelper;
import com.drateto.widget.ProductInfoView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 大盤資金分布
 */
public abstract class IndexFundsFlowFragment extends BaseFragment implements DataListener {
	private View emptyView = null;
	
	protected String marketType;
	
	protected boolean screenMode;

	/**
	 * Holds, per stock code, the fields a push changed. FundsFlowHandlerCallback updates only
	 * codes present here and removes each entry once applied.
	 */
	Bundle pendingValues = new Bundle();
	/**
	 * Messages posted here are handled by FundsFlowHandlerCallback, which reads and writes this
	 * fragment's package fields.
	 */
	Handler handler = new Handler(new FundsFlowHandlerCallback(this));
	/**
	 * Element 0 is the index, whose buy feeds the header bar, indexValue and the ratio
	 * denominator. The rest are stocks, matched to rows by code.
	 */
	ArrayList<STKItem> items;

	String[] pushCodes;
	static final int MSG_BUILD_VIEW = 0;
	private static final int MSG_RESET = 1;
	static final int MSG_SORT_REFRESH = 2;
	static final int MSG_PUSH_UPDATE = 3;

	private int refreshInterval = 10000;
	private boolean active;

	private float unitSize;
	private int digitWidth;

	/**
	 * stockRows keeps its own order and is searched by code on pushes. displayRows is the sorted
	 * copy given to both tables, and rowCount bounds the loops over it.
	 */
	ExchangeItem[] stockRows;
	ExchangeItem[] displayRows;
	int rowCount;

	/**
	 * Six slots matching headerTitles: name, change, spacer, amount, ratio, spacer. Slots 2 and 5
	 * are spacers sized from the leftover screen width.
	 */
	private int[] columnWidths;
	private String[] headerTitles;

	ProductInfoView headerBar;

	HorizontalScrollView headerScroll;
	HorizontalScrollView bodyScroll;
	ScrollView verticalScroll;

	private LinearLayout rootLayout;
	LinearLayout headerRow;
	LinearLayout bodyRow;
	ProportionBarView frozenTable;
	ProportionBarView bodyTable;

	VelocityTracker velocityTracker;

	/**
	 * Touch state shared with ScrollTouchListener across the events of one gesture.
	 */
	int lastTouchX;
	int lastTouchY;
	View touchedView;
	private View.OnTouchListener scrollTouchListener = new ScrollTouchListener(this);

	int indexValue;

	boolean sorting;

	/**
	 * sortColumn is a header cell id. sortOrder 1 sorts descending and 2 ascending, since sortRows
	 * gets asc = sortOrder != 1; the initial 0 sorts ascending and draws no arrow on the sorted
	 * column.
	 */
	int sortColumn;
	int sortOrder;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		this.marketType = config.getString("MarketType");
		if(this.marketType.equals("01ZZ")){
		}else if(this.marketType.equals("02ZZ")){
		}
		this.props = ConfigLoader.loadMessageProperties(activity);
		this.headerBar = new ProductInfoView(activity, 1);
		// Text size is 18 dp scaled, and the width of one digit 9 is the padding unit for cells
		// and column widths.
		this.unitSize = DimensionTextUtility.scaleDp(activity, 18);
		this.digitWidth = DimensionTextUtility.measureTextWidth("9", this.unitSize);
		// The blank titles at 2 and 5 mark the spacer columns.
		this.headerTitles = new String[]{props.getProperty("INDEX_PRODUCT"), props.getProperty("INDEX_UPDNPRICE"), " ", props.getProperty("INDEX_MONEY"), props.getProperty("INDEX_WEIGHT"), " "};
		this.columnWidths = new int[6];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// screenMode survives recreation through the "screenmode" key written in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			screenMode = savedInstanceState.getBoolean("screenmode");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("screenmode", screenMode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		needRefresh = true;
		super.onCreateView(inflater, container, savedInstanceState);

		if(screenMode) {
			setHostVisible(false);
		}else{
			setHostVisible(true);
		}

		this.setRetainInstance(false);
		// The inflated layout is emptied here; its content is added by buildLayout when
		// MSG_BUILD_VIEW is handled.
		this.rootLayout = (LinearLayout)inflater.inflate(LayoutIds.fragment_index_funds_flow, container, false);
		this.rootLayout.removeAllViews();

		return this.rootLayout;
	}

	final void buildLayout() {
		this.rootLayout.removeAllViews();

		// 加入上方名稱指數資訊
		this.rootLayout.addView(this.headerBar.createView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.headerBar.getHeight()));

		// 加入標題列
		this.headerRow = new LinearLayout(this.activity);
		this.headerRow.setOrientation(LinearLayout.HORIZONTAL);
		// Cell 0 sits in headerRow outside the horizontal scroll, lining up with frozenTable.
		// Cells 1 to 5 go in bodyRow, which scrolls.
		this.addHeaderCell(0, this.headerRow);

		this.bodyRow = new LinearLayout(this.activity);
		this.bodyRow.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 1; i < 6; i++) {
			this.addHeaderCell(i, this.bodyRow);
		}

		this.headerScroll = new HorizontalScrollView(this.activity);
		this.headerScroll.setVerticalScrollBarEnabled(false);
		this.headerScroll.setHorizontalScrollBarEnabled(false);
		this.headerScroll.setOnTouchListener(this.scrollTouchListener);
		this.headerScroll.addView(this.bodyRow);
		// headerScroll is added after cell 0 so the header mirrors the body: a fixed first column
		// and a scrolling rest.
		this.headerRow.addView(this.headerScroll);
		this.rootLayout.addView(this.headerRow);

		// 加入報價清單
		this.verticalScroll = new ScrollView(this.activity);
		this.verticalScroll.setVerticalScrollBarEnabled(false);
		this.verticalScroll.setHorizontalScrollBarEnabled(false);
		this.verticalScroll.setOnTouchListener(this.scrollTouchListener);
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the list take the height left below the header.
		bodyParams.weight = 1.0F;
		this.rootLayout.addView(this.verticalScroll, bodyParams);

		LinearLayout container = new LinearLayout(this.activity);
		container.setOrientation(LinearLayout.HORIZONTAL);
		this.verticalScroll.addView(container);

		// 加入凍結報價清單
		this.frozenTable = new ProportionBarView(this, this.activity, true);
		// Both tables get the same rows, count and widths; the boolean picks the frozen
		// first-column table or the scrolling one.
		this.frozenTable.setTextSizeAndPadding((int)this.unitSize, this.digitWidth);
		this.frozenTable.setItems(this.displayRows);
		this.frozenTable.setRowCount(this.rowCount);
		this.frozenTable.setColumnWidths(this.columnWidths);
		container.addView(this.frozenTable);

		// 加入未凍結報價清單
		this.bodyScroll = new HorizontalScrollView(this.activity);
		this.bodyScroll.setVerticalScrollBarEnabled(false);
		this.bodyScroll.setHorizontalScrollBarEnabled(false);
		this.bodyScroll.setOnTouchListener(this.scrollTouchListener);
		this.bodyTable = new ProportionBarView(this, this.activity, false);
		this.bodyTable.setTextSizeAndPadding((int)this.unitSize, this.digitWidth);
		this.bodyTable.setItems(this.displayRows);
		this.bodyTable.setRowCount(this.rowCount);
		this.bodyTable.setColumnWidths(this.columnWidths);
		this.bodyScroll.addView(this.bodyTable);
		container.addView(this.bodyScroll);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		this.active = false;
		if (this.host.isLoading()) {
			this.host.clearData();
		}

		// This stops onData for this fragment. MSG_BUILD_VIEW adds the listener back only if it is
		// absent, so a rebuilt view does not register twice.
		NetworkManager.getInstance().removePushListener(this);
	}

	@Override
	protected void onResponse(StatusEvent status) {
		super.onResponse(status);

		// State 0 from S triggers the stock list request; state 0 from P reissues the push
		// subscription for pushCodes.
		if (status.state == 0) {
			if (status.serverName.equals("S")) {
				this.requestStockList();
			} else if (status.serverName.equals("P")) {
				PublishTelegram.getInstance().subscribeList("P", this.pushCodes);
			}
		}
	}

	@Override
	public void onStatus(String serverType, String status) {
	}

	@Override
	public void onData(String serverType, String smallView, byte[] data) {
		String[] filter = new String[]{"NAME", "BUY", "RANGE", "UPDN_PRICE"};
		// Only the first stock of each pushed packet is used.
		STKItem item = ParserTelegram.parseBytes(ParserType.PUSH, ConfigLoader.copyBytes(data)).stocks.get(0);
		if (this.items != null) {
			for (int i = 0; i < this.items.size(); i++) {
				if (this.items.get(i).code.equals(item.code)) {
					// The change set is computed on a merged copy before the stored item is
					// updated, so old and new values of the four filter fields can be compared.
					STKItem temp = new STKItem();
					StockItemUtils.copyItem(temp, this.items.get(i));
					StockItemUtils.mergeItem(temp, item);
					StockItemUtils.calcUpdnAndRange(temp);
					this.pendingValues.putStringArrayList(this.items.get(i).code, AppHelper.collectChangedFields(this.items.get(i), temp, filter));
					StockItemUtils.mergeItem(this.items.get(i), item);
					// The index goes to the header bar at once, and indexValue keeps its buy in
					// units of 10^8, e.g. 1234500000000 gives 12345.
					if (i == 0) {
						this.headerBar.bind(this.items.get(i), AppHelper.collectChangedFields(this.items.get(i), temp, filter));
						this.indexValue = (int)(Float.parseFloat(this.items.get(i).buy) / 100000000.0F);
						this.handler.sendEmptyMessage(MSG_SORT_REFRESH);
					} else {
						// Stock pushes are applied a second later. The callback handles every
						// pending code in one pass, so later messages find fewer entries.
						this.handler.sendEmptyMessageDelayed(MSG_PUSH_UPDATE, 1000L);
					}
					break;
				}
			}
		}
	}

	protected void requestStockList(){
		this.host.refreshContent();

		// Queries codes 0 to 999 of marketType from server S, and ExchangeDataHandler handles the
		// reply. A negative result is an error code, which getResString turns into the message
		// shown before loading is cleared.
		int local = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildRangeQuery(this.marketType, 0, 999), new ExchangeDataHandler(this));
		if (local < 0) {
			ToastUtility.showToast(this.activity, this.getResString(local));
			this.host.clearData();
		}
	}

	void addHeaderCell(int index, LinearLayout parent) {
		LinearLayout cell = new LinearLayout(this.activity);
		cell.setOrientation(LinearLayout.HORIZONTAL);
		// The cell id is its column index, which SortHeaderClickListener reads as the sort column.
		// The label gets index + 10 so the ids stay distinct.
		cell.setId(index);

		TextView label = DimensionTextUtility.createTextView(this.activity, this.headerTitles[index], (int)this.unitSize, false, -1, false, -999, 17);
		label.setId(index + 10);
		cell.addView(label);

		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		arrowParams.gravity = Gravity.CENTER;
		arrowParams.leftMargin = (int)(this.unitSize / 4.0F);
		// Spacer columns 2 and 5 get no arrow and no click listener.
		if ((index == 2) || (index == 5)) {
		} else {
			// Arrow type 2 marks descending, 1 ascending and 0 unsorted; with sortOrder 0 the
			// sorted column gets no arrow.
			if (index == this.sortColumn) {
				if (this.sortOrder == 1) {
					cell.addView(LayoutHelper.createArrowPair(this.activity, 2, (int)this.unitSize * 2), arrowParams);
				} else if (this.sortOrder == 2) {
					cell.addView(LayoutHelper.createArrowPair(this.activity, 1, (int)this.unitSize * 2), arrowParams);
				}
			} else {
				cell.addView(LayoutHelper.createArrowPair(this.activity, 0, (int)this.unitSize * 2), arrowParams);
			}
			cell.setOnClickListener(new SortHeaderClickListener(this));
		}

		cell.setGravity(Gravity.CENTER);
		cell.setBackgroundResource(DrawableRes.title_bar);

		// The width adds one digit of padding on each side, and the 1 px left margin gives the
		// gaps counted in computeColumnWidths.
		LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(this.columnWidths[index] + this.digitWidth * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
		cellParams.leftMargin = 1;
		if ((index == 2) || (index == 5)) {
			// Spacers show only in screen mode.
			if (this.screenMode) {
				cell.setVisibility(View.VISIBLE);
			} else {
				cell.setVisibility(View.GONE);
			}
		} else {
			cell.setVisibility(View.VISIBLE);
		}

		parent.addView(cell, cellParams);
	}

	final void computeColumnWidths() {
		// The four data columns map to slots 0, 1, 3 and 4, and each width is the widest of its
		// title and every row's text.
		for (int col = 0; col < 4; col++) {
			int column = 0;
			if (col == 0) {
				column = 0;
			} else if (col == 1) {
				column = 1;
			} else if (col == 2) {
				column = 3;
			} else if (col == 3) {
				column = 4;
			}

			this.columnWidths[column] = DimensionTextUtility.measureTextWidth(this.headerTitles[column], this.unitSize);

			for (int row = 0; row < this.rowCount; row++) {
				String text = "";
				if (col == 0) {
					text = this.displayRows[row].name;
				} else if (col == 1) {
					text = this.displayRows[row].percent;
				} else if (col == 2) {
					text = this.displayRows[row].amount;
				} else if (col == 3) {
					text = this.displayRows[row].ratio;
				}

				this.columnWidths[column] = Math.max(this.columnWidths[column], DimensionTextUtility.measureTextWidth(text, this.unitSize));
			}
		}

		// The spacers split what is left after the four columns, two digits of padding for each of
		// the six cells, and six 1 px margins. For example, a 1080 screen, columns summing 600 and
		// digitWidth 20 give reserved 846 and spacers of 117 each.
		int reserved = this.columnWidths[0] + this.columnWidths[1] + this.columnWidths[3] + this.columnWidths[4] + this.digitWidth * 12 + 6;
		if (true == screenMode) {
			this.columnWidths[2] = this.columnWidths[5] = ((int)DimensionTextUtility.getScreenWidth(this.activity) - reserved) / 2;
		} else {
			this.columnWidths[2] = this.columnWidths[5] = ((int)DimensionTextUtility.getScreenWidth(this.activity) - reserved) / 2;
		}
	}

	/**
	 * 為第1欄和第4欄的數值依序附上排名，例如：1%(01)
	 */
	final void appendRankLabels() {
		// Rows are sorted by change, largest first, so ranks run from the top. Equal neighbours
		// share a rank, and 0% rows neither advance it nor get a number.
		sortRows(this.displayRows, 1, false);

		int lastRank = 0;
		String lastValue = "";
		for (int i = 0; i < rowCount; i++) {
			if ((!lastValue.equals(displayRows[i].percent)) && (!displayRows[i].percent.equals("0%"))) {
				lastRank++;
			}
			lastValue = displayRows[i].percent;

			// A suffix from an earlier pass is cut off before the new one is added, so repeated
			// calls do not stack labels.
			if (displayRows[i].percent.indexOf("(") > -1) {
				displayRows[i].percent = displayRows[i].percent.substring(0, displayRows[i].percent.indexOf("("));
			}

			if (displayRows[i].percent.equals("0%")) {
				displayRows[i].percent += "(--)";
			} else {
				// Ranks are padded to two digits, e.g. 3 gives "(03)". The suffix follows %, so
				// comparators that read only the text before % still parse the number.
				displayRows[i].percent += "(" + (lastRank < 10 ? "0" : "") + Integer.toString(lastRank) + ")";
			}
		}

		// The same ranking is done by ratio. This leaves displayRows in ratio order, so callers
		// sort again afterwards.
		sortRows(this.displayRows, 4, false);

		lastRank = 0;
		lastValue = "";
		for (int i = 0; i < rowCount; i++) {
			if ((!lastValue.equals(displayRows[i].ratio)) && (!displayRows[i].ratio.equals("0.00%"))) {
				lastRank++;
			}
			lastValue = displayRows[i].ratio;

			if (displayRows[i].ratio.indexOf("(") > -1) {
				displayRows[i].ratio = displayRows[i].ratio.substring(0, displayRows[i].ratio.indexOf("("));
			}

			if (displayRows[i].ratio.equals("0.00%")) {
				displayRows[i].ratio += "(--)";
			} else {
				displayRows[i].ratio += "(" + (lastRank < 10 ? "0" : "") + Integer.toString(lastRank) + ")";
			}
		}
	}

	/**
	 * 依照欄位對所有的資料做排序
	 */
	void sortRows(ExchangeItem[] rows, int col, boolean asc) {
		// Columns 2 and 5 have no comparator and leave the order unchanged.
		if (col == 0) {
			// 產品名稱
			Arrays.sort(rows, new NameComparator(this, asc));
		} else if (col == 1) {
			Arrays.sort(rows, new PercentComparator(this, asc));
		} else if (col == 3) {
			// 成交金額
			Arrays.sort(rows, new AmountComparator(this, asc));
		} else if (col == 4) {
			try {
				Arrays.sort(rows, new RatioComparator(this, asc));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 比較2個數值的大小，回傳整數大小代表前者數值比較大，比較小，或者相等。
	 */
	int compareValues(String val1, String val2, boolean asc) {

		Double itemValue1 ;
		Double itemValue2 ;

		try {
		
			try {
	            // A value that does not parse counts as 0, e.g. "abc" against "1.5" ascending
	            // returns -1.
	            itemValue1 = Double.parseDouble(val1);
	        } catch (Exception e) {
	        	itemValue1 = 0D;
	        }

		
			try {
	            itemValue2 = Double.parseDouble(val2);
	        } catch (Exception e) {
	        	itemValue2 = 0D;
	        }
		
			if (asc) {
				return itemValue1.compareTo(itemValue2);
			} else {
				return itemValue2.compareTo(itemValue1);
			}
		} catch (Exception e) {
		}
		return 0;

	}
}
