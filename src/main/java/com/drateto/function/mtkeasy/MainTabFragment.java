/*
 * Builds the app's bottom tab bar: a FragmentTabHost with five tabs, each hosting a
 * RootTabFragment that learns which function to show from its "tabFunction" argument. onCreateView
 * builds a custom indicator view for each tab, records each tab name's index in positionBundle,
 * and registers TabChangeListener. That listener writes the new tab name into selectedTab and
 * calls updateTabColors to recolor the labels. positionBundle and selectedTab are saved and
 * restored across recreation. The back key is intercepted to show a confirm dialog whose confirm
 * button ends the process.
 */
package com.drateto.function.mtkeasy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.drateto.function.BaseFragment;
import com.drateto.function.ColorRes;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.Flags;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.Properties;

public class MainTabFragment extends BaseFragment {

	private boolean initialized = false;

	// 分頁按鈕tabhost
	private FragmentTabHost tabHost = null;

	private View rootView;
	/**
	 * Reassigned for each tab in onCreateView, so afterwards it holds the last tab's indicator
	 * view.
	 */
	private View currentTabView = null; // 保存目前分頁按鈕View

	private boolean exiting = false;

	// 功能分頁的tab名稱
	private String[] tabNames = { "HomePage", "SelfChoose", "EasyPrice",
			"EasyInformation", "AboutMe" };

	private TabWidget tabWidget;
	// 保存分頁按鈕View
	private ArrayList<View> tabViews;
	// 分頁content的位置對應tab按鈕位置的表
	private Bundle positionBundle;
	private Boolean sessionReady = false;
	/**
	 * Tab name, one of the tabNames entries, whose label is highlighted; it is package-private so
	 * TabChangeListener can set it before calling updateTabColors.
	 */
	String selectedTab;
	/**
	 * Overwritten by each createTabView call, so it ends up as the last tab's layout.
	 */
	private LinearLayout menuLayout;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putBundle("Position", positionBundle);
		outState.putString("SelectTab", selectedTab);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			// On a fresh start the map of tab name to index is empty until onCreateView fills it.
			positionBundle = new Bundle();
		} else {
			// 將原本的分頁選擇狀態恢復。
			positionBundle = savedInstanceState.getBundle("Position");
			selectedTab = savedInstanceState.getString("SelectTab");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getActionBar().show();


		// Message texts; the tab labels in the loop below are read from them by tab name.
		props = ConfigLoader.loadMessageProperties(activity);
		rootView = inflater.inflate(LayoutIds.fragment_menu,
				container, false);
		// FragmentTabHost needs the platform tabhost and tabs ids in the layout, and setup must
		// run before any addTab call.
		tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
		// 這裡將內部content的ViewID傳進去，供Fragment填入自己的layout
		tabHost.setup(activity, getChildFragmentManager(),
				ViewIds.realtabcontent);

		// 找到tab的tabWidget，並設置分頁
		tabWidget = (TabWidget) rootView.findViewById(android.R.id.tabs);
		tabWidget.setBackgroundColor(Color.TRANSPARENT);

		// 設置分界的橫線
		tabWidget.setDividerDrawable(ColorRes.white);

		// The strip height goes through scaleDp like every other size in this class.
		tabWidget.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 40);

		tabViews = new ArrayList<View>();

		// The same steps run for each tab in tabNames order: argument bundle, index recorded in
		// positionBundle (rewriting the same number over a restored value), indicator view, then
		// addTab with RootTabFragment as content.
		for (int i = 0; i < tabNames.length; i++) {
			Bundle bu = new Bundle();
			bu.putString("tabFunction", tabNames[i]);

			// 將目前的位置，與content的位置對應紀錄下來
			positionBundle.putInt(tabNames[i], i);
			currentTabView = createTabView(props.getProperty(tabNames[i]),
					tabNames[i]);
			tabViews.add(currentTabView);
			// 每個tab都有名字、按鈕樣式、內容
			tabHost.addTab(tabHost.newTabSpec(tabNames[i])
					.setIndicator(currentTabView), RootTabFragment.class, bu);
		}

		// 需要做一個tab切換的事件
		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		// The highlight starts on HomePage, index 0, and replaces any value restored in onCreate;
		// later changes come through TabChangeListener.
		selectedTab = "HomePage";
		// This must run after every tab is added, because updateTabColors reads each child of
		// tabWidget by index.
		updateTabColors();

		return rootView;
	}

	/**
	 * 自行創建每個tab按鈕的樣式
	 * */
	private View createTabView(String text, String tabName) {

		View view = activity.getLayoutInflater().inflate(
				LayoutIds.easy_tab_layout, null);

		menuLayout = (LinearLayout) view
				.findViewById(ViewIds.menutablayout);

		ImageView imageView = (ImageView) view
				.findViewById(ViewIds.image);
		// The icon box is 20 by 20 scaled dp; the label below is 14 tall with text size 12.
		imageView.getLayoutParams().width = (int) DimensionTextUtility
				.scaleDp(activity, 20);
		imageView.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 20);

		DratetoTextView textView = (DratetoTextView) view
				.findViewById(ViewIds.text);
		textView.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 14);
		textView.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);

		// 利用tabName每個分頁顯示的圖案
		Drawable img = null;
		// An unknown name yields null, so the bounds step is skipped and the ImageView is given
		// null, which shows no image.
		img = getTabIcon(tabName);

		if (img != null) {
			img.setBounds(
					0,
					0,
					(int) DimensionTextUtility.scaleDp(activity, 32),
					(int) DimensionTextUtility.scaleDp(activity, 32));

		}

		// One background color is used when the skin mode equals Flags.zeroValue, and the other
		// for any other value.
		if (AppState.getSkinMode() == Flags.zeroValue) {
			menuLayout.setBackgroundColor(Color.parseColor("#22282C"));

		} else {
			menuLayout.setBackgroundColor(Color.parseColor("#5B6164"));

		}

		imageView.setImageDrawable(img);

		return view;
	}

	/**
	 * Compares the name against the five tab names and returns null for anything else; tabName
	 * must not be null, because equals is called on it.
	 */
	private Drawable getTabIcon(String tabName) {
		Drawable img = null;
		if (tabName.equals("HomePage")) {
			img = activity.getResources().getDrawable(
					DrawableRes.calculate_try_tab_icon);
		} else if (tabName.equals("SelfChoose")) {
			img = activity.getResources().getDrawable(
					DrawableRes.exchange_rate_tab_icon);
		} else if (tabName.equals("EasyPrice")) {
			img = activity.getResources().getDrawable(
					DrawableRes.quotes_exchange_tab_icon);
		} else if (tabName.equals("EasyInformation")) {
			img = activity.getResources().getDrawable(
					DrawableRes.personal_message_tab_icon);
		} else if (tabName.equals("AboutMe")) {
			img = activity.getResources().getDrawable(
					DrawableRes.system_setting_tab_icon);
		}

		return img;
	}

	/** 以更新tab顏色來呈現被選擇的tab */
	final void updateTabColors() {
		// Bundle.getInt returns 0 for a missing key, so an unknown or null selectedTab highlights
		// the first tab. For example, "EasyPrice" gives index 2: only the third label gets the
		// highlight color and the other four turn white.
		int index = positionBundle.getInt(selectedTab);
		for (int i = 0; i < tabNames.length; i++) {
			// This assumes tabWidget has one child per tabNames entry, in the same order as the
			// indexes in positionBundle.
			View view = tabWidget.getChildTabViewAt(i);
			DratetoTextView textView = (DratetoTextView) view
					.findViewById(ViewIds.text);
			if (i == index) {
				textView.setTextColor(Color.parseColor("#0C8BCF"));
			} else {
				textView.setTextColor(Color.WHITE);
			}
			textView.invalidate();
		}
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		// Back is always consumed and opens the exit dialog instead; every other key goes to
		// BaseFragment's handling.
		boolean consumed = true;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			break;


		default:
			consumed = super.onKey(keyCode, event);
			break;
		}
		return consumed;
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void showExitDialog() {
		// Confirm ends the process through ExitConfirmListener, while the cancel button and a
		// dialog cancel both just dismiss it. The texts come from the message keys EXIT_APP_ASK,
		// CONFIRM and CANCEL.
		final Properties defs = ConfigLoader.loadMessageProperties(activity);
		DialogUtils.createConfirmDialogOnCancel(
				activity, defs.getProperty("EXIT_APP_ASK"),
				defs.getProperty("CONFIRM"), new ExitConfirmListener(this),
				defs.getProperty("CANCEL"), new DismissClickListener(this),
				new DismissCancelListener(this)).show();
	}





}
