/*
 * Screen for choosing a sub code under the main menu code passed in config. onCreateView picks, by
 * MenuCode, the source of the sub entries and fills subCodes and the code-to-name bundle subArgs.
 * It then sets subCode from the stored preference when IsSame is Y, or to the first entry
 * otherwise. saveSetting writes the main code and commits subCode under keys suffixed with
 * AppState.prodId and AppState.uniqueId, and isChanged compares subCode with savedSubCode for the
 * back listener.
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
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.CustomListType;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class AppExecuteSubSettingFragment extends BaseFragment {

	private View contentView = null;

	private View actionBarView = null;

	private ListView listView;

	private Button backButton;

	private Button finishButton;

	private TextView titleView;

	TextView subtitleView;

	/**
	 * Selected sub code; saveSetting commits it, and isChanged compares it with savedSubCode.
	 */
	String subCode = null;

	private String savedSubCode = null;

	/**
	 * Sub codes in list order. Every branch except MENU_I3 fills subArgs so that subCodes[i] maps
	 * to the name at the same index.
	 */
	String[] subCodes;

	AppSettingAdapter adapter;

	/**
	 * Code-to-name bundle; it stays null when MenuCode matches no branch.
	 */
	Bundle subArgs = null;

	private final int messageNotify = 0;

	private final int messageTitle = 1;

	Handler handler = new Handler(new AppSettingHandler(this));

	public AppExecuteSubSettingFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// config carries MenuCode, MenuName and IsSame, as packed by the sub-menu click listener.
		String menuCode = config.getString("MenuCode");

		// MENU_I2 and C_MENU_5 share one source; matching is case-insensitive here, as in every
		// branch.
		if( menuCode.equalsIgnoreCase("MENU_I2") || menuCode.equalsIgnoreCase("C_MENU_5") )
		{
			subArgs = new Bundle();

			String[] name;
			// When productType equals 100002, the lists come from CN_Code and CN_Name with empty
			// defaults. Otherwise AppHelper.getMarketCodes supplies codes at index 0 and names at
			// index 1, both comma-separated.
			if( AppState.productType == 100002 )
			{
				subCodes = configProps.getProperty("CN_Code", "").split(",");
				name = configProps.getProperty("CN_Name", "").split(",");
			}else
			{
				String[] quoteData = AppHelper.getMarketCodes( activity );

				name = quoteData[1].split(",");
				subCodes = quoteData[0].split(",");
			}

			// Pairs by index, so each code list needs at least as many entries as its name list;
			// codes A,B with names X,Y put A to X and B to Y.
			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		} else if( menuCode.equalsIgnoreCase("MENU_I3") )
		{
			// MENU_I3 takes both names and codes from CustomListManager with CustomListType.ALL
			// instead of from properties.
			subArgs = CustomListManager.buildNameBundle(activity, CustomListType.ALL);

			ArrayList<String> arrList = CustomListManager.getListCodes(activity, CustomListType.ALL);

			// The sized array keeps the order returned by getListCodes.
			subCodes = arrList.toArray( new String[ arrList.size() ] );

		} else if( menuCode.equalsIgnoreCase("MENU_I6") ) // 國際財經
		{
			subArgs = new Bundle();

			// Properties read without a default, here and in the later branches other than
			// C_MENU_3, must be present in configProps, since split is called on the result.
			String[] name = configProps.getProperty("INTERNATIONAL_Name").split(",");
			subCodes = configProps.getProperty("INTERNATIONAL_Code").split(",");

			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		} else if( menuCode.equalsIgnoreCase("MENU_I7") ) // 新聞系統
		{
			subArgs = new Bundle();

			subCodes = configProps.getProperty("NEWS_Code").split(",");
			String[] name = configProps.getProperty("NEWS_Name").split(",");


			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		} else if( menuCode.equalsIgnoreCase("MENU_I9") ) // 重點市場
		{
			subArgs = new Bundle();
			String name[];

			// With isUseRdx the after-hour lists are used; otherwise the market detail lists are.
			if( AppState.isUseRdx() )
			{
				name = configProps.getProperty("AFTER_HOUR_DATA_MENU_NAME").split(",");
				subCodes = configProps.getProperty("AFTER_HOUR_DATA_MENU_Code").split(",");

			}else
			{
				name = configProps.getProperty("MARKET_DETAIL_MENU_Name").split(",");
				subCodes = configProps.getProperty("MARKET_DETAIL_MENU_Code").split(",");

			}

			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		} else if( menuCode.equalsIgnoreCase("MENU_I25") ) // 智能選股
		{
			subArgs = new Bundle();
			String name[] = configProps.getProperty("SMART_ITEM_MENU").split(",");
			subCodes = configProps.getProperty("SMART_ITEM_CODE").split(",");

			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		} else if( menuCode.equalsIgnoreCase("MENU_I15") )
		{
			subArgs = new Bundle();

			String name[];
			// Same isUseRdx switch: MENU_NSW lists when it holds, MENU_I15 lists otherwise.
			if( AppState.isUseRdx() )
			{
				name = configProps.getProperty("MENU_NSW_Name").split(",");

				subCodes = configProps.getProperty("MENU_NSW_Code").split(",");
			}else
			{
				name = configProps.getProperty("MENU_I15_Name").split(",");

				subCodes = configProps.getProperty("MENU_I15_Code").split(",");
			}

			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		} else if( menuCode.equalsIgnoreCase("MENU_I18") )
		{
			subArgs = new Bundle();

			// MENU_I18 reads the Name2 and Code2 variants of its lists.
			String name[] = configProps.getProperty("MENU_I18_Name2").split(",");
			subCodes = configProps.getProperty("MENU_I18_Code2").split(",");

			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		} else if( menuCode.equalsIgnoreCase("MENU_I22") )
		{
			subArgs = new Bundle();

			String name[] = configProps.getProperty("MENU_I22_Name").split(",");
			subCodes = configProps.getProperty("MENU_I22_Code").split(",");

			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		} else if( menuCode.equalsIgnoreCase("MENU_I30") ) // 郵件中心
		{
			subArgs = new Bundle();

			String name[] = configProps.getProperty("Mail_Center_Name").split(",");
			subCodes = configProps.getProperty("Mail_Center_Code").split(",");

			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		}
		else if( menuCode.equalsIgnoreCase("C_MENU_3") ) // 盤中熱門
		{
			subArgs = new Bundle();

			// Within onCreateView, only this branch and the CN lists pass an empty default to
			// getProperty.
			subCodes = configProps.getProperty("HOT_Code", "").split(",");
			String[] name = configProps.getProperty("HOT_Name", "").split(",");


			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		}
		else if( menuCode.equalsIgnoreCase("C_MENU_4") ) // 自訂訊息
		{
			subArgs = new Bundle();

			subCodes = configProps.getProperty("MESSAGE_Code").split(",");
			String[] name = configProps.getProperty("MESSAGE_Name").split(",");


			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		}
		else if( menuCode.equalsIgnoreCase("C_MENU_2") ) // 特色資訊
		{
			subArgs = new Bundle();

			subCodes = configProps.getProperty("CHARATERISTIC_Code").split(",");
			String[] name = configProps.getProperty("CHARATERISTIC_Name").split(",");


			for (int i = 0; i < name.length; i++) {
				subArgs.putString(subCodes[i], name[i]);
			}
		}

		// IsSame Y means the main code being configured is the saved one, so its stored sub code
		// still applies.
		boolean isSame = config.getString("IsSame").equalsIgnoreCase("Y");

		subCode = null;

		if( true == isSame )
		{
			EncryptedPreferences pref = new EncryptedPreferences(activity);
			pref.openDefault();

			// Same key that saveSetting commits, e.g. APP_EXCUTE_SUB_CODE_P_U for prodId P and
			// uniqueId U.
			subCode = pref.getString("APP_EXCUTE_SUB_CODE" + "_" + AppState.prodId + "_" + AppState.uniqueId, "");

			// 沒有儲存值時幫忙塞值
			if( ( null == subCode || subCode.isEmpty() ) && subCodes.length > 0 )
			{
				// With no stored value, the first sub code is chosen and written back at once, so
				// later opens read it from preferences.
				subCode = subCodes[0];

				pref.putString("APP_EXCUTE_SUB_CODE" + "_" + AppState.prodId + "_" + AppState.uniqueId, subCode);
			}
		}else
		{
			// A different main code starts from the first sub code, and an empty subCodes gives
			// "".
			subCode = subCodes.length > 0 ? subCodes[0] : "";
		}

		// Setting savedSubCode equal to subCode makes isChanged start false, so leaving an
		// untouched screen shows no prompt.
		savedSubCode = subCode;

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

		finishButton.setOnClickListener(new AppExecuteSubSaveListener(this));

		backButton.setOnClickListener(new AppExecuteSubBackListener(this));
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

		adapter = new AppSettingAdapter(this);

		listView.setAdapter(adapter);

		TextView title_0 = (TextView) contentView.findViewById(ViewIds.title_0);
		title_0.setHeight((int) DimensionTextUtility.scaleDp(activity, 48));

		// The column header shows the MenuName passed in config.
		DimensionTextUtility.setFittedText(title_0,
				config.getString("MenuName"),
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
	 * Saves the main code from config and commits subCode; both keys carry the prodId and uniqueId
	 * suffix.
	 */
	final void saveSetting() {
		EncryptedPreferences pref = new EncryptedPreferences(activity);
		pref.openDefault();

		// Writes MenuCode under the main screen's key before the sub code commit, so saving here
		// also targets the main selection key.
		pref.putString( "APP_EXCUTE_CODE" + "_" + AppState.prodId + "_" + AppState.uniqueId, config.getString("MenuCode"));

		// savedSubCode moves only on a successful commit, so after a failure isChanged still
		// reports the change.
		if (true == pref.commitString("APP_EXCUTE_SUB_CODE" + "_" + AppState.prodId + "_" + AppState.uniqueId, subCode) ) {

			savedSubCode = subCode;

			ToastUtility.showToast(activity, props.getProperty("APP_EXCUTE_SETTING_SUCCESS"));
		} else {
			ToastUtility.showToast(activity, props.getProperty("APP_EXCUTE_SETTING_ERROR"));
		}

		// The host event goes out after every save, successful or not.
		Bundle eventConfig = new Bundle();
		eventConfig.putString("FunctionType", "EventManager");
		eventConfig.putString("FunctionEvent", "SystemSettingCustom");
		host.restoreState(eventConfig);
	}


	final boolean isChanged() {
		return savedSubCode != subCode;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
