/*
 * Routes queued messages to a ChartFragment by switching on msg.what. Small codes start loading,
 * refresh layout, toggle the floating and status views, or set and clear fullscreen. Large codes
 * show an error dialog, store a loaded BarSeries, apply appended bars, or realign value-axis
 * widths. Every branch reads or writes fields of the held fragment, and nothing runs once that
 * fragment is marked destroyed. Code 100004 reads chartPage.barSeries, so a series must be stored
 * first, for example by code 100003.
 */
package com.drateto.function;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.data.BarSeries;
import com.drateto.function.util.AppHelper;
import com.drateto.widget.text.DialogUtils;

/**
 * Created with the no-argument Handler constructor, so messages are handled on the looper of the
 * thread that created it.
 */
class ChartMessageHandler extends Handler {
	final ChartFragment chartPage;

	/**
	 * 建構子：持有 ChartFragment 引用
	 * @param chartFragment 圖表頁面實例
	 */
	ChartMessageHandler(final ChartFragment chartFragment) {
		chartPage = chartFragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Messages queued before the fragment was destroyed still arrive; returning here keeps
		// them from touching released views.
		if (chartPage.destroyed)
			return;
		Bundle bundle;
		switch (msg.what) {
			case 1:
				chartPage.startLoading();
				break;
			case 2:
				chartPage.refreshLayout();
				break;
			case 3:
				// The floating view changes only when the config's "PAGE " value differs from the
				// frame type derived from the same config. msg.obj must be a Bundle that holds a
				// "TOUCH " string, since equals is called on the returned value.
				if (chartPage.config.getInt("PAGE ") != AppHelper.getFrameType(chartPage.config)) {
					bundle = (Bundle) msg.obj;
					// Touch-down hides the floating view and any other touch value shows it again.
					if (bundle.getString("TOUCH ").equals("TOUCH_DOWN ")) {
						// Cases 4 and 5 use View.VISIBLE and View.INVISIBLE.
						chartPage.floatingView.setVisibility(View.GONE);
					} else {
						chartPage.floatingView.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 4:
				chartPage.statusView.setVisibility(View.VISIBLE);
				break;
			case 5:
				chartPage.statusView.setVisibility(View.INVISIBLE);
				break;
			case 6:
				// Case 7 clears the same flag.
				chartPage.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
			case 7:
				chartPage.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
			case 100001:
				// msg.obj is the dialog text; the loading indicator is stopped after the dialog so
				// a failure also ends the spinner.
				final String s = (String) msg.obj;
				final Dialog simpleDialog = DialogUtils.createSimpleDialog(chartPage.activity, s);
				simpleDialog.show();
				chartPage.stopLoading();
				break;
			case 100003:
				// The series is stored before onSeriesLoaded runs so that the callback reads the
				// new data.
				chartPage.barSeries = (BarSeries) msg.obj;
				chartPage.onSeriesLoaded();
				break;
			case 100004:
				chartPage.stopLoading();
				final ChartCursor timeScale = chartPage.chartView.getTimeScale();
				// followLatest is taken from the cursor before any layer update. For example, a
				// series first index of 120 gives firstIndex 119; with anchor 118, 119 < 120, so
				// the charts scroll to the end.
				final int firstIndex = chartPage.barSeries.getFirstIndex() - 1;
				final boolean followLatest = firstIndex < timeScale.anchor + 2;
				if (chartPage.infoPanel != null) {
					chartPage.infoPanel.updateLayers(chartPage.barSeries, firstIndex);
				}
				chartPage.chartView.updateLayers(chartPage.barSeries, firstIndex);
				chartPage.subChart.updateLayers(chartPage.barSeries, firstIndex);
				int widthValueScale = chartPage.chartView.getWidthValueScale();
				// Takes the widest value scale of the main chart and of each active indicator
				// (type nonzero, chart present) flagged as scaled, so all panes share one axis
				// width. For example, main 60, scaled indicator 72 and unscaled indicator 90 give
				// 72.
				for (int i = 0; i < 3; ++i) {
					if (chartPage.indicatorTypes[i] != 0 && chartPage.indicatorCharts[i] != null) {
						chartPage.indicatorCharts[i].updateLayers(chartPage.barSeries, firstIndex);
						if (chartPage.indicatorScaled[i]) {
							widthValueScale = Math.max(widthValueScale, chartPage.indicatorCharts[i].getWidthValueScale());
						}
					}
				}
				chartPage.chartView.setWidthValueScale(widthValueScale);
				chartPage.subChart.setWidthValueScale(widthValueScale);
				// The shared width goes to every active indicator, including unscaled ones.
				for (int j = 0; j < 3; ++j) {
					if (chartPage.indicatorTypes[j] != 0 && chartPage.indicatorCharts[j] != null) {
						chartPage.indicatorCharts[j].setWidthValueScale(widthValueScale);
					}
				}

				// After scrolling, the main chart's new cursor is copied into each indicator so
				// their time axes stay aligned.
				if (followLatest) {
					chartPage.chartView.scrollToEnd();
					chartPage.subChart.scrollToEnd();
					final ChartCursor scrolledScale = chartPage.chartView.getTimeScale();
					for (int k = 0; k < 3; ++k) {
						if (chartPage.indicatorTypes[k] != 0 && chartPage.indicatorCharts[k] != null) {
							chartPage.indicatorCharts[k].setTimeScale(scrolledScale);
						}
					}
				}
				chartPage.onDataAppended();
				chartPage.updateInfo();
				break;
			case 100005:
				chartPage.stopLoading();
				// Uses the same width rule as the append case but updates no layers. msg.obj must
				// be a View, which is invalidated after onScaleChanged.
				int totalValueWidth = chartPage.chartView.getWidthValueScale();

				for (int l = 0; l < 3; ++l) {
					if (chartPage.indicatorTypes[l] != 0 && chartPage.indicatorCharts[l] != null) {
						if (chartPage.indicatorScaled[l]) {
							totalValueWidth = Math.max(totalValueWidth, chartPage.indicatorCharts[l].getWidthValueScale());
						}
					}
				}
				chartPage.chartView.setWidthValueScale(totalValueWidth);
				chartPage.subChart.setWidthValueScale(totalValueWidth);
				chartPage.onScaleChanged();
				final View view = (View) msg.obj;
				view.invalidate();
				break;
			case 100006:
				// Recomputes the shared width without stopping the loader and invalidates the
				// main, sub and every active indicator chart directly.
				int valueWidth = chartPage.chartView.getWidthValueScale();
				for (int m = 0; m < 3; ++m) {
					if (chartPage.indicatorTypes[m] != 0 && chartPage.indicatorCharts[m] != null) {
						if (chartPage.indicatorScaled[m]) {
							valueWidth = Math.max(valueWidth, chartPage.indicatorCharts[m].getWidthValueScale());
						}
					}
				}
				chartPage.chartView.setWidthValueScale(valueWidth);
				chartPage.subChart.setWidthValueScale(valueWidth);
				chartPage.chartView.invalidate();
				chartPage.subChart.invalidate();
				for (int n = 0; n < 3; ++n) {
					if (chartPage.indicatorTypes[n] != 0 && chartPage.indicatorCharts[n] != null) {
						chartPage.indicatorCharts[n].setWidthValueScale(valueWidth);
						chartPage.indicatorCharts[n].invalidate();
					}
				}
				break;
		}
	}
}
