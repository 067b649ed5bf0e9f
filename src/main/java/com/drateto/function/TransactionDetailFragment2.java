package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.crash.ReportWriter;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TickData;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class TransactionDetailFragment2 extends BaseFragment implements ObserverListener{

	View rootView, bottomView;
	RelativeLayout progressBar;
	LinearLayout titleLayout;
	ListView listView;
	ActionDialog progressWidget;
	private View pageView;
	private Button firstButton;
	Button realTimeButton, allButton;
	Button pagePrevButton, pageNextButton;
	RelativeLayout notSupportView;
	private TextView pageCountText;

	private final String tag = "TransactionDetail";

	/**
	 * These match the TAB_ constants and are saved and restored as transactionState.
	 */
	private final int STATE_REALTIME = 0;

	private final int STATE_ALL = 1;

	private final int STATE_FIRST = 2;

	/**
	 * Message codes start at 3 because this class also sends 0, 1 and 2 as raw what values.
	 */
	private final int MSG_PAGE_COUNT = 3;

	private final int MSG_LOAD_START = 4;

	private final int MSG_LOAD_DONE = 5;

	private final int MSG_LOAD_ERROR = 6;

	private final int MSG_SHOW_TITLE = 7;

	private final int MSG_HIDE_TITLE = 8;

	private final int MSG_UPDATE_LIST = 9;

	private final int MSG_WINDOW_TOUCH = 10;
	private final int MSG_SHOW_LOADING = 11;
	private final int MSG_SUPPORT_STATE = 12;
	@SuppressWarnings("unused")
	private final int TAB_REALTIME = 0, TAB_ALL = 1, TAB_FIRST = 2;

	int listCount, listPosition, listOffsetY, firstIndex, lastIndex, transactionState = 0, currentPage = 0, pageTotal = 0 , requestId;

	private boolean needsReload = true;
	boolean pendingLoad;
	ColorDrawable blackDrawable = new ColorDrawable(Color.parseColor("#0E0E0E")), darkDrawable = new ColorDrawable(Color.parseColor("#161616"));
	String[] columnNames;
	public static boolean showDetailFlag = false;
	TickData tickData;
	/** 現在顯示的商品 */
	STKItem stkItem19;

	/**
	 * Undoes the registrations made in onCreateView. WINDOW_TOUCH was registered only when not
	 * compositeChild. Standalone instances instead drop their push listener.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (composite) {
			AppState.ObserverBus.unregister(this, ObserverType.WINDOW_CHANGE);
			AppState.ObserverBus.unregister(this, ObserverType.STOCK_PUSH);
			if (!compositeChild) {
				AppState.ObserverBus.unregister(this, ObserverType.WINDOW_TOUCH);
			}
		} else {
			NetworkManager.getInstance().removePushListener(networkListener);
			unregisterListener();
		}
		rootView.setOnTouchListener(null);
		listView.setOnTouchListener(null);
		listView.setAdapter(null);
		listView.setOnScrollListener(null);
		blackDrawable = null;
		darkDrawable = null;
		// Drops queued messages so that none reach the views after they are released.
		uiHandler.removeCallbacksAndMessages(null);
		Intent intent = new Intent();
		intent.putExtra("TransactionState", transactionState);
		// Passes the current tab to the parent under request code 1010. This requires a parent
		// fragment.
		getParentFragment().onActivityResult(1010, 0, intent);
	}

	/** Row Adapter */
	TransactionRowAdapter listAdapter;
	/** 是否為指數盤 */
	boolean indexMode;
	
	private final int defaultTextSize = 16;
	
	/** 被選中的文字顏色 */	
	private int selectedColor = 0xFF006F92,
		/** 一般文字顏色 */
		normalColor = 0xFFFFFFFF;
	
	/** Callback - 做更新的動作 */
	private ResponseHandler realTimeCallback = new ItemTickResponseListener(this);
	
	/**
	 * State 0 from the server that query() uses refreshes only when the item position preference
	 * is 2. State 0 from the server passed to subscribe() re-subscribes pushes in standalone mode.
	 * Any other state sends message 1.
	 */
	@Override
	protected void onResponse(StatusEvent status) {
		if (status.state == 0) {
			if (stkItem19 == null) {
				return;
			}
			PublishTelegram t = PublishTelegram.getInstance();
			if (status.serverName.equals(t.getSuffixMarketCode(stkItem19.code, true))) {
				if (AppState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION) == 2)
					refresh();
			} else if (status.serverName.equals(t.getSuffixMarketCode(stkItem19.code, false))) {
				if (!composite) {
					t.subscribe(t.getSuffixMarketCode(stkItem19.code, false), stkItem19.code);
				}
			}
		} else {
			uiHandler.sendEmptyMessage(1);
		}
	}

	/***************************************************************************
	 * OnCreate() method(Fragment)
	 **************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		// On a fresh start -1 marks "no index window yet". listCount is 5 under NewStockDetail and
		// otherwise comes from the "ListCount" config entry, which must hold an integer.
		if (savedInstanceState == null) {
			tickData = new TickData();
			firstIndex = -1;
			lastIndex = -1;
			if (newStockDetail) { 
				this.listCount = 5;
			} else {
				String strCount = configProps.getProperty("ListCount");
				this.listCount = Integer.parseInt(strCount);
			}
			this.currentPage = 0;
			pageTotal = 0;
			
			if (composite) {
				Bundle stkBundle = AppHelper.peekBackStackBundle();
				stkItem19 = stkBundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
			} else {
				stkItem19 = config.getParcelable("stkItem");
			}
			// A negative value keeps the default real-time tab.
			int TransactionState = config.getInt("Transactionstate");
			if (TransactionState >= 0)
				transactionState = TransactionState;
		} else {
			// Composite instances always read the stock from the back-stack bundle, because
			// onSaveInstanceState stores it only for standalone instances.
			if (composite) {
				Bundle stkBundle = AppHelper.peekBackStackBundle();
				stkItem19 = stkBundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
				listPosition = savedInstanceState.getInt("ListviewPosition", 0);
				listOffsetY = savedInstanceState.getInt("ListviewY", 0);
				transactionState = savedInstanceState.getInt("TransactionState", STATE_REALTIME);
				currentPage = savedInstanceState.getInt("PageCount", 1);
				pageTotal = savedInstanceState.getInt("PageTotal", 0);
				tickData = savedInstanceState.getParcelable("TransactionData");
				needsReload = true || savedInstanceState.getBoolean("Flag");
				firstIndex = savedInstanceState.getInt("FirstIndex");
				lastIndex = savedInstanceState.getInt("LastIndex");
				listCount = savedInstanceState.getInt("ListCount");
			} else {
				stkItem19 = savedInstanceState.getParcelable("stkItem");
				listPosition = savedInstanceState.getInt("ListviewPosition", 0);
				listOffsetY = savedInstanceState.getInt("ListviewY", 0);
				transactionState = savedInstanceState.getInt("TransactionState", STATE_REALTIME);
				currentPage = savedInstanceState.getInt("PageCount", 1);
				pageTotal = savedInstanceState.getInt("PageTotal", 0);
				tickData = savedInstanceState.getParcelable("TransactionData");
				needsReload = false || savedInstanceState.getBoolean("Flag");
				firstIndex = savedInstanceState.getInt("FirstIndex");
				lastIndex = savedInstanceState.getInt("LastIndex");
				listCount = savedInstanceState.getInt("ListCount");
			}
		}
	}

	/**
	 * onSaveInstanceState 做資料的儲存
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("ListviewPosition", listPosition);
		outState.putInt("ListviewY", listOffsetY);
		outState.putInt("TransactionState", transactionState);
		outState.putInt("PageCount", currentPage);
		outState.putInt("PageTotal", pageTotal);
		outState.putParcelable("TransactionData", tickData);
		outState.putBoolean("Flag", needsReload);
		outState.putInt("FirstIndex", firstIndex);
		outState.putInt("LastIndex", lastIndex);
		outState.putInt("ListCount", listCount);
		if (!composite) {
			outState.putParcelable("stkItem", stkItem19);
		}
	}

	/**
	 * Switching stocks resets paging, scroll position and the index window. It also empties the
	 * stored rows, so ticks from the previous item are never compared against the new one.
	 */
	@Override
	public void onItemSelected(STKItem stk) {
		this.stkItem19 = stk;/* the selected STK is changed */
		currentPage = 0;
		pageTotal = 0;
		firstIndex = -1;
		lastIndex = -1;
		listPosition = 0;
		listOffsetY = 0;
		// Under NewStockDetail the item must list menu code "100028" and have no category2.
		// Otherwise MSG_SUPPORT_STATE is sent with obj true and nothing else is done. When the
		// item is supported, obj is false.
		if (newStockDetail) { 
			boolean isSupported = false;
			String[] menus = ConfigLoader.getMenuCodes(activity, stkItem19.type, stkItem19.marketType, stkItem19.code);			
			if (menus != null) {
				for (int i = 0; i < menus.length; i++) {
					if (menus[i].equals("100028")) {
						isSupported = true;
					}
				}
			}	
			
			Message msg = new Message();
			msg.what = MSG_SUPPORT_STATE;
			if (isSupported && stkItem19.category2 == null) {
				msg.obj = false;
				uiHandler.sendMessage(msg);
			} else {
				msg.obj = true;
				uiHandler.sendMessage(msg);
				return;
			}
			
			// Under NewStockDetail every ZZ item counts as an index, whatever its market. This
			// flag also selects the time column in insertRecords.
			if (stkItem19 != null && stkItem19.marketType != null && stkItem19.type != null) {
				if (stkItem19.type.equals("ZZ")) { // 指數
					indexMode = true;
					columnNames = new String[] { "DATE", "INDEX_PRICE", "UPDN_PRICE", "SIMPLE_TOTAL_DEAL_MONEY"};
				} else {
					indexMode = false;
					columnNames = new String[] { "DATE", "DEAL", "STARTDAY", "UPDN_PRICE"};
				}	
			} else {
				indexMode = false;
				columnNames = new String[] { "DATE", "DEAL", "VOLUME", "UPDN_PRICE"};
			}
			
			if (tickData.rawRows == null) {
				tickData.rawRows = new ArrayList<String[]>();
			} else {
				tickData.rawRows.clear();
			}
			
			if (tickData .rawRows == null)
				return;
			if (transactionState == STATE_ALL)
				return;
			// Only composite hosts deliver rows through stk.extraRows. In the all tab the list is
			// paged, so pushed rows are not mixed in.
			if (composite && stk != null && stk.extraRows != null && stk.extraRows.size() > 0)
			{
				ArrayList<String[]> temp = new ArrayList<String[]>();
				for (int i = 0; i < stk.extraRows.size(); i++)
				{
					try {
						// The array comes straight from stk.extraRows, so the swap below changes
						// that list's own rows in place. A row with fewer than 5 fields throws and
						// is skipped by the catch.
						String[] row = stk.extraRows.get(i); 
						// These markets carry the time and the volume in swapped positions, so
						// fields 1 and 4 are exchanged before merging.
						if (stkItem19.marketType != null && stkItem19.type != null
								&& ((stkItem19.type.equals("ZZ") && (stkItem19.marketType.equals("07") 
										|| stkItem19.marketType.equals("08") || stkItem19.marketType.equals("09"))) 
								|| (stkItem19.marketType.equals("05") && (stkItem19.type.equals("02") 
										|| stkItem19.type.equals("03"))))) {
							String temps = row[1];
							row[1] = row[4];
							row[4] = temps;
						}
						temp.add(row);
					} catch (Exception e) {
						// 略過格式不正確的資料
					}
				}
				this.appendData(temp);
			}
		}
	}

	/**
	 * Adds a batch to the list and redraws it. Outside NewStockDetail, batches are dropped unless
	 * pendingLoad is set. pendingLoad is cleared whenever requestData sends a query. A null batch
	 * still triggers a redraw, so listAdapter must already exist.
	 */
	void appendData(ArrayList<String[]> rows) {
		if (!newStockDetail && !pendingLoad) {
			return;
		}
		if (rows != null) {
			// In the first tab, data stops growing once 101 rows are held. This return also skips
			// the adapter notification.
			if (transactionState == STATE_FIRST) {
				//已滿 101 筆就不再記錄資料
				if (tickData.rawRows.size() >= 101) {
					return;
				}
				insertRecords(rows);
			} else {
				//rows 超過 101 筆則只保留前 101 筆
				if (rows.size() > 101) {
					tickData.rawRows.clear();
					for (int i = 0; i < 101; i++) {
						tickData.rawRows.add(rows.get(i));
					}
				} else {
					insertRecords(rows);
				}
			}
		}
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Merges a batch into tickData.rawRows, which keeps the newest tick at index 0. It assumes
	 * each batch is also newest-first. Only rows whose time is later than the stored head are
	 * added. Example: the head time is 100 and the batch times are [105, 103, 100, 98]. The
	 * backward scan stops at index 1, so 105 and 103 go in front, giving [105, 103, 100, ...].
	 */
	private void insertRecords(ArrayList<String[]> rows) {
		long current = 0;
		// Column index that holds the tick time. It is 6 in index mode and 4 otherwise. ZZ items
		// outside markets 01 and 02 use column 1, which matches the position the 1-4 swap in
		// onItemSelected gives ZZ markets 07 to 09.
		int i_time = (indexMode) ? 6 : 4;
		if ( stkItem19.type.equals("ZZ") && !stkItem19.marketType.equals("01") && !stkItem19.marketType.equals("02") ) {
			i_time = 1;
		}
		if (tickData.rawRows.size() > 0) {
			String[] old = tickData.rawRows.get(0);
			if (old != null) {
				try {
					current = Long.parseLong(old[i_time]);
				} catch (Exception e) {
					StringBuilder b = new StringBuilder();
					for (String s : old) {
						b.append(s).append(",");
					}
					ReportWriter.saveExceptionWithMessage(e, "Data :" + b.toString() + "stk :" + stkItem19.toDisplayString());
				}
			}
		} else if (config.getBoolean("NewStockDetail")) {
			current = -1;
		}
		
		int valid = -1;
		if (!rows.isEmpty()) {
			// The scan runs from the oldest end and stops at the first row newer than current.
			// Rows that fail to parse are skipped, so they can neither start nor end the valid
			// range.
			for (int i = rows.size()-1; i >= 0; i--) {
				try {
					long t = Long.parseLong(rows.get(i)[i_time]);
					if ( t > current) {
						valid = i;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (valid >= 0) {
			//插入有效的資料
			for (int i = valid; i >= 0; i--) {
				if (i < rows.size()) {
					tickData.rawRows.add(0, rows.get(i));
				}
			}	
		}
		//移除後面的額外資料
		if (tickData.rawRows.size() > 101) {
			for (int i = tickData.rawRows.size()-1; i >= 101; i--) {
				tickData.rawRows.remove(i);
			}
		}
	}

	@Override
	public void refresh() {
		
		// Market 05 items other than POW00 are always shown paged, with the tab buttons hidden.
		// Under NewStockDetail no request is sent here.
		if (bottomView != null) {
			if (stkItem19 != null && stkItem19.marketType != null 
					&& (stkItem19.marketType.equals("05"))
					&& stkItem19.code != null && !stkItem19.code.equals("POW00")) {
				
				transactionState = STATE_ALL;
				currentPage = 0;
				pageTotal = 0;
				firstIndex = -1;
				lastIndex = -1;
				listPosition = 0;
				listOffsetY = 0;
				
				progressBar.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
				
				transactionState = STATE_ALL;
				pageView.setVisibility(View.VISIBLE);
				
				realTimeButton.setVisibility(View.GONE);
				allButton.setVisibility(View.GONE);
				firstButton.setVisibility(View.GONE);
				if (!newStockDetail) {
					requestData();
				}
			} else {
				switch (transactionState) {
				case STATE_REALTIME:
					showRealTimeTab();
					break;
				case STATE_ALL:
					showAllTab();
					break;
				case STATE_FIRST:
					showFirstTab();
					break;
				}	
			}
		} else {
			if (!newStockDetail && activity != null) {
				requestData();
			}
		}
		// On a showMode 2 screen, the market 05 rule is applied again so the saved tab stays on
		// all.
		if (com.drateto.variable.object.AppState.showMode == 2) {
			if (compositeChild) {
				if (stkItem19 != null && stkItem19.marketType != null
						&& (stkItem19.marketType.equals("05") )
						&& stkItem19.code != null
						&& !stkItem19.code.equals("POW00")) {
					transactionState = STATE_ALL;
				}
			} else {
				if (stkItem19 != null && stkItem19.marketType != null
						&& (stkItem19.marketType.equals("05") )
						&& stkItem19.code != null
						&& !stkItem19.code.equals("POW00")) {
					transactionState = STATE_ALL;
				} else {
					if (AppState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION) == 2) {
					} else {
					}
				}
			}
		}
	}

	@Override
	public void onItemPairSelected(STKItem stk1, STKItem stk2) {
		
		this.stkItem19 = stk1;
		
		// Pair selection checks menu code "100027" and does not reset paging or clear the stored
		// rows, unlike onItemSelected.
		if (newStockDetail) { 
			boolean isSupported = false;
			String[] menus = ConfigLoader.getMenuCodes(activity, stkItem19.type, stkItem19.marketType, stkItem19.code);			
			if (menus != null) {
				for (int i = 0; i < menus.length; i++) {
					if (menus[i].equals("100027")) {
						isSupported = true;
					}
				}
			}	
			if (!isSupported) {
				return;
			}
		}
		
		if (tickData .rawRows == null)
			return;
		if (transactionState == STATE_ALL)
			return;
		if (composite && stk1 != null && stk1.extraRows != null && stk1.extraRows.size() > 0)
		{
			ArrayList<String[]> temp = new ArrayList<String[]>();
			for (int i = 0; i < stk1.extraRows.size(); i++)
			{
				try {
					// Same in-place field swap and skipping of short rows as in onItemSelected.
					String[] row = stk1.extraRows.get(i); 
					if (stkItem19.marketType != null && stkItem19.type != null
							&& ((stkItem19.type.equals("ZZ") && (stkItem19.marketType.equals("07") 
									|| stkItem19.marketType.equals("08") || stkItem19.marketType.equals("09"))) 
							|| (stkItem19.marketType.equals("05") && (stkItem19.type.equals("02") 
									|| stkItem19.type.equals("03"))))) {
						String temps = row[1];
						row[1] = row[4];
						row[4] = temps;
					}
					temp.add(row);
				} catch (Exception e) {
					// 略過格式不正確的資料
				}
			}
			this.appendData(temp);
		}
	}

	final void requestData() {
		
		String marketType;
		String type;
		
		// Items with no stock or with a category2 get the not-supported text, and no query is
		// sent.
		if (stkItem19 == null || stkItem19.category2 != null) {
			((TextView) notSupportView.findViewWithTag("Text")).setText(String.format(props
					.getProperty("FUNCTION_NOT_SUPPORT_1"), props.getProperty("TRANSACTION_DETAIL")));
			notSupportView.setVisibility(View.VISIBLE);
		} else {
			// Cleared before querying, so appendData accepts rows again only after pendingLoad is
			// set.
			pendingLoad = false;
			if (compositeChild) {
				if (notSupportView != null)
					notSupportView.setVisibility(View.GONE);
			} else {
				if (notSupportView != null)
					notSupportView.setVisibility(View.INVISIBLE);
			}
			
			String cmd = "GETTICK";   

			marketType = stkItem19.marketType != null ? stkItem19.marketType : "";
			type = stkItem19 != null ? stkItem19.type : "";			
			if (type != null && marketType != null) {

				if (newStockDetail) {
					if (type.equals("ZZ") && (marketType.equals("01") || marketType.equals("02"))) { //indices
						indexMode = true;
						cmd = "GETETICK";
						columnNames = new String[] { "DATE", "INDEX_PRICE", "UPDN_PRICE", "SIMPLE_TOTAL_DEAL_MONEY"};
					} else {
						indexMode = false;
						columnNames = new String[] { "DATE", "DEAL", "STARTDAY", "UPDN_PRICE"};
					}		
				} else {  //classical function package
					if (type.equals("ZZ") && (marketType.equals("01") || marketType.equals("02"))) { //indices
						indexMode = true;
						cmd = "GETETICK";
						columnNames = ConfigLoader.loadConfigProperties(activity).getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ", "").split(",");
					} else if ( (stkItem19.marketType.equals("05") && (stkItem19.type.equals("02") 
							|| stkItem19.type.equals("03"))) || ( stkItem19.type.equals("ZZ") && (stkItem19.marketType.equals("07") 
							|| stkItem19.marketType.equals("08") || stkItem19.marketType.equals("09") ))) { //futures or options, not in taiwan
						indexMode = false;
						columnNames = ConfigLoader.loadConfigProperties(activity).getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ_NOT_TW").split(",");					    
					} else {
						indexMode = false;
						columnNames = ConfigLoader.loadConfigProperties(activity).getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME", "").split(",");
					}
				}
								
				uiHandler.sendEmptyMessage(MSG_SHOW_LOADING);

				// The RDX path goes over HTTP and reports to realTimeCallback. It clamps the -1
				// "no window" marker to 0. The telegram path reports to pageCallback and passes
				// firstIndex as it is.
				if (com.drateto.variable.object.AppState.isUseRdx()) {
					if (firstIndex < 0) firstIndex  = 0;
					requestId = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().buildTickHttpQuery(stkItem19.code, listCount, firstIndex), realTimeCallback);
				} else {
					requestId = PublishTelegram.getInstance().query(PublishTelegram.getInstance().getSuffixMarketCode(stkItem19.code, true), 
							TelegramRequestBuilder.getInstance().buildTickQuery(cmd, stkItem19.marketType, stkItem19.code, firstIndex, listCount), pageCallback);
				}
				// A negative requestId means the query was not sent. Its text is shown as a toast
				// and the host progress is dismissed.
				if (requestId < 0) {
					String requestStatus = getResString(requestId);
					ToastUtility.showToast(activity, requestStatus);
					host.clearData();
				}
				if (composite) {
					uiHandler.sendEmptyMessage(2);
				}
			} else {
				if (composite) {
					uiHandler.sendEmptyMessage(1);
				} else {
					host.clearData();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		
		newStockDetail = config.getBoolean("NewStockDetail");  
		
		// needRefresh is set before the base view is created, so the base sees it during that
		// call.
		if (!composite) {
			needRefresh = true;
			super.onCreateView(inflater, container, savedInstanceState);
		}
		
		if (composite) {
			AppState.ObserverBus.register(this, ObserverType.WINDOW_CHANGE);
			if (!compositeChild) {
				AppState.ObserverBus.register(this, ObserverType.WINDOW_TOUCH);
			}
		}		

		// The column set must be fixed here, before the title row is built, because the title gets
		// one cell per name.
		if (newStockDetail) {
			if (stkItem19 != null && stkItem19.marketType != null && stkItem19.type != null) {
				if (stkItem19.type.equals("ZZ")) { // 指數
					indexMode = true;
					columnNames = new String[] { "DATE", "INDEX_PRICE", "UPDN_PRICE", "SIMPLE_TOTAL_DEAL_MONEY"};
				} else {
					indexMode = false;
					columnNames = new String[] { "DATE", "DEAL", "STARTDAY", "UPDN_PRICE"};
				}	
			} else {
				indexMode = false;
				columnNames = new String[] { "DATE", "DEAL", "VOLUME", "UPDN_PRICE"};
			}
		} else {
			if (stkItem19 != null && stkItem19.marketType != null && stkItem19.type != null) { //parsing fields for display 
				if (stkItem19.type.equals("ZZ") && (stkItem19.marketType.equals("01") || stkItem19.marketType.equals("02"))) { // 指數
					indexMode = true;
					columnNames = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ").split(",");
				} 
				else if ( (stkItem19.marketType.equals("05") && (stkItem19.type.equals("02") || stkItem19.type.equals("03"))) 
						|| ( stkItem19.type.equals("ZZ") && (stkItem19.marketType.equals("07") || stkItem19.marketType.equals("08") 
								|| stkItem19.marketType.equals("09") ))) {  // 期貨 , 海外時間與交易量位置顛倒
					indexMode = false;   
					columnNames = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ_NOT_TW").split(",");
				} 
				else {		//一般
					indexMode = false;
					columnNames = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME").split(",");
				}	
			} else {
				indexMode = false;
				columnNames = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME").split(",");
			}
		}
			
		// compositeChild, or the simple flag on a showMode 3 screen, uses the compact layout. That
		// layout may lack the bottom bar.
		if (compositeChild || ( com.drateto.variable.object.AppState.showMode == 3 && config.getBoolean("Simple")))
			rootView = inflater.inflate(R.layout.fragment_transaction_detail_simple,container, false);
		else
			rootView = inflater.inflate(R.layout.fragment_transaction_detail, container, false);
			
		if (ConfigLoader.isLayoutDebugEnabled(activity)) ConfigLoader.addLayoutListener(tag, rootView);
		rootView.setBackgroundColor(composite ? Color.TRANSPARENT : Color.BLACK);
		if (com.drateto.variable.object.AppState.showMode != 3)
			rootView.setBackgroundResource(R.drawable.shape_black);
		
		progressBar = (RelativeLayout) rootView.findViewWithTag("ProgressBar");
		notSupportView = (RelativeLayout) rootView.findViewWithTag("ViewNotSupport");
		TextView tv = (TextView) notSupportView.findViewWithTag("Text");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(
				activity, defaultTextSize));	
		
		if (com.drateto.variable.object.AppState.showMode != 3 && composite && !compositeChild) {       			
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
			p.topMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
			p.bottomMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
			p.leftMargin = (int)DimensionTextUtility.scaleDp(activity, 10);
			p.rightMargin = (int)DimensionTextUtility.scaleDp(activity, 10);
			progressBar.setLayoutParams(p);
		}
		/**parsing layout fields or get resource based on config.properties settings*/		
		bottomView = rootView.findViewWithTag("ViewBottom");
		if (bottomView != null) {
			int height = (int) DimensionTextUtility.scaleDp(activity, 35);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
			lp.height = height;
			bottomView .setLayoutParams(lp);
			//Real Time Button
			realTimeButton = (Button) bottomView.findViewWithTag("BtnRealTime");
			LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) realTimeButton.getLayoutParams();
			rlp.width = (int) DimensionTextUtility.scaleDp(activity, 50);
			realTimeButton.setLayoutParams(rlp);
			realTimeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
			realTimeButton.setText(props.getProperty("TRANSACTION_DETAIL_REALTIME", ""));
			realTimeButton.setContentDescription(props.getProperty("TRANSACTION_DETAIL_REALTIME", ""));
			realTimeButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			realTimeButton.setBackgroundResource(R.drawable.btn_lgray);
			realTimeButton.setOnClickListener(new RetryClickListener2(this));
			// All
			allButton = (Button) bottomView.findViewWithTag("BtnAll");
			LinearLayout.LayoutParams alp = (LinearLayout.LayoutParams) allButton.getLayoutParams();
			alp.width = (int) DimensionTextUtility.scaleDp(activity, 50);
			allButton.setLayoutParams(alp);
			allButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
			allButton.setText(props.getProperty("TRANSACTION_DETAIL_ALL", ""));
			allButton.setContentDescription(props.getProperty("TRANSACTION_DETAIL_ALL", ""));
			allButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			allButton.setBackgroundResource(R.drawable.btn_lgray);
			allButton.setOnClickListener(new ReloadClickListener7(this));
			// First
			firstButton = (Button) bottomView.findViewById(R.id.btn_first);
			LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) firstButton.getLayoutParams();
			flp.width = (int) DimensionTextUtility.scaleDp(activity, 50);
			firstButton.setLayoutParams(flp);
			firstButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
			firstButton.setText(props.getProperty("TRANSACTION_DETAIL_FIRST", ""));
			firstButton.setContentDescription(props.getProperty("TRANSACTION_DETAIL_FIRST", ""));
			firstButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			firstButton.setBackgroundResource(R.drawable.btn_lgray);
			firstButton.setOnClickListener(new ShowClickListener(this));
			// Page View
			pageView = rootView.findViewWithTag("ViewPage");	        
	        //colorful
			switch (transactionState) {
			case STATE_REALTIME:
				realTimeButton.setTextColor(normalColor);
				realTimeButton.setBackgroundResource(R.drawable.btn_dgray);
				break;
			case STATE_ALL:
			default:
				allButton.setTextColor(normalColor);
				allButton.setBackgroundResource(R.drawable.btn_dgray);
				break;
			case STATE_FIRST:
				firstButton.setTextColor(selectedColor);
				firstButton.setBackgroundResource(R.drawable.btn_dgray);
				break;
			}
			
			// Action
	        pagePrevButton = (Button) bottomView.findViewWithTag("BtnPageUp");
	        pagePrevButton.setBackgroundResource(R.drawable.btn_previous_page);
			LinearLayout.LayoutParams aplp = (LinearLayout.LayoutParams) pagePrevButton.getLayoutParams();
			aplp.width = (int) DimensionTextUtility.scaleDp(activity, 30);
			aplp.height = (int) DimensionTextUtility.scaleDp(activity, 30);
			pagePrevButton.setLayoutParams(aplp);
			pagePrevButton.setContentDescription("TranPrePageBtn");
			pagePrevButton.setOnClickListener(new PrevPageClickListener8(this));
			
			pageNextButton = (Button) bottomView.findViewWithTag("BtnPageDown");
			pageNextButton.setBackgroundResource(R.drawable.btn_next_page);
			// Stays disabled until updatePageLabel finds a second page.
			pageNextButton.setEnabled(false);
			LinearLayout.LayoutParams anlp = (LinearLayout.LayoutParams) pageNextButton.getLayoutParams();
			anlp.width = (int) DimensionTextUtility.scaleDp(activity, 30);
			anlp.height = (int) DimensionTextUtility.scaleDp(activity, 30);
			pageNextButton.setLayoutParams(anlp);
			pageNextButton.setContentDescription("NextPageBtn");
			pageNextButton.setOnClickListener(new NextPageClickListener8(this));
	        
			pageCountText = (TextView) bottomView.findViewWithTag("TextPageCount");
			LinearLayout.LayoutParams aclp = (LinearLayout.LayoutParams) pageCountText.getLayoutParams();
			aclp.width = (int) DimensionTextUtility.scaleDp(activity, 84);
			pageCountText.setLayoutParams(aclp);
			pageCountText.setContentDescription("PageCountBtn");
			pageCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
			pageCountText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			pageCountText.setOnClickListener(new PageSelectClickListener(this));
			
			// Paging controls show only in the all tab. INVISIBLE keeps their space reserved in
			// the layout.
			pageView.setVisibility(transactionState == STATE_ALL ? View.VISIBLE : View.INVISIBLE);
			updatePageLabel();
		}
		/** Title */
		titleLayout = (LinearLayout) rootView.findViewById(R.id.view_transaction_detail_title);
		if (compositeChild || (com.drateto.variable.object.AppState.showMode == 3 && config.getBoolean("Simple"))) {
			if (compositeChild) {
				if (com.drateto.variable.object.AppState.showMode == 1 && getParentFragment() instanceof BestFiveFragment3)
					titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 20)));
				else
					titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 24)));
			} else {
				titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 30)));
			}
		} else {
			titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 30)));
		} 
		if (com.drateto.variable.object.AppState.showMode == 3) {
			titleLayout.setBackgroundColor(Color.parseColor("#ff090A0B"));
		}
		// One shared weight-1 parameter object gives every title cell the same width.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		for (int i = 0; i < columnNames.length; i++) {
			DratetoTextView txtColumn = new DratetoTextView(activity);
			titleLayout.addView(txtColumn, layoutParams);
		}
		// Cells are filled in a second pass. This relies on the title layout holding no children
		// before the loop above.
		for (int i = 0; i < columnNames.length; i++) {
			DratetoTextView txtColumn = (DratetoTextView) titleLayout.getChildAt(i);
			txtColumn.setText(props.getProperty(columnNames[i]));
			txtColumn.setGravity(Gravity.CENTER);
			if (com.drateto.variable.object.AppState.showMode == 3) {				
				txtColumn.setTextColor(Color.parseColor("#ff777E81"));
			} else {
				txtColumn.setTextColor(Color.WHITE);
			}
			if (com.drateto.variable.object.AppState.showMode == 2 && compositeChild) {
				txtColumn.setTextSize((int) DimensionTextUtility.scaleDp(activity, 14));
			} else if (com.drateto.variable.object.AppState.showMode == 1 && composite && getParentFragment() instanceof BestFiveFragment3) {
				txtColumn.setTextSize((int) DimensionTextUtility.scaleDp(activity, 14));
			} else {
				txtColumn.setTextSize((int) DimensionTextUtility.scaleDp(activity, 16));
			}			
			txtColumn.invalidate();
		}

		/** Row Adapter */
		if (listAdapter == null) {
			listAdapter = new TransactionRowAdapter(this);
		}
		listView = (ListView) rootView.findViewWithTag("ListView");
		listView.setAdapter(listAdapter);
		listView.setSelectionFromTop(listPosition, listOffsetY);
		
		if (com.drateto.variable.object.AppState.showMode == 3) {
			listView.setDivider(activity.getApplication().getResources().getDrawable(R.drawable.bg_sepa_hori));
		}
		
		if (com.drateto.variable.object.AppState.showMode == 3 && config.getBoolean("Simple")) {
			listView.setFocusable(false);
			listView.setFocusableInTouchMode(false);
		}
		// Under NewStockDetail the list is disabled and not scrollable, so no scroll-based paging
		// is attached.
		if (!newStockDetail) {
			listView.setOnScrollListener(new TransactionScrollListener(this));
		}
		else {
			listView.setFocusable(false);
			listView.setFocusableInTouchMode(false);
			listView.setEnabled(false);
		}
		if (com.drateto.variable.object.AppState.showMode != 3 && composite && !compositeChild) {			
			RelativeLayout.LayoutParams p =(android.widget.RelativeLayout.LayoutParams) rootView.findViewWithTag("ViewMain").getLayoutParams();
			p.leftMargin = 0;
			p.rightMargin = 0;
			rootView.findViewWithTag("ViewMain").setLayoutParams(p);
			rootView.findViewWithTag("ViewMain").setBackgroundDrawable(null);
		}
		
		//touch listener
		if (composite) {
			if (com.drateto.variable.object.AppState.showMode == 2) {
				if (bottomView != null) {
					if (AppState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION) == 2) {
						bottomView.setVisibility(View.GONE);
					} else {
						bottomView.setVisibility(View.VISIBLE);
					}
				}
			}
			GestureDetector detector = new GestureDetector(activity, new TransactionDoubleTapListener(this));
			rootView.setOnTouchListener(new GestureTouchListener7(this, detector));
			listView.setOnTouchListener(new DetectorTouchListener2(this, detector));
		} else {
			// Standalone layouts are assumed to have a bottom bar.
			bottomView.setVisibility(View.VISIBLE);
		}
		// NewStockDetail shows no title row.
		if (newStockDetail) {
			titleLayout.setVisibility(View.GONE);
		}
		return rootView;
	}

	@Override
	public void onNotify(ObserverType type, Bundle data, Bundle touchData) {
		
		// compositeChild instances ignore window changes. Others forward the before and after
		// states as arg1 and arg2 with what 0.
		if (type == ObserverType.WINDOW_CHANGE) {
			if (compositeChild) {
			} else {
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = data.getInt("BEFORE_STATUS");
				msg.arg2 = data.getInt("AFTER_STATUS");
				uiHandler.sendMessage(msg);
			}
		} else if (type == ObserverType.WINDOW_TOUCH) {
			Message msg = new Message();
			msg.what = MSG_WINDOW_TOUCH;
			msg.setData(touchData);
			uiHandler.sendMessage(msg);
		}
	}

	/** Callback - 做更新的動作 */
	private ResponseHandler pageCallback = new TickDataResponseListener(this);
	
	Handler uiHandler = new Handler(new MessageHandlerCallback7(this));

	/**
	 * Resets the window and scroll position, hides the list until data arrives, then queries
	 * again.
	 */
	final void showRealTimeTab() {
		currentPage = 0;
		pageTotal = 0;
		firstIndex = -1;
		lastIndex = -1;
		listPosition = 0;
		listOffsetY = 0;
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		transactionState = STATE_REALTIME;
		realTimeButton.setBackgroundResource(R.drawable.btn_lgray);
		firstButton.setBackgroundResource(R.drawable.btn_dgray);
		allButton.setBackgroundResource(R.drawable.btn_dgray);
		realTimeButton.setTextColor(normalColor);
		firstButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
		allButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
		pageView.setVisibility(View.INVISIBLE);
			
		requestData();
	}

	final void showAllTab() {
		currentPage = 0;
		pageTotal = 0;
		firstIndex = -1;
		lastIndex = -1;
		listOffsetY = 0;
		listPosition = 0;
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		transactionState = STATE_ALL;
		allButton.setBackgroundResource(R.drawable.btn_lgray);
		firstButton.setBackgroundResource(R.drawable.btn_dgray);
		realTimeButton.setBackgroundResource(R.drawable.btn_dgray);
		realTimeButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
		firstButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
		allButton.setTextColor(normalColor);
		firstButton.setVisibility(View.VISIBLE);
		pageView.setVisibility(View.VISIBLE);
		// The label is redrawn before the query so that the old page count is not shown after the
		// reset.
		updatePageLabel();
			
		requestData();
		pagePrevButton.setClickable(true);
		pageNextButton.setClickable(true);
	}

	/**
	 * Starts a fresh window at a fixed start index: 1 for RDX, listCount otherwise. lastIndex is
	 * set to 0. pageTotal is left as it was.
	 */
	final void showFirstTab() {
		listOffsetY = 0;
		this.listPosition = 0;
		lastIndex = 0;
		progressBar.setVisibility(View.VISIBLE);
		currentPage = 0;
		
		if (com.drateto.variable.object.AppState.isUseRdx()) {
			firstIndex = 1;
		} else {
			firstIndex = listCount;
		}
		transactionState = STATE_FIRST;
		pageView.setVisibility(View.INVISIBLE);
		realTimeButton.setBackgroundResource(R.drawable.btn_dgray);
		firstButton.setBackgroundResource(R.drawable.btn_lgray);
		allButton.setBackgroundResource(R.drawable.btn_dgray);
		realTimeButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
		firstButton.setTextColor(selectedColor);
		allButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
		
		requestData();
	}

	/** 更新頁碼與翻頁按鈕狀態 */
	final void updatePageLabel() {
		// pageTotal is a record count, and the page count rounds it up by listCount. Example: 45
		// records with listCount 20 give 3 pages, shown as "001/003". listCount must be above
		// zero. currentPage is zero-based.
		if (pageTotal > 0) {
			int pageCount = pageTotal / listCount + (pageTotal % listCount == 0 ? 0 : 1);
			pageCountText.setText(String.format("%03d/%03d", currentPage + 1, pageCount));
			// On a single page both arrows stay disabled. Next is enabled only when the records
			// overflow the first page.
			if (currentPage == 0) {
				pagePrevButton.setEnabled(false);
				if (pageTotal > listCount) {
					pageNextButton.setEnabled(true);
				} else {
					pageNextButton.setEnabled(false);
				}
			} else if (currentPage == pageCount - 1) {
				pagePrevButton.setEnabled(true);
				pageNextButton.setEnabled(false);
			} else {
				pagePrevButton.setEnabled(true);
				pageNextButton.setEnabled(true);
			}
		} else {
			pageCountText.setText("--/--");
			pagePrevButton.setEnabled(false);
			pageNextButton.setEnabled(false);
		}
	}

	/**
	 * Resets to a fresh state. listCount is re-read from "ListCount" here even under
	 * NewStockDetail, replacing its fixed 5.
	 */
	@Override
	public void onDismiss() {
		listPosition = 0;
		listOffsetY = 0;
		tickData = new TickData();
		firstIndex = -1;
		lastIndex = -1;
		String strCount = ConfigLoader.loadConfigProperties(activity).getProperty("ListCount");
		listCount = Integer.parseInt(strCount);
		currentPage = 0;
		pageTotal = 0;
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
		uiHandler.removeCallbacksAndMessages(null);
	}

	/***************************************************************************
	 * At OnResume() function,check if the activity is full screen or the 
	 * config file if the auto supply is on. And the network is connected in "Market" flag 
	 * is not in NewStockDetail, refresh data.Conditions meet, the refresh data.
	 **************************************************************************/
	@Override
	public void onResume() {		
		super.onResume();
		// A "Reload" request is consumed once. The query runs only if the query server for the
		// stock is connected and NewStockDetail is off. stkItem19 must be set here.
		if (isFullScreenMode() || config.getBoolean("Reload")) {
			if (config.containsKey("Reload")) {
				config.putBoolean("Reload",false);
			}
			if (NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().getSuffixMarketCode(stkItem19.code, true))) {
				if (!newStockDetail) {
					requestData();
				}
			}
		}
	}
	
	/** push listener */
	@SuppressWarnings("deprecation")
	DataListener networkListener = new PushListener9(this);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);							
		// The showMode 0 screen runs without an action bar.
		if (com.drateto.variable.object.AppState.showMode == 0) {
			getActionBar().hide();
		}
		// In medium composite mode on a showMode 3 screen, the parent is told the function code
		// under request code 1.
		if (composite && com.drateto.variable.object.AppState.showMode == 3 && config.getBoolean("Medium")) {			
			Intent resultIntent = new Intent();
			resultIntent.putExtra("FunctionCode", config.getString("FunctionCode"));
			getParentFragment().onActivityResult(1, 0, resultIntent);
		}	
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ( requestCode ==  BehaviorUtility.versionTag) {
			BehaviorUtility.getInstance().addEventWithSuffix(activity, tag, BehaviorUtility.versionTag);
		}
	}
	
}
