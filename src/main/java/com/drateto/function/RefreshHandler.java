/*
 * Polls once per second for a ChartFragment. On each tick, for a stock without category2 whose
 * earlier data has arrived, it asks for newer bars once the configured refresh interval has passed
 * and the fragment is ready and not suspended. It also steps the fragment's hintStep against a
 * deadline. The constructor starts the loop, clearing running stops it after the current tick, and
 * a destroyed owner stops it at once.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;

class RefreshHandler extends Handler {

	final ChartFragment owner;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	public boolean running = false;
	private long lastRequestTime = 0L;
	private long refreshDeadline = 0L;

	/**
	 * 建構子，初始化刷新處理器並開始每秒輪詢
	 */
	public RefreshHandler(ChartFragment owner) {
		this.owner = owner;

		this.running = true;
		this.sendEmptyMessageDelayed(0, 1000L);
	}

	/**
	 * 將刷新截止時間設為目前時間後三秒
	 */
	public void postponeRefresh() {
		// Moves the hint deadline three seconds ahead, so hintStep 1 advances once that time has
		// passed.
		this.refreshDeadline = System.currentTimeMillis() + 3000L;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (this.owner.destroyed)
			return;
		if (this.owner.stkItem != null) {
			if (this.owner.stkItem.category2 == null) {
				final long currentTimeMillis = System.currentTimeMillis();
				if (this.owner.dataRequester != null && this.owner.dataRequester.dataReceived) {
					// The interval is looked up in refreshIntervals by the tech index's
					// refreshInterval setting and compared in milliseconds.
					if (currentTimeMillis - this.lastRequestTime > this.owner.refreshIntervals[this.owner.techIndex.refreshInterval]) {
						if (this.owner.requestReady && !this.owner.requestSuspended) {
							// requestReady is cleared before sending, so no second request goes
							// out until the fragment sets it again.
							this.owner.requestReady = false;
							this.lastRequestTime = currentTimeMillis;
							// An empty series asks for a count of "1000" with no start time;
							// otherwise the time of the bar at firstIndex-1 is sent to fetch newer
							// bars.
							if (this.owner.barSeries.getFirstIndex() == 0) {
								this.owner.dataRequester.sendRequest("", this.owner.chartFrequency, "1000");
							}
							else {
								final long timeAt = this.owner.barSeries.getTimeAt(this.owner.barSeries.getFirstIndex() - 1);
								this.owner.dataRequester.sendRequest(String.valueOf(timeAt), this.owner.chartFrequency, "");
							}
						}
					}
				}
				if (!this.owner.rotationEnabled || this.owner.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					// Runs only when rotation is off or the screen is portrait. Step 0 sets a far
					// deadline and moves to 1; step 1 moves to 2 once the deadline has passed.
					switch (this.owner.hintStep) {
						case 0:
							this.refreshDeadline = currentTimeMillis + 30000000L;
							this.owner.hintStep = 1;
							break;
						case 1:
							if (currentTimeMillis <= this.refreshDeadline)
								break;
							this.owner.hintStep = 2;
							if (this.owner.chartView.getTimeScale().selectedIndex == -1)
								break;
					}
				}
			}
		}
		if (this.running)
			this.sendEmptyMessageDelayed(0, 1000L);
	}
}
