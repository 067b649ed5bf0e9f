/*
 * Runs as a background service that keeps one StkQuoteAction per home-screen widget id in a table
 * and drives widget work through a handler on its own HandlerThread. Intents arrive through
 * onStart and handleCommand, which decode the widget id, type and numeric action code, create,
 * reuse or drop table entries, and post numbered messages to the handler. The screen receiver
 * reports toggles through onToggle and onToggleAck, which also only post messages. updateProvider,
 * the alarm helpers and the feed helpers are package-visible or private helpers that redraw a
 * widget by its type (2, -3 or 3), schedule its next refresh and start or stop its audio player.
 */
package com.drateto.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.drateto.appwidget.media.AudioPlayer;
import com.drateto.appwidget.media.ConfigFileWriter;
import com.drateto.finance.sqlite.record.OrderRecord2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class StkQuoteUpdater extends Service implements ToggleListener, ToggleAckListener {
	/**
	 * Maps widget id to its action. Only handleCommand action 1 adds entries, and only when a
	 * stored record exists. Action 2 prunes entries and onDestroy clears the table.
	 */
	Hashtable<Integer, StkQuoteAction> actions;

    private ScreenReceiver screenReceiver;
	
	private HandlerThread handlerThread;
	/**
	 * Bound to handlerThread's looper, so every message it receives runs off the main thread, in
	 * the order posted.
	 */
	StkQuoteHandler handler;

	/**
	 * destroyed is set at the very end of onDestroy, and autoRefresh mirrors the last toggle
	 * reported by the screen receiver.
	 */
	boolean destroyed = false;
	boolean autoRefresh = true;
	boolean refreshing = false;

	@Override
	public void onCreate() {
		WidgetHelper.logInfo("into onCreate---------------------------");
		// 設置
        WidgetPreferences.loadPreferences(this);
        
        actions = new Hashtable<Integer, StkQuoteAction>();

		// The thread must be started before getLooper, which returns null for a thread that is not
		// alive.
		handlerThread = new HandlerThread("StkQuoteUpdater");
		handlerThread.start();
		
        handler = new StkQuoteHandler(this, StkQuoteUpdater.this, handlerThread.getLooper());
        // A first message 0 is queued one second after creation.
        handler.sendEmptyMessageDelayed(0, 1000);

        screenReceiver = new ScreenReceiver();
        screenReceiver.setToggleListener(this);
        screenReceiver.setToggleAckListener(this);
        // Registered last, once the handler exists, because the toggle callbacks post to it at
        // once.
        screenReceiver.register(this);
	}

	/**
	 * Returns the stored action for a widget id, or null when the table is missing or has no entry
	 * for it.
	 */
	StkQuoteAction getAction(int appWidgetId) {
		WidgetHelper.logInfo("getRefreshAction=="+appWidgetId);
		StkQuoteAction action = null;
		if ((actions != null) && actions.containsKey(appWidgetId)) {
			WidgetHelper.logInfo("mActions=="+actions.containsKey(appWidgetId));
			action = actions.get(appWidgetId);
		} else {
			WidgetHelper.logInfo("mActions==null");
			action = null;
		}
		return action;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		WidgetHelper.logInfo("into onStart="+startId);
		// A null intent carries no command and is ignored.
		if (intent != null) {
			handleCommand(intent);
		}
	}

	private void handleCommand(Intent intent) {
		WidgetHelper.logInfo("into startCommand="+intent);

		// Missing extras default to id 0, type -1 and action 0, which the validity check below
		// rejects. The rate and auto flag fall back to the loaded preferences.
		int appWidgetId = intent.getIntExtra("appWidgetId", 0);
		int appWidgetType = intent.getIntExtra("appWidgetType", -1);
		int appWidgetAction = intent.getIntExtra("appWidgetAction", 0);
    	long refreshIntervalMillis = intent.getLongExtra("WIDGET_RATE", WidgetPreferences.refreshIntervalMillis);
		boolean manualRefresh = intent.getBooleanExtra("WIDGET_IS_AUTO", WidgetPreferences.manualRefresh);
		boolean soundEnable = intent.getBooleanExtra("appWidgetSound", false);

		// Codes 4 and 5 are tested before the validity check, so they work without a widget id or
		// type.
		if (appWidgetAction == 4) {
			WidgetHelper.logInfo("StkQuoteUpdater startCommand ACTION_CHECK_ALIVE");
			stopIfIdle(false);
		} else if (appWidgetAction == 5) {
			WidgetHelper.logInfo("StkQuoteUpdater.startCommand ACTION_UPDATE_CONFIG");
			Message message = new Message();
            message.what = 9;
            message.obj = manualRefresh;
            // The interval travels in the int arg1, so it must stay within int range, about 24.8
            // days in milliseconds, to arrive unchanged.
            message.arg1 = (int)refreshIntervalMillis;
            handler.sendMessage(message);
		} else if ((appWidgetId == 0) || (appWidgetType == -1) || (appWidgetAction == 0)){
			WidgetHelper.logInfo("StkQuoteUpdater startCommand "
					+ "INVALID_APPWIDGET_ID(" + appWidgetId
					+ ") or WIDGET_UNKNOWN(" + appWidgetType + ")");
		} else {
			WidgetHelper.logInfo("StkQuoteUpdater startCommand "
					+ "appWidgetId=" + appWidgetId
					+ " appWidgetType=" + appWidgetType
					+ " appWidgetAction=" + appWidgetAction);

			StkQuoteAction action = getAction(appWidgetId);

			// Action 1 starts a widget. An existing entry gets message 4. A new entry is built
			// from the stored record and gets message 1 a second later. With no stored record
			// nothing happens.
			if (appWidgetAction == 1) {
		        WidgetHelper.logInfo("1");
				
				if (action != null) {
					handler.sendMessage(handler.obtainMessage(4, Integer.valueOf(action.getAppWidgetId())));
				} else {
					OrderRecord2 record = WidgetHelper.loadRecord(this, appWidgetId);
					if (record != null) {
						action = new StkQuoteAction(this, appWidgetId, appWidgetType, record, this);
						actions.put(Integer.valueOf(appWidgetId), action);
						handler.sendMessageDelayed(handler.obtainMessage(1, Integer.valueOf(action.getAppWidgetId())), 1000);
					}
				}
				
			} else if (appWidgetAction == 2) { 
		        WidgetHelper.logInfo("2");

		        // Action 2 drops the entry only once the record is gone from storage, so a widget
		        // whose record still exists keeps its action.
		        if ((action != null) && !WidgetHelper.containsRecord(this, appWidgetId)) {
		        	actions.remove(Integer.valueOf(action.getAppWidgetId()));
		        }
				
			} else if (appWidgetAction == 3) {
				WidgetHelper.logInfo("3");
				// quote (2), chart (-3) and sound chart (3) widgets
	        	if ((action != null) 
	        			&& ((action.getAppWidgetType()==2) 
	        					|| (action.getAppWidgetType()==-3)
	        					|| (action.getAppWidgetType()==3))) {
	        		// cleanup runs first, then message 1 is posted with no delay, unlike the
	        		// one-second delay used for a new widget.
	        		action.cleanup();
	        		handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(action.getAppWidgetId())));
	        	}

				// Passing true skips the market-closed scan, so every action 3 sets the
				// check-alive alarm, whatever the widget type.
				stopIfIdle(true);

			} else if (appWidgetAction == 6) {
				WidgetHelper.logInfo("4");

	            WidgetPreferences.loadPreferences(this);
	        	// Action 6 posts message 11 for every stored widget of types 3, 2 and -3, not only
	        	// the one named in the intent. The named widget merely has to be one of those
	        	// types.
	        	if ((action != null) 
	        			&& ((action.getAppWidgetType()==2) 
	        					|| (action.getAppWidgetType()==-3)
	        					|| (action.getAppWidgetType()==3))) {
	        		int[] appWidgetIds;
			        appWidgetIds = WidgetHelper.loadRecordIds(this, 3);
			    	if (appWidgetIds != null) {
			    		for (int id : appWidgetIds) {
			    			handler.sendMessage(handler.obtainMessage(11, Integer.valueOf(id)));
			    		}
			    	}
	        		
			        appWidgetIds = WidgetHelper.loadRecordIds(this, 2);
			    	if (appWidgetIds != null) {
			    		for (int id : appWidgetIds) {
			    			handler.sendMessage(handler.obtainMessage(11, Integer.valueOf(id)));
			    		}
			    	}

	        		appWidgetIds = WidgetHelper.loadRecordIds(this, -3);
			    	if (appWidgetIds != null) {
			    		for (int id : appWidgetIds) {
			    			handler.sendMessage(handler.obtainMessage(11, Integer.valueOf(id)));
			    		}
			    	}

				}
			} else if (appWidgetAction == 8) {
	        	// Action 8 first resets every type-3 widget that has an action: unsuspended, feed
	        	// stopped, data unhidden, redrawn with no page or error. Only the named widget
	        	// then takes soundEnable as its suspended state. Example: with sound widgets A and
	        	// B and an intent for B with soundEnable true, A ends unsuspended and B suspended.
	        	if ((action != null) && (action.getAppWidgetType()==3)) {

	        		int[] appWidgetIds;
			        appWidgetIds = WidgetHelper.loadRecordIds(this, 3);
			    	if (appWidgetIds != null) {
			    		for (int id : appWidgetIds) {
			        		StkQuoteAction action2 = getAction(id);
							if (action2 == null) continue;
							action2.setSuspended(false);
	            			stopFeed(action2);
			    			if (action2.getStkData() != null) {
			    				action2.getStkData().setHidden(false);
			    			}
	        		        updateProvider(action2, false, false);
			    		}
			    	}

	        		action.setSuspended(soundEnable);
					// The config is written after all suspended flags are final, then message 14
					// is posted for the named widget.
					ConfigFileWriter.writeConfig(this);
					
	        		handler.sendMessage(handler.obtainMessage(14, Integer.valueOf(appWidgetId)));
				}
			} else if (appWidgetAction == 9) {
            	if ((action != null) 
            			&& ((action.getAppWidgetType()==2) 
            					|| (action.getAppWidgetType()==-3)
            					|| (action.getAppWidgetType()==3))) {
            		
            		// Action 9 refreshes only the widgets that share the named widget's type.
            		int[] appWidgetIds = WidgetHelper.loadRecordIds(this, action.getAppWidgetType());
	            	if (appWidgetIds != null) {
	            		for (int id : appWidgetIds) {
	            			handler.sendMessage(handler.obtainMessage(11, Integer.valueOf(id)));
	            		}
	            	}
				}
			}
		}
	}
    
	/**
	 * Returns whether the check-alive alarm was set. With all false, an empty table returns false,
	 * and a single action whose market is closed is enough to return true.
	 */
	boolean stopIfIdle(boolean all) {
		boolean changed = false;

		// stop when forced or as soon as one action reports its market closed
		boolean shouldStop = all;
		if (!all) {
			for (Map.Entry<Integer, StkQuoteAction> entry : actions.entrySet()) {
				StkQuoteAction action = entry.getValue();
				if (action.isMarketClosed()) {
					shouldStop = true;
					break;
				}
			}
		}

		if (shouldStop) {
			changed = true;
			WidgetHelper.setAlarmCheckAlive(StkQuoteUpdater.this, StkQuoteUpdater.class);
		}

		return changed;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		WidgetHelper.logInfo("StkQuoteUpdater.onDestory");
		// Teardown order: the alarm is cancelled and the receiver unregistered, so no further
		// toggles arrive. Pending messages 0 to 4 and 11 to 13 are then removed, the table is
		// cleared and the looper thread quit.
		WidgetHelper.cancelAlarmCheckAlive(StkQuoteUpdater.this, StkQuoteUpdater.class);
        if (null != screenReceiver)
            screenReceiver.unregister(this);

        if (handler != null) {
			handler.removeMessages(0);
			handler.removeMessages(1);
			handler.removeMessages(2);
			handler.removeMessages(3);
			handler.removeMessages(4);
			handler.removeMessages(11);
			handler.removeMessages(12);
			handler.removeMessages(13);
		}
		
		if (actions != null) {
			actions.clear();
		}

		if (handlerThread != null) {
			handlerThread.quit();
		}

		destroyed = true;
	}

	private void stopProvider(StkQuoteAction action) {
		// Types -3 and 3 share the chart placeholder. Any other type draws nothing.
		if (action.getAppWidgetType() == 2) {
			StkQuoteProvider.showPlaceholder(StkQuoteUpdater.this, action.getAppWidgetId());
		} else if (action.getAppWidgetType() == -3) {
			StkChartProvider.showPlaceholderWidget(StkQuoteUpdater.this, action.getAppWidgetId());
		} else if (action.getAppWidgetType() == 3) {
			StkChartProvider.showPlaceholderWidget(StkQuoteUpdater.this, action.getAppWidgetId());
		}
	}
	
	final void updateProvider(StkQuoteAction action, boolean hasPage, boolean hasErr) {
		// Only the sound chart (type 3) also passes the action's suspended flag. An unknown type
		// leaves the widget untouched.
		if (action.getAppWidgetType() == 2) {
            StkQuoteProvider.updateWidget(StkQuoteUpdater.this, action.getAppWidgetId(), action.getStkData(), hasPage, hasErr);
		} else if (action.getAppWidgetType() == -3) {
            StkChartProvider.updateChartWidget(StkQuoteUpdater.this, action.getAppWidgetId(), action.getStkData(), hasPage, hasErr);
		} else if (action.getAppWidgetType() == 3) {
            StkChartProvider.updateSoundChartWidget(StkQuoteUpdater.this, action.getAppWidgetId(), action.getStkData(), hasPage, hasErr, action.isSuspended());
		}
	}

	/**
	 * Recomputes the wait until the next trading band from the last quote.
	 */
	final void setNextBandTime(StkQuoteAction action) {
		// Without quote data nothing is recomputed.
		if (action.getStkData() != null) {
			action.getStkData().shouldSleep(this);
		}
	}

	final void setRefreshAlarm(StkQuoteAction action) {
		// A wait of zero or less sets no alarm, and this method cancels nothing, so any earlier
		// alarm stays as it was.
		if (action.getStkData() != null && action.getStkData().getWaitMillis() > 0) {
			WidgetHelper.setAlarmOpening(this, action.getAppWidgetId(), action.getAppWidgetType(), action.getStkData().getWaitMillis());
		}
	}

	final void cancelRefreshAlarm(StkQuoteAction action) {
		WidgetHelper.cancelAlarmOpening(this, action.getAppWidgetId(), action.getAppWidgetType());
	}

	@Override
	public void onToggle(boolean on) {
		// When toggled on, message 5 is posted after a five-second delay. When toggled off,
		// message 6 is posted at once.
		autoRefresh = on;
        if (on) {
            handler.sendEmptyMessageDelayed(5, 5*1000);
        } else {
            handler.sendEmptyMessage(6);
        }
	}

	@Override
	public void onToggleAck(boolean suspend) {
        if (suspend) {
        	// The state travels as obj inside message 10: 7 for suspend, 8 for resume.
        	handler.sendMessage(handler.obtainMessage(10, Integer.valueOf(7)));
        } else {
        	handler.sendMessage(handler.obtainMessage(10, Integer.valueOf(8)));
        }
	}

    private void startFeed(StkQuoteAction action) {
		// The player is created once per action and then reused. start is called on every
		// startFeed.
		if (action.getVoiceThread() == null) {
			action.setVoiceThread(new AudioPlayer(this));
		}
		
    	if (action.getVoiceThread() != null) {
    		action.getVoiceThread().start();
    	}
		
    	// The playlist holds only this action's quote data.
    	List<WidgetSTKData> list = new ArrayList<WidgetSTKData>();
		list.add(action.getStkData());
		action.getVoiceThread().setPlaylist(list);
    }

	private void stopFeed(StkQuoteAction action) {
		if (action.getVoiceThread() != null) {
			action.getVoiceThread().stop();
			// The player object is kept after stopping, so a later startFeed reuses it with a new
			// playlist.
			action.getVoiceThread().setPlaylist(null);
		}
	}

}
