/*
 * Base configuration activity for the stock widgets. A subclass passes its widget type to the
 * constructor. onCreate validates the launching intent, picks a layout, fills the data, stock and
 * color lists and adds one row view per entry, and clickOk asks for confirmation before anything
 * is saved. A subclass's buildRecord reads these lists through getDataSources, getStockSources and
 * getColorItems. The base buildRecord returns null and the base saveRecord only finishes, so each
 * widget type overrides both. The result stays RESULT_CANCELED unless a subclass sets another one
 * while saving.
 */
package com.drateto.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.appwidget.WidgetDataSourceDialog.SourceType;
import com.drateto.appwidget.net.StorageHelper;
import com.drateto.appwidget.net.WidgetStockStore;
import com.drateto.finance.sqlite.record.OrderRecord2;

import java.util.ArrayList;

public class WidgetConfig extends Activity {
    protected ArrayList<DataSourceItem> dataSources;
    protected ArrayList<DataSourceItem> stockSources;
    protected ArrayList<ColorItem> colorItems;
    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the launching intent.
     */
    protected int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Starts canceled. A subclass changes it and calls setResult after a successful save.
     */
    protected int resultCode = RESULT_CANCELED;
    protected int widgetType;
    /** Set by configurations whose records keep an index besides their group or stock. */
    protected boolean pickIndex;

	/**
	 * Android creates activities through a no-argument constructor, so this one is reached only
	 * through a subclass such as StkSoundPlayConfig, which supplies the type.
	 */
	public WidgetConfig(int type) {
		widgetType = type;
	}
	
    protected ArrayList<DataSourceItem> getDataSources() {
        // Built lazily with the single Internet entry when onCreate has not filled the list, for
        // example when the charge flag is not Y.
        if (dataSources == null) {
            dataSources = new ArrayList<DataSourceItem>();
            dataSources.add(new DataSourceItem(this, getString(StringIds.appwidget_setting_data_charge), "Internet", "一般網際網路", SourceType.Type_Charge));
        }
        return dataSources;
    }

    protected ArrayList<DataSourceItem> getStockSources() {
        // There is no lazy default here. The list is null until onCreate reaches the stock setup,
        // so callers must run after a full onCreate.
        return stockSources;
    }

    protected ArrayList<ColorItem> getColorItems() {
        // The lazy default uses color mode 0, while onCreate above API level 7 builds the entry
        // with mode 1. The mode a record gets therefore depends on which path created the list.
        if (colorItems == null) {
            colorItems = new ArrayList<ColorItem>();
            colorItems.add(new ColorItem(this, getString(StringIds.appwidget_setting_color_group), 0, getResources().getColor(ColorRes.appwidget_round_background)));
        }
        return colorItems;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
       
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(resultCode);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
       
        // If they gave us an intent without the widget id, just bail.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

		// no stored group yet: nothing to configure
		if (StorageHelper.loadBytes(this, "AppWidgetUID"+getString(StringIds.app_pid)) == null) {
            finish();
            Toast.makeText(this, StringIds.appwidget_setting_no_group, Toast.LENGTH_SHORT).show();
            return;
		}

        // Build.VERSION.SDK is a string and is parsed here. Above 10, types 0 and 2 get their own
        // layouts and every other type, including 3, shares one. At 10 or below, all types share
        // the older layout.
        if (Integer.parseInt(Build.VERSION.SDK) > 10) {
        	if (widgetType == 0) {
                setContentView(LayoutIds.appwidget_config_v2);
            } else if (widgetType == 2) {
                setContentView(LayoutIds.appwidget_config_foronenew2);
            } else {
                setContentView(LayoutIds.appwidget_config_for_fouronev2);
            }
        } else {
            setContentView(LayoutIds.appwidget_config);
        }

        if ((widgetType == 0)
        		|| (widgetType == 1)
        		|| (widgetType == 2)
        		|| (widgetType == -3)
        		|| (widgetType == 3)
        		) {
        	((LinearLayout)findViewById(WidgetIds.setting_data)).setVisibility(View.VISIBLE);

        	// Only when the charge flag equals Y, ignoring case, is the data source list replaced
        	// and its row shown. Only the first of the three charge entries is added.
        	if (getString(StringIds.app_widget_charge).equalsIgnoreCase("Y")) {
	            String[] charges = { "Internet", "CHT", "FET" };
	            String[] names = { "一般網際網路", "中華至尊優惠包", "遠傳e券商" };
	            dataSources = new ArrayList<DataSourceItem>();
	            dataSources.add(new DataSourceItem(this, getString(StringIds.appwidget_setting_data_charge), charges[0], names[0], SourceType.Type_Charge));
				
	            ((LinearLayout)findViewById(WidgetIds.chagre_data)).setVisibility(View.VISIBLE);
				((LinearLayout)findViewById(WidgetIds.charge_data_list)).addView(createDataView(WidgetConfig.this, dataSources.get(0)));
        	}

        	// The group and sound widgets first pick an index, which their records keep as the title (TWIndex).
        	stockSources = new ArrayList<DataSourceItem>();			
        	String[] stockNames = getDefaultStockCodes();
        	if (pickIndex) {
        		stockSources.add(new DataSourceItem(this, getString(StringIds.appwidget_setting_data_index), stockNames[0], stockNames[1], SourceType.Type_Index));
        		((LinearLayout)findViewById(WidgetIds.setting_data_list)).addView(createDataView(WidgetConfig.this, stockSources.get(0)));
        	}

        		// types 0 and 1 pick a stock group, the others a single stock
        		if ((widgetType == 0)
        				|| (widgetType == 1)) {
		            WidgetStockStore store = new WidgetStockStore(this);
		            stockSources.add(new DataSourceItem(this, getString(StringIds.appwidget_setting_data_group), "1", store.findValue("1"), SourceType.Type_Group));
        			((LinearLayout)findViewById(WidgetIds.setting_data_list)).addView(createDataView(WidgetConfig.this, stockSources.get(stockSources.size() - 1)));
        		} else {
		            stockSources.add(new DataSourceItem(this, getString(StringIds.appwidget_setting_data_stock), stockNames[0], stockNames[1], SourceType.Type_Stock));
        			((LinearLayout)findViewById(WidgetIds.setting_data_list)).addView(createDataView(WidgetConfig.this, stockSources.get(stockSources.size() - 1)));
        		}
        		
            // The color row appears only above API level 7. Otherwise getColorItems falls back to
            // its lazy default when read.
            if (WidgetHelper.isApiLevelAbove7()) {
	            colorItems = new ArrayList<ColorItem>();
	            colorItems.add(new ColorItem(this, getString(StringIds.appwidget_setting_color_group), 1, getResources().getColor(ColorRes.appwidget_round_background)));
        		((LinearLayout)findViewById(WidgetIds.setting_color)).setVisibility(View.VISIBLE);
        		((LinearLayout)findViewById(WidgetIds.setting_color_list)).addView(createColorView(WidgetConfig.this, colorItems));
        	}
        }

        // The click-function setting is shown for types 0, 1 and 3 only.
        if ((widgetType == 0)
        		|| (widgetType == 1)
        		|| (widgetType == 3)) {
        	findViewById(WidgetIds.setting_click_function).setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private LinearLayout createColorView(Context context, ArrayList<ColorItem> items) {
		LinearLayout view = (LinearLayout)LayoutInflater.from(context).inflate(LayoutIds.appwidget_setting_color_layout, null);

		final ColorItem colorItem = items.get(0);
        ((TextView)view.findViewById(WidgetIds.title)).setText(colorItem.label);
        
        final TextView colorView = ((TextView)view.findViewById(WidgetIds.item));
        // mutate gives this view its own drawable state, so recoloring it does not change other
        // views inflated from the same background resource.
        GradientDrawable background = (GradientDrawable)colorView.getBackground().mutate();
        background.setColor(colorItem.color);
        background.setStroke(colorItem.strokeWidth, colorItem.textColor);
        background.invalidateSelf();

        view.setOnClickListener(new ColorPickClickListener(this, colorItem, colorView));

        return view;
	}

	private LinearLayout createDataView(Context context, DataSourceItem item) {
		LinearLayout view = (LinearLayout)LayoutInflater.from(context).inflate(LayoutIds.appwidget_setting_data_layout, null);
        ((TextView)view.findViewById(WidgetIds.title)).setText(item.key);
        
        final TextView name = ((TextView)view.findViewById(WidgetIds.item));
		name.setText(item.name);
        
        view.setOnClickListener(new SourceClickListener(this, item, name));
        return view;
	}

    protected OrderRecord2 buildRecord() {
    	return null;
    }

    protected void saveRecord(OrderRecord2 record) {
        finish();
    }

    /**
     * Elements 0 and 1 fill the third and fourth DataSourceItem arguments for both the index entry
     * and the stock entry, so by default both rows show the same pick.
     */
    private String[] getDefaultStockCodes() {
        String[] data = new String[2];
        data[0] = "POW00";
        data[1] = "加權指";
        return data;
    }
    
    public void clickOk(View v) {
    	DataSourceItem dataSourceItem = getDataSources().get(0);
		// The confirm button is wired to SaveClickListener and the cancel button to
		// FinishClickListener, so this method itself saves nothing.
		WidgetHelper.showConfirmDialog(WidgetConfig.this, 
				"【提醒您】您所使用的連線資費可能不包含此報價推播功能之傳輸費，" +
				"用戶將需自行負擔網路傳輸費，如需協助請洽範例客服(02)0000-0000#0000，謝謝您!", 
				"確定", new SaveClickListener(WidgetConfig.this), "取消", new FinishClickListener(WidgetConfig.this));
    }

    public void clickCancel(View v) {
        // Finishing here leaves the canceled result set in onCreate.
        finish();
    }

}
