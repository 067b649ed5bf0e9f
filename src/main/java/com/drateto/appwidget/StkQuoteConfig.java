/*
 * Configuration screen for the single-stock quote widget, type 2: it builds a record from the
 * first data source, stock and colour choices, saves it and starts the widget service.
 */
package com.drateto.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.drateto.finance.sqlite.record.OrderRecord2;

public class StkQuoteConfig extends WidgetConfig {

	public StkQuoteConfig() {
		super(2);
	}

	@Override
	protected OrderRecord2 buildRecord() {
		// Each list must hold at least one entry, since get(0) on an empty list throws.
		DataSourceItem dataSource = getDataSources().get(0);
		DataSourceItem stockSource = getStockSources().get(0);
		ColorItem colorItem = getColorItems().get(0);
		OrderRecord2 newRecord = new OrderRecord2();
		newRecord.setOrdinal(widgetId);
		newRecord.setKind(widgetType);
		newRecord.setLabel(stockSource.code); // 个股代码
		newRecord.setBackgroundColor(colorItem.color); // 背景颜色
		newRecord.setThemeMode(colorItem.mode); // 模式
		newRecord.setDepth(0);
		newRecord.setCaption(dataSource.code); // 数据源
		return newRecord;
	}

	@Override
	protected void saveRecord(OrderRecord2 record) {
		// Only a successful save sets RESULT_OK with the widget id; the activity finishes either
		// way.
		if(WidgetHelper.saveRecord(this, widgetId, record) == true) {
        	// start service
        	WidgetHelper.startWidgetService(this, widgetId, widgetType);
        	// set return value
        	resultCode = Activity.RESULT_OK;
        	Intent result = new Intent();
        	result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        	setResult(resultCode, result);
		}
        // finish activity
        finish();
	}
	
	
}
