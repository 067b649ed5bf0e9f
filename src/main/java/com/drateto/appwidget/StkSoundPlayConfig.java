/*
 * Configures a sound chart widget of type 3. It asks the base activity for an index pick and, on
 * save, builds the widget's record, stores it and starts its service.
 */
package com.drateto.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.drateto.finance.sqlite.record.OrderRecord2;

public class StkSoundPlayConfig extends WidgetConfig {

	public StkSoundPlayConfig() {
		super(3);
		// With pickIndex set, the base activity adds an index entry before the stock entry, so
		// getStockSources holds two items here.
		pickIndex = true;
	}
	
    @Override
    protected OrderRecord2 buildRecord() {
    	// Stock source 0 fills the title and source 1 the label, and depth is always 0.
    	DataSourceItem dataSourceItem = getDataSources().get(0);
    	DataSourceItem sourceItem = getStockSources().get(0);
    	DataSourceItem sourceItem2 = getStockSources().get(1);
    	ColorItem colorItem = getColorItems().get(0);
       
        OrderRecord2 record = new OrderRecord2();
        record.setOrdinal(widgetId);
        record.setKind(widgetType);
        record.setTitle(sourceItem.code);
        record.setLabel(sourceItem2.code);
        record.setBackgroundColor(colorItem.color);
        record.setThemeMode(colorItem.mode);
        record.setDepth(0);
        record.setCaption(dataSourceItem.code);

        return record;
    }

    @Override
    protected void saveRecord(OrderRecord2 record) {
        // RESULT_OK and the widget id are returned only when the save succeeds. Otherwise the
        // canceled result set in onCreate stands. finish runs in both cases.
        if (WidgetHelper.saveRecord(StkSoundPlayConfig.this, widgetId, record)) {
            WidgetHelper.startWidgetService(StkSoundPlayConfig.this, widgetId, widgetType);
            resultCode = RESULT_OK;
	        Intent intent = new Intent();
	        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
	        setResult(resultCode, intent);
        }
        finish();
    }

}
