/*
 * Abstract popup view for adding a stock to a custom list. The constructor picks the list type
 * from the item and config, loads that list's codes, and lets a CloudStockSync activity narrow
 * them. It then runs initData, initProperties and initLayout in that order. initLayout inflates a
 * shared layout, styles the title and back button, and binds a PopupListAdapter to the list view.
 * Subclasses supply the resources, title and colours through abstract hooks and fill in the header
 * and extra views. One static StockSelectListener is shared by every instance.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.object.StockSelectListener;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;
import java.util.Properties;

public abstract class BaseAddCustomView extends View {

	protected Activity activity; // 主 Activity
	protected Bundle arguments;
	protected FragmentPageView stockData;

	protected Button backButton;
	private DratetoTextView headText;
	protected Button confirmButton;

	protected Button cancelButton;

	protected ArrayList<String> customList = null;
	protected Properties customProperties = null;
	protected Properties systemProperties = null;
	PopupListAdapter adapter;
	String[] options;
	String text;
	String gsn = "";
	int position = 0;

	private ListView listView;

	private final boolean enabled = false;
	private final String tagName = "BaseCommonAddCustomView";

	protected EnumSet.CustomListType listType;

	protected ArrayList<String> selectedCodes;

	protected STKItem stockItem;

	protected View contentView;

	private final int defaultMode = 0;
	private final int altMode = 1;

	Handler handler = new GroupEditHandler(this);

	public BaseAddCustomView(Activity activity, FragmentPageView stockData,
			Bundle arguments, STKItem item) {
		// 呼叫 super class 的 constructor
		super(activity);
		// 初始化
		this.activity = activity;
		this.stockData = stockData;
		this.arguments = arguments;
		stockItem = item;

		// Futures use the OSF list only when CUSTOM_LIST_OSF_A_CODE is non-empty. Every other
		// case, futures included, uses DRATETO_SECURITIES.
		if (STKItem.isFutures(item) && !TextUtils.isEmpty(ConfigLoader
				.loadConfigProperties(activity).getProperty("CUSTOM_LIST_OSF_A_CODE", null))) {
			listType = EnumSet.CustomListType.OSF;
		} else {
			listType = EnumSet.CustomListType.DRATETO_SECURITIES;
		}
		// customList holds the codes of the chosen list type and is what a subclass sees in
		// initData.
		customList = CustomListManager.getListCodes(activity, listType);
		// An activity implementing CloudStockSync may narrow the list for this item. A null or
		// empty result keeps the full list, and a non-empty one is replaced by a shallow copy, so
		// customList does not share the returned ArrayList.
		if (activity instanceof CloudStockSync) {
			ArrayList<String> filterCodes = ((CloudStockSync) activity).filterCodes(customList, item);
			if ((filterCodes != null) && (filterCodes.size() > 0)) {
				customList = (ArrayList<String>) filterCodes.clone();
			}
		}

		// These hooks run inside the base constructor, so subclass field initializers have not run
		// yet. initData also runs before initProperties, so both Properties fields are still null
		// there, while initLayout needs systemProperties for the BACK label.
		initData();
		initProperties();
		initLayout();
	}

	private void initProperties() {
		customProperties = ConfigLoader.loadConfigProperties(activity);
		systemProperties = ConfigLoader.loadMessageProperties(activity);
	}

	private void initLayout() {

		LayoutInflater inflater = activity.getLayoutInflater();
		this.contentView = inflater
				.inflate(LayoutIds.popupwindow_common_add_custom_view, null);

		contentView.setBackgroundResource(getBackgroundRes());

		this.headText = ((DratetoTextView) contentView
				.findViewById(ViewIds.head_text));
		this.headText.setText(getTitle());
		this.headText.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
		this.headText.setGravity(Gravity.CENTER);
		this.headText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		this.headText.getLayoutParams().height = ((int) DimensionTextUtility
				.scaleDp(activity, 48));
		this.headText.invalidate();

		backButton = (Button) contentView.findViewById(ViewIds.head_back_button);
		backButton.getLayoutParams().height = ((int) DimensionTextUtility
				.scaleDp(activity, 40));

		backButton.setBackgroundResource(getBackButtonRes());
		// The label is fitted to a quarter of the screen width. The int cast binds before the
		// division, so a width of 1081 gives 270.
		DimensionTextUtility.setFittedTextColor(
				backButton,
				systemProperties.getProperty("BACK"),
				(int) DimensionTextUtility.getScreenWidth(activity) / 4,
				DimensionTextUtility.scaleDp(activity, 14),
				SkinUtility.getSkinColor(ThemeKeys.keyZ06));

		// initHeader runs once contentView, headText and backButton exist, but before listView is
		// looked up.
		initHeader();

		this.listView = ((ListView) contentView.findViewById(ViewIds.listview));
		// initViews can use listView, but adapter is still unset until the next line.
		initViews();
		this.adapter = new PopupListAdapter(this);
		this.listView.setBackgroundResource(getListBackgroundRes());
		this.listView.setDividerHeight(1);
		this.listView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
		this.listView.setAdapter(this.adapter);

	}

	protected abstract int getBackgroundRes();

	protected abstract void initData();

	protected abstract void initHeader();

	protected abstract void initViews();

	protected abstract int getListBackgroundRes();

	protected abstract int getBackButtonRes();

	protected abstract int getCountButtonVisibility();

	protected abstract String getTitle();

	protected abstract int getFullTextColor();

	protected abstract int getRowBackgroundRes();

	protected abstract int getTextColor();

	/**
	 * Static, so a listener set through setOnAddCustomListener replaces any earlier one for all
	 * instances.
	 */
	static StockSelectListener addCustomListener;
	public static void setOnAddCustomListener(StockSelectListener listener) {
		addCustomListener = listener;
	}
}
