/*
 * Configuration screen for a chart widget. buildRecord turns the first selected data source, stock
 * and color into an OrderRecord2 for this widgetId, and saveRecord persists it. When WidgetHelper
 * reports success, saveRecord adds a SoundMapResponseHandler task, runs the shared TaskExecutor,
 * starts the widget service and returns RESULT_OK with the widget id; the activity finishes either
 * way.
 */
package com.drateto.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.drateto.appwidget.media.TaskExecutor;
import com.drateto.finance.sqlite.record.OrderRecord2;

import java.io.UnsupportedEncodingException;

public class StkChartConfig extends WidgetConfig {
	static final String TAG = StkChartConfig.class.getSimpleName();

	static boolean loaded = false;

	protected final TaskExecutor dataLoader;

	public StkChartConfig() {
		super(3);
		dataLoader = TaskExecutor.getInstance();
	}

	@Override
	protected OrderRecord2 buildRecord() {
		// Only the first entry of each selection is read.
		DataSourceItem sourceItem = getDataSources().get(0);
		DataSourceItem stockItem = getStockSources().get(0);
		ColorItem colorItem = getColorItems().get(0);
		OrderRecord2 record = new OrderRecord2();
		record.setOrdinal(widgetId);
		record.setKind(widgetType);
		record.setLabel(stockItem.code);
		record.setBackgroundColor(colorItem.color);
		record.setThemeMode(colorItem.mode);
		record.setDepth(0);
		record.setCaption(sourceItem.code);
		return record;
	}

	@Override
	protected void saveRecord(OrderRecord2 record) {
		if (WidgetHelper.saveRecord(this, widgetId, record)) {
			TaskExecutor.addTask(new SoundMapResponseHandler(this));
			this.dataLoader.prepare();
			this.dataLoader.execute();
			WidgetHelper.startWidgetService(this, widgetId, widgetType);
			resultCode = RESULT_OK;
			Intent ret = new Intent();
			ret.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			setResult(resultCode, ret);
		}
		finish();
	}

	public final static byte[] toUtf8Bytes(String str) {
		byte[] utf8 = null;
		try {
			// Returns null only if UTF-8 is unsupported, which the Java platform rules out.
			utf8 = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return utf8;
	}
}
