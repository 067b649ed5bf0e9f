/*
 * Lets the user find an item through four tabs (search, custom lists, categories, history) and
 * then hands it to the host as a stock-detail or alert-notification event. onCreateView builds the
 * action bar and the four tab buttons, and gives each tab one ResultAdapter and one ItemGroup at
 * the same array index as its entry in pageIds; showPage then adds the tab's view, built by
 * createPageView, to resultContainer. Searches and history lookups go out through PublishTelegram
 * with callback objects, and list contents reach the adapters through setPageData and posts to
 * messageHandler. The current page, search text, custom group and category positions are written
 * to encrypted preferences in onDestroyView, and loadSettings reads them back only when the stored
 * normal-exit flag, set by openItem, is true.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.util.CustomListManager;
import com.drateto.widget.DratetoEditText;

import java.util.ArrayList;

public class AlertSettingFragment extends BaseFragment {
	private final int msgReset = 0x01F5;
	private final int msgHideBack = 0x01F6;
	/**
	 * The page codes are both tab identifiers in every switch and Message.what values posted to
	 * messageHandler (see navigateBack and createPageView), so they must stay distinct from the
	 * msg codes.
	 */
	private final int pageSearch = 0x0065;
	private final int pageCustom = 0x0066;
	private final int pageType = 0x0067;
	private final int pageHistory = 0x0068;
	private final int levelOneCode = 0x00C9;
	private final int levelTwoCode = 0x00CA;
	private final int levelThreeCode = 0x00CB;
	private final boolean debugEnabled = false;

	private final String settingName = "AlertSetting";
	private final int msgLoading = 0x0009;
	private final int msgError = 0x000D;
	/**
	 * Index order here is the index used by searchButtons, backButtons, resultAdapters and
	 * itemGroups: 0 search, 1 custom, 2 type, 3 history.
	 */
	final int[] pageIds = { pageSearch, pageCustom, pageType, pageHistory };
	/**
	 * "NO" means market data has not been loaded yet; initMarketData replaces it with "CN" or
	 * "TW", and searchCommandRun picks market codes from it.
	 */
	private String marketType = "NO";
	/**
	 * Holds every AppState.getMarket entry joined with no separator; searchCommandRun only tests
	 * it for "06".
	 */
	private StringBuffer marketBuffer = new StringBuffer();
	private String[] categoryNames;
	String[] categoryCodes;
	ArrayList<STKItem> searchItems;
	ArrayList<STKItem> selectedItems;
	ArrayList<STKItem> historyItems;
	/**
	 * Starts on the search tab but loadSettings may overwrite it with the page saved by
	 * onDestroyView.
	 */
	int currentPage = pageIds[0];
	String searchCommand = "";
	int customLayer = 1;
	String customGid = "";
	int categoryLayer = 1;
	/**
	 * -99 means no position chosen at that category level; resetState and navigateBack put this
	 * value back.
	 */
	int subCategoryLayerOne = -99;
	int subCategoryLayerTwo = -99;
	int reservedPosition = -99;
	int spareIndex = 0;
	String[] extraStrings;
	private View actionBarView = null;
	private Button backButton;
	private Button rightButton;
	private TextView titleView;
	FrameLayout resultContainer;
	Button[] searchButtons = new Button[4];
	Button[] backButtons = new Button[4];
	private ResultAdapter[] resultAdapters = new ResultAdapter[4];
	ItemGroup[] itemGroups = new ItemGroup[4];
	private View addConditionView = null;
	private boolean isNormalExit = true;

	/**
	 * Both handlers are created with the fragment object, so they post to the looper of the thread
	 * that constructs it.
	 */
	Handler messageHandler = new Handler(new UiMessageCallback(this));
	Handler eventHandler = new ResultHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Loaded here because onCreateView reads props for button and title texts and
		// initMarketData reads configProps before any view exists.
		props = ConfigLoader.loadMessageProperties((Context) activity);
		configProps = ConfigLoader.loadConfigProperties((Context) activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// actionbar
		if (AppState.showMode == 3) {
			actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2,
					container, false);
			backButton = (Button) actionBarView.findViewById(ViewIds.left);
			backButton.setBackgroundResource(DrawableIds.btn_back_2);
			titleView = (TextView) actionBarView.findViewById(ViewIds.text);
		} else {
			actionBarView = inflater.inflate(LayoutIds.actionbar_normal,
					container, false);
			backButton = (Button) actionBarView.findViewWithTag("BtnLeft");
			backButton.setText(props.getProperty("BACK", ""));
			rightButton = (Button) actionBarView.findViewWithTag("BtnRight");
			rightButton.setVisibility(View.GONE);
			titleView = (TextView) actionBarView.findViewWithTag("Text");
		}

		backButton.setOnClickListener(new BackClickListener44(this));

		titleView.setTextColor(Color.WHITE);
		// The same config flag later decides in openItem whether a stock-detail or an
		// alert-notification event is sent.
		if (config.getBoolean("ReplaceAlertSettingAsStockDetail", false))
			titleView.setText(props.getProperty("ALERT_SETTING_SEARCH_TITLE",
					"搜尋"));
		else
			titleView.setText(props.getProperty("ALERT_SETTING_NEW_ADD_TITLE",
					"新增商品條件"));

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);

		getActionBar().setCustomView(actionBarView);

		// Must run before showPage, since the type tab fills its first level from categoryNames
		// and a restored search reads marketType.
		initMarketData();
		addConditionView = inflater.inflate(
				LayoutIds.fragment_alert_add_new_condition_layout, container,
				false);
		resultContainer = (FrameLayout) addConditionView
				.findViewById(ViewIds.search_result_linearlayout);

		// Each tab button is a quarter of the screen wide and a tenth tall, e.g. 270 x 108 px on a
		// 1080 px wide screen; this one params object is shared by all four buttons.
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				(int) DimensionTextUtility.getScreenWidth(activity) / 4,
				(int) DimensionTextUtility.getScreenWidth(activity) / 10);
		btnParams.setMargins(0, 0, 2, 1);
		searchButtons[0] = (Button) addConditionView
				.findViewById(ViewIds.search_func_btn);
		searchButtons[0].setLayoutParams(btnParams);
		DimensionTextUtility.setFittedText(
				searchButtons[0],
				props.getProperty("SEARCH", ""),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
				DimensionTextUtility.scaleDp(activity, 18));
		resultAdapters[0] = new ResultAdapter(this, pageSearch);
		itemGroups[0] = new ItemGroup(this, pageSearch);

		searchButtons[1] = (Button) addConditionView
				.findViewById(ViewIds.custom_list_func_btn);
		searchButtons[1].setLayoutParams(btnParams);
		DimensionTextUtility.setFittedText(
				searchButtons[1],
				props.getProperty("ALERT_SETTING_CUSTOM_BTN", ""),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
				DimensionTextUtility.scaleDp(activity, 18));
		resultAdapters[1] = new ResultAdapter(this, pageCustom);
		itemGroups[1] = new ItemGroup(this, pageCustom);

		searchButtons[2] = (Button) addConditionView
				.findViewById(ViewIds.category_func_btn);
		searchButtons[2].setLayoutParams(btnParams);
		DimensionTextUtility.setFittedText(
				searchButtons[2],
				props.getProperty("ALERT_SETTING_TYPE_BTN", ""),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
				DimensionTextUtility.scaleDp(activity, 18));
		resultAdapters[2] = new ResultAdapter(this, pageType);
		itemGroups[2] = new ItemGroup(this, pageType);

		searchButtons[3] = (Button) addConditionView
				.findViewById(ViewIds.history_func_btn);
		searchButtons[3].setLayoutParams(btnParams);
		DimensionTextUtility.setFittedText(
				searchButtons[3],
				props.getProperty("ALERT_SETTING_HISTORY_BTN", ""),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
				DimensionTextUtility.scaleDp(activity, 18));
		resultAdapters[3] = new ResultAdapter(this, pageHistory);
		itemGroups[3] = new ItemGroup(this, pageHistory);

		// Called only after all four adapters and groups exist, because createPageView reads them
		// for the restored page.
		showPage(currentPage);

		for (int i = 0; i < pageIds.length; i++) {
			bindSearchButton(i);
		}
		return addConditionView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/**
	 * Disables the chosen tab's button so it cannot be picked again and adds a freshly built page
	 * view filling the container; an unknown id adds nothing.
	 */
	void showPage(int pageId) {
		switch (pageId) {
		case pageSearch:
			searchButtons[0].setEnabled(false);
			resultContainer.addView(createPageView(pageSearch),
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			break;
		case pageCustom:
			searchButtons[1].setEnabled(false);
			resultContainer.addView(createPageView(pageCustom),
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			break;
		case pageType:
			searchButtons[2].setEnabled(false);
			resultContainer.addView(createPageView(pageType),
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			break;
		case pageHistory:
			searchButtons[3].setEnabled(false);
			resultContainer.addView(createPageView(pageHistory),
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			break;

		default:
			break;
		}
	}

	/**
	 * index is the position in pageIds, so the listener learns which tab was pressed.
	 */
	private void bindSearchButton(final int index) {
		searchButtons[index].setOnClickListener(new TabClickListener5(this,
				index));
	}

	/**
	 * Inflates a new view on every call but attaches the long-lived adapter and group of that tab,
	 * so list contents and navigation depth survive switching tabs.
	 */
	View createPageView(int pageId) {
		View ret = null;

		switch (pageId) {
		case pageSearch:
			ret = LayoutInflater.from(activity).inflate(
					LayoutIds.layout_add_new_conditions_with_searchbar, null);
			ListView searchView = (ListView) ret
					.findViewById(ViewIds.search_result_listview);
			searchView.setTag("FUNCTION_SEARCH");
			searchView.setOnItemClickListener(new ListItemClickListener(this,
					pageSearch));
			searchView.setAdapter(resultAdapters[0]);

			DratetoEditText editText = (DratetoEditText) ret
					.findViewById(ViewIds.search_edittext);
			editText.setHint(props.getProperty("SEARCH_HINT", ""));
			editText.setTextColor(Color.BLACK);
			// The edit text and the search button are both set to 36 dp so they line up in the
			// search bar.
			editText.getLayoutParams().height = (int) DimensionTextUtility
					.scaleDp(activity, 36);

			((Button) ret.findViewById(ViewIds.search_btn)).getLayoutParams().height = (int) DimensionTextUtility
					.scaleDp(activity, 36);
			((Button) ret.findViewById(ViewIds.search_btn)).setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
			
			DimensionTextUtility
					.setFittedTextColor(
							(Button) ret.findViewById(ViewIds.search_btn),
							props.getProperty("SEARCH", ""),
							(int) (DimensionTextUtility
									.getScreenWidth(activity) / 5f),
							DimensionTextUtility.scaleDp(activity, 16),
							SkinUtility
									.getSkinColor(ThemeKeys.keyZ06));
			((Button) ret.findViewById(ViewIds.search_btn))
					.setOnClickListener(new SearchClickListener7(this, editText));
			// A search text restored by loadSettings is re-run at once, so the tab reopens with
			// results.
			if (searchCommand != "") {
				searchCommandRun(searchCommand);
			}
			break;
		case pageCustom:
			ret = LayoutInflater.from(activity).inflate(
					LayoutIds.layout_add_new_conditions_search_content, null);
			ListView listView = (ListView) ret
					.findViewById(ViewIds.search_result_listview);
			DimensionTextUtility
					.setFittedText2(
							(TextView) ret
									.findViewById(ViewIds.search_function_header),
							props.getProperty("CUSTOM_QUOTE_PRICE", "自選報價"),
							(int) DimensionTextUtility
									.getScreenWidth(activity),
							DimensionTextUtility
									.scaleDp(
											activity,
											getResources()
													.getInteger(
															DimenIds.list_font_size)));

			backButtons[1] = (Button) ret
					.findViewById(ViewIds.back_to_former_layer_button);
			backButtons[1].setOnClickListener(new ViewModeClickListener(this));
			listView.setAdapter(resultAdapters[1]);
			listView.setOnItemClickListener(new ListItemClickListener(this,
					pageCustom));
			// First visit fills level 0 with every custom list name; e.g. three lists give a
			// three-entry array shown with null market codes. A size of 2 means a list was opened,
			// so the back button is made visible.
			if (itemGroups[1].size() == 0) {
				int groupTotalSize = CustomListManager.getListNames(activity,
						EnumSet.CustomListType.ALL).size();
				String[] groupNames = new String[groupTotalSize];
				for (int index = 0; index < groupTotalSize; index++) {
					groupNames[index] = CustomListManager.getListNames(
							activity, EnumSet.CustomListType.ALL).get(index);
				}
				itemGroups[1].insertItem(0, groupNames);
				setPageData(itemGroups[1].getStringArray(0), null, pageCustom);
			} else {
				if (itemGroups[1].size() == 1) {

				} else if (itemGroups[1].size() == 2) {
					backButtons[1].setVisibility(View.VISIBLE);

				}
			}
			break;
		case pageType:
			ret = LayoutInflater.from(activity).inflate(
					LayoutIds.layout_add_new_conditions_search_content, null);
			ListView categoryListView = (ListView) ret
					.findViewById(ViewIds.search_result_listview);
			DimensionTextUtility
					.setFittedText2(
							(TextView) ret
									.findViewById(ViewIds.search_function_header),
							props.getProperty("ALERT_SETTING_TYPE_TITLE",
									"類股報價"),
							(int) DimensionTextUtility
									.getScreenWidth(activity),
							DimensionTextUtility
									.scaleDp(
											activity,
											getResources()
													.getInteger(
															DimenIds.list_font_size)));
			backButtons[2] = (Button) ret
					.findViewById(ViewIds.back_to_former_layer_button);
			backButtons[2].setOnClickListener(new SortModeClickListener(this));
			categoryListView.setAdapter(resultAdapters[2]);
			categoryListView.setOnItemClickListener(new ListItemClickListener(
					this, pageType));
			// Level 0 comes from categoryNames loaded in initMarketData; sizes 2 and 3 are deeper
			// levels and need the back button.
			if (itemGroups[2].size() == 0) {
				itemGroups[2].insertItem(0, categoryNames);
				setPageData(itemGroups[2].getStringArray(0), null, pageType);
			} else {
				if (itemGroups[2].size() == 1) {

				} else if (itemGroups[2].size() == 2) {
					backButtons[2].setVisibility(View.VISIBLE);
				} else if (itemGroups[2].size() == 3) {
					backButtons[2].setVisibility(View.VISIBLE);

				}
			}
			break;
		case pageHistory:
			ret = LayoutInflater.from(activity).inflate(
					LayoutIds.layout_add_new_conditions_search_content, null);
			ListView historyView = (ListView) ret
					.findViewById(ViewIds.search_result_listview);
			historyView.setAdapter(resultAdapters[3]);
			historyView.setOnItemClickListener(new ListItemClickListener(this,
					pageHistory));
			DimensionTextUtility
					.setFittedText2(
							(TextView) ret
									.findViewById(ViewIds.search_function_header),
							props.getProperty("RECENT_BROWSE", "最近瀏覽"),
							(int) DimensionTextUtility
									.getScreenWidth(activity),
							DimensionTextUtility
									.scaleDp(
											activity,
											getResources()
													.getInteger(
															DimenIds.list_font_size)));
			// With no history a one-line list holding the NO_HISTORY text is posted; otherwise a
			// loading message is posted and a stock query over the stored codes is sent, and a
			// negative result from query shows a toast and clears host data.
			if (itemGroups[3].getHistory() == null) {
				String[] history = new String[1];
				history[0] = props.getProperty("NO_HISTORY", "");
				messageHandler.sendMessage(Message.obtain(messageHandler,
						pageHistory, history));
			} else {

				messageHandler.sendEmptyMessage(msgLoading);

				// The query gets the codes in the reverse of their stored order.
				String history = reverseCommand(itemGroups[3].getHistory());
				int result = PublishTelegram
						.getInstance()
						.query("S",
								TelegramRequestBuilder.getInstance().buildStockQuery(
										history),
								new AlertListQueryCallback(this));
				if (result < 0) {
					ToastUtility.showToast(activity, getResString(result));
					host.clearData();
				}

			}
			break;
		default:
			break;
		}
		return ret;
	}

	// Reverses the order of the comma-separated codes
	private String reverseCommand(String history) {

		String command = null;
		String[] aimCommand = history.split(",");
		String[] temp = new String[aimCommand.length];
		StringBuffer reverse = new StringBuffer();
		for (int i = aimCommand.length - 1, j = 0; i >= 0; i--, j++) {
			temp[j] = aimCommand[i];
		}
		for (int i = 0; i < aimCommand.length; i++) {
			if (i == aimCommand.length - 1) {
				reverse.append(temp[i]);
			} else {
				reverse.append(temp[i]).append(",");
			}
		}
		command = reverse.toString();

		return command;
	}

	/**
	 * Pops the deepest level of the tab's ItemGroup. For custom, size 2 drops index 1 and posts
	 * level 0 with the back button hidden. For type, size 3 drops index 2, clears the level-two
	 * position and posts level 1 with the back button kept; size 2 drops index 1, clears both
	 * positions, hides the back button and posts level 0. Search and history only pop.
	 */
	void navigateBack(int targetView) {
		switch (targetView) {
		case pageSearch:
			int labelCount = 0;
			if (itemGroups[0].size() != 0) {

				labelCount = itemGroups[0].size() - 1;
				itemGroups[0].removeItem(labelCount);
			}
			break;
		case pageCustom:
			int customCount = 0;
			if (itemGroups[1].size() != 0) {
				customCount = itemGroups[1].size() - 1;
				itemGroups[1].removeItem(customCount);
				customLayer = itemGroups[1].size();
				messageHandler.sendMessage(Message.obtain(messageHandler,
						msgHideBack, backButtons[1]));
				messageHandler.sendMessage(Message.obtain(messageHandler,
						pageCustom,
						itemGroups[1].getStringArray(customCount - 1)));

			}
			break;
		case pageType:
			int categoryCount = 0;
			if (itemGroups[2].size() != 0) {
				categoryCount = itemGroups[2].size() - 1;
				itemGroups[2].removeItem(categoryCount);
				categoryLayer = itemGroups[2].size();
				if (categoryLayer == 2) {
					subCategoryLayerTwo = -99;
				} else if (categoryLayer == 1) {
					subCategoryLayerOne = -99;
					subCategoryLayerTwo = -99;
				}
				// The back button stays visible while at least two category levels remain.
				if (itemGroups[2].size() < 2)
					messageHandler.sendMessage(Message.obtain(messageHandler,
							msgHideBack, backButtons[2]));
				messageHandler
						.sendMessage(Message.obtain(messageHandler, pageType,
								itemGroups[2].getStringArray(categoryCount - 1)));
			}
			break;
		case pageHistory:
			int historyCount = 0;
			if (itemGroups[3].size() != 0) {
				historyCount = itemGroups[3].size() - 1;
				itemGroups[3].removeItem(historyCount);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the market list from marketType: "CN" gives "07,08", "09" gives "09", any other gives
	 * "01,02,03,04"; "06" is appended when the market buffer contains it, e.g. TW with it gives
	 * "01,02,03,04,06". An empty command only shows a prompt toast.
	 */
	void searchCommandRun(String command) {
		if (command.length() > 0) {

			messageHandler.sendEmptyMessage(msgLoading);
			String marketCode = "01,02,03,04";
			if (marketType.equals("CN")) {
				marketCode = "07,08";
			} else if (marketType.equals("09")) {
				marketCode = "09";
			}

			if (marketBuffer.indexOf("06") > -1)
				marketCode += ",06";

			int result = PublishTelegram.getInstance().query(
					"S",
					TelegramRequestBuilder.getInstance().buildSearchQuery(command, "0123",
							0, marketCode), new QueryResponseListener2(this));

			// A negative result from query means the request was not sent; the toast text comes
			// from getResString and host data is cleared.
			if (result < 0) {
				ToastUtility.showToast(activity, getResString(result));
				host.clearData();
			}
		} else
			ToastUtility.makeToast(activity,
					props.getProperty("PROMPT_INPOUT_PRODUCT_INFO")).show();
	}

	/**
	 * Routes data to the adapter of the given page; market codes may be null, as the custom and
	 * type first levels pass, and unknown ids are ignored.
	 */
	public void setPageData(String[] resultBuffer, String[] marketCodes, int id) {
		switch (id) {
		case pageSearch:
			resultAdapters[0].setData(resultBuffer, marketCodes);
			break;
		case pageCustom:
			resultAdapters[1].setData(resultBuffer, marketCodes);
			break;
		case pageType:
			resultAdapters[2].setData(resultBuffer, marketCodes);
			break;
		case pageHistory:
			resultAdapters[3].setData(resultBuffer, marketCodes);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs its loading only while marketType is still "NO", so a view rebuilt on the same instance
	 * keeps the earlier buffer and categories. When AppState.productType equals 100002 the CN_
	 * config lists are used and marketType becomes "CN"; otherwise the TW_ lists and "TW".
	 */
	private void initMarketData() {
		loadSettings();
		if (marketType.equals("NO")) {
			String[] marketTypes = AppState.getMarket();
			for (int i = 0; i < marketTypes.length; i++) {
				marketBuffer.append(marketTypes[i]);
			}
			if (AppState.productType == 100002) {
				categoryNames = configProps.getProperty("CN_Name").split(",");
				categoryCodes = configProps.getProperty("CN_Code").split(",");
				marketType = "CN";
			} else {
				categoryNames = configProps.getProperty("TW_Name").split(",");
				categoryCodes = configProps.getProperty("TW_Code").split(",");
				marketType = "TW";
			}
		}
	}

	/**
	 * The flag is cleared in storage as soon as it is read, so saved state is restored at most
	 * once per exit through openItem; with no stored flag the default false resets state.
	 */
	private void loadSettings() {

		 EncryptedPreferences encryptedPrefs = new
		 EncryptedPreferences(activity);
		 encryptedPrefs.openDefault();

		isNormalExit = encryptedPrefs.getBoolean2("AlertSettingIsNormalExit",
				false);

		if (isNormalExit) {

			isNormalExit = false;
			encryptedPrefs.putBoolean("AlertSettingIsNormalExit", isNormalExit);
			/**
			 * 以下state要存下來
			 */
			currentPage = encryptedPrefs.getInt("AlertSettingDefaultPage",
					pageSearch);
			searchCommand = encryptedPrefs.getString(
					"AlertSettingSearchCommand", "");
			// customLayer always restarts at 1 here and categoryLayer is not read back.
			customLayer = 1;
			customGid = encryptedPrefs.getString("AlertSettingCustomGid", "");
			subCategoryLayerOne = encryptedPrefs.getInt(
					"AlertSettingSubCategoryLayerOnePosition", -99);
			subCategoryLayerTwo = encryptedPrefs.getInt(
					"AlertSettingSubCategoryLayerTwoPosition", -99);
		} else {
			/**
			 * 以下state要重設
			 */
			resetState();
		}
	}

	/**
	 * Saves the page state together with isNormalExit; loadSettings set the field to false, so it
	 * is true here only if openItem ran in between, and only then is the state restored next time.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EncryptedPreferences encryptedPrefs = new EncryptedPreferences(activity);
		encryptedPrefs.openDefault();
		encryptedPrefs.putInt("AlertSettingDefaultPage", currentPage);
		encryptedPrefs.putString("AlertSettingSearchCommand", searchCommand);
		encryptedPrefs.putInt("AlertSettingCustomLayer", customLayer);
		encryptedPrefs.putString("AlertSettingCustomGid", customGid);
		encryptedPrefs.putInt("AlertSettingSubCategoryLayerOnePosition",
				subCategoryLayerOne);
		encryptedPrefs.putInt("AlertSettingSubCategoryLayerTwoPosition",
				subCategoryLayerTwo);
		encryptedPrefs.putBoolean("AlertSettingIsNormalExit", isNormalExit);
		host.clearData();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Marks a normal exit so the next open restores this screen, records the code in history when
	 * asked, and sends the host one event: StockDetail with ItemSet and functionId as ItemPosition
	 * when the config flag is on, or AlertNotification carrying the item otherwise.
	 */
	void openItem(STKItem item, boolean useHistory, int functionId) {

		isNormalExit = true;

		if (useHistory)
			itemGroups[3].addHistory(item.code);
		if (config.getBoolean("ReplaceAlertSettingAsStockDetail", false)) {
			// 導至Stock detail
			Bundle event = new Bundle();
			event.putString("FunctionType", "EventManager");
			event.putString("FunctionEvent", "StockDetail");

			Bundle eventConfig = new Bundle();
			ArrayList<STKItem> stkItems = new ArrayList<STKItem>(1);
			stkItems.add(item);
			eventConfig.putParcelableArrayList("ItemSet", selectedItems);
			eventConfig.putInt("ItemPosition", functionId);
			event.putBundle("Config", eventConfig);
			host.restoreState(event);
		} else {
			Bundle event = new Bundle();
			event.putString("FunctionType", "EventManager");
			event.putString("FunctionEvent", "AlertNotification");

			Bundle eventConfig = new Bundle();
			eventConfig.putParcelable("stkItem", item);

			event.putBundle("Config", eventConfig);
			host.restoreState(event);
		}
	}

	/**
	 * Posts a pageSearch message with no payload to messageHandler.
	 */
	final void sendLoad(int msg) {
		messageHandler.sendMessage(Message.obtain(messageHandler, pageSearch,
				null));
	}

	/**
	 * Copies the code of the first size items; size 0 gives an empty array and a size larger than
	 * the list throws IndexOutOfBoundsException.
	 */
	String[] toCodes(int size, ArrayList<STKItem> items) {
		String[] output = new String[size];
		for (int index = 0; index < size; index++) {
			output[index] = items.get(index).code;
		}
		return output;
	}

	/**
	 * Same as toCodes but copies item names.
	 */
	final String[] toNames(int size, ArrayList<STKItem> items) {
		String[] output = new String[size];
		for (int index = 0; index < size; index++) {
			output[index] = items.get(index).name;
		}
		return output;
	}

	/**
	 * The back key steps up one level and is consumed only for custom at size 2 and type at sizes
	 * 2 or 3; in every other back case state is reset and the key goes to the superclass. Other
	 * keys always go to the superclass.
	 */
	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		boolean modKey = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (currentPage) {
			case pageSearch:

				if (itemGroups[0].size() == 1) {

				}
				resetState();
				modKey = super.onKey(keyCode, event);
				break;
			case pageCustom:
				if (itemGroups[1].size() == 2) {
					navigateBack(pageCustom);
					break;
				} else {
					resetState();
					modKey = super.onKey(keyCode, event);
					break;
				}
			case pageType:
				int itemCount = itemGroups[2].size();
				if (itemCount == 2) {
					navigateBack(pageType);
					break;
				} else if (itemCount == 3) {
					navigateBack(pageType);
					break;
				} else {
					resetState();
					modKey = super.onKey(keyCode, event);
				}
				break;
			case pageHistory:
				resetState();
				modKey = super.onKey(keyCode, event);
				break;

			default:
				modKey = super.onKey(keyCode, event);
				break;
			}

		} else {
			modKey = super.onKey(keyCode, event);
		}

		return modKey;
	}

	/**
	 * Clears search text, layers, positions and custom group but leaves currentPage and the item
	 * groups unchanged.
	 */
	final void resetState() {
		searchCommand = "";
		customLayer = 1;
		categoryLayer = 1;
		subCategoryLayerOne = -99;
		subCategoryLayerTwo = -99;
		customGid = "";
	}

}
