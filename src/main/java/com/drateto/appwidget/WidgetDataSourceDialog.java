/*
 * Dialog that lists the choices for one kind of data source, chosen by sourceType, with a matching
 * title and a cancel button. The setters must run before the dialog is first shown, because
 * onCreate reads sourceType only once, while building the view.
 */
package com.drateto.appwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class WidgetDataSourceDialog extends Dialog {
    private Context context;
    private DataSourceAdapter adapter;
    /**
     * Defaults to Type_Index, which has no title case of its own and so shows the stock title.
     */
    SourceType sourceType = SourceType.Type_Index;
    String sourceTitle;
    SourceSelectCallback listener;
    ListView listView;

    public enum SourceType {
    	Type_Index, Type_Group, Type_Stock, Type_Charge
    }

    public WidgetDataSourceDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(SourceSelectCallback listener) {
        this.listener = listener;
    }
    
    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }
    
    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }
    
    @Override
    protected void onCreate(Bundle icicle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.appwidget_data_dialog);
        setCancelable(true);
        // The back button cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        
        ((TextView)findViewById(WidgetIds.setting_title_text)).setText(resolveTitle(sourceType));
        
        listView = (ListView)findViewById(WidgetIds.setting_data_list);
        // The adapter receives this dialog as well as the context.
        adapter = new DataSourceAdapter(this, context);
        listView.setAdapter(adapter);

        ((Button)findViewById(WidgetIds.cancelButton)).setOnClickListener(new DialogDismissListener(this));
    }

    private String resolveTitle(SourceType type) {
		String title = null;
    	// Type_Index falls through to the default branch, so it shares the stock title with
    	// Type_Stock.
    	switch(type) {
    	case Type_Charge:
            title = context.getResources().getString(StringIds.appwidget_dialog_data_title_charge); 
    		break;
    	case Type_Group:
            title = context.getResources().getString(StringIds.appwidget_dialog_data_title_group); 
    		break;
    	case Type_Stock:
    	default:
            title = context.getResources().getString(StringIds.appwidget_dialog_data_title_stock); 
    		break;
    	}
		return title;
	}

    public DataSourceAdapter getAdapter() {
        return adapter;
    }
    
}
