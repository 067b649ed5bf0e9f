/*
 * Shows the tick-by-tick trade list for one stock item. It has a header for time, price and
 * change, a title row that scrolls sideways, and optional paging. onCreate works out the item, the
 * paging counters and the cached rows, either fresh from config or the back-stack bundle, or from
 * saved state. onCreateView then picks the column set, builds the header and title row, and
 * prepares the list. requestTick sends a tick query whose reply goes to TickDataCallback, and
 * mergeTicks folds new rows into tickData. Most view updates are posted to handler as message
 * codes built from the mode constants. initTitleColumns must run before initTitleRow, and
 * initTransactionHeader before updateStockViews or clearStockViews.
 */
package com.drateto.function;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ScrollerCompat;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.classical.FinanceTickListView;
import com.drateto.function.classical.FinanceTickRowLayout;
import com.drateto.function.classical.ListActionCallback;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.SharedState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class TransactionDetailFragment3 extends BaseFragment implements ObserverListener {

	final private String tag = "FinanceListManagerV2";
	final private boolean D = false;
	/**
	 * Message codes sent to handler. modeOne also serves as a transactionState value, which marks
	 * the paged todayMode list.
	 */
	final private int modeNone = 0;
	final private int modeOne = 1;
	final private int modeTwo = 2;
	final private int modeThree = 3;
	final private int modeFour = 4;
	final private int modeFive = 5;
	final private int modeSix = 6;
	final private int modeSeven = 7;
	final private int modeEight = 8;
	final private int modeNine = 9;
	final private int modeTen = 10;
	final private int modeEleven = 11;
	final private int modeTwelve = 12;
	final private int modeThirteen = 13;
	/**
	 * Item whose ticks are shown. It is set in onCreate or onCreateView, and replaced by
	 * onItemSelected and onItemPairSelected without a new query.
	 */
	STKItem stkItem = null;
	/**
	 * Neighbouring items. buildButtonBar adds previous and next buttons only in landscape when
	 * this holds more than one entry.
	 */
	ArrayList<STKItem> itemSet = null;
	int itemPosition;
	/**
	 * List scroll position. It is saved and restored with instance state and reset to 0 by
	 * onDismiss.
	 */
	int listviewPosition = 0;
	int listviewY = 0;
	TickData tickData;//交易明細資料
	private LinearLayout.LayoutParams buttonParams;
	private TextView stockTitleView;
	private LinearLayout stockInfoLayout;
	private LinearLayout firstViewLayout;
	private DratetoTextView timeView, dealView, updnView;
	private View timeUnderline, dealUnderline, updnUnderline;
	/**
	 * Used as a raw pixel height for the three header underlines. It is not scaled by density.
	 */
	private int underlineHeight = 5;
	final private int underlineColor = 0xFFFF23FF;
	/**
	 * Snapshot of the deal and extraB values last drawn. updateStockViews compares against it to
	 * decide which underline to animate, and initTransactionHeader replaces it with an empty item.
	 */
	private STKItem displayedItem;
	FinanceTickListView listView;
	TickDataAdapter detailHelper;
	View rootView;
	RelativeLayout progressBar, notSupportView;
	final private int timeoutMs = 1500;
	FinanceTickRowLayout titleRow;
	ActionDialog statusWidget;
	final private int minWidth = 250;
	final private int maxWidth = 800;
	private boolean destroyed;
	private View bottomView;
	/**
	 * mergeTicks ignores incoming rows while this is false. requestTick clears it before every
	 * query.
	 */
	boolean dataEnabled;
	/**
	 * Ordered column keys. Element 0 labels the fixed first column and the rest go into the
	 * scrolling titleRow. Each key is also looked up in props for its caption.
	 */
	String[] titleColumns, unusedColumns;
	private int windowState;
	private View pageView;
	private Button pageUpButton, pageDownButton;
	final private int zeroIndex = 0;
	final private int oneIndex = 1;
	/**
	 * 0 by default. It is set to modeOne when todayMode paging is set up, and onItemPairSelected
	 * pushes extra rows only when it is not modeOne.
	 */
	private int transactionState = 0;
	/**
	 * pageCount is the zero-based current page. pageTotal is a row total that updatePageButtons
	 * divides by listCount.
	 */
	int pageCount = 0, pageTotal = 0;
	/**
	 * Restored as composite OR the saved value, so it is true after any composite restore.
	 * onResume only calls the parent fragment while it is false.
	 */
	private boolean flag = true;
	/**
	 * -1 means no range is known yet. firstIndex is passed as the start of every tick query.
	 */
	int firstIndex, lastIndex;//交易明細起始點,交易明細結束點
	/**
	 * When limitCount is above 0, only a short list is shown, with the stock info and header
	 * hidden. listCount is the rows asked for per query, read from the ListCount config property.
	 */
	int limitCount = 0, listCount;//筆數
	final private int limitDefault = 16;
	/**
	 * zzMode picks the timestamp column that mergeTicks compares: index 6 when true, index 4
	 * otherwise.
	 */
	boolean zzMode, landscapeMode, todayMode = false;
	boolean isScrollTo = false;
	int scrollXPos;
	private int scrollYPos = 0, scrollYTop = 0;
	/**
	 * Static, so one listener is shared by every instance until it is replaced.
	 */
	static ListActionCallback sharedListener;
	/**
	 * Last prefix:category:tradeUnit key drawn in the time view. It starts empty, so the first
	 * item always counts as a change.
	 */
	private String lastTitleKey = "";
	/**
	 * Created in initListView and handed to titleRow, so the title row and the list can share one
	 * scroller.
	 */
	ScrollerCompat scroller;
	private TextView pageCountView;

	public static void setSharedListener(ListActionCallback listener) {
		sharedListener = listener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Must mirror the registrations in onCreateView: WINDOW_TOUCH is registered only for a
		// non-child, so it is unregistered only then.
		if(composite && AppState.showMode == 2) {
			SharedState.ObserverBus.unregister(this, ObserverType.WINDOW_CHANGE);
			SharedState.ObserverBus.unregister(this, ObserverType.STOCK_PUSH);
			if(!compositeChild)
				SharedState.ObserverBus.unregister(this, ObserverType.WINDOW_TOUCH);
		} else {
			unregisterListener();
		}
		// Detaches the listeners and the adapter so the destroyed views stop calling back into
		// this fragment.
		rootView.setOnTouchListener(null);
		listView.setOnTouchListener(null);
		listView.setAdapter(null);
		listView.setOnScrollListener(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// onCreate also sets this flag to true.
		destroyed = true;
	}

	boolean scrollPending = false;
	/**
	 * Count of columns beyond those that fit on screen. For example, 8 columns in portrait (4
	 * visible) gives 4, and in landscape (6 visible) gives 2.
	 */
	int maxScrollIndex;
	/**
	 * True when the screen height reported by DimensionTextUtility is under 1334.
	 */
	private boolean smallScreen = false;
	/**
	 * Built from the looper of the thread that creates the fragment. Every message code sent to it
	 * is handled by MessageHandlerCallback8.
	 */
	Handler handler = new Handler(new MessageHandlerCallback8(this));

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// In composite mode the item is read again from the top back-stack bundle, replacing what
		// onCreate chose.
		if(composite) {
			if(AppState.showMode == 2) {
				// window change receiver
				windowState = SharedState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);
				// Window changes only reach this fragment in composite showMode 2. onDestroyView
				// drops the same registrations.
				SharedState.ObserverBus.register(this, ObserverType.WINDOW_CHANGE);
				if(!compositeChild)
					SharedState.ObserverBus.register(this, ObserverType.WINDOW_TOUCH);
			}

			stkItem = (STKItem) AppHelper.peekBackStackBundle().getParcelable(
					ConfigKeys.KEY_STK_ITEM);
		}
		//分名股 複委託初始化
		if (stkItem != null
				&& stkItem.marketType != null
				&& stkItem.type != null
				&& (stkItem.type.equals("ZZ") && (stkItem.marketType.equals("01") || stkItem.marketType
				.equals("02")))) {
			// The ZZ column set is used only for type ZZ with market 01 or 02. This is the same
			// test requestTick uses to choose GETETICK.
			initTitleColumns(true);
		} else {
			initTitleColumns(false);
		}
		smallScreen = DimensionTextUtility.getScreenHeight(activity) < 1334.0F;

		rootView = inflater.inflate(LayoutIds.fragment_transaction_detail_old, container,
				false);

		rootView.setBackgroundColor(Color.BLACK);

		// The layout's views are found by tag, so the tags in fragment_transaction_detail_old must
		// match these strings.
		progressBar = (RelativeLayout) rootView.findViewWithTag("ProgressBar");
		notSupportView = (RelativeLayout) rootView
				.findViewWithTag("ViewNotSupport");
		notSupportView.setBackgroundColor(Color.BLACK);
		((TextView) notSupportView.findViewWithTag("Text"))
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
		notSupportView.findViewWithTag("Text").setBackgroundColor(Color.BLACK);

		// Only a top-level composite fragment gets the 5dp vertical and 10dp horizontal margins
		// around the progress bar.
		if (composite && !compositeChild) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar
					.getLayoutParams();
			params.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
			params.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
			params.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
			params.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
			progressBar.setLayoutParams(params);
		}


		bottomView = rootView.findViewWithTag("ViewBottom");
		// The paging bar exists only in todayMode. It is hidden here and shown again at the end of
		// this method for showMode other than 0.
		if (todayMode == false)
			bottomView.setVisibility(View.GONE);
		if (bottomView != null && todayMode) {
			//分頁資料初始化
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomView
					.getLayoutParams();
			params.height = (int) DimensionTextUtility.scaleDp(activity, 35);
			bottomView.setLayoutParams(params);

			// Paging restarts from nothing on every view creation: page 0, no rows and no index
			// range.
			pageCount = 0;
			pageTotal = 0;
			firstIndex = -1;
			lastIndex = -1;
			listviewPosition = 0;
			listviewY = 0;
			// The progress bar shows until data arrives, except in showMode 0 with flag false.
			if (AppState.showMode != 0 || flag)
				progressBar.setVisibility(View.VISIBLE);
			// Setting modeOne here means the ternary below always makes pageView visible.
			transactionState = modeOne;

			pageView = rootView.findViewWithTag("ViewPage");
			pageView.setVisibility(View.VISIBLE);

			//前一頁按鈕
			pageUpButton = (Button) bottomView.findViewWithTag("BtnPageUp");
			LinearLayout.LayoutParams pageUpParam = (LinearLayout.LayoutParams) pageUpButton
					.getLayoutParams();
			pageUpParam.width = (int) DimensionTextUtility.scaleDp(activity, 50);
			pageUpButton.setLayoutParams(pageUpParam);
			pageUpButton
					.setOnClickListener(new PreviousPageClickListener2(this));


			//下一頁case
			pageDownButton = (Button) bottomView.findViewWithTag("BtnPageDown");
			LinearLayout.LayoutParams nextPageparam = (LinearLayout.LayoutParams) pageDownButton
					.getLayoutParams();
			nextPageparam.width = (int) DimensionTextUtility.scaleDp(activity,
					50);
			pageDownButton.setLayoutParams(nextPageparam);
			pageDownButton
					.setOnClickListener(new NextPageClickListener9(this));

			//頁碼case
			pageCountView = (TextView) bottomView.findViewWithTag("TextPageCount");

			LinearLayout.LayoutParams countParam = (LinearLayout.LayoutParams) pageCountView
					.getLayoutParams();
			countParam.width = (int) DimensionTextUtility.scaleDp(
					activity, 50);
			pageCountView.setLayoutParams(countParam);
			pageCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DimensionTextUtility.scaleDp(activity, 16));

			pageView.setVisibility(transactionState == modeOne ? View.VISIBLE
					: View.INVISIBLE);
			// pageTotal is 0 at this point, so the counter reads "--/--" and both page buttons are
			// disabled.
			updatePageButtons();
		}
		//window and view title 其他的初始資料
		if (AppState.showMode == 0) {
			if (limitCount == 0) {
				// With no row limit, the not-supported overlay is stretched to full height and
				// brought to the front. requestTick hides or shows it later.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) notSupportView
						.getLayoutParams();
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				notSupportView.setLayoutParams(params);
				notSupportView.bringToFront();
			}

			if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				landscapeMode = true;
			else
				landscapeMode = false;
			stockInfoLayout = (LinearLayout) rootView
					.findViewById(ViewIds.view_stock_info);
			stockInfoLayout.setVisibility(View.VISIBLE);

			// showMode 0 never uses the bottom paging bar, even in todayMode. Paging there goes
			// through the page-selection button in the button bar.
			if(bottomView != null && todayMode)
			{
				pageView.setVisibility(View.GONE);
				bottomView.setVisibility(View.GONE);
			}

			//step 1
			buildButtonBar();
			//step 2
			initTransactionHeader();
			//step 3
			updateTitleText();
		}
		if (limitCount > 0) {
			// Looked up again because this branch also runs outside showMode 0, where
			// stockInfoLayout was never set.
			stockInfoLayout = (LinearLayout) rootView
					.findViewById(ViewIds.view_stock_info);
			stockInfoLayout.setVisibility(View.GONE);
			rootView.findViewById(ViewIds.layout_firstview).setVisibility(View.GONE);
		}
		//title row and click event
		initTitleRow();
		if(todayMode)
		{
			if(AppState.showMode != 0)
				bottomView.setVisibility(View.VISIBLE);
		}
		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Hides the action bar for this screen.
		getActionBar().hide();
	}


	@Override
	public void onResume() {
		super.onResume();
		// In showMode 0 composite with flag false, the parent fragment is sent request code 105 on
		// every resume.
		if (AppState.showMode == 0 && composite && !flag) {
			getParentFragment().onActivityResult(105, 0, null);
		}
	}

	/**
	 * Queries only an item with no category2. Anything else skips the network, sends modeOne and
	 * shows the function-not-supported text. A query error is toasted and also sends modeOne.
	 */
	final void requestTick() {

		if (stkItem != null && stkItem.category2 == null) {
			dataEnabled = false;
			notSupportView.setVisibility(View.GONE);
			// type may be null, so both values fall back to empty strings before the equals tests.
			String marketType = (stkItem != null && stkItem.marketType != null) ? stkItem.marketType
					: "";
			String type = (stkItem != null) ? stkItem.type : "";
			if (marketType == null) {
				marketType = "";
			}
			if (type == null) {
				type = "";
			}
			String reqCode;
			if (type.equals("ZZ")
					&& (marketType.equals("01") || marketType.equals("02"))) {
				// 01s 02s 改要求 複委託明細
				reqCode = "GETETICK";
			} else {
				reqCode = "GETTICK";
			}

			// The target comes from getSuffixMarketCode on the item code. The query asks for
			// listCount rows from firstIndex, and the reply goes to a TickDataCallback bound to
			// this fragment.
			int err = PublishTelegram
					.getInstance()
					.query(PublishTelegram.getInstance().getSuffixMarketCode(
							stkItem.code, true),
							TelegramRequestBuilder.getInstance()
									.buildTickQuery(reqCode, stkItem.marketType, stkItem.code,
											firstIndex,
											listCount),
							new TickDataCallback(this)
					);
			if (err < 0) {
				ToastUtility.showToast(activity, getResString(err));
				handler.sendEmptyMessage(modeOne);
			}

			// listCount takes limitCount only after the query above was built, so the limit first
			// applies to the next request.
			if (limitCount > 0) {
				listCount = limitCount;
			}

		} else {
			handler.sendEmptyMessage(modeOne);
			((TextView) notSupportView.findViewWithTag("Text"))
					.setText(String.format(
							props.getProperty("FUNCTION_NOT_SUPPORT_1"),
							props.getProperty("TRANSACTION_DETAIL")));
			notSupportView.findViewWithTag("Text").setBackgroundColor(
					Color.BLACK);

			notSupportView.setVisibility(View.VISIBLE);
		}
	}

	// 交易明細初始化listview
	private void initListView() {
		// The scroller is created here, before initTitleRow passes it to titleRow.
		scroller = ScrollerCompat.create(activity);
		listView = (FinanceTickListView) rootView.findViewById(ViewIds.listView1);
		handler.sendEmptyMessage(modeThirteen);

		int minChildWidth = 0;
		// Visible column count is 4 in portrait and 6 otherwise. The child width and
		// maxScrollIndex both follow from it, e.g. a 1080px-wide portrait screen gives 270px.
		if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			minChildWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 4;
			maxScrollIndex = titleColumns.length - 4;
		} else {
			minChildWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 6;
			maxScrollIndex = titleColumns.length - 6;
		}
		// The horizontal scroll callback gets the same column width as the title row, so list and
		// title columns line up.
		listView.registerHorizontalScroll(activity, new HorizontalScrollCallback(this, minChildWidth)); // 註冊水平偵測
		listView.setOnScrollListener(new ListScrollStateListener(this));
	}


	@Override
	public void onNotify(ObserverType type, Bundle now, Bundle touchBundle) {
		if (type == ObserverType.WINDOW_CHANGE) {
			// A composite child only records the new window state. The parent posts modeNone with
			// the before state in arg1 and the after state in arg2, so the change is handled on
			// the handler's thread.
			if (compositeChild) {
				windowState = now.getInt("AFTER_STATUS");
			} else {
				Message msg = new Message();
				msg.what = modeNone;
				msg.arg1 = now.getInt("BEFORE_STATUS");
				msg.arg2 = now.getInt("AFTER_STATUS");
				windowState = msg.arg2;
				handler.sendMessage(msg);
			}


		} else if (type == ObserverType.WINDOW_TOUCH) {
			// Touch events are forwarded as modeTen, with the touch bundle as the message data.
			Message msg = new Message();
			msg.what = modeTen;
			msg.setData(touchBundle);
			handler.sendMessage(msg);
		}
	}

	// 將新的明細併入列表, 最多保留101筆
	void mergeTicks(ArrayList<String[]> additionalTicks) {
		// Rows are kept newest first at index 0, and at most 101 are held. A batch of more than
		// 101 replaces the list with its first 101 rows.
		if (dataEnabled) {
			if (additionalTicks != null) {
				if (additionalTicks.size() > 101) {
					tickData.rawRows.clear();
					for (int i = 0; i < 101; i++)
						tickData.rawRows.add(additionalTicks.get(i));
				} else {
					// Timestamp column: 6 for ZZ rows, 4 otherwise. An empty list leaves lastTime
					// at 0, so every row counts as new.
					int offset = zzMode ? 6 : 4;
					long lastTime = 0;
					if (tickData.rawRows.size() > 0) {
						String[] tmp = tickData.rawRows.get(0);
						if (tmp != null)
							lastTime = Long.parseLong(tmp[offset]);
					}

					int idx = -1;
					if (!additionalTicks.isEmpty()) {
						// Scans from the oldest end for the last row newer than the current head.
						// With head time 100 and incoming times [130,120,110,90], the scan stops
						// at index 2 (110). Rows with an unparseable time are skipped.
						for (int i = additionalTicks.size() - 1; i >= 0; i--) {
							try {
								if (Long.parseLong(additionalTicks.get(i)[offset]) > lastTime) {
									idx = i;
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					if (idx >= 0) {
						// Inserting index 2, then 1, then 0 at the front yields
						// [130,120,110,100,...], keeping newest-first order.
						while (idx >= 0) {
							if (idx < additionalTicks.size()) {
								tickData.rawRows.add(0, additionalTicks.get(idx));
							}
							idx--;
						}
					}

					// Trims from the tail so the oldest rows beyond 101 are dropped.
					if (tickData.rawRows.size() > 101) {
						for (int i = tickData.rawRows.size() - 1; i >= 101; i--)
							tickData.rawRows.remove(i);
					}
				}

			}
			// Sent whenever dataEnabled is set, even when the batch was null or added nothing.
			handler.sendEmptyMessage(modeEleven);
		}
	}

	//更換頁碼給頁面告知目前頁碼
	final void updatePageButtons() {
		// Uses pageCountView and the page buttons, which onCreateView creates only in todayMode.
		// Page count is pageTotal over listCount rounded up: 35 rows at 16 per page gives 2 + 1 =
		// 3, shown as "1/3" on page 0.
		if (pageTotal > 0) {
			pageCountView.setText(String.format("%d/%d", pageCount + 1,
					(pageTotal / listCount) + ((pageTotal % listCount == 0) ? 0
					: 1)));
			// On the first page, next is enabled only when more than one page of rows exists. On
			// the last page (index pages - 1) only previous is enabled, and in between both are.
			if (pageCount == 0) {
				pageUpButton.setEnabled(false);
				if (pageTotal > listCount) {
					pageDownButton.setEnabled(true);
				} else {
					pageDownButton.setEnabled(false);
				}
			} else if (pageCount == (pageTotal / listCount)
					+ ((pageTotal % listCount == 0) ? 0 : 1) - 1) {
				pageUpButton.setEnabled(true);
				pageDownButton.setEnabled(false);
			} else {
				pageUpButton.setEnabled(true);
				pageDownButton.setEnabled(true);
			}
		} else {
			pageCountView.setText("--/--");
			pageUpButton.setEnabled(false);
			pageDownButton.setEnabled(false);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		props = ConfigLoader.loadMessageProperties((Context) activity);
		configProps = ConfigLoader.loadConfigProperties((Context) activity);
		isScrollTo = false;
		scrollYPos = 0;
		scrollYTop = 0;
		scrollXPos = 0;
		// 該值是為只顯示筆數資料 該值>0代表只秀limitCount筆就行
		if (config.getInt("LimitCount") > 0)
			limitCount = config.getInt("LimitCount");
		todayMode = config.getBoolean("TODAY");
		// A fresh start builds empty tick data, an index range of -1 and listCount from config. A
		// restore reads every counter back from the keys written in onSaveInstanceState.
		if (savedInstanceState == null) {
			tickData = new TickData();
			firstIndex = -1;
			lastIndex = -1;
			listCount = Integer.parseInt(configProps.getProperty("ListCount"));

			pageCount = 0;
			pageTotal = 0;
			if (composite) {
				stkItem = (STKItem) AppHelper.peekBackStackBundle()
						.getParcelable(ConfigKeys.KEY_STK_ITEM);
				itemSet = AppHelper.peekBackStackBundle().getParcelableArrayList(
						ConfigKeys.KEY_ITEM_SET);
				itemPosition = AppHelper.peekBackStackBundle().getInt(
						ConfigKeys.KEY_POSITION);
			} else {
				stkItem = (STKItem) config.getParcelable("stkItem");
				itemSet = config.getParcelableArrayList("ItemSet");
				itemPosition = config.getInt("ItemPosition");
			}
		} else {
			// A composite restore still takes the item, item set and position from the back-stack
			// bundle, since onSaveInstanceState writes those only when not composite.
			if (composite) {
				stkItem = (STKItem) AppHelper.peekBackStackBundle()
						.getParcelable(ConfigKeys.KEY_STK_ITEM);
				itemSet = AppHelper.peekBackStackBundle().getParcelableArrayList(
						ConfigKeys.KEY_ITEM_SET);
				itemPosition = AppHelper.peekBackStackBundle().getInt(
						ConfigKeys.KEY_POSITION);
				listviewPosition = savedInstanceState.getInt("ListviewPosition", 0);
				listviewY = savedInstanceState.getInt("ListviewY", 0);
				transactionState = savedInstanceState.getInt("TransactionState", 0);
				// PageCount defaults to 1 when missing, unlike the 0 a fresh start uses.
				pageCount = savedInstanceState.getInt("PageCount", 1);
				pageTotal = savedInstanceState.getInt("PageTotal", 0);
				tickData = savedInstanceState.getParcelable("TransactionData");
				flag = composite
						|| savedInstanceState.getBoolean("Flag");
				firstIndex = savedInstanceState.getInt("FirstIndex");
				lastIndex = savedInstanceState.getInt("LastIndex");
				listCount = savedInstanceState.getInt("ListCount");
				// landscapeMode and limitCount are read back only in showMode 0, matching the
				// condition under which they are saved.
				if (AppState.showMode == 0) {
					landscapeMode = savedInstanceState.getBoolean("LandscapeMode");
					limitCount = savedInstanceState.getInt("LimitCount");
				}
			} else {
				stkItem = (STKItem) savedInstanceState.getParcelable("stkItem");

				// use parcel
				itemSet = savedInstanceState.getParcelableArrayList("ItemSet");

				itemPosition = savedInstanceState.getInt("ItemPosition");
				listviewPosition = savedInstanceState.getInt("ListviewPosition", 0);
				listviewY = savedInstanceState.getInt("ListviewY", 0);
				transactionState = savedInstanceState.getInt("TransactionState", 0);
				pageCount = savedInstanceState.getInt("PageCount", 1);
				pageTotal = savedInstanceState.getInt("PageTotal", 0);
				tickData = savedInstanceState.getParcelable("TransactionData");
				flag = composite
						|| savedInstanceState.getBoolean("Flag");
				firstIndex = savedInstanceState.getInt("FirstIndex");
				lastIndex = savedInstanceState.getInt("LastIndex");
				listCount = savedInstanceState.getInt("ListCount");
				if (AppState.showMode == 0) {
					landscapeMode = savedInstanceState.getBoolean("LandscapeMode");
					limitCount = savedInstanceState.getInt("LimitCount");
				}
			}
			isScrollTo = savedInstanceState.getBoolean("isScrollTo");
			scrollYPos = savedInstanceState.getInt("scrollYPos");
			scrollYTop = savedInstanceState.getInt("scrollYTop");
			scrollXPos = savedInstanceState.getInt("scrollXPos");

		}
		destroyed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Each key written here has a matching read in onCreate. Renaming one side loses that
		// value on restore.
		super.onSaveInstanceState(outState);
		outState.putInt("ListviewPosition", listviewPosition);
		outState.putInt("ListviewY", listviewY);
		outState.putInt("TransactionState", transactionState);
		outState.putInt("PageCount", pageCount);
		outState.putInt("PageTotal", pageTotal);
		outState.putParcelable("TransactionData", tickData);
		outState.putBoolean("Flag", flag);
		outState.putInt("FirstIndex", firstIndex);
		outState.putInt("LastIndex", lastIndex);
		outState.putInt("ListCount", listCount);
		outState.putBoolean("isScrollTo", isScrollTo);
		outState.putInt("scrollYPos", scrollYPos);
		outState.putInt("scrollYTop", scrollYTop);
		outState.putInt("scrollXPos", scrollXPos);
		if (AppState.showMode == 0) {
			outState.putBoolean("LandscapeMode", landscapeMode);
			outState.putInt("LimitCount", limitCount);
		}
		if (!composite) {
			outState.putParcelable("stkItem", stkItem);
			outState.putInt("ItemPosition", itemPosition);
			// use parcel
			outState.putParcelableArrayList("ItemSet", itemSet);
		}
	}

	@Override
	public void onItemSelected(STKItem item) {
		// Only swaps the item. Nothing is redrawn or requested here.
		stkItem = item;
	}

	@Override
	public void onDismiss() {
		// Drops every pending handler message before resetting to the same state a fresh onCreate
		// builds. ListCount is reread from config.
		handler.removeCallbacksAndMessages(null);
		listviewPosition = 0;
		listviewY = 0;
		tickData = new TickData();
		firstIndex = -1;
		lastIndex = -1;
		listCount = Integer.parseInt(ConfigLoader.loadConfigProperties((Context) activity).getProperty(
				"ListCount"));
		pageCount = 0;
		pageTotal = 0;

	}

	@Override
	public void refresh() {
		// In showMode 0, the host is disabled in landscape and enabled in portrait. The button bar
		// is rebuilt only for an unlimited list with an item.
		if (AppState.showMode == 0) {
			if (landscapeMode)
				host.setEnabled(false);
			else
				host.setEnabled(true);
			if (stkItem != null && limitCount == 0)
				buildButtonBar();
			if (limitCount > 0) {
				stockInfoLayout = (LinearLayout) rootView
						.findViewById(ViewIds.view_stock_info);
				stockInfoLayout.setVisibility(View.GONE);
				rootView.findViewById(ViewIds.layout_firstview).setVisibility(View.GONE);
			} else {
				// Unlimited mode refreshes the title and clears the three header views.
				// updateStockViews then rebinds those whose value changed.
				updateTitleText();
				clearStockViews();
				updateStockViews();
			}

			if (stkItem != null) {
				// initTransactionHeader rebinds all three header views and resets displayedItem.
				// An exception from it is printed and does not stop the refresh.
				try {
					initTransactionHeader();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
		}
		// modeSeven is sent on every refresh, whatever the mode.
		handler.sendEmptyMessage(modeSeven);

	}

	@Override
	public void onItemPairSelected(STKItem item, STKItem channel) {
		stkItem = item;
		// modeTwelve is sent only in showMode 0 with no row limit.
		if (AppState.showMode == 0 && limitCount == 0) {
			handler.sendEmptyMessage(modeTwelve);
		}
		// Extra rows attached to the item are copied and handed to a ListUpdateRunnable on the UI
		// thread. This happens only for composite, non-modeOne lists that already hold rows.
		if (tickData.rawRows != null && transactionState != modeOne && composite
				&& item != null && item.extraRows != null && item.extraRows.size() > 0) {
			ArrayList<String[]> tmp = new ArrayList<String[]>();
			for (int i = 0; i < item.extraRows.size(); i++) {
				try {
					tmp.add(item.extraRows.get(i));
				} catch (Exception e) {

				}
			}
			activity.runOnUiThread(new ListUpdateRunnable(this, tmp));
		}
	}


    private void initTitleColumns(boolean isStkZZ)
	{

		// Each branch prefers a column order saved in SqliteCacheUtility under the product id plus
		// a key, and falls back to a comma list from config.
		if (isStkZZ) {
			zzMode = true;
			String col = SqliteCacheUtility.getString(activity, AppState.prodId
					+ "_TRANSACTIONDETAIL_COLUMN_ORDER_ZZ_OLD");
			if (col != null && !col.equals("")) {
				String[] cols = col.split(",");
				titleColumns = null;
				titleColumns = new String[cols.length];
				for (int i = 0; i < cols.length; i++) {
					titleColumns[i] = cols[i];
				}
			} else {
				titleColumns = (configProps.getProperty(
						"TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ_OLD").split(","));
			}
		} else {
			zzMode = false;
			// usdZZ is true for market 05 with type 02 or 03, or for type ZZ with market 07, 08 or
			// 09.
			boolean usdZZ = ((stkItem != null
					&& stkItem.marketType != null && stkItem.type != null) && (((stkItem.marketType
					.equals("05") && (stkItem.type.equals("02") || stkItem.type
					.equals("03"))) || stkItem.type.equals("ZZ") && (stkItem.marketType
					.equals("07")
					|| stkItem.marketType.equals("08") || stkItem.marketType
					.equals("09")))));
			String columnOrder = SqliteCacheUtility.getString(activity,
					AppState.prodId + "_TRANSACTIONDETAIL_COLUMN_ORDER_OLD");
			if (columnOrder != null && !columnOrder.equals("")) {
				String[] cols = columnOrder.split(",");
				int len = 0;
				// Length is counted first because usdZZ drops STARTDAY. For example, saved
				// "DATE,DEAL,STARTDAY,VOLUME" gives 3 slots: DATE, DEAL, SIMPLE_TOTAL_DEAL_MONEY.
				if (usdZZ) {
					for (int i = 0; i < cols.length; i++) {
						if (!cols[i].equals("STARTDAY"))
							len++;
					}
				} else
					len = cols.length;
				titleColumns = null;
				titleColumns = new String[len];
				int idx = 0;
				for (int i = 0; i < cols.length; i++) {
					if (usdZZ) {
						if (cols[i].equals("VOLUME"))
							titleColumns[idx++] = "SIMPLE_TOTAL_DEAL_MONEY";
						else if (!cols[i].equals("STARTDAY"))
							titleColumns[idx++] = cols[i];
					} else {
						titleColumns[i] = cols[i];
					}
				}
			} else {
				// configProps can be reloaded here, and the defaults in getProperty apply when the
				// key is absent.
				if (configProps == null) {
					configProps = ConfigLoader.loadConfigProperties((Context) activity);
				}
				if (usdZZ) {
					titleColumns = (configProps.getProperty(
							"TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ_OLD_TW",
							"DATE,BUY,SELL,DEAL,UPDN_PRICE,RANGE,SIMPLE_TOTAL_DEAL_MONEY")
							.split(","));
				} else {
					titleColumns = (configProps.getProperty(
							"TRANSACTION_DETAIL_TITLE_COLUMN_NAME_OLD",
							"DATE,BUY,SELL,DEAL,STARTDAY,UPDN_PRICE,RANGE,VOLUME").split(","));
				}
			}
		}



	}

	//title Row make
    final void initTitleRow() {
        // initListView runs first so that scroller exists for setScroller. Old children are
        // removed so that a rebuild, as in onConfigurationChanged, does not duplicate columns.
        initListView();
        int childWidth = 0;
        titleRow = (FinanceTickRowLayout) rootView.findViewById(ViewIds.title_column);
        if (titleRow.getChildCount() != 0) {
            titleRow.removeAllViews();
        }
        titleRow.setScroller(scroller);

        titleRow.setIsTitle(true);

        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            childWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 4;
        } else {
            childWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 6;
        }

        TextView title = (TextView) rootView.findViewById(ViewIds.first_tick_title);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);

        // Column 0 goes in the fixed first_tick_title view, and only columns 1 and up are added to
        // the scrolling titleRow. Each view is tagged with its column key.
        DimensionTextUtility.setFittedText(title, props.getProperty(titleColumns[0], ""),
                childWidth, DimensionTextUtility.scaleDp(activity, 16));
        title.setTag(titleColumns[0]);
        title.setBackgroundResource(DrawableRes.title_bar);

        LinearLayout.LayoutParams mFirstParams = new LinearLayout.LayoutParams(
                childWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mFirstParams.setMargins(0, 0, 1, 0);
        title.setLayoutParams(mFirstParams);
        for (int i = 1; i < titleColumns.length; i++) {

            TextView Tv = new TextView(activity);

            Tv.setTextColor(Color.WHITE);

            Tv.setGravity(Gravity.CENTER);

            DimensionTextUtility.setFittedText(Tv, props.getProperty(titleColumns[i], ""),
                    childWidth, DimensionTextUtility.scaleDp(activity, 16));
            Tv.setTag(titleColumns[i]);
            LinearLayout.LayoutParams Tvparams = new LinearLayout.LayoutParams(
                    childWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            Tvparams.setMargins(0, 0, 1, 0);
            Tv.setLayoutParams(Tvparams);
            Tv.setCompoundDrawables(null, null, null, null);

            Tv.setBackgroundResource(DrawableRes.title_bar);

            titleRow.addView(Tv);
        }
        // The horizontal offset resets to 0 on every rebuild, so a saved scrollXPos does not
        // survive this call.
        titleRow.scrollTo(0, 0);
        scrollXPos = 0;
    }
	//標題資訊符號設定
	final void updateStockViews() {

		// Needs initTransactionHeader to have run first, since displayedItem and the header views
		// come from it. An underline animates only when its value changed.
		if (stkItem != null) {
			String key = String.format("%s:%s:%s",
					stkItem.prefix, stkItem.category, stkItem.tradeUnit);
			if (!lastTitleKey.equals(key)) {
				AppHelper.animateViewIn(activity, timeUnderline, AnimRes.push_fade_in_out);
				timeView.setSTKItem(stkItem);
				timeView.invalidate();
			}
			// A freshly reset displayedItem has a null deal, so the first call only records values
			// without animating. Later calls animate when the value differs.
			if (displayedItem.deal != null && !displayedItem.deal.equals(stkItem.deal)) {
				AppHelper.animateViewIn(activity, dealUnderline, AnimRes.push_fade_in_out);
				dealView.setSTKItem(stkItem);
				dealView.invalidate();
			}
			if (displayedItem.extraB != null && !displayedItem.extraB.equals(stkItem.extraB)) {
				AppHelper.animateViewIn(activity, updnUnderline, AnimRes.push_fade_in_out);
				updnView.setSTKItem(stkItem);
				updnView.invalidate();
			}

			lastTitleKey = key;
			displayedItem.deal = stkItem.deal;
			displayedItem.extraB = stkItem.extraB;

		}
	}
	// 更改標題
	final void updateTitleText() {
		// A no-op until buildButtonBar has created stockTitleView.
		if ( stockTitleView != null
				&& stkItem != null) {
			stockTitleView.setText(stkItem.name + "(" + stkItem.code + ")");
		}
	}



	/**
	 * Needs the views created by initTransactionHeader.
	 */
	private void clearStockViews() {

		timeView.setSTKItem(null);
		dealView.setSTKItem(null);
		updnView.setSTKItem(null);
	}

	/**
	 * Rebuilds the 25dp header row and binds the time, price and change views to the DATE, DEAL
	 * and UPDN_PRICE keys of stkItem. Labels come from props, with the shown defaults.
	 */
	private void initTransactionHeader() {

		firstViewLayout = (LinearLayout) rootView.findViewById(ViewIds.layout_firstview);

		firstViewLayout
				.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(DimensionTextUtility.scaleDp(activity,25))));
		firstViewLayout.setBackgroundResource(DrawableRes.shape_first_view_classic);
		firstViewLayout.invalidate();

		TextView tv_time_title = (TextView) rootView.findViewById(ViewIds.tv_time_title);
		tv_time_title.setText(props.getProperty("OPTION_TIME", "時:"));

		TextView tv_deal_title = (TextView) rootView.findViewById(ViewIds.tv_deal_title);
		tv_deal_title.setText(props.getProperty("OPTION_PRICE", "價:"));



		timeView = (DratetoTextView) rootView.findViewById(ViewIds.tv_time);
		timeView.setGravity(Gravity.CENTER_VERTICAL);
		timeView.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
		timeView.setStkItemKey("DATE");
		timeView.setSTKItem(stkItem);

		timeView.setTextColorInternal(Color.WHITE, true);

		dealView = (DratetoTextView) rootView.findViewById(ViewIds.tv_deal);

		dealView.setGravity(Gravity.RIGHT);
		dealView.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
		dealView.setStkItemKey("DEAL");
		dealView.setSTKItem(stkItem);

		updnView = (DratetoTextView) rootView.findViewById(ViewIds.tv_updn);
		updnView.setGravity(Gravity.RIGHT);
		updnView.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
		updnView.setStkItemKey("UPDN_PRICE");
		updnView.setSTKItem(stkItem);

		timeView.invalidate();
		dealView.invalidate();
		updnView.invalidate();

		timeUnderline = firstViewLayout
				.findViewById(ViewIds.transaction_detail_title_time_val_under_line);
		// Underlines start invisible and appear only through updateStockViews' animation. The time
		// underline fills the space right of its label.
		timeUnderline.setVisibility(View.INVISIBLE);
		timeUnderline.setBackgroundColor(underlineColor);
		RelativeLayout.LayoutParams time_val_layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, underlineHeight);
		time_val_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		time_val_layoutParams.addRule(RelativeLayout.RIGHT_OF, ViewIds.tv_time_title);
		timeUnderline.setLayoutParams(time_val_layoutParams);
		timeUnderline.invalidate();

		dealUnderline = firstViewLayout
				.findViewById(ViewIds.transaction_detail_title_deal_val_under_line);

		dealUnderline.setVisibility(View.INVISIBLE);
		dealUnderline.setBackgroundColor(underlineColor);

		// Price and change underlines are a quarter of the screen width and are aligned to the
		// right edge of their value views.
		RelativeLayout.LayoutParams lp =
				new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.tv_deal);

		dealUnderline.setLayoutParams(lp);
		dealUnderline.invalidate();

		updnUnderline = firstViewLayout
				.findViewById(ViewIds.transaction_detail_title_updnl_val_under_line);
		updnUnderline.setVisibility(View.INVISIBLE);
		updnUnderline.setBackgroundColor(underlineColor);

		RelativeLayout.LayoutParams lp_updn =
				new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
		lp_updn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp_updn.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.tv_updn);

		updnUnderline.setLayoutParams(lp_updn);
		updnUnderline.invalidate();

		// A blank snapshot, so the next updateStockViews compares against null fields.
		displayedItem = new STKItem();

	}



	// 設定按鈕background
	public void styleButton(Button button) {
		// Large screens get 12dp text and the _3 background, and other screens keep the default
		// text size.
		if (AppHelper.isLargeScreen(activity)) {
			button.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
			button.setBackgroundResource(DrawableRes.phn_btn_selector_transparent_3);
		} else {
			button.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
		}
	}

	/**
	 * Needs stockInfoLayout and stkItem to be non-null. It clears the old row first, so it can be
	 * called again on refresh or rotation.
	 */
	final void buildButtonBar() {

		if (stockInfoLayout.getChildCount() != 0) {

			stockInfoLayout.removeAllViews();
		}
		LinearLayout parent = new LinearLayout(activity);
		parent.setOrientation(LinearLayout.HORIZONTAL);
		parent.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(
				activity, 60) / 2));

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		textParams.weight = 1;
		StringBuffer title = new StringBuffer();
		title.append(stkItem.name);
		// The code is appended in parentheses unless marketType is 10.
		if (stkItem != null && stkItem.marketType != null
				&& !stkItem.marketType.equals("10")) {
			title.append("(").append(stkItem.code).append(")");
		}

		// Passes 2 to createTextView in landscape and 1 otherwise.
		stockTitleView = DimensionTextUtility.createTextView(activity, title.toString(),
				18, true, landscapeMode ? 2 : 1, Color.WHITE, false, -999, 3);
		stockTitleView.setMovementMethod(new ScrollingMovementMethod());
		stockTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 16));
		parent.addView(stockTitleView, textParams);

		buttonParams = new LinearLayout.LayoutParams((int) DimensionTextUtility
				.scaleDp(activity, 90) / 2,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		buttonParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

		// Setting, page and rotate buttons appear only for an item without category2, the same
		// items requestTick will query. The page button also needs todayMode.
		if (stkItem.category2 == null) {

			Button columnSettingButton = new Button(activity);

			columnSettingButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
			columnSettingButton.setTextColor(Color.WHITE);
			columnSettingButton.setTextSize(14);

			columnSettingButton.setSingleLine(true);
			columnSettingButton.setText(props.getProperty("SETTING", "設定"));


			styleButton(columnSettingButton);

			columnSettingButton.setOnClickListener(new ColumnSettingClickListener(
					this));

			parent.addView(columnSettingButton, buttonParams);

			if (todayMode) {
				Button pageSelectButton = new Button(activity);

				pageSelectButton
						.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
				pageSelectButton.setTextColor(Color.WHITE);
				pageSelectButton.setTextSize(14);
				pageSelectButton.setSingleLine(true);
				pageSelectButton.setText(props.getProperty(
						"CLASSIC_TRANSACTIONDETAIL_PAGE_SELECTION", "分頁"));


				styleButton(pageSelectButton);

				pageSelectButton.setOnClickListener(new PageSelectClickListener2(
						this));
				parent.addView(pageSelectButton, buttonParams);
			}

			ImageView rotateButton = new ImageView(activity);

			rotateButton.setImageResource(DrawableRes.ic_screen_rotate);
			rotateButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
			rotateButton.setOnClickListener(new OrientationToggleListener(
					this));
			parent.addView(rotateButton, new ViewGroup.LayoutParams(
					(int) DimensionTextUtility.scaleDp(getActivity(), 78) / 2,
					ViewGroup.LayoutParams.MATCH_PARENT));

		}
		// contrl button
		if (true == landscapeMode && itemSet != null && itemSet.size() > 1) {
			// Previous and next buttons appear only in landscape with more than one item in
			// itemSet.
			parent.addView(buildPageButtons());
		}
		stockInfoLayout.addView(parent);
	}

	private LinearLayout buildPageButtons() {

		LinearLayout parent = new LinearLayout(activity);
		parent.setOrientation(LinearLayout.HORIZONTAL);

		Button pre = new Button(activity);
		styleButton(pre);

		pre.setTextColor(Color.WHITE);
		// Both buttons fit their text into 78dp at 14dp text size and attach listeners bound to
		// this fragment.
		DimensionTextUtility.setFittedTextColor(
				pre,
				getResources().getString(StringIds.menu_header_pre),
				(int) DimensionTextUtility.scaleDp(
						activity, 78), DimensionTextUtility.scaleDp(activity, 14),
				Color.WHITE);
		pre.setOnClickListener(new PrimaryActionClickListener(this));

		Button next = new Button(activity);
		styleButton(next);
		next.setTextColor(Color.WHITE);
		DimensionTextUtility.setFittedTextColor(
				next,
				getResources().getString(StringIds.menu_header_next),
				(int) DimensionTextUtility.scaleDp(
						activity, 78), DimensionTextUtility.scaleDp(activity, 14),
				Color.WHITE);

		next.setOnClickListener(new SecondaryActionClickListener(this));

		parent.addView(pre, buttonParams);
		parent.addView(next, buttonParams);
		return parent;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//裝置設置轉換
		super.onConfigurationChanged(newConfig);
		// info view control


		if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

			host.setEnabled(false);
			landscapeMode = true;
		} else {
			host.setEnabled(true);
			landscapeMode = false;
		}
		// Rebuilds the button bar, header and title row for the new width. The title row rebuild
		// also re-creates the list's scroll listeners and resets horizontal scroll to 0.
		if (stockInfoLayout != null)
			buildButtonBar();
		initTransactionHeader();
		initTitleRow();
	}
}
