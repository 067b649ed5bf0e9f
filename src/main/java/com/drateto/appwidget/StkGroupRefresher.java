/*
 * Keeps one widget's stock group up to date. On the first refresh it builds a StockWidgetState
 * session from the OrderRecord2. Each refresh loads the group's stock codes, from WidgetStockStore
 * when the IsMTKWidget resource flag is set and from StockWidgetState.loadGroupCodes otherwise. It
 * then either enqueues a quote request on RequestQueue or posts a delayed code-1 message to the
 * updater's handler. As the request's TaskCallback, it updates the session from the JSON reply and
 * sets or cancels the sleep alarm on success, and posts code 4 plus a delayed retry on failure,
 * timeout or a bad reply. setForeground switches between sending at once and counting deferred
 * retries.
 */
package com.drateto.appwidget;

import android.os.Build;
import android.text.TextUtils;

import com.drateto.appwidget.net.WidgetStockStore;
import com.drateto.finance.resources.util.UrlBuilder;
import com.drateto.finance.sqlite.record.OrderRecord2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class StkGroupRefresher implements TaskCallback {
  final StkGroupUpdater updater;
  private int appWidgetId;
  private int appWidgetType;

  /**
   * True while the widget is in the foreground, and at construction. While true, refreshStock
   * sends a request at once instead of waiting a refresh interval.
   */
  private boolean firstAttempt;
  /**
   * Counts refreshes deferred while in the background. setForeground(true) uses a non-zero count
   * to post code 11 and then clears it.
   */
  private int retryCount;

  /**
   * Null until initSession succeeds. Every session-dependent method checks it first.
   */
  private StockWidgetState session;

  private OrderRecord2 tradeRecord;

  public StkGroupRefresher(StkGroupUpdater updater, int appWidgetId, int appWidgetType, OrderRecord2 tradeRecord) {
    this.updater = updater;

    this.firstAttempt = true;
    this.retryCount = 0;

    this.appWidgetId = appWidgetId;
    this.appWidgetType = appWidgetType;

    this.tradeRecord = tradeRecord;
  }

  public int getAppWidgetId() {
    return appWidgetId;
  }

  public int getAppWidgetType() {
    return appWidgetType;
  }

  public StockWidgetState getSession() {
    return session;
  }

  public void resetSession() {
    if (session != null) {
      session.reset();
    }
  }

  /**
   * Refresh is allowed only once a session exists and its elapsed-wait value has dropped to zero
   * or below.
   */
  public boolean canRefresh() {
    if (session == null) {
      return false;
    }

    return (session.getElapsedMillis() <= 0);
  }

  /**
   * Returns true only when a request was actually sent. The command is the record title followed
   * by the comma-joined codes: title "G" with codes [A, B] gives "G,A,B".
   */
  public boolean refreshStock() {
    if (initSession()) {
      String command = this.tradeRecord.getTitle();
      boolean canRefresh = false;

      if (updater.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
        WidgetStockStore widgetStockStore = new WidgetStockStore(updater);
        List<String> stockList = widgetStockStore.getStockCodes(tradeRecord.getLabel(), true);
        // The wait is read before setStockCodes changes the session. If that call returns true
        // while a wait was running, the pending opening alarm is cancelled.
        long prevWait = this.session.getElapsedMillis();
        if (this.session.setStockCodes(stockList) && prevWait > 0) {
          WidgetHelper.cancelAlarmOpening(updater, appWidgetId, appWidgetType);
        }

        // A stale session refreshes with every loaded code appended to the command.
        if (this.session.isStale()) {
          canRefresh = true;
        }
        else {
          // When no wait remains, the list is emptied before isCacheValid receives it. Only
          // entries left in it after that call are appended below. If a wait is still running,
          // canRefresh stays false and nothing is sent.
          if (this.session.getElapsedMillis() <= 0) {
            stockList.clear();
            canRefresh = this.session.isCacheValid(updater, stockList);
          }
        }

        if (stockList.size() > 0) {
          command = command + "," + TextUtils.join(",", stockList);
        }
      }
      else {
        ArrayList<String> sidList = new ArrayList<String>();
        StockWidgetState.loadGroupCodes(tradeRecord.getLabel(), sidList, updater);
        long prevWait = this.session.getElapsedMillis();
        if (this.session.setStockCodes(sidList) && prevWait > 0) {
          WidgetHelper.cancelAlarmOpening(updater, appWidgetId, appWidgetType);
        }

        if (this.session.isStale()) {
          canRefresh = true;
        }
        else {
          if (this.session.getElapsedMillis() <= 0) {
            sidList.clear();
            canRefresh = this.session.isCacheValid(updater, sidList);
          }
        }

        if (sidList.size() > 0) {
          command = command + "," + TextUtils.join(",", sidList);
        }
      }

      // The checks run in this order: stale sends now; manual refresh only reschedules code 1; a
      // foreground first attempt sends now; otherwise the retry is counted and code 1 is
      // rescheduled after refreshIntervalMillis.
      if (canRefresh) {
        if (this.session.isStale()) {
          sendRequest(command, false);
          return true;
        }
        else if (WidgetPreferences.manualRefresh){
          updater.updateHandler.sendMessageDelayed(updater.updateHandler.obtainMessage(1, appWidgetId), WidgetPreferences.refreshIntervalMillis);
        }
        else if (firstAttempt) {
          //send request immediately instead of waiting for interval.
          sendRequest(command, false);
          return true;
        }
        else {
          ++this.retryCount;
          updater.updateHandler.sendMessageDelayed(updater.updateHandler.obtainMessage(1, appWidgetId), WidgetPreferences.refreshIntervalMillis);
        }
      }
    }

    return false;
  }

  /**
   * Skips the stale, wait and cache checks and always sends an urgent request once a session
   * exists. Without a session it returns false.
   */
  public boolean refreshStockNow() {
    if (session == null) {
      return false;
    }

    String command = this.tradeRecord.getTitle();

    if (updater.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
      WidgetStockStore widgetStockStore = new WidgetStockStore(updater);
      List<String> stockList = widgetStockStore.getStockCodes(tradeRecord.getLabel(), true);
      long prevWait = this.session.getElapsedMillis();
      if (this.session.setStockCodes(stockList) && prevWait > 0) {
        WidgetHelper.cancelAlarmOpening(updater, appWidgetId, appWidgetType);
      }

      if (stockList.size() > 0) {
        command = command + "," + TextUtils.join(",", stockList);
      }
    }
    else {
      ArrayList<String> sidList = new ArrayList<String>();
      StockWidgetState.loadGroupCodes(tradeRecord.getLabel(), sidList, updater);
      long prevWait = this.session.getElapsedMillis();
      if (this.session.setStockCodes(sidList) && prevWait > 0) {
        WidgetHelper.cancelAlarmOpening(updater, appWidgetId, appWidgetType);
      }


      if (sidList.size() > 0) {
        command = command + "," + TextUtils.join(",", sidList);
      }
    }


    sendRequest(command, true);
    return true;
  }

  /**
   * Paging only happens when the session has more than one page. Code 12 is posted only if
   * nextPage reports that the page moved.
   */
  public void notifyWakeup() {
    if (session != null) {
      if (session.getPageCount() > 1) {
        if (session.nextPage()) {
          updater.updateHandler.sendMessage(updater.updateHandler.obtainMessage(12, appWidgetId));
        }
      }
    }
  }

  /**
   * Creates the session once. Page size is 12 for type 0 and 4 for type 1; any other type keeps
   * the session's default. Any exception clears the session and returns false, so the next
   * refreshStock tries to create it again.
   */
  private boolean initSession() {
    try {
      if (this.session == null) {
        this.session = new StockWidgetState();

        this.session.setSourceKey(updater, tradeRecord.getLabel());
        this.session.setConfig(tradeRecord.getThemeMode(), tradeRecord.getBackgroundColor());
        if (appWidgetType == 0) {
          this.session.setPageSize(12);
        }
        else if (appWidgetType == 1) {
          this.session.setPageSize(4);
        }
      }
    }
    catch (Exception e) {
      this.session = null;
      return false;
    }

    return true;
  }

  /**
   * Coming to the foreground with deferred retries posts code 11 once and resets the count. The
   * flag always follows the argument.
   */
  public void setForeground(boolean foreground) {
    if (foreground) {
      if (retryCount > 0) {
        updater.updateHandler.sendMessage(updater.updateHandler.obtainMessage(11, appWidgetId));
        retryCount = 0;
      }
    }

    this.firstAttempt = foreground;
  }

  /**
   * The whole command goes in as a single element of the code array, with fullKeys as the field
   * list and the widget type as text. Request id 1 and the urgent flag are passed through to the
   * callbacks.
   */
  protected void sendRequest(String sids, boolean urgent) {
    String url = UrlBuilder.buildStockQuoteUrl(updater, tradeRecord.getCaption(),
        new String[] { sids }, WidgetSTKData.fullKeys, String.valueOf(appWidgetType));

    RequestQueue queue = RequestQueue.getInstance();
    queue.enqueue(new NetworkTask(queue)
        .setCallback(this)
        .setRequest(url, 1, urgent)
    );
  }

  @Override
  public void onSuccess(int requestId, boolean urgent, Object rawResult) {
    // Replies that arrive after the updater is destroyed are ignored, and no retry is scheduled
    // for them.
    if (updater.destroyed) {
      return;
    }

    try {
      if (rawResult instanceof JSONObject) {
        JSONObject result = (JSONObject) rawResult;

        // Build.VERSION.SDK is the API level as a string. Levels above 10 use the header-aware
        // parser.
        if (Integer.parseInt(Build.VERSION.SDK) > 10) {
          this.session.updateFromJsonWithHead(result, false);
        } else {
          this.session.updateFromJson(result);
        }

        if (this.session.getElapsedMillis() > 0) {
          WidgetHelper.cancelAlarmOpening(updater, appWidgetId, appWidgetType);
        }

        // When the session reports its cache as not valid, an alarm is set for the session's
        // elapsed milliseconds, after logging the sleep length in minutes.
        if (!this.session.isCacheValid(updater, null)) {
          WidgetHelper.logInfo("StockGroupUpdater SLEEP " + this.session.getElapsedMinutes() + " minutes" +
              " appWidgetId=" + appWidgetId +
              " appWidgetType=" + appWidgetType +
              " tradeTimeInfo=[" + this.session.getStatusText() + "]");

          WidgetHelper.setAlarmOpening(updater, appWidgetId, appWidgetType, this.session.getElapsedMillis());
        }

        // Urgent requests report with code 12 and normal ones with code 2.
        updater.updateHandler.sendMessage(
            updater.updateHandler.obtainMessage(
                urgent ? 12 : 2, appWidgetId));
        return;
      }
    } catch (Exception e) {
      // falls through to the retry below
    }

    // Reached when the result is not a JSONObject or parsing threw, so a bad reply is treated like
    // a failure.
    scheduleRetry(requestId, urgent);
  }

  @Override
  public void onFailure(int requestId, boolean urgent, Object url) {
    // Marks the session as loading before the retry is scheduled. The null check covers a failure
    // that arrives before a session exists.
    if (session != null) {
      session.setLoading(true);
    }

    scheduleRetry(requestId, urgent);
  }

  @Override
  public void onTimeout(int requestId, boolean urgent, String url, long duration) {
    WidgetHelper.logInfo("StockGroupUpdater RefreshAction.onRefreshTimeout" + " appWidgetId=" + appWidgetId + " appWidgetType=" + appWidgetType + " command=" + url);

    if (session != null) {
      session.setLoading(true);
    }

    scheduleRetry(requestId, urgent);
  }

  /**
   * Always posts code 4 right away. Only non-urgent requests are rescheduled as code 1 after
   * refreshIntervalMillis; urgent ones get no automatic retry.
   */
  private void scheduleRetry(int requestId, boolean urgent) {
    if (updater.destroyed) {
      return;
    }

    updater.updateHandler.sendMessage(updater.updateHandler.obtainMessage(4, appWidgetId));

    if (!urgent) {
      updater.updateHandler.sendMessageDelayed(updater.updateHandler.obtainMessage(1, appWidgetId), WidgetPreferences.refreshIntervalMillis);
    }
  }
}
