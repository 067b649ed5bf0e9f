/*
 * Configuration activity that builds an OrderRecord2 from the first data source, stock source and
 * color item, then saves it, starts the widget service and returns the widget id with RESULT_OK.
 * It passes 0 to the WidgetConfig constructor.
 */
package com.drateto.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import com.drateto.finance.sqlite.record.OrderRecord2;

public class StkGroupFullConfig extends WidgetConfig {
	public StkGroupFullConfig() {
		super(0);
	}

	@Override
	protected OrderRecord2 buildRecord() {
		DataSourceItem kind = getDataSources().get(0);
		DataSourceItem src1 = getStockSources().get(0);
		ColorItem colors = getColorItems().get(0);

		// build properties
		OrderRecord2 r = new OrderRecord2();
		r.setOrdinal(widgetId);
		r.setKind(widgetType);
		// The single stock code goes into the label, the field where the two-stock config puts its
		// second code.
		r.setLabel(src1.code);
		// Unlike StkGroupConfig, no title is set.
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

		// The activity closes whether or not saveRecord succeeded.
		finish();
	}
}
