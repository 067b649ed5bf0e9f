/*
 * Shows an income statement whose title cell opens a menu of subjects, and builds the request
 * command for the chosen subject. percentSubjects comes from a comma-separated setting, and
 * selectedIndex3 indexes it. buildHeaderColumns styles the title cell, and
 * PercentMenuClickListener, MenuItemClickListener8 and MenuDismissListener3 then change
 * selectedIndex3 and the icon. getcommend reads selectedIndex3 to pick argument "1" or "2". The
 * spinner switches between itemsA and itemsB.
 */
package com.drateto.function;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;

public class IncomeStatementFrame extends FinancialBaseView {
	/**
	 * Index into percentSubjects; 0 is the first subject and sends argument "1".
	 */
	int selectedIndex3 = 0;
	/**
	 * With the setting missing, the "" default splits into one empty entry, so index 0 still
	 * exists.
	 */
	String[] percentSubjects = settings.getProperty("STOCK_PERCENT_SUBJECT","").split(",");
	public IncomeStatementFrame(Context context, String command) {
		super(context, command);
	}
	@Override
	protected void buildHeaderColumns(FinancialItem[] items) {
		// The array is created only when it is still null, so later calls reuse it.
		if (columnTitles == null)
			columnTitles = new String[items.length];
		int i = 0;
		while (i < items.length) {
			columnTitles[i] = items[i].yq;
			i++;
		}
		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleNameView.getLayoutParams();
		titleNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		titleParams.width = columnWidth;
		titleNameView.setBackgroundColor(-15195867);
		// The text width is columnWidth less 20dp, leaving room for the icon and padding that are
		// set next.
		DimensionTextUtility.setFittedTextColor(titleNameView, percentSubjects[selectedIndex3],(columnWidth - (int)DimensionTextUtility.scaleDp(activity, 20)), DimensionTextUtility.scaleDp(activity, 12),-6050126);
		titleNameView.setCompoundDrawables(null, null, openIcon, null);
		titleNameView.setCompoundDrawablePadding((int)DimensionTextUtility.scaleDp(activity, 5));
		titleNameView.setOnClickListener(new PercentMenuClickListener(this));
		
		// The base call runs after the title cell is set up. The setKeys after it leaves these
		// keys in the adapter when the method returns.
		super.buildHeaderColumns(items);
		adapter.setKeys(new String[] { "a", "b", "c", "e", "f", "g", "h", "i", "j", "k" });
	}
	@Override
	protected String get_header() {
		return labels.getProperty("INCOME_STATEMENT"); 
	}
	@Override
	protected void setupSpinner() {
		// Set before the base call so that the base spinner setup reads these entries. The default
		// gives two entries.
		menuItems = settings.getProperty("STOCK_PROFIT_LOSS_ITEM","當季合併,累計合併").split(",");
		super.setupSpinner();
	}
	@Override
	protected String getcommend() {
		if(AppState.isUseRdx()){
			// Only index 0 sends "1", and every other index sends "2". Index 1, for example, gives
			// "2". isUseRdx chooses a subscribe command over a query command.
			return (selectedIndex3 == 0) ? TelegramRequestBuilder.getInstance().getSubscribeCommand("SpNewProfit",commandArg,"1") : TelegramRequestBuilder.getInstance().getSubscribeCommand("SpNewProfit",commandArg,"2");
		}
			return (selectedIndex3 == 0) ? TelegramRequestBuilder.getInstance().getQueryCommand("SpNewProfit",commandArg,"1") : TelegramRequestBuilder.getInstance().getQueryCommand("SpNewProfit",commandArg,"2");
	}
	@Override
	protected String[] getRowtitle() {		
		return labels.getProperty("INCOME_STATEMENT_ROW","").split(",");		
	}
	@Override
	protected void onIndexChanged(int index) {
		// Position 0 shows itemsA, and any other position shows itemsB.
		if (index == 0) {
			adapter.refresh(itemsA);
		} else {
			adapter.refresh(itemsB);
		}
		adapter.notifyDataSetChanged();
	}	
}
