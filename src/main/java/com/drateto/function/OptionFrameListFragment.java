/*
 * Builds a tabbed list of options with a search bar above it. onCreate pairs the configured
 * function codes with their names in idNameMapping, and onCreateView parses a category file into
 * one id list and one name list per tab, giving each tab a ListView in a ViewPager. The current
 * tab is kept in tabIndex and written to encrypted preferences by selectTab, which runs on startup
 * and on every page change. Speech results travel from onActivityResult through speechHandler into
 * the search box. Subclasses supply the content layout, the row styling and the visibility of the
 * search area and arrows.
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

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.util.AppHelper;
import com.drateto.loginflow.SessionState;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public abstract class OptionFrameListFragment extends BaseFragment {
    private final String TAG = "OptionFrameListV3";
    /**
     * Because this is false, the tab index read from preferences in onCreate is replaced by
     * initialTabIndex, although selectTab still writes the preference.
     */
    final private boolean keepTabState = false;
    private ArrayList<String> functionIdList;
    private ArrayList<String> menuNameList;
    /**
     * Maps function code to display name. parseOptionCategories keeps only ids found here, and
     * OptionListAdapter.getItem reads row labels from it.
     */
    Bundle idNameMapping;
    EditText searchEditText;
    private View rootView;
    private ViewPager viewPager;
    private OptionPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;
    private ArrayList<String> tabTitles;
    private String[] tabNames;
    /**
     * One id list per tab, in the order of tabNames. It is rebuilt from the category file on each
     * onCreateView and is not saved in the instance state.
     */
    ArrayList<ArrayList<String>> functionIds;
    ArrayList<ArrayList<String>> nameLists;
    ArrayList<OptionListAdapter> listAdapters;
    /**
     * Index of the visible tab; OptionItemClickListener2 uses it to choose which tab's lists to
     * send.
     */
    int tabIndex = 0;
    private final int SPEECH_REQUEST_CODE = 1001;
	private final int initialTabIndex = 0;
	private static int DEFAULT_ITEM_HEIGHT_DP = 36;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Codes and names pair up by position, and the loop runs over the code count, so the
            // name list needs at least as many entries. For example, "A,B" with "Alpha,Beta" maps
            // A to Alpha and B to Beta. A repeated code keeps its last name in the Bundle but
            // appears twice in both lists.
            String codeString = configProps.getProperty("04_Code");
            String[] codeArray = codeString.split(",");
            String nameString = configProps.getProperty("04_Name");
            String[] nameArray = nameString.split(",");
            int size = codeArray.length;
            idNameMapping = new Bundle();
            functionIdList = new ArrayList<String>();
            menuNameList = new ArrayList<String>();
            for (int i = 0; i < size; ++i) {
                functionIdList.add(codeArray[i]);
                menuNameList.add(nameArray[i]);
                idNameMapping.putString(codeArray[i], nameArray[i]);
            }
			EncryptedPreferences preferences = new EncryptedPreferences(activity);
			preferences.openDefault();
			tabIndex = preferences.getInt(PreferenceKeys.OPTION_FRAME_LIST_TAB_INDEX, initialTabIndex);
            if (!keepTabState)
                tabIndex = initialTabIndex;
        } else {
            // Restores the values written by onSaveInstanceState. The per-tab lists are not
            // restored here and are parsed again in onCreateView.
            functionIdList = savedInstanceState.getStringArrayList("olderFunctionIDs");
            menuNameList = savedInstanceState.getStringArrayList("olderMenuNames");
            idNameMapping = savedInstanceState.getBundle("idNameMapping");
            tabIndex = savedInstanceState.getInt("tabIndex");
            tabNames = savedInstanceState.getStringArray("tabNames");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // idNameMapping must be saved, since parseOptionCategories needs it to rebuild the tabs
        // after recreation.
        outState.putStringArrayList("olderFunctionIDs", functionIdList);
        outState.putStringArrayList("olderMenuNames", menuNameList);
        outState.putBundle("idNameMapping", idNameMapping);
        outState.putInt("tabIndex", tabIndex);
        outState.putStringArray("tabNames", tabNames);
    }

    // Each line reads "tabName=id1,id2,..."; only ids with a known menu name are kept.
    private void parseOptionCategories(String capturedString) {
        // Lines are split only on CRLF. For example, "Main=A,B\r\nMore=C" gives the tabs Main
        // [A,B] and More [C]. A line with no text after "=", such as "Main=", has no element 1
        // after split, so it throws and ends up in the catch below.
        String[] lines = capturedString.split("\r\n");
        int count = lines.length;
        String[][] tabs = new String[count][];
        tabNames = new String[count];
        try {
            for (int i = 0; i < count; ++i) {
                tabNames[i] = lines[i].split("=")[0];
                tabs[i] = lines[i].split("=")[1].split(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // With tabNames null, onCreateView returns before building the pager, so only the
            // search area is shown. functionIds keeps its earlier value.
            tabNames = null;
            return;
        }
        functionIds = new ArrayList<ArrayList<String>>();
        nameLists = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < tabs.length; ++i) {
            ArrayList<String> idList = new ArrayList<String>();
            ArrayList<String> nameList = new ArrayList<String>();
            for (int j = 0; j < tabs[i].length; ++j)
                if (!idNameMapping.getString(tabs[i][j], "").equals("")) {
                    idList.add(tabs[i][j]);
                    nameList.add(idNameMapping.getString(tabs[i][j]));
                }
            functionIds.add(idList);
            nameLists.add(nameList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host.setEnabled(true);
        // If the file is absent or cannot be decoded, tabNames keeps its value from onCreate,
        // which is null on a fresh start. After a restore it is the saved array, while functionIds
        // may still be null, which makes every adapter report zero rows.
        byte[] captured = ConfigLoader.readInternalFile(activity, "common_OPTCAT.txt");
        if (captured != null) {
            String capturedString = null;
            try {
                capturedString = AppHelper.bytesToUtf8String(captured);
            } catch (Exception e) {
                capturedString = null;
            }
            if (capturedString != null) {
                parseOptionCategories(capturedString);
            }
        }

        // listAdapters is recreated on each view creation, so that its indices line up with the
        // tabs built below.
        inflateContentLayout(inflater, container);
        listAdapters = new ArrayList<OptionListAdapter>();
        rootView = inflater.inflate(LayoutIds.fragment_option_frame_list_v3, container, false);
        rootView.findViewById(ViewIds.upper_search_layout).setVisibility(getSearchVisibility());
        searchEditText = (DratetoEditText) rootView.findViewById(ViewIds.search_edittext);
        searchEditText.setHint(props.getProperty("SEARCH_HINT", ""));
        searchEditText.setText("");
        searchEditText.setSingleLine();
        // The search box and the search button share the same 36 dp height.
        searchEditText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, DEFAULT_ITEM_HEIGHT_DP);
        rootView.findViewById(ViewIds.search_btn).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, DEFAULT_ITEM_HEIGHT_DP);
        rootView.findViewById(ViewIds.search_btn).setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
        // The button label is fitted into one fifth of the screen width, starting from 16 dp text.
        DimensionTextUtility.setFittedTextColor(
            (Button)rootView.findViewById(ViewIds.search_btn),
            props.getProperty("SEARCH", ""),
            (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0F),
            DimensionTextUtility.scaleDp(activity, 16),
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        rootView.findViewById(ViewIds.search_btn).setOnClickListener(new SearchButtonClickListener2(this));
        // The speech button is shown only when a recognizer is available for the current carrier.
        // In that case the search text drops from 16 to 14 dp.
        if (ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())) {
            ImageButton speakNow = (ImageButton) rootView.findViewById(ViewIds.speak_now);
            speakNow.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keySpeechIcon));
            speakNow.getLayoutParams().height = speakNow.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(activity, DEFAULT_ITEM_HEIGHT_DP);
            speakNow.setOnClickListener(new SpeechButtonClickListener(this));
            speakNow.setVisibility(View.VISIBLE);
            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
            searchEditText.setPrivateImeOptions("nm");
        }
        else
            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        if (tabNames == null)
            return rootView;
        viewPager = (ViewPager) rootView.findViewById(ViewIds.viewpager);
        pageViews = new ArrayList<View>();
        int tabCount = tabNames.length;
        // Each tab gets its own ListView and an adapter bound to index i. pageViews, listAdapters,
        // tabNames and functionIds therefore share the same tab order.
        for (int i = 0; i < tabCount; ++i) {
            ListView listViewItem = new ListView(activity);
            listViewItem.setCacheColorHint(Color.TRANSPARENT);
            listViewItem.setDividerHeight(0);
            OptionListAdapter adapter = new OptionListAdapter(this);
            adapter.setTabIndex(i);
            listAdapters.add(adapter);
            listViewItem.setAdapter(adapter);
            // The listener reads owner.tabIndex rather than this list's own index, so it relies on
            // tabIndex following the visible page.
            listViewItem.setOnItemClickListener(new OptionItemClickListener2(this));
            listViewItem.setContentDescription("ListView");
            pageViews.add(listViewItem);
        }
        tabTitles = new ArrayList<String>();
        for (int i = 0; i < tabNames.length; ++i) {
            tabTitles.add(tabNames[i]);
        }
        pagerAdapter = new OptionPagerAdapter(this, pageViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(ViewIds.tabs);
        tabs.setVisibility(View.VISIBLE);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new OptionPageChangeListener(this));
        // This moves the pager to the starting tab and writes that index back to preferences.
        selectTab(tabIndex);
        return rootView;
    }

    /**
     * This needs viewPager, so it must run only after onCreateView has built the pager. Every call
     * opens the preferences and stores the index.
     */
    void selectTab(int tabIndex) {
        this.tabIndex = tabIndex;
        viewPager.setCurrentItem(tabIndex);
		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
		preferences.putInt(PreferenceKeys.OPTION_FRAME_LIST_TAB_INDEX, tabIndex);
    }
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case SPEECH_REQUEST_CODE: {
            // A cancelled recognition, or one that returns no data, shows the error toast.
            // Otherwise the result list is posted as message 0.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = results;
                speechHandler.sendMessage(msg);
            }
            else {
                ToastUtility.showToast(activity, props.getProperty("SPEECH_TO_TEXT_ERROR"));
            }
            break;
        }
        }
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment, and
     * messages are delivered to SpeechResultHandlerCallback.
     */
    private final Handler speechHandler = new Handler(new SpeechResultHandlerCallback(this));

    protected abstract int getArrowVisibility();

    /**
     * Applied to each row's label on every bind, so colors can vary by position.
     */
    protected abstract int getItemBackgroundColor(int position);

    protected abstract void inflateContentLayout(LayoutInflater inflater, ViewGroup container);

    /**
     * Called after the adapter's default binding, so subclass changes override it.
     */
    protected abstract void decorateItemView(View v, int position);

    protected abstract int getItemTextColor();

    protected abstract int getItemLayoutRes();

    /**
     * Set on every bind and replaces the 48 dp row params set when the row was inflated.
     */
    protected abstract AbsListView.LayoutParams getItemLayoutParams();
    
    /**
     * Visibility applied to the upper search layout in onCreateView.
     */
    protected abstract int getSearchVisibility();
}
