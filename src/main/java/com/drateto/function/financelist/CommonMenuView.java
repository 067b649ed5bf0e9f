/*
 * Builds the content of a stock's long-press menu: a header naming the stock, add-to-list and
 * close buttons, and a list of menu entries. The constructor first picks the entry names and codes
 * from configuration properties, based on the launch arguments, the alert settings and the market.
 * It then inflates the layout and attaches a CommonMenuAdapter that reads those arrays back.
 * Subclasses supply drawable and color resources through the abstract getters, which initViews
 * calls while the layout is built. The widgets live in contentView, a separately inflated tree,
 * and are not children of this View.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;
import java.util.Properties;

public abstract class CommonMenuView extends View{
	Activity activity;
	private STKItem stockItem;
	private FragmentPageView config;
	private Bundle arguments;
	protected View contentView;
	protected DratetoTextView headText;
	protected DratetoButton addCustomButton,closeButton;	
	protected ListView listView;
	private CommonMenuAdapter adapter;
	/**
	 * These are parallel arrays: menuCodes[i] is the action code and menuNames[i] the label for
	 * the same row. Both come from comma-split property values, so a missing property produces a
	 * single empty entry.
	 */
	String menuCodes[],menuNames[];
	protected Properties properties,fallbackProperties;
	private final String viewName="BaseCommonMenuView";
	private final boolean showAlert=false;
	private boolean ignoreCustom=false;
	/**
	 * Only the custom-list branch of loadMenuItems sets this, and only when category2 is null; the
	 * adapter reads it to light the speaker icon.
	 */
	boolean customized;
	
	/**
	 * The menu items must be loaded before the views are built, because initViews reads
	 * fallbackProperties and the adapter reads the name and code arrays.
	 */
	public CommonMenuView(Activity activity,STKItem stockItem,FragmentPageView config
			,Bundle arguments) {
		super(activity);
		this.activity=activity;
		this.stockItem=stockItem;
		this.config=config;
		this.arguments=arguments;
		loadMenuItems();
		initViews();
	}
	
	/**
	 * Works like the first constructor, but ignoreCustom=true forces the non-custom menu sets even
	 * when the arguments mark the list as custom.
	 */
	public CommonMenuView(Activity activity,STKItem stockItem,FragmentPageView config
			,Bundle arguments,boolean ignoreCustom) {
		super(activity);
		this.activity=activity;
		this.stockItem=stockItem;
		this.config=config;
		this.arguments=arguments;
		// This must be assigned before loadMenuItems, which reads it.
		this.ignoreCustom=ignoreCustom;
		loadMenuItems();
		initViews();
	}
	
	private void initViews(){
		// The layout is inflated with no parent, so this tree is not attached to this View.
		contentView=activity.getLayoutInflater().inflate(LayoutIds.popupwindow_common_menu_view, null);
		contentView.setBackgroundResource(getPopupBackground());
		headText=(DratetoTextView)contentView.findViewById(ViewIds.head_text);
		// The header shows the stock code for marketType 11, 12 or 13 and for any code ending in
		// .US, and shows the name otherwise. For example, a code XYZ.US with a different market
		// type still shows XYZ.US.
		if(stockItem!=null && stockItem.marketType!=null
				&& (stockItem.marketType.equals("11")||stockItem.marketType.equals("12")
						||stockItem.marketType.equals("13"))){
			headText.setText(stockItem.code);
		}else if(stockItem.code.endsWith(".US")){
			headText.setText(stockItem.code);
		}else
			headText.setText(stockItem.name);
		headText.getLayoutParams().height=(int) DimensionTextUtility.scaleDp(activity, 48);
		headText.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
		headText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		headText.setGravity(Gravity.CENTER);
		headText.invalidate();
		addCustomButton=(DratetoButton) contentView.findViewById(ViewIds.head_add_custom);
		addCustomButton.setContentDescription("加入自選popupwindow");
		addCustomButton.setBackgroundResource(getAddButtonBackground());
		// Both button labels come from the message properties and are fitted to a quarter of the
		// screen width, starting from 14dp text.
		DimensionTextUtility.setFittedText(addCustomButton, fallbackProperties.getProperty("ADD_CUSTOM_LIST_TITLE")
				, (int)(DimensionTextUtility.getScreenWidth(activity)/4.0F), DimensionTextUtility.scaleDp(activity, 14));
		closeButton=(DratetoButton) contentView.findViewById(ViewIds.head_close_button);
		closeButton.setContentDescription("關閉");
		closeButton.setBackgroundResource(getCloseButtonBackground());
		DimensionTextUtility.setFittedText(closeButton, fallbackProperties.getProperty("CLOSE")
				, (int)(DimensionTextUtility.getScreenWidth(activity)/4.0F), DimensionTextUtility.scaleDp(activity, 14));
		listView=(ListView) contentView.findViewById(ViewIds.listview);
		adapter=new CommonMenuAdapter(this);
		listView.setBackgroundResource(getListBackground());
		listView.setDividerHeight(1);
		listView.setDrawingCacheBackgroundColor(0x00000000);
		listView.setAdapter(adapter);

	}
	
	/**
	 * Picks one configured menu set and stores it in menuNames and menuCodes. Non-custom lists, or
	 * any list when ignoreCustom is set, choose by alert availability and the delay flag. Custom
	 * lists use the error set when category2 is present, and otherwise choose by the smart flag,
	 * alert availability and delay. An alert menu needs both a stored alert setting and a
	 * productType other than 100003.
	 */
	private void loadMenuItems(){
		properties=ConfigLoader.loadConfigProperties(activity);
		fallbackProperties=ConfigLoader.loadMessageProperties(activity);
		// This is reset so that only the custom-list branch below can turn it on.
		customized=false;
		boolean hasAlert = AppHelper.hasAlertSetting(activity, stockItem);
		// Bundle.getBoolean returns false for a missing key, so an absent isDelay, Custom or
		// isSmart selects the non-delayed, non-custom, non-smart sets.
		boolean isDelay= arguments.getBoolean("isDelay");
		if(!arguments.getBoolean("Custom") || ignoreCustom){
			if(hasAlert && AppState.productType!=100003){
				if(isDelay){
					menuNames = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_DELAY","").split(",");
					menuCodes = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_CODE_DELAY","").split(",");
				}else{
					menuNames = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU","").split(",");
					menuCodes = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_CODE","").split(",");
				}
			}else{
				if(isDelay){
					menuNames = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_NO_ALERM_DELAY","").split(",");
					menuCodes = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_NO_ALERM_CODE_DELAY","").split(",");
				}else{
					menuNames = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_NO_ALERM","").split(",");
					menuCodes = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_MENU_NO_ALERM_CODE","").split(",");
				}
			}
		}else{
			// When a custom-list item has a category2, the error menu set is used whatever the
			// alert state.
			if(stockItem.category2!=null){
				if(isDelay){
					menuNames = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_ERROR_DELAY","").split(",");
					menuCodes = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_ERROR_CODE_DELAY","").split(",");
				}else{
					menuNames = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_ERROR","").split(",");
					menuCodes = properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_ERROR_CODE","").split(",");
				}
			}
			else{
				// The group id is read from the SQLite cache under a key built from the product
				// and unique ids. It is then checked against this stock's code to decide
				// customized.
				String gid=SqliteCacheUtility.getString(activity, "GID_"+AppState.prodId+"_"+AppState.uniqueId);
				customized=MessageRecordUtil.hasRecordFlag(activity, gid, stockItem.code);
				
					// Smart lists have no delayed variant; only alert availability changes which
					// set is used.
					if(arguments.getBoolean("isSmart")){
						if(hasAlert&&AppState.productType!=100003){
							menuNames=properties.getProperty("SMART_FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU","").split(",");
							menuCodes=properties.getProperty("SMART_FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_CODE","").split(",");
						}else{
							menuNames=properties.getProperty("SMART_FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM","").split(",");
							menuCodes=properties.getProperty("SMART_FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM_CODE","").split(",");
						}
					}else{
						if(hasAlert&&AppState.productType!=100003){
							if(isDelay){
								menuNames=properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_DELAY","").split(",");
								menuCodes=properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_CODE_DELAY","").split(",");
							}else{
								menuNames=properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU","").split(",");
								menuCodes=properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_CODE","").split(",");
							}
						}else{
							if(isDelay){
								menuNames=properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM_DELAY","").split(",");
								menuCodes=properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM_CODE_DELAY","").split(",");
							}else{
								menuNames=properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM","").split(",");
								menuCodes=properties.getProperty("FINANCE_LIST_MANAGER_LONG_CLICK_CUSTOM_MENU_NO_ALERM_CODE","").split(",");
							}
						}
					}
			}
		}
		
		// Drop the VOCAL_SETTING entry for these markets
		if(STKItem.isHongKong(stockItem) || STKItem.isUnitedStates(stockItem)){
			ArrayList<String> tempCodes=new ArrayList<String>();
			ArrayList<String> tempNames=new ArrayList<String>();
			// Names are filtered at the same index as codes, which keeps the pairs aligned;
			// menuNames must be at least as long as menuCodes. For example, codes
			// A,VOCAL_SETTING,B with names x,y,z become A,B and x,z.
			for(int i=0;i<menuCodes.length;i++){
				if(!menuCodes[i].equals("VOCAL_SETTING")){
					tempCodes.add(menuCodes[i]);
					tempNames.add(menuNames[i]);
				}
			}
			menuCodes=tempCodes.toArray(new String[tempCodes.size()]);
			menuNames=tempNames.toArray(new String[tempNames.size()]);
		}
	}
	
	/**
	 * These getters run from initViews inside the superclass constructor, before any subclass
	 * field initializers, so implementations should return values that do not depend on subclass
	 * fields.
	 */
	protected abstract int getPopupBackground();
	protected abstract int getListBackground();
	protected abstract int getItemBackground();
	protected abstract int getTextColor();
	protected abstract int getCloseButtonBackground();
	protected abstract int getAddButtonBackground();
}
