/*
 * Shows a stock's transaction (tick) list. On refresh it sets visibility and sends a tick query
 * through PublishTelegram: GETTICK, or GETETICK for type ZZ in markets 01 or 02. Returned rows are
 * merged into tickData, which the adapter renders under a title row built from configured column
 * names. In composite mode it registers with the observer bus for window-size and touch notices
 * and forwards them to uiHandler. Otherwise it relies on a push listener that is removed when the
 * view is destroyed. Paging fields and tickData are saved and restored across recreation.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.key.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

/*
    成交明細頁
 */
public class TransactionDetailFragment extends BaseFragment implements ObserverListener {

    // common UI
    View rootView; // 主要layout
    RelativeLayout progressView; // loading view
    private RelativeLayout notSupportView;// not support view
    View bottomView; // 底部 view
    LinearLayout titleLayout; // 標題欄位
    String[] titleColumns; // 成交明細標題欄位名稱

    // normal logic
    TransactionDetailAdapter adapter; // Transaction Detail Adapter
    STKItem stockItem; // 股票商品資訊
    private ListView listView; // Transaction Detail List View

    TickData tickData; // 成交明細物件

    /**
     * Read from the config property "ListCount" and sent as the row count of each tick query.
     */
    int listCount; //一次要求筆數
    int requestId; // 查詢回傳之 telegram id 值
    /**
     * Starts at -1 and is passed as the start position of the tick query; item changes reset it to
     * -1.
     */
    int firstIndex; // 開始筆數
    int lastIndex; // 最後筆數
    private final boolean lazyLoad = false;
    /**
     * Set to 1 for market 05 items other than POW00 (see refresh); onItemPairSelected merges extra
     * rows only when it is not 1.
     */
    int visibleFlag; // 顯示旗標
    /**
     * mergeTransactions applies rows only while this is true; requestTransactions clears it before
     * each query.
     */
    boolean requestActive; //可適用接收成交明細資料 為true

    // composite變數
    private final String fragmentName = "TVTransactionContent"; //Fragment Name
    boolean isZZ; // 是否為 ZZ 類商品
    
  	// ListViewData
  	final private int typeDefault = 0;
  	final private int typeAlt = 1;
   
    int itemCount;
    int pageTotal = 0;
    private final int pageSize = 10; // 每頁筆數

    // OTHER
    ColorDrawable evenRowColor = new ColorDrawable(Color.parseColor("#0E0E0E")); // Adapter顏色設定
    ColorDrawable oddRowColor = new ColorDrawable(Color.parseColor("#161616")); // Adapter顏色設定

	/**
	 * onNotify sends codes 0 and 1 through these constants, while requestTransactions and
	 * onResponse post 2 and 7 as literals.
	 */
	private final	int msgWindowChange = 0;
	private final int msgWindowTouch = 1;
	private final int msgUnused = 2;
	private final int msgRefresh = 7;
	private final int msgProgress = 3;
	private final int msgHide = 4;
	private final int msgShow = 5;
	private final int msgEmpty = 6;
   
    /**
     * Registered for pushes outside this class; onDestroyView removes it in non-composite mode.
     */
    DataListener callback = new PushListener7(this); 
   	/**
   	 * DetailMessageHandler acts as the Handler.Callback; pending messages are dropped in
   	 * onDestroyView and onDismiss.
   	 */
   	Handler uiHandler = new Handler(new DetailMessageHandler(this));

   	
	public TransactionDetailFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity); 
		// A fresh start builds an empty TickData and takes the item from the back-stack bundle in
		// composite mode, or from config otherwise. On restore the item comes from the back-stack
		// bundle and the paging fields from the saved state.
		if (savedInstanceState == null) {
			this.tickData = new TickData();
			this.listCount = Integer.parseInt(configProps.getProperty("ListCount")); 
			this.firstIndex = -1;
			this.lastIndex = -1;
			this.pageTotal = 0;
			// itemCount is read only on a fresh start and defaults to 0.
			this.itemCount = this.config.getInt("ItemCount", 0);
			if(composite) {
				this.stockItem = (STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
			} else {
				this.stockItem = (STKItem) config.getParcelable("stkItem");
			}
		} else {
			this.stockItem = (STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
			this.listCount = savedInstanceState.getInt("ListCount");
			this.firstIndex = savedInstanceState.getInt("FirstIndex");
			this.pageTotal = savedInstanceState.getInt("PageTotal", 0);
			this.tickData = (TickData) savedInstanceState.getParcelable("TransactionData");
			this.lastIndex = savedInstanceState.getInt("LastIndex");
			
			
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putParcelable("TransactionData", this.tickData);
		outState.putParcelable("stkItem", this.stockItem);
		outState.putInt("ListCount", this.listCount);
		outState.putInt("FirstIndex", this.firstIndex);
		outState.putInt("LastIndex", this.lastIndex);
		outState.putInt("PageTotal", this.pageTotal);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		this.needRefresh = true;
		super.onCreateView(inflater, container, savedInstanceState);

		// Composite mode always registers WINDOW_CHANGE but registers WINDOW_TOUCH only for a
		// non-child; onDestroyView unregisters the same pair.
		if(composite) {
			// 註冊接收ChangeWindow Size Notify
			AppState.ObserverBus.register(this, ObserverType.WINDOW_CHANGE);

			//註冊接收Touch Event Notify
			if(!compositeChild) {
				AppState.ObserverBus.register(this, ObserverType.WINDOW_TOUCH);
			}
		}
		// 畫面須針對現在位置來設定
  		if(composite && this.config.getInt("STATUS") != 2) {
  			this.visibleFlag = 1;
  		}
		// 設定標題
        if(stockItem != null && stockItem.marketType != null && stockItem.type != null && stockItem.type.equals("ZZ")) {
            if(stockItem.marketType.equals("01") || stockItem.marketType.equals("02")) {
                isZZ = true;
                titleColumns = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ").split(",");
            } else {
                isZZ = false;
                titleColumns = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME").split(",");
			}
        } else {
            isZZ = false;
            titleColumns = configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME").split(",");
		}
        rootView = inflater.inflate(R.layout.fragment_transaction_detail, container, false);
        rootView.setBackgroundColor(Color.BLACK);
        rootView.setBackgroundResource(R.drawable.shape_black);
        
        progressView = (RelativeLayout) rootView.findViewWithTag("ProgressBar");    //normal  progress bar
        notSupportView = (RelativeLayout) rootView.findViewWithTag("ViewNotSupport"); // not support view
        ((TextView)notSupportView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
    			DimensionTextUtility.scaleDp(activity, 16));
        RelativeLayout.LayoutParams progressViewParams;
        progressViewParams = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        progressViewParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        progressViewParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        progressViewParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
        progressViewParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
        progressView.setLayoutParams(progressViewParams);

        bottomView = rootView.findViewWithTag("ViewBottom");
        bottomView.setVisibility(View.GONE);
        
        titleLayout= (LinearLayout) rootView.findViewById(R.id.view_transaction_detail_title);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        (int) DimensionTextUtility.scaleDp(activity, 16)));
        titleLayout.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        // One text view is appended per column, and the second loop fills child i with column i,
        // so the count and order match titleColumns.
        for (int index = 0; index < titleColumns.length; index++) {
        	DratetoTextView titleView = new DratetoTextView(activity);
        	this.titleLayout.addView(titleView, titleParams);
        }
        for (int i = 0; i < titleColumns.length; i++) {
        	DratetoTextView view = (DratetoTextView) this.titleLayout.getChildAt(i);
			// Column names are keys into the message properties, which supply the displayed text.
			view.setText(props.getProperty(titleColumns[i]));
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.WHITE);
			view.setTextSize((int) DimensionTextUtility.scaleDp(activity, 10));
			view.invalidate();
		}
        // The adapter is reused when the view is created again.
        if(adapter == null) {
        	adapter = new TransactionDetailAdapter(this);
        }

        listView = (ListView) rootView.findViewWithTag("ListView");
        listView.setAdapter(adapter);

   	 	// ViewMain 左右 margin 設為 0 並移除背景
   	 	RelativeLayout.LayoutParams mainLayoutParams = (RelativeLayout.LayoutParams)rootView.findViewWithTag
   	 			("ViewMain").getLayoutParams();
   	 					mainLayoutParams.leftMargin = 0;
   	 					mainLayoutParams.rightMargin = 0;
   	 					rootView.findViewWithTag("ViewMain").setLayoutParams(mainLayoutParams);
   	 	rootView.findViewWithTag("ViewMain").setBackgroundDrawable(null);
		return rootView;
	}

	@Override
	public void  onNotify( ObserverType observerType,  Bundle backStackBundle,  Bundle notifyData) {
		// Window-size changes are forwarded only by a non-child, with the before and after status
		// in arg1 and arg2; touch notices carry notifyData as the message data.
		if (observerType == ObserverType.WINDOW_CHANGE) {
				//當window變化時，重新調整版面大小
			if(!compositeChild) {
				Message msg = new Message();
				msg.what = msgWindowChange;
				msg.arg1 = backStackBundle.getInt("BEFORE_STATUS");
				msg.arg2 = backStackBundle.getInt("AFTER_STATUS");
				uiHandler.sendMessage(msg);
			}
		} else if (observerType == ObserverType.WINDOW_TOUCH){
			//	touch Event Notify
			Message msg = new Message();
			msg.what = msgWindowTouch;
			msg.setData(notifyData);
			uiHandler.sendMessage(msg);
		}

	}

	@Override
	public void onDestroyView() {
		// Composite mode unregisters its observers, STOCK_PUSH included, and other modes drop the
		// push listener. Listeners, the adapter and queued messages are cleared so nothing reaches
		// the released views.
		super.onDestroyView();

		if(composite) {
			AppState.ObserverBus.unregister(this, ObserverType.WINDOW_CHANGE);
			AppState.ObserverBus.unregister(this, ObserverType.STOCK_PUSH);
			if(!compositeChild) {
				AppState.ObserverBus.unregister(this, ObserverType.WINDOW_TOUCH);
			}
		} else {
			NetworkManager.getInstance().removePushListener(callback);
	        unregisterListener();
		}
		rootView.setOnTouchListener(null);
		listView.setOnTouchListener(null);
		listView.setAdapter(null);
		listView.setOnScrollListener(null);
		evenRowColor = null;
		oddRowColor = null;
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResponse(StatusEvent evt) {
		// State 0 means the connection succeeded. A server matching the true-suffixed market code
		// triggers refresh only when the item-position preference is 2, while one matching the
		// false-suffixed code is resubscribed outside composite mode. Any other state posts
		// message 2.
		if (evt.state == 0) {
    		if (stockItem == null) {
    			return;
    		}
    		PublishTelegram publishTelegram = PublishTelegram.getInstance();
    		String marketCode = publishTelegram.getSuffixMarketCode(stockItem.code,true);
    		if (evt.serverName.equals(marketCode)) {
   				if(AppState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION) == 2) {
   					refresh();
   				} 
    		} else {
        		marketCode = publishTelegram.getSuffixMarketCode(stockItem.code,false);
        		if (evt.serverName.equals(marketCode)) {
        			if(!composite) {
        				publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(stockItem.code,false), stockItem.code);
        			}
        		}
        	}
    	} else {
    		uiHandler.sendEmptyMessage(2);
    	}

	}

    private void requestTransactions() {
        // Items without a stock or with a category2 value only get the not-supported text and send
        // no query.
        if (this.stockItem == null || this.stockItem.category2 != null) {
            ((TextView) this.notSupportView.findViewWithTag("Text")).setText(String.format(this.props.getProperty("FUNCTION_NOT_SUPPORT_1"), this.props.getProperty("TRANSACTION_DETAIL")));
            this.notSupportView.setVisibility(View.VISIBLE);
        }
        else {
            this.requestActive = false;
            if (this.compositeChild) {
                this.notSupportView.setVisibility(View.GONE);
            }
            else {
                this.notSupportView.setVisibility(View.INVISIBLE);
            }
            String trans = "GETTICK";
            String marketType = (this.stockItem.marketType != null) ? this.stockItem.marketType : "";
            String itemType = (this.stockItem != null) ? this.stockItem.type : "";
            // A null item type skips the query; composite mode then posts message 2 and other
            // modes clear the host's data.
            if (itemType != null && marketType != null) {
                if (itemType.equals("ZZ") && (marketType.equals("01") || marketType.equals("02"))) {
                    this.isZZ = true;
                    trans = "GETETICK";
                    this.titleColumns = this.configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME_ZZ", "").split(",");
                }
                else {
                    this.isZZ = false;
                    this.titleColumns = this.configProps.getProperty("TRANSACTION_DETAIL_TITLE_COLUMN_NAME", "").split(",");
                }
                // ColumnTextUpdater is posted to the UI thread after titleColumns may have
                // changed.
                this.activity.runOnUiThread(new ColumnTextUpdater(this));
                final String Content = TelegramRequestBuilder.getInstance().buildTickQuery(trans, this.stockItem.marketType, this.stockItem.code, this.firstIndex, this.listCount);
                this.requestId = PublishTelegram.getInstance().query(PublishTelegram.getInstance().getSuffixMarketCode(this.stockItem.code, true), Content, new TickResponseCallback(this));
                // A negative requestId is an error code; its text is shown as a toast and the
                // host's data is cleared.
                if (this.requestId < 0) {
                    ToastUtility.showToast(this.activity, this.getResString(this.requestId));
                    this.host.clearData();
                }
                if (this.composite) {
                    this.uiHandler.sendEmptyMessage(7);
                }
            }
            else if (this.composite) {
                this.uiHandler.sendEmptyMessage(2);
            }
            else {
                this.host.clearData();
            }
        }
    }

	/**
	 * Treats index 0 as the front of both lists and compares column 4, or 6 for ZZ, against the
	 * front stored row, or 0 when none is stored. Scanning from the end, it finds the last row
	 * whose value is higher and inserts that row and all before it at the front in order. For
	 * example, stored front 500 and incoming 503,502,501,500,499 add 503,502,501. Rows that fail
	 * to parse are skipped. The store is then cut to 101 rows, and a batch of more than 101
	 * replaces it with the batch's first 101.
	 */
	void mergeTransactions(ArrayList<String[]> rows) {
		if (this.requestActive) {
			if (rows != null) {
				if (rows.size() <= 101) {
					int idx = 4;
                    if (isZZ)
                        idx = 6;
					long oldValue = 0L;
					if (this.tickData.rawRows.size() > 0) {
						oldValue = Long.parseLong(this.tickData.rawRows.get(0)[idx]);
					}
					int stop = -1;
					for (int i = rows.size() - 1; i >= 0; --i) {
						try {
							final long value = Long.parseLong(rows.get(i)[idx]);
							if (value > oldValue) {
								stop = i;
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (stop >= 0) {
						for (int i = stop; i >= 0; --i) {
							this.tickData.rawRows.add(0, rows.get(i));
						}
					}
					if (this.tickData.rawRows.size() > 101) {
						for (int i = this.tickData.rawRows.size() - 1; i >= 101; --i) {
							this.tickData.rawRows.remove(i);
						}
					}
				} else {
					this.tickData.rawRows.clear();
					for (int i = 0; i < 101; ++i) {
						this.tickData.rawRows.add(rows.get(i));
					}
				}
			}
			// The adapter is notified whenever requestActive is set, even when rows is null.
			this.adapter.notifyDataSetChanged();
		}

	}
	@Override
	public void onItemSelected(STKItem pStockItem) {
		// A new item resets paging so the next query starts from -1.
		this.stockItem = pStockItem;
		this.pageTotal = 0;
		this.firstIndex = -1;
		this.lastIndex = -1;

	}

	@Override
	public void onDismiss() {
		// Replaces the data with an empty TickData, reloads the row count from config and drops
		// queued UI messages.
		tickData = new TickData();
		listCount = Integer.parseInt(ConfigLoader.loadConfigProperties(activity).getProperty("ListCount"));
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void refresh() {
		// Only runs once the view exists. visibleFlag becomes 1 only for market 05 with a code
		// other than POW00; the progress view and list are shown in either case.
		if (bottomView != null) {
			if(stockItem == null || stockItem.marketType == null || !stockItem.marketType.equals("05") 
            		|| stockItem.code == null  || stockItem.code.equals("POW00")) {
            	visibleFlag = 0;
            	progressView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
            } else {
            	visibleFlag = 1;
            	progressView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
            	visibleFlag = 1;
            }
		}
		// 根據showMode去做顯示的狀態
		if(com.drateto.variable.object.AppState.showMode == 2) {
			// 是否為分割window
			if(compositeChild) {
				if(stockItem != null && stockItem.marketType != null && stockItem.marketType.equals("05") 
            		&& stockItem.code != null  && !stockItem.code.equals("POW00")) {
					visibleFlag = 1;
				} else {
					visibleFlag = 0;
				}
			} else {
				if(stockItem != null && stockItem.marketType != null && stockItem.marketType.equals("05") 
            		&& stockItem.code != null  && !stockItem.code.equals("POW00")) {
					visibleFlag = 1;
				} else if(AppState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION) == 2){
					visibleFlag = 0;
				}
			}
		}
        // A query is sent on every refresh, whatever flag was chosen.
        requestTransactions();
	}

	@Override
	public void onItemPairSelected(STKItem stockItem, STKItem extraItem) {
       	this.stockItem = stockItem;
        // Pushed extra rows are merged only in composite mode while visibleFlag is not 1.
        if (this.tickData.rawRows != null && this.visibleFlag != 1 && this.composite) {
            if (this.stockItem != null && this.stockItem.extraRows != null && this.stockItem.extraRows.size() > 0) {
            	mergeTransactions(this.stockItem.extraRows);
            }
        }
	}
}
