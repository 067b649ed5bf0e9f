/*
 * Configuration activity for a two-stock widget. buildRecord turns the first data source, the
 * first two stock sources and the first color item into an OrderRecord2. saveRecord stores it,
 * starts the widget service and returns the widget id.
 */
package com.drateto.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import com.drateto.finance.sqlite.record.OrderRecord2;

public class StkGroupConfig extends WidgetConfig {
	public StkGroupConfig() {
		super(1);
		pickIndex = true;
	}

	@Override
	protected OrderRecord2 buildRecord() {
		DataSourceItem kind = getDataSources().get(0);
		DataSourceItem src1 = getStockSources().get(0);
		// get(1) needs at least two stock sources to be chosen.
		DataSourceItem src2 = getStockSources().get(1);
		ColorItem colors = getColorItems().get(0);

		// build properties
		OrderRecord2 r = new OrderRecord2();
		r.setOrdinal(widgetId);
		r.setKind(widgetType);
		r.setTitle(src1.code);
		r.setLabel(src2.code);
		r.setBackgroundColor(colors.color);
		r.setThemeMode(colors.mode);
		r.setDepth(0);
		r.setCaption(kind.code);
		return r;
	}

	@Override
	protected void saveRecord(OrderRecord2 record) {
		// save properties
		if (WidgetHelper.saveRecord(this, widgetId, record)) {
			WidgetHelper.startWidgetService(this, widgetId, widgetType);

			// notify the widget manager
			resultCode = Activity.RESULT_OK;
			Intent result = new Intent();
			result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			setResult(resultCode, result);
		}

		// finish runs even when the save fails; RESULT_OK and the widget id are set only after a
		// successful save.
		finish();
	}
}
