/*
 * Holds the state and network logic for one quote widget (type 2) or chart widget (types 3 and
 * -3), and reports back by posting codes to the updater's handler, the same codes StkQuoteHandler
 * dispatches. A handler fetch calls refresh or refreshQuote, which builds WidgetSTKData on first
 * use from the stored record and enqueues a quote request (task 1) on the shared RequestQueue.
 * onSuccess parses the quote, updates the audio player and the opening alarm, and then posts
 * either a chart fetch (2 or 12) or a redraw (3 or 13). A chart success (task 2) stores the bitmap
 * and posts a redraw. Failures and timeouts go through handleFailure, and isManual picks the
 * manual codes 12/13 over the automatic 2/3.
 */
package com.drateto.appwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.drateto.appwidget.layout.WidgetTextUtil;
import com.drateto.appwidget.media.AudioPlayer;
import com.drateto.finance.resources.util.UrlBuilder;
import com.drateto.finance.sqlite.record.OrderRecord2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class StkQuoteAction implements TaskCallback {
   
    protected int appWidgetId;	// 桌面 Widget 的 Id
    protected int appWidgetType;// 桌面 Widget 的類型
    /**
     * When true, refresh always sends a request, quote results are marked hidden, and the audio
     * thread is checked and restarted. Code 14 toggles this flag.
     */
    protected boolean suspended;
    protected WidgetSTKData stkData; // 所更新的股票資料
    
	/**
	 * Created per action in the constructor from the given context, and fed the latest quote after
	 * each successful parse.
	 */
	private AudioPlayer voiceThread;

	private boolean foreground;
	private int pendingRefresh;
    
    // 此脈絡所屬的 StockQuoteUpdater Service
    final StkQuoteUpdater quoteUpdater;

    // 資料請求的設定參數
    protected OrderRecord2 stkInfo;	// 股票名稱,caption股票碼,exchange股票市場別

    /**
     * The context is used only to build the AudioPlayer; the updater is kept for its handler, its
     * flags and URL building.
     */
    public StkQuoteAction(final StkQuoteUpdater updater, int id, int type, OrderRecord2 info, Context context) {
        this.quoteUpdater = updater;
        foreground = true;
        pendingRefresh = 0;
        suspended = false;
        appWidgetId = id;
        appWidgetType = type;
        stkInfo = info;
        voiceThread = new AudioPlayer(context);
    }

    public int getAppWidgetId() {
        return this.appWidgetId;
    }

    public int getAppWidgetType() {
        return this.appWidgetType;
    }

    public void setVoiceThread(AudioPlayer v) {
		this.voiceThread = v;
	}
	
	public AudioPlayer getVoiceThread() {
		return this.voiceThread;
	}
	
    public WidgetSTKData getStkData() {
		return stkData;
    }

    // 初始化股市行情元件資料
    private boolean initStkData() {
		// Builds stkData only once, using the record's theme, background color and note. If
		// building throws, for example on a null record, stkData is reset to null and false tells
		// the caller to skip this round; the next call tries again.
		try {
		    if (this.stkData == null) {
		    	this.stkData = new WidgetSTKData();
		    	this.stkData.setDisplay(stkInfo.getThemeMode(), stkInfo.getBackgroundColor());
		    	this.stkData.setExtra(this.stkInfo.getNote());
		    }
		    return true;
		} catch (Exception e) {
		    this.stkData = null;
		    return false;
		}
    }

    public void cleanup() {
    	// Does nothing until stkData exists.
    	if(this.stkData != null)this.stkData.resetWaitTime();
    }
    
    public void setSuspended(boolean suspend) {
    	this.suspended = suspend;
    }

    public boolean isSuspended() {
    	return this.suspended;
    }
    
    // 是否為 股票非交易時間
	public boolean isMarketClosed()
	{
		// True once data exists and its wait time has run out (0 or less). With no data yet, it is
		// false.
		return (stkData != null && stkData.getWaitMillis() <= 0);
	}
	
	public boolean refresh()
	{
		if (initStkData())
		{
			// A request is considered when the data is stale, the wait has run out, or the widget
			// is suspended. If none holds, the method returns false and schedules nothing here.
			boolean doRequest = stkData.isDataStale() || (stkData.getWaitMillis() <= 0) || suspended;
			if (doRequest) {
			    if (stkData.isDataStale()) {
			    	// 資料過期，不管背景有無暫停，還是主動更新資料
		    	    requestQuote(false);
			    } else if (WidgetPreferences.manualRefresh) {
			    	// With manual refresh on, a request goes out only while suspended; otherwise
			    	// code 1 is retried after refreshIntervalMillis. For example, fresh data with
			    	// an expired wait and not suspended sends no request and rechecks one interval
			    	// later.
			    	if (suspended) {
			    		// 5.0 以上手機，就直接連線更新資料
		    	        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.LOLLIPOP){
		                     requestQuote(false);
		                } else if (WidgetTextUtil.isLauncherOnTop(quoteUpdater)) {
		                	// 使用者按 Home 回桌面，則連線更新資料
		                    requestQuote(false);
		                } else {
		                	// 使用者時仍在金融軟體，那就過幾分鐘再檢查
		                	doRequest = false;
		                    quoteUpdater.handler.sendMessageDelayed(
		                            quoteUpdater.handler.obtainMessage(1, this.appWidgetId),
		                            WidgetPreferences.refreshIntervalMillis);
		                }
			    	} else {
			    		// 未開啟時，過幾分鐘再檢查
			    		doRequest = false;
			    		quoteUpdater.handler.sendMessageDelayed(
			    				quoteUpdater.handler.obtainMessage(1, this.appWidgetId),
			    				WidgetPreferences.refreshIntervalMillis);
			    	}
                } else {// 手動更新 false
    	        	// With manual refresh off, API 21 and above always requests. Below 21, it
    	        	// requests only if the launcher is on top and otherwise retries one interval
    	        	// later.
    	        	if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.LOLLIPOP) {
    	        		if(quoteUpdater.refreshing)Log.d("","PageHelper.isAppOnForeground "+ WidgetTextUtil.isAppInForeground(quoteUpdater));
    	        		// 5.0 以上手機，就直接連線更新資料
    	        		requestQuote(false);
    				} else {
    					if(quoteUpdater.refreshing)Log.d("","PageHelper.isHome "+ WidgetTextUtil.isLauncherOnTop(quoteUpdater));
    					if (WidgetTextUtil.isLauncherOnTop(quoteUpdater)) {
    	                	// 使用者按 Home 回桌面，則連線更新資料
    	                    requestQuote(false);
    	                } else {
    	                	// 使用者時仍在金融軟體，那就過幾分鐘再檢查
    	                	doRequest = false;
    	                    quoteUpdater.handler.sendMessageDelayed(
    	                            quoteUpdater.handler.obtainMessage(1, this.appWidgetId),
    	                            WidgetPreferences.refreshIntervalMillis);
    					}
    				}
                }
				// True only when a request was actually enqueued. The handler then redraws with
				// the loading flag, and the branches that deferred have set this to false.
				return doRequest;	
			} else {
				return doRequest;
			}
		}
		// Reached only when stkData could not be built, and no retry is scheduled in that case.
		return false;
	}
	
	/**
	 * Always reports true, so callers cannot tell from this whether the chart request was built.
	 */
	public boolean refreshChart(boolean isManual) {
		requestChart(isManual);
		return true;
	}

	/**
	 * Skips the staleness, suspend and foreground checks used by refresh, and requests straight
	 * away as a manual fetch; handler code 11 uses this.
	 */
	public boolean refreshQuote()
	{
		if (!initStkData())
		{
			return false;
		}
		requestQuote(true);
		return true;
	}
	
	protected void requestQuote(boolean isManual)
    {
    	// The quote URL combines the stock code (caption), its market (label), the full field list
    	// and the widget type as a string.
    	String url = UrlBuilder.buildStockQuoteUrl(quoteUpdater, 
    			stkInfo.getCaption(), 
    			new String[] {stkInfo.getLabel()}, 
    			WidgetSTKData.fullKeys, 
    			String.valueOf(appWidgetType));
    			
		// Task id 1 marks a quote in the callbacks, and the isManual flag is carried through to
		// them unchanged.
		RequestQueue queue = RequestQueue.getInstance();
		// 1: 報價
		queue.enqueue(new NetworkTask(queue).setCallback(this).setRequest(url, 1, isManual));
    }
	
	protected void requestChart(boolean isManual)
	{
		// Element 0 is passed as the width and element 1 as the next size, so the array must hold
		// at least two values.
		int[] cellSizes = StkChartProvider.getChartCellSizes(quoteUpdater);
		String url = UrlBuilder.buildWidgetUrl(quoteUpdater, 
				stkInfo.getCaption(),	// 股票碼
				stkInfo.getLabel(),		// 市場別
				cellSizes[0],			// 寬
				cellSizes[1],
				null,
				(stkInfo.getThemeMode()==1) ? 0 : 1,
				0,
				String.valueOf(appWidgetType));
		// Task id 2 marks a chart, so onSuccess expects a Bitmap for it.
		RequestQueue queue = RequestQueue.getInstance();
		// 2: 走勢圖
		queue.enqueue(
				new NetworkTask(queue)
				.setCallback(this)
				.setRequest(url, 2, isManual));
	}
	
	public void setForeground(boolean b) {
		// On screen on with manual refresh enabled, a code 11 manual refresh is posted at once and
		// the pending counter is cleared.
		if (b) {
			pendingRefresh = 1;
			if (WidgetPreferences.manualRefresh && pendingRefresh > 0) {
	                quoteUpdater.handler.sendMessage(quoteUpdater.handler.obtainMessage(11, this.appWidgetId));
	                pendingRefresh = 0;
	        }
		}
		this.foreground = b;

	}
	@Override
	public void onSuccess(int taskId, boolean isManual, Object response) {
		// All results are ignored once the updater is destroyed, so nothing is posted to a dead
		// handler.
		if (!quoteUpdater.destroyed) {
			if (taskId == 1) {// 報價
			    try {
					// Any response that is not a JSONObject, or any exception during parsing,
					// falls through to handleFailure below.
					if (response instanceof JSONObject) {
                        this.stkData.parseJson((JSONObject) response);
                        // The hidden flag mirrors the suspended state on every successful quote,
                        // which also undoes a hidden flag set earlier by code 14.
                        this.stkData.setHidden(isSuspended());
                        
                        // 更新語音
                        if(isSuspended()){
                        	if(quoteUpdater.refreshing)Log.d("","  語音是開的!");
                            // When suspended, a stopped audio thread is restarted; exceptions here
                            // are logged and do not fail the quote.
                            try {
    							if(getVoiceThread() != null ){
    								if(quoteUpdater.refreshing)Log.d("","  語音執行緒存在!");
    								if(!getVoiceThread().isRunning()){
    									if(quoteUpdater.refreshing)Log.d("","  語音執行緒掛了! 需重新啟動");
    									getVoiceThread().restart();
    								}
    							}else {
    								if(quoteUpdater.refreshing)Log.d("","  語音執行緒不存在!");
    							}
    						} catch (Exception e) {
    							e.printStackTrace();
    						}
                        }else{
                        	if(quoteUpdater.refreshing)Log.d("","  語音是關的!");
                        }
                        // The player always receives a one-item list holding this widget's data.
                        List<WidgetSTKData>data= new ArrayList<WidgetSTKData>();
                        data.add(stkData);
                        getVoiceThread().setStockData(data);
                        
                        if(quoteUpdater.refreshing)Log.d("","  MSG_GETDATA  mSTK.getNextTradeTime() =  " + stkData.getWaitMillis() );
                        // 如果有下次行情的時間存在的話，就清除鬧鐘
                        if (stkData.getWaitMillis() > 0) {
                                // A positive wait means a next trading time is known, so any
                                // pending opening alarm for this widget is cancelled.
                                WidgetHelper.cancelAlarmOpening(quoteUpdater, this.appWidgetId, this.appWidgetType);
                        }
						// When shouldSleep is false, an opening alarm is set for the wait time, so
						// the widget wakes at the next session.
						if (!stkData.shouldSleep(quoteUpdater)){
							WidgetHelper.logInfo("StockQuoteUpdater SLEEP " +
                                stkData.getWaitMinutes() + " minutes appWidgetId=" + this.appWidgetId
                                + " appWidgetType=" + this.appWidgetType
                                + " tradeTimeInfo=[" + stkData.getTimeInfo() + "]");
								
                                // 設定鬧鐘，若已經休市
								WidgetHelper.setAlarmOpening(quoteUpdater, this.appWidgetId, this.appWidgetType, stkData.getWaitMillis());
                        }
                        // Chart widgets fetch a new chart only when the quote carries a new time
                        // and the cached bitmap has expired; otherwise they just redraw with the
                        // current data.
                        if (this.appWidgetType == -3 || this.appWidgetType == 3) {
                                if (stkData.hasNewTime() && stkData.isBitmapExpired()) {
                                        // 12: 手動更新走勢圖, 2: 更新走勢圖
                                        this.quoteUpdater.handler.sendMessage(
                                                this.quoteUpdater.handler.obtainMessage(
                                                        isManual ? 12 : 2,
                                                        this.appWidgetId));
                                } else {
                                        // 13: 立即更新畫面, 3: 處理結果
                                        this.quoteUpdater.handler.sendMessage(
                                                this.quoteUpdater.handler.obtainMessage(
                                                        isManual ? 13 : 3,
                                                        this.appWidgetId));
                                }
                        } else if (this.appWidgetType == 2) {
                            // Quote-only widgets have no chart, so they always go straight to a
                            // redraw.
                            this.quoteUpdater.handler.sendMessage(this.quoteUpdater.handler.obtainMessage(
                                isManual ? 13 : 3, 
                                        this.appWidgetId));
                        }
						// Skips handleFailure. Widget types other than 2, 3 and -3 get no
						// follow-up message here.
						return;
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			    
			    handleFailure(taskId, isManual);
			} else if (taskId == 2) {		// 走勢圖
                try {
                        if (response instanceof Bitmap) {
                                // The bitmap is kept in stkData and then drawn through the redraw
                                // code that matches the manual flag.
                                stkData.setBitmap((Bitmap) response);
                                quoteUpdater.handler.sendMessage(quoteUpdater.handler.obtainMessage(
                                        isManual ? 13 : 3,
                                        this.appWidgetId));
                                return;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                handleFailure(taskId, isManual);
			}
		}
	}

	@Override
	public void onFailure(int taskId, boolean isManual, Object response) {
		// Marks the data as loading after a network error, but only if it was ever built.
		if (stkData != null) {
			// 網路中斷，或回傳錯誤
			stkData.setLoading(true);
		}
		handleFailure(taskId, isManual);
	}

	@Override
	public void onTimeout(int taskId, boolean isManual, String url, long timeoutMills) {
		WidgetHelper.logInfo("StockQuoteUpdater RefreshAction.onRefreshTimeout appWidgetId="
	            + this.appWidgetId + " appWidgetType=" + this.appWidgetType
	            + " command=" + url);
		if (stkData != null) {
			stkData.setLoading(true);
		}
		handleFailure(taskId, isManual);
	}
	
	// 下載報價或圖片失敗
	private void handleFailure(int taskId, boolean isManual) {
		if (!this.quoteUpdater.destroyed) {
			// A failed quote hides the refresh icon and, unless it was manual, retries after
			// refreshIntervalMillis. A failed chart still triggers a redraw with the data already
			// held.
			if (taskId == 1) {
				// 1. 隱藏更新圖示
				this.quoteUpdater.handler.sendMessage(this.quoteUpdater.handler.obtainMessage(4, this.appWidgetId));
				
				// 2. 非手動更新狀態，排程下次更新
				if(!isManual){
					this.quoteUpdater.handler.sendMessageDelayed(quoteUpdater.handler.obtainMessage(1, this.appWidgetId),WidgetPreferences.refreshIntervalMillis);
				}
			} else if (taskId == 2) {
				this.quoteUpdater.handler.sendMessage(
					this.quoteUpdater.handler.obtainMessage(
							isManual ? 13 : 3,
							this.appWidgetId));
			}
		}
	}
}
