/*
 * Builds a tabbed list screen from two configuration sources: onCreate maps each function id to
 * its display name from configProps, and onCreateView reads the tab file, parses it into per-tab
 * id and name lists, and builds one ListView per tab inside a ViewPager with a sliding tab strip.
 * The fields itemIds, idNameMap, tabIndex, listAdapters and searchInput have package access, so
 * the adapters and listeners in this package read them directly. selectTab keeps tabIndex, the
 * pager page and a stored preference in step. A search box starts a search event, and an optional
 * speech button sends recognized text back into that box through onActivityResult and a Handler.
 * Subclasses supply the title view, item layout, colors and visibility choices.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public abstract class BaseFutureFrame extends BaseFragment {

	// region View
	protected View titleView;
	private ViewPager viewPager;
	private TabPagerAdapter4 pagerAdapter;
	private ArrayList<View> pageViews;
	private ArrayList<String> pageTitles;
	/**
	 * One adapter per tab, in tab order, so the entry at tabIndex is the adapter of the visible
	 * page; FunctionListAdapter and FunctionItemClickListener4 depend on that order.
	 */
	ArrayList<FunctionListAdapter> listAdapters;
	/**
	 * Read by SearchClickListener8 and written by SpeechResultHandler, both through package
	 * access.
	 */
	EditText searchInput;

	private View rootView;
	// endregion

	private static int speakButtonSize = 36;

	private final String tag = "BaseFutureFrame";
	private final boolean defaultFlag = false;

	// region data

	private String[] functionNames;
	private String[] functionIds;
	/**
	 * Maps each function id to its display name, built from the two parallel configuration arrays;
	 * a Bundle is used so onSaveInstanceState can store it directly.
	 */
	Bundle idNameMap;
	private ArrayList<ArrayList<String>> itemNames;
	/**
	 * Per-tab lists of the ids that passed the filter in parseTabConfig. It is null until a tab
	 * file parses, and FunctionListAdapter.getCount reports an empty list in that case.
	 */
	ArrayList<ArrayList<String>> itemIds;
	/**
	 * Index of the selected page; parseTabConfig resets it to 0 when it is past the last parsed
	 * tab.
	 */
	int tabIndex = 0;
	private final int defaultTabIndex = 0;

	protected String[] tabNames;

	/**
	 * Request code that onActivityResult matches to pick out the speech recognizer result.
	 */
	private final int speechRequestCode = 1001;

	// endregion


	// region Lifecycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {

			// Ids are split without a limit, so trailing empty ids are dropped. Names use limit -1
			// and keep trailing empty entries, so "A,,B," gives four names and an empty name still
			// lines up with its id. The loop runs over the ids, so there must be at least as many
			// names as ids.
			functionIds = configProps.getProperty("03_Code").split(",");
			functionNames = configProps.getProperty("03_Name").split(",", -1);

			int menuNum = functionIds.length;

			idNameMap = new Bundle();
			// If an id appears twice, the later putString overwrites the earlier one, so the last
			// name wins.
			for (int i = 0; i < menuNum; i++)
				idNameMap.putString(functionIds[i], functionNames[i]);

			EncryptedPreferences prefs = new EncryptedPreferences(activity);
			prefs.openDefault();
			tabIndex = prefs.getInt(PreferenceKeys.OPTION_FRAME_LIST_TAB_INDEX, 0);
			tabIndex = 0;
		} else {
			// On recreation, the arrays and the map come back under the same keys that
			// onSaveInstanceState writes. itemIds and itemNames are not saved; onCreateView
			// rebuilds them by parsing the tab file again.
			functionIds = savedInstanceState.getStringArray("olderFunctionIDs");
			functionNames = savedInstanceState.getStringArray("olderMenuNames");
			idNameMap = savedInstanceState.getBundle("idNameMapping");
			tabIndex = savedInstanceState.getInt("tabIndex");
			tabNames = savedInstanceState.getStringArray("tabNames");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle icicle) {
		super.onSaveInstanceState(icicle);

		icicle.putStringArray("olderFunctionIDs", functionIds);
		icicle.putStringArray("olderMenuNames", functionNames);
		icicle.putBundle("idNameMapping", idNameMap);
		icicle.putInt("tabIndex", tabIndex);

		icicle.putStringArray("tabNames", tabNames);
	}

	/**
	 * Each line must be separated by CR LF and have the form name=id1,id2. For example, "T=A1,B2"
	 * gives a tab T with candidate ids A1 and B2. A line without "=" throws in the loop, which
	 * sets tabNames to null and returns before itemIds is rebuilt, so onCreateView builds no
	 * pager.
	 */
	private void parseTabConfig(String tabConfig) {
		String[] lines = tabConfig.split("\r\n");
		int tabCount = lines.length;

		tabNames = new String[tabCount];
		String[][] items = new String[tabCount][];
		String[][] idItems = new String[tabCount][];

		try {
			for (int i = 0; i < tabCount; i++) {
				tabNames[i] = lines[i].split("=")[0];
				ArrayList<String> itemList = new ArrayList<String>();

				items[i] = lines[i].split("=")[1].split(",");
				idItems[i] = lines[i].split("=")[1].split(",");
			}
		} catch (Exception e) {
			tabNames = null;
			e.printStackTrace();
			return;
		}

		// Handles a restored tabIndex that is past the end when the tab file now has fewer tabs.
		if (tabIndex >= tabNames.length) {
			tabIndex = 0;
		}

		itemIds = new ArrayList<ArrayList<String>>();
		itemNames = new ArrayList<ArrayList<String>>();

		for (int tab = 0; tab < idItems.length; tab++) {
			ArrayList<String> tabIds = new ArrayList<String>();
			ArrayList<String> tabItems = new ArrayList<String>();

			for (int item = 0; item < idItems[tab].length; item++) {
				// An id is kept only if idNameMap holds it with a non-empty name, and itemIds and
				// itemNames stay parallel per tab. For example, with the map {A1:"X", B2:""}, the
				// line "T=A1,B2,C3" gives tab T the ids [A1] and the names ["X"].
				if (idItems[tab][item] != null && idNameMap.containsKey(idItems[tab][item]) && !idNameMap.getString(idItems[tab][item]).isEmpty()) {
					tabIds.add(idItems[tab][item]);
					tabItems.add(idNameMap.getString(idItems[tab][item]));
				}
			}

			itemIds.add(tabIds);
			itemNames.add(tabItems);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		host.setMenuEnabled(true);

		// tab layout comes from common_FUTCAT.txt
		byte[] data = ConfigLoader.readInternalFile(activity, "common_FUTCAT.txt");
		// If the file is missing or fails to decode, the exception is swallowed and parsing is
		// skipped. tabNames then stays as restored, or null, and only the search bar is shown.
		if (data != null) {
			String tabConfig = null;
			try {
				tabConfig = AppHelper.bytesToUtf8String(data);
			} catch (Exception e) {
			}

			if (tabConfig != null) {
				parseTabConfig(tabConfig);
			}
		}

		// initViews must run before the branch below, because that branch casts titleView, which
		// the subclass assigns in initViews.
		initViews(inflater, container);

		// titleView must be a TextView in the first two branches and a DratetoTextView otherwise.
		boolean isOrderPageCarrierV1 = getArguments() != null && getArguments().getBoolean("isOrderPageV2", false);
		if (isOrderPageCarrierV1 ) {
			((TextView)titleView).setText(props.getProperty("SELECT_PLEASE", "請選擇"));
		} else if(AppState.showMode == 3){
			((TextView) titleView).setText(props.getProperty("FUTURE_TITLE"));
		}else{
			((DratetoTextView)titleView).setText(props.getProperty("FUTURE_TITLE"));
		}

		listAdapters = new ArrayList<FunctionListAdapter>();
		rootView = inflater.inflate(LayoutIds.fragment_option_frame_list_v3, container, false);
		rootView.findViewById(ViewIds.upper_search_layout).setVisibility(getSearchLayoutVisibility());
		// search control
		searchInput = (DratetoEditText)rootView.findViewById(ViewIds.search_edittext);
		searchInput.setHint(props.getProperty("SEARCH_HINT", ""));
		searchInput.setText("");
		searchInput.setSingleLine();
		searchInput.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 36);

		((Button)rootView.findViewById(ViewIds.search_btn)).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 36);
		((Button)rootView.findViewById(ViewIds.search_btn)).setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
		DimensionTextUtility.setFittedTextColor(((Button)rootView.findViewById(ViewIds.search_btn)), props.getProperty("SEARCH", ""), (int)(DimensionTextUtility.getScreenWidth(activity)/5f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		((Button)rootView.findViewById(ViewIds.search_btn)).setOnClickListener(new SearchClickListener8(this));

		// Speech button
		if (ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())) {
			ImageButton speakImageButton = (ImageButton)rootView.findViewById(ViewIds.speak_now);
			speakImageButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keySpeak));
			speakImageButton.getLayoutParams().height = speakImageButton.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(activity, speakButtonSize);

			speakImageButton.setOnClickListener(new SpeakClickListener(this));

			speakImageButton.setVisibility(View.VISIBLE);

			searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
			// keyboard-specific private IME option
			searchInput.setPrivateImeOptions("nm");
		} else {
			searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
		}

		// With no parsed tabs, the pager gets no adapter and the fragment returns only the search
		// controls.
		if (tabNames == null) {
			return rootView;
		} else {
			viewPager = (ViewPager)rootView.findViewById(ViewIds.viewpager);

			// setup page view
			pageViews = new ArrayList<View>();
			int tabCount = tabNames.length;
			for (int count = 0; count < tabCount; count++) {
				ListView listView = new ListView(activity);
				listView.setCacheColorHint(Color.TRANSPARENT);
				listView.setDividerHeight(0);

				// Each adapter is bound to its tab index and reads itemIds.get(count). Every page
				// shares the same click listener type, which finds its list through tabIndex.
				FunctionListAdapter adapter = new FunctionListAdapter(this);
				adapter.setTabPosition(count);

				listAdapters.add(adapter);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new FunctionItemClickListener4(this));
				listView.setContentDescription("ListView");
				pageViews.add(listView);
			}

			// setup page titles
			pageTitles = new ArrayList<String>();
			for (int i = 0 ; i < tabNames.length; i++) {
				pageTitles.add(tabNames[i]);
			}

			pagerAdapter = new TabPagerAdapter4(this, pageViews, pageTitles);
			viewPager.setAdapter(pagerAdapter);

			PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip)rootView.findViewById(ViewIds.tabs);
			tabStrip.setVisibility(View.VISIBLE);
			tabStrip.setViewPager(viewPager);
			tabStrip.setOnPageChangeListener(new TabPageChangeListener4(this));

			// Brings the pager, tabIndex and the stored preference in line with the restored or
			// clamped index.
			selectTab(tabIndex);

			return rootView;
		}
	}

	/**
	 * Called from onCreateView and, through TabPageChangeListener4, on every page change. tabIndex
	 * is set first so that item clicks read the current page. viewPager must already exist, so
	 * this runs only after the tabs are built.
	 */
	void selectTab(int index) {
		tabIndex = index;
		viewPager.setCurrentItem(index);

		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		prefs.openDefault();
		prefs.putInt(PreferenceKeys.FUTURE_FRAME_LIST_TAB_INDEX, index);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case speechRequestCode:
				// A cancelled or empty recognition shows an error toast. On success, the result
				// list is posted to speechHandler as message 0, and SpeechResultHandler writes the
				// first entry into the search box.
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = results;
					speechHandler.sendMessage(msg);
				} else {
					ToastUtility.showToast(activity, props.getProperty("SPEECH_TO_TEXT_ERROR"));
				}

				break;

			default:
				// Do nothing
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Hides the keyboard using the search button's window token before the view is gone.
		AppHelper.hideSoftKeyboard(activity, rootView.findViewById(ViewIds.search_btn));
	}
	// endregion

	// region handler

	private Handler speechHandler = new Handler(new SpeechResultHandler(this));

	// endregion

	// region extend method

	// region view
	protected abstract void initViews(LayoutInflater inflater, ViewGroup container) ;
	/**
	 * Called near the end of each getView, after the shared styling, so a subclass can change any
	 * of it. Only the layout params are applied afterwards, from getItemLayoutParams.
	 */
	protected abstract void decorateItemView(View convertView, int position);

	protected abstract int getItemLayoutId() ;
	protected abstract int getTextColor() ;
	protected abstract int getItemBackgroundColor(int position) ;
	protected abstract AbsListView.LayoutParams getItemLayoutParams() ;
	protected abstract int getArrowVisibility();
	/**
	 * Returns a View visibility constant, which is applied to the upper search container.
	 */
	protected abstract int getSearchLayoutVisibility();
	// endregion
	// endregion

}
