/*
 * Screen for choosing which main menu entry is stored under a preference key suffixed with
 * AppState.prodId and AppState.uniqueId. onCreateView loads the menu arrays from config, reads the
 * stored code and keeps it in both currentCode and savedCode. Taps in the list change currentCode.
 * The finish button, or the yes answer of the back dialog, calls saveSetting, which commits
 * currentCode and updates savedCode. isChanged compares the two so the back listener knows when to
 * ask, and rows with a sub menu hand off to the sub setting screen.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

public class AppExecuteSettingFragment extends BaseFragment {

	private View contentView = null;

	private View actionBarView = null;

	private ListView listView;

	private Button backButton;

	private Button finishButton;

	private TextView titleView;

	TextView subtitleView;

	/**
	 * Selected menu code, written by row and sub-menu taps and read by the adapter to tick its
	 * row.
	 */
	String currentCode = null;

	/**
	 * Code as loaded or last committed; isChanged and saveSetting compare it with currentCode.
	 */
	String savedCode = null;

	/**
	 * menuCodes, menuNames and subMenuCodes are parallel arrays indexed by list position.
	 */
	String[] menuCodes;

	String[] menuNames;

	String[] subMenuCodes;

	AppExecuteSettingAdapter adapter;

	private final int messageNotify = 0;

	private final int messageTitle = 1;

	/**
	 * Built with no Looper argument, so it binds to the looper of the thread that creates the
	 * fragment; messages go to AppExecuteHandlerCallback.
	 */
	Handler handler = new Handler(new AppExecuteHandlerCallback(this));

	public AppExecuteSettingFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		currentCode = null;

		// Each list is a comma-separated property, so "A,B,C" gives three entries; split drops
		// trailing empty entries, so "A,B," gives two.
		menuCodes = ConfigLoader.loadConfigProperties( activity ).getProperty("APP_INTO_MENU_CODE").split(",");
		subMenuCodes = ConfigLoader.loadConfigProperties( activity ).getProperty("APP_INTO_MENU_SUB").split(",");
		menuNames = ConfigLoader.loadConfigProperties( activity ).getProperty("APP_INTO_MENU_NAME").split(",");

		EncryptedPreferences pref = new EncryptedPreferences(activity);
		pref.openDefault();

		// Key example: prodId P and uniqueId U read APP_EXCUTE_CODE_P_U, the same key that
		// saveSetting commits to.
		currentCode = pref.getString("APP_EXCUTE_CODE" + "_" + AppState.prodId + "_" + AppState.uniqueId, "");

		// With nothing stored, the first configured code becomes the default, so the first row is
		// ticked on open.
		if( null == currentCode || currentCode.isEmpty() )
		{
			currentCode = menuCodes[0];
		}

		// Matching savedCode to currentCode here makes isChanged start false, so an untouched
		// screen exits without a prompt.
		savedCode = currentCode;

		initActionBar(inflater, container);
		initContent(inflater, container);

		return contentView;

	}

	/**
	 * 初始化 Action Bar
	 */
	private void initActionBar(LayoutInflater inflater, ViewGroup container) {
		actionBarView = inflater.inflate(
				LayoutIds.actionbar_normal_v2_long_button, container, false);
		backButton = (Button) actionBarView.findViewById(ViewIds.left);
		backButton.setBackgroundResource(DrawableRes.btn_back_2);
		titleView = (TextView) actionBarView.findViewById(ViewIds.text);

		finishButton = (Button) actionBarView.findViewById(ViewIds.right);
		finishButton.setText(props.getProperty("FINISH", "完成"));

		finishButton.setOnClickListener(new AppExecuteSaveListener(this));

		backButton.setOnClickListener(new AppExecuteBackListener(this));
		titleView.setText(props.getProperty("APP_EXCUTE_SETTING_TITLE", ""));

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);

		getActionBar().setCustomView(actionBarView);

	}

	/**
	 * 初始化欄位內容
	 *
	 * @param inflater
	 * @param container
	 */
	private void initContent(LayoutInflater inflater, ViewGroup container) {
		contentView = inflater.inflate(LayoutIds.fragment_app_excute_setting,
				container, false);
		contentView.setBackgroundColor(Color.BLACK);

		listView = (ListView) contentView
				.findViewById(ViewIds.add_excute__listview);

		adapter = new AppExecuteSettingAdapter(this);

		listView.setAdapter(adapter);

		TextView title_0 = (TextView) contentView.findViewById(ViewIds.title_0);
		title_0.setHeight((int) DimensionTextUtility.scaleDp(activity, 48));

		DimensionTextUtility.setFittedText(title_0,
				props.getProperty("APP_EXCUTE_SETTING_COLUMN_NAME"),
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, 18));

		subtitleView = (TextView) contentView.findViewById(ViewIds.title_1);
		subtitleView.setTextColor(0xFF01ABFB);
		DimensionTextUtility.setFittedText(subtitleView,
				"",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, 18));

		contentView.setBackgroundColor(Color.BLACK);

	}

	/**
	 * Commits currentCode; the host event at the end is sent whether the commit succeeded or not.
	 */
	final void saveSetting() {
		EncryptedPreferences pref = new EncryptedPreferences(activity);
		pref.openDefault();
		if (true == pref.commitString(
				"APP_EXCUTE_CODE" + "_" + AppState.prodId + "_" + AppState.uniqueId, currentCode)) {

			// After a successful commit that changes the main code, the stored sub code is also
			// cleared. The sub settings screen then falls back to its first entry instead of a
			// code chosen under the previous main code.
			boolean mainCodeChanged = !currentCode.equals(savedCode);
			// Must follow the comparison above, or mainCodeChanged would always be false.
			savedCode = currentCode;

			// 儲存成功後清空 SUB_CODE 的值
			if (mainCodeChanged) {
				pref.putString("APP_EXCUTE_SUB_CODE" + "_" + AppState.prodId + "_" + AppState.uniqueId, "");
			}


			ToastUtility.showToast(activity, props.getProperty("APP_EXCUTE_SETTING_SUCCESS"));
		} else {
			ToastUtility.showToast(activity, props.getProperty("APP_EXCUTE_SETTING_ERROR"));
		}

		Bundle eventConfig = new Bundle();
		eventConfig.putString("FunctionType", "EventManager");
		eventConfig.putString("FunctionEvent", "SystemSettingCustom");
		host.restoreState(eventConfig);
	}


	final boolean isChanged() {
		return savedCode != currentCode;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
