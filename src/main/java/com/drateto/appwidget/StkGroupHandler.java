/*
 * Runs one looper thread's message loop for group widgets, routing each message code to the
 * refresher held in updater.widgetMap under the widget id carried in msg.obj. Code 0 builds
 * refreshers for stored widgets of types 0 and 1 and schedules the first fetch of each. Code 1
 * fetches, and code 2 redraws, reschedules code 1 while canRefresh holds, and queues code 4 to
 * hide the refresh icon two seconds later. The other codes fan out to every refresher for screen
 * on/off, orientation, settings and band-time changes, or target one refresher for wakeup, a
 * manual refresh or an immediate redraw.
 */
package com.drateto.appwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.drateto.finance.sqlite.record.OrderRecord2;

import java.util.Map;

class StkGroupHandler extends Handler {

	final StkGroupUpdater updater;
	private Context context;

	public StkGroupHandler(StkGroupUpdater updater,Context context, android.os.Looper looper) {
		super(looper);
		this.updater = updater;
		this.context=context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// HONEYCOMB is API 11, so the widget service is only started from this point on such
		// devices.
		if (msg.what == 0) {// 初始化
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ){
				Intent mServiceIntent = new Intent(context, MyMTKWidgetService.class);
	    		context.startService(mServiceIntent);
			}
			
			StringBuilder sb = new StringBuilder();
			// 初始化
			int[] appWidgetIds = WidgetHelper.loadRecordIds(context, 0);
			
			// A null id array, meaning no stored widgets of type 0, skips the loop, but stopIfIdle
			// still runs below.
			if (appWidgetIds != null) {
				for (int appWidgetId : appWidgetIds) {
					sb.append(String.valueOf(appWidgetId)).append(",");
					// Ids already in the map are skipped, so a repeated init message creates
					// neither a second refresher nor a second fetch chain for the same widget.
					if (!updater.widgetMap.containsKey(appWidgetId)) {
						OrderRecord2 info = WidgetHelper.loadRecord(context, appWidgetId);
						// A widget with no stored record gets no refresher, and later messages for
						// its id find nothing and are ignored.
						if (info != null) {
							StkGroupRefresher refresher = new StkGroupRefresher(
									updater, appWidgetId,
									0, info);
							
							updater.widgetMap.put(appWidgetId, refresher);
							// 初始固定的報價
							sendMessageDelayed(
									obtainMessage(1, refresher
											.getAppWidgetId()), 1000L);
						}
					}
				}
			}

			// Type 1 widgets are loaded the same way. Because of the containsKey check, an id
			// listed under both types keeps its type 0 refresher.
			int[] appWidgetIds2 = WidgetHelper.loadRecordIds(context, 1);
			
			if (appWidgetIds2 != null) {
				for (int appWidgetId : appWidgetIds2) {
					sb.append(String.valueOf(appWidgetId)).append(",");
					if (!updater.widgetMap.containsKey(appWidgetId)) {
						OrderRecord2 info = WidgetHelper.loadRecord(context, appWidgetId);
						if (info != null) {
							StkGroupRefresher refresher = new StkGroupRefresher(
									updater, appWidgetId,
									1, info);
							updater.widgetMap.put(appWidgetId, refresher);
							// 初始固定的報價
							sendMessageDelayed(
									obtainMessage(1, refresher
											.getAppWidgetId()), 1000L);
						}
					}
				}
			}
			
			// Runs once both type lists have been processed, including when no refresher was
			// created.
			updater.stopIfIdle(true);
			WidgetHelper.logInfo("StkGroupUpdater INIT appWidgetIds=" + sb.toString());
		} else if (msg.what == 1) {// 撈取報價資料
			// msg.obj must be a boxed Integer widget id. An id with no refresher returns null, and
			// the message is dropped.
			StkGroupRefresher refresher = updater.getRefreshAction((Integer) msg.obj);
			if (refresher != null) {
				if (refresher.getAppWidgetType() == 0
						|| refresher.getAppWidgetType() == 1) {
					// 更新報價資料
					boolean needSleep = refresher.refreshStock();
					// Only when refreshStock reports true is the widget redrawn with the first
					// flag set; code 4 later passes false for that flag to hide the refresh icon.
					if (needSleep)
					{
						updater.updateWidgetProvider(refresher, true, false);
					}
				}
			}
		} else if (msg.what == 2) {// 處理結果
			StkGroupRefresher refresher = updater.getRefreshAction((Integer) msg.obj);
			if (refresher != null) {
				updater.updateWidgetProvider(refresher, false, true);
				// The periodic fetch is rescheduled only while canRefresh is true. Otherwise the
				// chain stops until another code 1, 3 or 11 arrives.
				if (refresher.canRefresh()) {
					sendMessageDelayed(obtainMessage(1, refresher.getAppWidgetId()), WidgetPreferences.refreshIntervalMillis);
				}
				// Queued whether or not a fetch was rescheduled, so the refresh icon is always
				// cleared two seconds after a result is shown.
				sendMessageDelayed(obtainMessage(4, refresher.getAppWidgetId()), 2000L);
			}
		} else if (msg.what == 3) {// 喚醒更新
			StkGroupRefresher refresher = updater.getRefreshAction((Integer) msg.obj);
			if (refresher != null) {
				if (refresher.getAppWidgetType() == 0
						|| refresher.getAppWidgetType() == 1) {
					refresher.notifyWakeup();
				}
			}
		} else if (msg.what == 4) {// 隱藏更新圖示
			StkGroupRefresher refresher = updater.getRefreshAction((Integer) msg.obj);
			if (refresher != null) {
				updater.updateWidgetProvider(refresher, false, false);
			}
		} else if (msg.what == 9) {// 點了設定
			// 儲存設定值
			WidgetPreferences.savePreferences(updater, msg.arg1, (Boolean) msg.obj);
			// arg1 and the Boolean in obj are saved first, so every widget redrawn here already
			// reflects the new preference.
			for (Map.Entry<Integer, StkGroupRefresher> entry : updater.widgetMap
					.entrySet()) {
				StkGroupRefresher stkAction = entry.getValue();
				updater.updateWidgetProvider(stkAction, false, false);
			}
		} else if ((msg.what == 5) || (msg.what == 6)) {// 開關螢幕
			boolean isOn = (msg.what == 5) ? true : false;
			// Acts only when the screen state matches autoRefresh. With autoRefresh true only code
			// 5 (screen on) reaches the refreshers, and with false only code 6 does.
			if (isOn == updater.autoRefresh) {
				WidgetHelper.logInfo("StockGroupUpdater ACTION "
						+ (isOn ? "SCREEN ON" : "SCREEN OFF"));
				for (Map.Entry<Integer, StkGroupRefresher> entry : updater.widgetMap
						.entrySet()) {
					StkGroupRefresher stkAction = entry.getValue();
					stkAction.setForeground(isOn);
				}
			}
		}else if ((msg.what == 7) || (msg.what == 8)) {// 螢幕方向
        	// Code 7 is portrait and 8 is landscape. Both just redraw every widget so that it
        	// picks up the new layout.
        	boolean isPortrait = (msg.what == 7) ? true : false;
        		WidgetHelper.logInfo("StockGroupUpdater ACTION "
        					+ (isPortrait ? "SCREEN PORT" : "SCREEN LAND"));
        		for (Map.Entry<Integer, StkGroupRefresher> entry : updater.widgetMap
        					.entrySet()) {
        				StkGroupRefresher stkAction = entry.getValue();
        				updater.updateWidgetProvider(stkAction, false, false);
        			}
        } else if (msg.what == 10) {// 設定更新時間
			for (Map.Entry<Integer, StkGroupRefresher> entry : updater.widgetMap
					.entrySet()) {
				StkGroupRefresher stkAction = entry.getValue();
				updater.setNextBandTime(stkAction);
			}

			// For this code, msg.obj carries another message code to run once band times are set;
			// for example, obj 0 re-runs initialization.
			sendEmptyMessage((Integer) (msg.obj));
		}else if (msg.what == 11) {// 手動更新
			StkGroupRefresher refresher = updater.getRefreshAction((Integer) msg.obj);
			// The null check comes first, so the type checks never touch a missing refresher.
			if (refresher != null && (refresher.getAppWidgetType() == 0
					|| refresher.getAppWidgetType() == 1)) {
				// 更新報價資料
				boolean needSleep = refresher.refreshStockNow();
				if (needSleep)
				{
					updater.updateWidgetProvider(refresher, true, false);
				}
			}
		}else if (msg.what == 12) {// 立即更新畫面
			StkGroupRefresher refresher = updater.getRefreshAction((Integer) msg.obj);
			if (refresher != null) {
				// Redraws right away like code 2, but schedules no next fetch; only the
				// icon-hiding code 4 follows.
				updater.updateWidgetProvider(refresher, false, true);
				sendMessageDelayed(obtainMessage(4, refresher.getAppWidgetId()), 2000L);
			}
		}
	}
}
