/*
 * Background service that keeps one refresher per stock widget and drives them from a worker
 * thread. Commands arrive as intents carrying a widget id, a type and an action code;
 * handleCommand turns them into entries in widgetMap and messages for StkGroupHandler, which runs
 * on the HandlerThread's looper. A screen receiver reports toggles and acknowledgements that
 * become further messages, and stopIfIdle schedules a check-alive alarm. onDestroy cancels the
 * alarm, unregisters the receiver, drops queued messages and the map, then quits the thread.
 */
package com.drateto.appwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.drateto.finance.sqlite.record.OrderRecord2;

import java.util.Hashtable;
import java.util.Map;

public class StkGroupUpdater extends Service implements ToggleListener,
        ToggleAckListener {
    private HandlerThread workerThread;
    /**
     * Gates the SDK-version debug log in updateWidgetProvider.
     */
    private boolean debugEnabled = false;
    private ScreenReceiver screenReceiver;
    
    StkGroupHandler updateHandler;
    /**
     * Refreshers keyed by app widget id; entries are added on a connect command with a stored
     * record and removed on disconnect once the record is gone, or all at once in onDestroy.
     */
    Hashtable<Integer, StkGroupRefresher> widgetMap;
    
    boolean destroyed = false;
    /**
     * Holds the last value reported to onToggle, starting true.
     */
    boolean autoRefresh = true;
    
	@Override
	public void onCreate() {
		WidgetHelper.logInfo("StkGroupUpdater.onCreate");

		// Preferences load first, since handleCommand reads WidgetPreferences values as defaults
		// for missing extras.
		WidgetPreferences.loadPreferences(this);

		widgetMap = new Hashtable<Integer, StkGroupRefresher>();

		workerThread = new HandlerThread("StkGroupUpdater");
		workerThread.start();
		// The handler runs on the worker thread, keeping its message handling off the main thread;
		// the first message, what 0, is queued one second after creation.
		updateHandler = new StkGroupHandler(this, this,
				workerThread.getLooper());
		updateHandler.sendEmptyMessageDelayed(0, 1000);
		screenReceiver = new ScreenReceiver();
        screenReceiver.setToggleListener((ToggleListener)this);
        screenReceiver.setToggleAckListener((ToggleAckListener)this);
        screenReceiver.register((Context)this);
	}
	
	/**
	 * Returns null when the map is missing or has no entry for the id, which handleCommand treats
	 * as a widget not yet connected.
	 */
	StkGroupRefresher getRefreshAction(int widgetId) {
		if(widgetMap == null) {
			return null;
		}
		if(widgetMap.containsKey(widgetId) == true) {
			return widgetMap.get(widgetId);
		}
		return null;
	}

	/**
	 * Older platforms deliver commands through onStart and newer ones through onStartCommand; both
	 * funnel into handleCommand.
	 */
	@Override
    public void onStart(Intent intent,int startId) {
    	if(intent != null) {
    		handleCommand(intent);
    	}
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed and call this with
        // a null intent, which is why the intent is checked.
        if(intent != null) {
            handleCommand(intent);
        }
        return (Service.START_STICKY);
    }
	
	private void handleCommand(Intent intent) {
		int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        int appWidgetType = intent.getIntExtra("appWidgetType", -1);
		int appWidgetAction = intent.getIntExtra("appWidgetAction", 0);
		// Missing extras fall back to the saved refresh interval and auto flag. Actions 4 and 5
		// are handled for any id and type; every other code needs a valid id, a type other than -1
		// and a nonzero action.
		long rate = intent.getLongExtra("WIDGET_RATE", WidgetPreferences.refreshIntervalMillis);
		boolean isChecked = intent.getBooleanExtra("WIDGET_IS_AUTO", WidgetPreferences.manualRefresh);
		if(appWidgetAction == 4) {
			WidgetHelper.logInfo("StkGroupUpdater.startCommand ACTION_CHECK_ALIVE");
    		stopIfIdle(false);
    	}
    	else if(appWidgetAction == 5) {
    		WidgetHelper.logInfo("StkGroupUpdater.startCommand ACTION_UPDATE_CONFIG");
    		Message msg = new Message();
            msg.what = 9;
            msg.obj = isChecked;
            // The rate in milliseconds is narrowed to int to fit arg1, and the auto flag travels
            // boxed as the message object.
            msg.arg1 = (int)rate;
            updateHandler.sendMessage(msg);
		}
    	else if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && appWidgetType != -1 && appWidgetAction != 0) {
        	WidgetHelper.logInfo("StkGroupUpdater startCommand appWidgetId="+appWidgetId+" appWidgetType="+appWidgetType+" appWidgetAction="+appWidgetAction);

        	StkGroupRefresher appWidget = getRefreshAction(appWidgetId);
        	// connect
        	if(appWidgetAction == 1) {
        		// A widget already in the map only gets message 4 at once; a new one is built from
        		// its stored record, registered, and its first message 1 is delayed one second.
        		// Without a stored record nothing is registered.
        		if(appWidget != null) {
        			Message msg = updateHandler.obtainMessage(4, Integer.valueOf(appWidget.getAppWidgetId()));
                    updateHandler.sendMessage(msg);
        		} else {
        			OrderRecord2 record = WidgetHelper.loadRecord(this, appWidgetId);
                	if(record != null) {
                		appWidget = new StkGroupRefresher(this, appWidgetId, appWidgetType, record);
                		widgetMap.put(appWidgetId, appWidget);
                		Message msg = updateHandler.obtainMessage(1, Integer.valueOf(appWidget.getAppWidgetId()));
                		updateHandler.sendMessageDelayed(msg, 1000);
                	}
        		}
            // disconnect
            } else if(appWidgetAction == 2) {
            	if(appWidget != null) {
            		// The refresher is dropped only when its record is also gone from storage; a
            		// disconnect for a widget that still has one keeps it mapped.
            		if(!WidgetHelper.containsRecord(this, appWidgetId)) {
                		widgetMap.remove(Integer.valueOf(appWidget.getAppWidgetId()));
                	}
            	}
            // instant update
            } else if(appWidgetAction == 3) {
            	if(appWidget != null) {
            		// Only types 0 and 1 take this path, with the session reset before message 1
            		// is queued.
            		if(appWidget.getAppWidgetType() == 0 || appWidget.getAppWidgetType() == 1) {
            			appWidget.resetSession();
            			Message msg = updateHandler.obtainMessage(1, Integer.valueOf(appWidget.getAppWidgetId()));
                        updateHandler.sendMessage(msg);
            		}
            	}
            	
            	// This runs for every instant update, even for an unknown id, and since it is
            	// forced the check-alive alarm is always rescheduled.
            	stopIfIdle(true);
            }
            // stop update
            else if(appWidgetAction == 6) {
            	if(appWidget != null) {
            		if(appWidget.getAppWidgetType() == 0 || appWidget.getAppWidgetType() == 1) {
            			// Message 11 goes to every stored widget of the same type, not only this
            			// one; action 10 does the same after reloading preferences, and action 9
            			// sends it to this widget alone.
            			int[] appWidgetIds = WidgetHelper.loadRecordIds(this, appWidget.getAppWidgetType());
                        if (appWidgetIds != null) {
                            for (int id : appWidgetIds) {
                                updateHandler.sendMessage(updateHandler.obtainMessage(11, Integer.valueOf(id)));
                            }
                        }
            		}
            	}
            }
            // restart
            else if(appWidgetAction == 10) {
            	WidgetPreferences.loadPreferences(this);
            	if(appWidget != null) {
            		if(appWidget.getAppWidgetType() == 0 || appWidget.getAppWidgetType() == 1) {
            			int[] appWidgetIds = WidgetHelper.loadRecordIds(this, appWidget.getAppWidgetType());
                        if (appWidgetIds != null) {
                            for (int id : appWidgetIds) {
                                updateHandler.sendMessage(updateHandler.obtainMessage(11, Integer.valueOf(id)));
                            }
                        }
            		}
            	}
            } 
            else if(appWidgetAction == 7) {
            	if(appWidget != null) {
            		if(appWidget.getAppWidgetType() == 0 || appWidget.getAppWidgetType() == 1) {
            			Message msg = updateHandler.obtainMessage(3, Integer.valueOf(appWidgetId));
            			updateHandler.sendMessage(msg);
            		}
            	}
            }
            else if(appWidgetAction == 9) {
            	if(appWidget != null) {
            		if(appWidget.getAppWidgetType() == 0 || appWidget.getAppWidgetType() == 1) {
            			updateHandler.sendMessage(updateHandler.obtainMessage(11, Integer.valueOf(appWidgetId)));
            		}
            	}
            }
        }
        else {
        	WidgetHelper.logInfo("StkGroupUpdater startCommand INVALID_APPWIDGET_ID("+appWidgetId+") or WIDGET_UNKNOWN("+appWidgetType+")");
        }
	}
	
	/**
	 * Returns true when forced or when at least one registered refresher reports canRefresh, and
	 * only then schedules the check-alive alarm; with an empty map and no force it returns false
	 * and schedules nothing.
	 */
	final boolean stopIfIdle(boolean forceStop) {
    	boolean idle = false;
    	if(forceStop == true) {
    		idle = true;
    	} else {
	    	for(Map.Entry<Integer, StkGroupRefresher> entry : this.widgetMap.entrySet()) {
	    		if(entry.getValue().canRefresh()) {
	    			idle = true;
	    			break;
	    		}
	    	}
    	}
    	if(idle) {
    		//set new alarm
        	WidgetHelper.setAlarmCheckAlive(this, StkGroupUpdater.class);
    	}
    	return idle;
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		WidgetHelper.logInfo("StkGroupUpdater.onDestory");

        // The alarm is cancelled and the receiver unregistered before queued messages are removed
        // and the looper quits.
        WidgetHelper.cancelAlarmCheckAlive(this, StkGroupUpdater.class);
        if (screenReceiver != null) {
            screenReceiver.unregister(this);
        }

		if(updateHandler != null) {
            // Only these message codes are removed from the queue.
            updateHandler.removeMessages(0);
            updateHandler.removeMessages(1);
            updateHandler.removeMessages(2);
            updateHandler.removeMessages(3);
            updateHandler.removeMessages(4);
            updateHandler.removeMessages(11);
            updateHandler.removeMessages(12);
		}
		if(widgetMap != null) {
			widgetMap.clear();
		}
        
        if(workerThread != null) {
        	workerThread.quit();
        }
        destroyed = true;
	}
	
	// 更新 stkgroup widget  remoteview
    private void refreshWidget(StkGroupRefresher appWidget) {
		// Type 0 goes to StkGroupFullProvider and type 1 to StkGroupProvider; other types get no
		// placeholder.
		if(appWidget.getAppWidgetType() == 0) {
    		StkGroupFullProvider.showPlaceholderWidget(this, appWidget.getAppWidgetId());
        }
    	else if(appWidget.getAppWidgetType() == 1) {
    		StkGroupProvider.showPlaceholder(this, appWidget.getAppWidgetId());
        } 
	}
    
    // 更新 stkgroup widget  remoteview
    final void updateWidgetProvider(StkGroupRefresher appWidget, boolean showLoading, boolean setLine) {
    	int versionValue = Build.VERSION.SDK_INT;
    	if(debugEnabled){
    		Log.d("", " widget  sysVersion =  " +  versionValue);
    	}
    	if(appWidget.getAppWidgetType() == 0) {
    		// list layout above API level 10
    		if (versionValue > 10) {
    			StkGroupFullProvider.updateFullWidgetList(this, appWidget.getAppWidgetId(), appWidget.getSession(), showLoading, setLine);
            } else {
            	StkGroupFullProvider.updateFullWidget(this, appWidget.getAppWidgetId(), appWidget.getSession(), showLoading, setLine);
            }
        }
    	else if(appWidget.getAppWidgetType() == 1) {
    		// list layout above API level 10
    		if (versionValue > 10) {
    			StkGroupProvider.updateListWidget(this, appWidget.getAppWidgetId(), appWidget.getSession(), showLoading, setLine);
            } else {
            	StkGroupProvider.updateWidget(this, appWidget.getAppWidgetId(), appWidget.getSession(), showLoading, setLine);
            }
        } 
	}
	
	/**
	 * Recomputes the session's wait until the next trading band from its last quotes.
	 */
	final void setNextBandTime(StkGroupRefresher appWidget) {
		if (appWidget.getSession() != null) {
			// The result is discarded; the call is made for its effect on the session, with null
			// as its second argument.
			appWidget.getSession().isCacheValid(this, null);
		}
	}

	@Override
	public void onToggle(boolean isChecked) {
		autoRefresh = isChecked;
		// Turning auto refresh on queues message 5 after five seconds; turning it off sends
		// message 6 at once.
		if (autoRefresh) {
			updateHandler
					.sendEmptyMessageDelayed(
							5,
							5000);
		} else {
			updateHandler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onToggleAck(boolean success) {
		if (success) {
			// Both outcomes send message 10; its object, 7 on success or 8 on failure, carries
			// which.
			updateHandler.sendMessage(updateHandler.obtainMessage(
					10,
					Integer.valueOf(7)));
		} else {
			updateHandler.sendMessage(updateHandler.obtainMessage(
					10,
					Integer.valueOf(8)));
		}

	}
}
