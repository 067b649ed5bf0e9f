/*
 * Runs the message loop for single-quote and chart widgets, keeping one StkQuoteAction per widget
 * id in updater.actions and reading the target id from msg.obj. Code 0 loads the stored widgets of
 * types 2, -3 and 3 and schedules each one's first fetch one second later. Code 1 runs the
 * conditional refresh and 11 the manual one; 2 and 12 fetch charts; 3 and 13 redraw; and 4 clears
 * the refresh icon two seconds after a redraw. The other codes apply screen, orientation, settings
 * and band-time changes to every action, and code 14 toggles one widget between suspended and
 * running. StkQuoteAction posts most of these codes back from its network callbacks.
 */
package com.drateto.appwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.drateto.finance.sqlite.record.OrderRecord2;

import java.util.Map;

class StkQuoteHandler extends Handler {

	final StkQuoteUpdater updater;
	private Context context;
	
	public StkQuoteHandler(StkQuoteUpdater updater,Context context, android.os.Looper looper) {
		super(looper);
		this.updater = updater;
		this.context=context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		if (msg.what == 0) {// 初始化
			StringBuilder sb = new StringBuilder();
			// Type 2 is the single-quote widget; types -3 and 3 below are chart widgets.
			int[] appWidgetIds = WidgetHelper.loadRecordIds(context, 2);
			OrderRecord2 info;
			// Concatenating an int[] logs the array's identity, not the ids it holds.
			WidgetHelper.logInfo("appWidgetIds---"+appWidgetIds);
			if (appWidgetIds != null) {
				for (int appWidgetId : appWidgetIds) {
					sb.append(String.valueOf(appWidgetId)).append(",");
					// Existing ids are skipped, so repeating init neither replaces an action nor
					// starts a duplicate fetch chain.
					if (!updater.actions.containsKey(appWidgetId)) {
						info = WidgetHelper.loadRecord(context, appWidgetId);
						if (info != null) {
							StkQuoteAction action = new StkQuoteAction(updater, appWidgetId, 2, info,context);
							updater.actions.put(appWidgetId, action);
							// 初始固定的報價
							sendMessageDelayed(obtainMessage(1, action.getAppWidgetId()), 1000L);
						}
					}
				}
			}
			

			WidgetHelper.logInfo("StockChart-------------------------------");
			// An id that appears in more than one list keeps the type it was first loaded with, in
			// the order 2, -3, 3.
			int[] chartWidgetIds = WidgetHelper.loadRecordIds(context, -3);
			
			if (chartWidgetIds != null) {
				for (int appWidgetId : chartWidgetIds) {
					WidgetHelper.logInfo(appWidgetId+"=="+String.valueOf(appWidgetId));
					sb.append(String.valueOf(appWidgetId)).append(",");
					WidgetHelper.logInfo("mActions.containsKey(id)=="+updater.actions.containsKey(appWidgetId));
					if (!updater.actions.containsKey(appWidgetId)) {
						info = WidgetHelper.loadRecord(context, appWidgetId);
						WidgetHelper.logInfo("info=="+info);
						if (info != null) {
							StkQuoteAction action = new StkQuoteAction(updater, appWidgetId, -3, info,context);
							WidgetHelper.logInfo(appWidgetId+"=="+action);
							updater.actions.put(appWidgetId, action);
							// 初始固定的報價
							sendMessageDelayed(obtainMessage(1, action.getAppWidgetId()), 1000L);
						}
					}
				}
			}
			
			
			int[] soundChartWidgetIds = WidgetHelper.loadRecordIds(context, 3);
			if (soundChartWidgetIds != null) {
				for (int appWidgetId : soundChartWidgetIds) {
					sb.append(String.valueOf(appWidgetId)).append(",");
					if (!updater.actions.containsKey(appWidgetId)) {
						info = WidgetHelper.loadRecord(context, appWidgetId);
						if (info != null) {
							StkQuoteAction action = new StkQuoteAction(updater, appWidgetId, 3, info,context);
							updater.actions.put(appWidgetId, action);
							// 初始固定的報價
							sendMessageDelayed(obtainMessage(1, action.getAppWidgetId()), 1000L);
						}
					}
				}
			}
			
			// Runs once all three lists are processed, even when nothing was loaded.
			updater.stopIfIdle(true);
			WidgetHelper.logInfo("StockQuoteUpdater INIT appWidgetIds=" + sb.toString());
			
		} else if (msg.what == 1) {// 撈取報價資料
			WidgetHelper.logInfo("MSG_GETDATA-------------------------");
			StkQuoteAction action = updater.getAction((Integer) msg.obj);
			if (action != null) {
				WidgetHelper.logInfo("action.getType()=="+action.getAppWidgetType());
				// Types outside 2, -3 and 3 are ignored, and the redraw with the loading flag
				// happens only when refresh actually sent a request.
				if (action.getAppWidgetType() == 2 
						|| action.getAppWidgetType() == -3
						|| action.getAppWidgetType() == 3) {
					// 更新報價資料
					boolean needSleep = action.refresh();
					if (needSleep)
					{
						updater.updateProvider(action, true, false);
					}
				}
			}
		} else if (msg.what == 2) {// 更新走勢圖
			
			StkQuoteAction action = updater.getAction((Integer) msg.obj);
			if (action != null) {
				if (action.getAppWidgetType() == -3
						|| action.getAppWidgetType() == 3) {
					boolean needSleep = action.refreshChart(false);
					if (!needSleep) {
						WidgetHelper.logInfo("StkQuoteUpdater RefreshAction.refreshChart error, appWidgetId="
								+ action.getAppWidgetId() + " appWidgetType=" + action.getAppWidgetType());
					}
				}
			}
		} else if (msg.what == 3) {// 處理結果
			StkQuoteAction action = updater.getAction((Integer) msg.obj);
			if (action != null) {
				updater.updateProvider(action, false, true);
				// A next fetch is queued only when the wait has run out or the widget is
				// suspended; otherwise this message queues no further fetch.
				if (action.isMarketClosed()) {// 市場關閉即抓
					sendMessageDelayed(obtainMessage(1, action.getAppWidgetId()),
									WidgetPreferences.refreshIntervalMillis);
				} else if(action.isSuspended()){
					sendMessageDelayed(obtainMessage(1, action.getAppWidgetId()),
							WidgetPreferences.refreshIntervalMillis);
				}
				// Always queued, so the refresh icon set by the fetch is cleared two seconds after
				// the result is shown.
				sendMessageDelayed(obtainMessage(4, action.getAppWidgetId()), 2000L);
			}

		} else if (msg.what == 4) {// 停止 更新
			StkQuoteAction action = updater.getAction((Integer) msg.obj);
			if (action != null) {
				updater.updateProvider(action, false, false);
			}
		} else if (msg.what == 9) {// 點了設定
			// 儲存設定值
			WidgetPreferences.savePreferences(updater, msg.arg1,(Boolean) msg.obj);
			// The settings are saved before the loop, so each widget redraws with the new values.
			for (Map.Entry<Integer, StkQuoteAction> entry : updater.actions.entrySet()) {
				StkQuoteAction action = entry.getValue();
				updater.updateProvider(action, false, false);
			}
		} else if (msg.what == 10) {// 設定更新時間
			for (Map.Entry<Integer, StkQuoteAction> entry : updater.actions.entrySet()) {
				StkQuoteAction action = entry.getValue();

				updater.setNextBandTime(action);
			}
			// msg.obj carries a follow-up message code, sent only after every action's band time
			// is set.
			sendEmptyMessage((Integer)(msg.obj));
		} else if ((msg.what == 5) || (msg.what == 6)) {// 開關螢幕
			boolean isOn = (msg.what == 5) ? true : false;
			// As in the group handler, only the screen state that equals autoRefresh is passed to
			// the actions.
			if (isOn == updater.autoRefresh) {
				WidgetHelper.logInfo("StockQuoteUpdater ACTION "
							+ (isOn ? "SCREEN ON" : "SCREEN OFF"));
				for (Map.Entry<Integer, StkQuoteAction> entry : updater.actions.entrySet()) {
					StkQuoteAction action = entry.getValue();
					action.setForeground(isOn);
				}
			}
        } else if ((msg.what == 7) || (msg.what == 8)) {// 螢幕方向
        	boolean isPortrait = (msg.what == 7) ? true : false;
        		WidgetHelper.logInfo("StockQuoteUpdater ACTION "
        					+ (isPortrait ? "SCREEN PORT" : "SCREEN LAND"));
        		for (Map.Entry<Integer, StkQuoteAction> entry : updater.actions.entrySet()) {
        				StkQuoteAction action = entry.getValue();
        				updater.updateProvider(action, false, false);
        			}
        }else if (msg.what == 11) {// 手動更新
			StkQuoteAction action = updater.getAction((Integer) msg.obj);
			if (action != null) {
				if (action.getAppWidgetType() == 2
						|| action.getAppWidgetType() == -3
						|| action.getAppWidgetType() == 3) {
					// refreshQuote is false only when the data could not be built, and then the
					// widget is not shown as loading.
					boolean needSleep = action.refreshQuote();
					if (needSleep) {
						updater.updateProvider(action, true, false);
					}
				}
			}
		}else if (msg.what == 12) {// 手動更新走勢圖
			StkQuoteAction action = updater.getAction((Integer) msg.obj);
			if (action != null) {
				if (action.getAppWidgetType() == -3
						|| action.getAppWidgetType() == 3) {
					boolean needSleep = action.refreshChart(true);
					if (!needSleep) {
						WidgetHelper.logInfo("StkQuoteUpdater RefreshAction.refreshChart error, appWidgetId="
								+ action.getAppWidgetId() + " appWidgetType=" + action.getAppWidgetType());
					}
				}
			}
		}else if (msg.what == 13) {// 立即更新畫面
			StkQuoteAction action = updater.getAction((Integer) msg.obj);
			if (action != null) {
				updater.updateProvider(action, false, true);
				sendMessageDelayed(obtainMessage(4, action.getAppWidgetId()), 2000L);
			}
		}else if (msg.what == 14) {//桌面選單
			StkQuoteAction action = updater.getAction((Integer) msg.obj);
			if (action != null) {
				// Suspending marks the action and cancels its refresh alarm; resuming clears the
				// mark and sets the alarm again.
				if (!action.suspended) {// 正常執行，要停用
					// 1. 標記旗標
					action.setSuspended(true);
					// 2. 移除排程時間
					updater.cancelRefreshAlarm(action);
				} else {// 停用，要正常執行
					action.setSuspended(false);
					// 設定排程時間
					updater.setRefreshAlarm(action);
				}
				
				if (action.getStkData() != null) {
					// Both branches hide the data whenever the widget is suspended. Resuming does
					// not clear the flag here; the next successful quote resets it from
					// isSuspended.
					if (action.getStkData().getWaitMillis() > 0 && action.isSuspended()) {
						action.getStkData().setHidden(true);// 隱藏狀態
					} else if(action.isSuspended()){
						action.getStkData().setHidden(true);// 隱藏狀態
						
					}
				}
				
				// 3. 開始更新Widget 介面
				updater.updateProvider(action, false, true);
			}
		}
	}
}
