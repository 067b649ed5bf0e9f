/*
 * Builds or edits a named group of chosen condition ids. It restores its flags from saved state or
 * reads them from config, then sets up a custom action bar, a name field, a tabbed pager of
 * condition pages, and a bottom bar with the selected and confirmed counts. Results arrive through
 * onActivityResult, which stores the returned bundles and counts. loadSelectedFaces then turns the
 * chosen ids into SmartFace lists, refreshes the tab badges, and either sends a condition query
 * or, with nothing chosen, clears data and posts the finishing messages. UI steps run through
 * handler, whose callback is MessageHandler.
 */
package com.drateto.function.mtksmart;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.PacketCodec;
import com.drateto.telegram.builder.TelegramRequestBuilder2;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.object.StockInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.SmartTabLayout;

import java.util.ArrayList;

public class SmartAddGroupFragment extends BaseFragment {
    SmartTabLayout tabLayout;
    SmartPagerAdapter2 pagerAdapter;
    DratetoViewPager viewPager;
    TabLayout.Tab selectedTab;
    int tabIndex;

    /**
     * True when the screen opens as an add through ACTION_IS_ADD, or after any result with data
     * returns; it sends loadSelectedFaces down the bundle path instead of the chosenIds path.
     */
    boolean fromResult;
    boolean hasPendingSave = false;
    private boolean loaded = false;
    boolean otherPageFlag = false;
    boolean selectionChanged = false;

    /**
     * These fill the two numbers in the bottom bar; confirmedCount drops back to 0 when
     * loadSelectedFaces finds no chosen ids.
     */
    int selectedCount = 0;
    int confirmedCount = 0;
    int unitWidth;
    /**
     * What-codes posted to handler and acted on by MessageHandler; MSG_REFRESH, value 1, is
     * declared further down.
     */
    private final int MSG_SHOW_SAVED = 2;
    private final int MSG_UPDATE_COUNT = 3;
    private final int MSG_DONE = 4;

    /**
     * Number of ids chosen on tab 1, shown in that tab's badge.
     */
    int indexFlagCount;
    /**
     * Tab codes read from SMART_ADD_CODE; createFragment maps each code to its page fragment.
     */
    String defaultGroupCodes[];
    int defaultGroupCount;
    private boolean submitted = false;

    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    private TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener;

    EditText nameEditText;
    /**
     * Name kept for a saved group, restored from state or taken from the existingOldName config
     * key, and used as the field text when savedGroupFlag is set.
     */
    private String oldGroupName = "\u9078\u80a1\u7fa4\u7d44";

    /**
     * Set when a saved group is edited: it chooses the edit title and keeps oldGroupName instead
     * of a numbered default name.
     */
    boolean savedGroupFlag;
    /**
     * Copy of the ids passed in config at first creation, kept separate from chosenIds, which
     * loadSelectedFaces rewrites.
     */
    String initialChosenIds = "";
    /**
     * After each loadSelectedFaces call, indexFlagFaces holds exactly four buckets, indexed 0 to
     * 3, so the get calls in addSmartFace stay in range.
     */
    ArrayList<SmartFace> featureFaces;
    ArrayList<ArrayList<SmartFace>> indexFlagFaces;

    private ArrayList<String> groupNames;
    /**
     * When both otherPageFlag and fromIndexFlag are set, loadSelectedFaces picks the starting tab
     * itself and sets jumpedToTab.
     */
    boolean fromIndexFlag = false;
    boolean jumpedToTab = false;

    /**
     * Index of the tab to select. It is kept across recreation under recordedAddTab.
     */
    int lastCheckedFeature = 0;

    int featureCount;
    int savedListPosition = 0;

    /**
     * Comma-separated chosen ids. On the result path, loadSelectedFaces strips one trailing comma,
     * so "12,34," becomes "12,34".
     */
    String chosenIds = "";
    private View rootView;
    private String[] defaultGroupNames;
    private LinearLayout bottomLayout;
    private TextView knownText;
    TextView selectedCountText;
    private TextView conditionText;
    TextView confirmedCountText;
    private TextView confirmText;
    /**
     * Opaque ARGB colour for the two count numbers in the bottom bar.
     */
    int tintColor = 0xFFF3AE00;
    private final int MSG_REFRESH = 1;
    Handler handler;
    private View actionBarView;

    private DratetoActionBarButton cancelButton;
    private DratetoTextView titleText;
    private DratetoActionBarButton editButton;
    private DratetoActionBarButton nextStepButton;
    Bundle featureBundle;
    Bundle indexFlagBundle;
    private TextView chooseNameText;
    private ImageView deleteImage;
    private DratetoActionBarButton sureButton;
    static String LOG_TAG = SmartAddGroupFragment.class.getSimpleName();
    /**
     * Guards the debug log in loadSelectedFaces; while it is false, nothing is logged.
     */
    static boolean DEBUG_LOG = false;
    private int unitHeight;
    /**
     * The same key is used for fromResult in both the incoming config and the saved state.
     */
    public static String ACTION_IS_ADD = "Action_IsAdd";

    /**
     * The handler is made in the constructor so it exists before any lifecycle method posts to it;
     * with no Looper argument, it binds to the looper of the thread that creates the fragment.
     */
    public SmartAddGroupFragment() {
        handler = new Handler(new MessageHandler(this));
    }

    /**
     * Loads both property sets, then restores the flags and strings either from saved state or
     * from config.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // Saved state wins: after recreation, every value comes from the keys written in
        // onSaveInstanceState, and config is read only on first creation.
        if(savedInstanceState != null){
            lastCheckedFeature  = savedInstanceState.getInt("recordedAddTab");
            fromResult = savedInstanceState.getBoolean(ACTION_IS_ADD);
            savedGroupFlag = savedInstanceState.getBoolean("CustomBoolean");
            otherPageFlag = savedInstanceState.getBoolean("OtherPageBol");
            fromIndexFlag = savedInstanceState.getBoolean("FromIndexFlag");
            oldGroupName = savedInstanceState.getString("existOldName");
            chosenIds = savedInstanceState.getString("alreadyChooseUid");
            savedListPosition = savedInstanceState.getInt("SaveListPosition");
        } else{
            // Without saved state, each field keeps its declared default unless its config key is
            // present.
            fromResult = config.getBoolean(ACTION_IS_ADD, false);

            if (config.containsKey("existOldName")) {
                oldGroupName = config.getString("existOldName","");
            }

            if (config.containsKey("alreadyChooseUid")) {
                // initialChosenIds is set only here, from the same config value as chosenIds.
                chosenIds = config.getString("alreadyChooseUid","");
                initialChosenIds = config.getString("alreadyChooseUid","");
            }

            if(config.containsKey("SMART_SAVED_GROUP_COUNT")){
                savedListPosition = config.getInt("SMART_SAVED_GROUP_COUNT",0);
            }
            if(config.containsKey("SMART_SAVED_GROUP_BOL")){
                savedGroupFlag = config.getBoolean("SMART_SAVED_GROUP_BOL",false);
            }
            if(config.containsKey("SMART_OTHER_PAGE_ENTER")){
                otherPageFlag = config.getBoolean("SMART_OTHER_PAGE_ENTER",false);
            }
            if(config.containsKey("SMART_FROM_INDEX_ENTER")){
                fromIndexFlag = config.getBoolean("SMART_FROM_INDEX_ENTER",false);
            }
        }

    }


    /**
     * The keys written here must match those read back in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("recordedAddTab",lastCheckedFeature);
        outState.putBoolean(ACTION_IS_ADD,fromResult);
        outState.putBoolean("CustomBoolean",savedGroupFlag);
        outState.putBoolean("OtherPageBol",otherPageFlag);
        outState.putBoolean("FromIndexFlag",fromIndexFlag);
        outState.putString("existOldName",oldGroupName);
        outState.putString("alreadyChooseUid",chosenIds);
        outState.putInt("SaveListPosition",savedListPosition);
    }

    /**
     * Builds the action bar and the content view; every size is derived from unitWidth and
     * unitHeight.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast applies before the arithmetic, so a 1080 by 1920 screen gives a unitWidth of
        // 324 and a unitHeight of 192 pixels.
        unitWidth = (int) DimensionTextUtility.getScreenWidth(activity) * 3/10;
        unitHeight = (int) DimensionTextUtility.getScreenHeight(activity) / 10;
        host.initBottomMenu();
        host.setEnabled(false);

        // Tab names come from SMART_ADD_NAME split on commas; the default value yields two names,
        // and these feed the pager adapter.
        defaultGroupNames = ConfigLoader.loadConfigProperties(activity).getProperty("SMART_ADD_NAME","\u7cbe\u9078,\u6307\u6a19").split(",");
        groupNames = new ArrayList<>();
        for(int x = 0 ; x < defaultGroupNames.length ; x++){
            groupNames.add(defaultGroupNames[x]);
        }
        // With the default Featured,IndexFlag value, defaultGroupCount is 2.
        defaultGroupCodes = ConfigLoader.loadConfigProperties(activity).getProperty("SMART_ADD_CODE","Featured,IndexFlag").split(",");
        defaultGroupCount = defaultGroupCodes.length;

        actionBarView = LayoutInflater.from( activity ).inflate(
                LayoutIds.smart_addgruop_actionbar_layout, null );
        cancelButton = (DratetoActionBarButton)actionBarView.findViewById(ViewIds.actionbar_left);
        cancelButton.setText(props.getProperty("CANCEL","") );
        cancelButton.setOnClickListener(new BackClickListener(this));

        titleText = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
        titleText.setTextSize( DimensionTextUtility.scaleDp( activity, 20 ) );
        titleText.setGravity( Gravity.CENTER );
        // An add shows the add title. Otherwise savedGroupFlag chooses between the titles keyed
        // SMART_EDIT_CONDITION_BTN_TEXT and SMART_EDIT_OTHER_CONDITION_BTN_TEXT.
        if(fromResult){
            titleText.setText(configProps.getProperty("SMART_ADD_CHOOSE_STOCK", "\u65b0\u589e\u9078\u80a1"));
        } else {
            if(savedGroupFlag){
                titleText.setText(props.getProperty("SMART_EDIT_CONDITION_BTN_TEXT", "\u7de8\u8f2f\u689d\u4ef6"));
            } else{
                titleText.setText(props.getProperty("SMART_EDIT_OTHER_CONDITION_BTN_TEXT", "\u9032\u968e\u7be9\u9078"));
            }
        }
        // The edit button is hidden and the next-step button is shown, and its clicks go to
        // SmartAddClickListener2.
        editButton = (DratetoActionBarButton)actionBarView.findViewById(ViewIds.actionbar_smart_edit);
        editButton.setVisibility(View.GONE);
        nextStepButton = (DratetoActionBarButton)actionBarView.findViewById(ViewIds.actionbar_smart_addnewcondition);
        nextStepButton.setVisibility(View.VISIBLE);
        nextStepButton.setBackgroundResource(DrawableRes.smart_actionbar_bg_default_res);
        nextStepButton.setTextColor(Color.WHITE);
        nextStepButton.setText(configProps.getProperty("ADD_NEXT_STEP","\u4e0b\u4e00\u6b65"));
        nextStepButton.setOnClickListener(new SmartAddClickListener2(this));

        // Passing only DISPLAY_SHOW_CUSTOM replaces all the display flags, so the bar shows
        // actionBarView and nothing else.
        this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getActionBar().setCustomView( actionBarView );

        rootView = LayoutInflater.from(activity).inflate(LayoutIds.smart_add_choose_group_mainlayout,container,false);
        chooseNameText = (TextView)rootView.findViewById(ViewIds.choose_name_txt);
        DimensionTextUtility.setFittedText(chooseNameText,configProps.getProperty("SMART_ADD_CHOOSE_STOCK_NAME","\u9078\u80a1\u540d\u7a31"),unitWidth,(int)DimensionTextUtility.scaleDp(activity,16));
        nameEditText = (EditText)rootView.findViewById(ViewIds.name_to_enternumber);
        String defaultGroupName;
        // A new group gets a numbered default name, using the stored group count plus one, or 1
        // when the key is absent; a stored count of 3 gives suffix 4.
        if(!savedGroupFlag){
            EncryptedPreferences preferences = new EncryptedPreferences(activity);
            preferences.openDefault();
            if(preferences.contains(SmartGroupData.selfGroupCountKey)){
                defaultGroupName = "\u9078\u80a1\u7fa4\u7d44" + (preferences.getInt(SmartGroupData.selfGroupCountKey,0) + 1);
            } else{
                defaultGroupName = "\u9078\u80a1\u7fa4\u7d44" + 1;
            }
        } else {
            defaultGroupName = oldGroupName;
        }
        nameEditText.setText(defaultGroupName);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(nameEditText, 0);
        nameEditText.setOnClickListener(new FocusOnClickListener(this));
        nameEditText.setOnKeyListener(new HideKeyboardOnKeyListener(this));
        nameEditText.setOnFocusChangeListener(new HideKeyboardOnFocusListener(this));
        nameEditText.addTextChangedListener(new SpecialCharTextWatcher(this,20));

        deleteImage = (ImageView)rootView.findViewById(ViewIds.deletecontent_number_imgview);
        deleteImage.setBackgroundResource(DrawableRes.smart_add_newgroup_delete);
        // The delete icon is square, a fifth of unitWidth per side, so a unitWidth of 324 gives 64
        // pixels.
        ViewGroup.LayoutParams params = deleteImage.getLayoutParams();
        params.width = unitWidth / 5;
        params.height = unitWidth / 5;
        deleteImage.setLayoutParams(params);
        deleteImage.setOnClickListener(new ClearTextOnClickListener(this));

        viewPager = (DratetoViewPager)rootView.findViewById(ViewIds.add_smartchoose_viewpager);
        pagerAdapter = new SmartPagerAdapter2(this,getChildFragmentManager(),groupNames);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SmartTabLayout)rootView.findViewById(ViewIds.add_new_tabs);
        tabLayout.setSelectedTabIndicatorColor(0xFF00B4FF);
        tabLayout.setBackgroundColor(0xFF1A2125);

        // Tabs are created from the adapter before getTabAt below is called, so lastCheckedFeature
        // must be lower than the adapter's page count.
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setFocusedTab(activity,lastCheckedFeature);

        // The tab is selected before the tab-selected listener is attached, so that first
        // selection does not go through TabSelectionSyncListener. After that, the two listeners
        // keep the tabs and the pager in step.
        pageChangeListener = new TabPageChangeListener(this,tabLayout);
        tabLayout.getTabAt(lastCheckedFeature).select();
        tabSelectedListener = new TabSelectionSyncListener(this,viewPager);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        viewPager.setOnPageChangeListener(pageChangeListener);

        bottomLayout = (LinearLayout)rootView.findViewById(ViewIds.addstock_bottom_sureconfirm);
        bottomLayout.setBackgroundColor(0xBB000000);
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams)bottomLayout.getLayoutParams();
        // The bottom bar is nine tenths of unitHeight: 192 gives 172 pixels after integer
        // division.
        layoutParams.height = unitHeight * 9 / 10;
        knownText = (TextView)rootView.findViewById(ViewIds.addstock_bottom_know);
        // Labels are fitted into a third or two thirds of unitWidth at 16 dp, and the counts into
        // half of it at 26 dp.
        DimensionTextUtility.setFittedText(knownText,configProps.getProperty("ADD_STOCK_KNOW","\u5df2\u9078"),unitWidth/3,(int)DimensionTextUtility.scaleDp(activity,16));
        selectedCountText = (TextView)rootView.findViewById(ViewIds.already_choose_condition_count);
        DimensionTextUtility.setFittedTextColor(selectedCountText, Integer.toString(selectedCount), unitWidth/2, (int) DimensionTextUtility.scaleDp(activity, 26),tintColor);
        conditionText = (TextView)rootView.findViewById(ViewIds.addstock_bottom_codition);
        DimensionTextUtility.setFittedText(conditionText,configProps.getProperty("ADD_STOCK_CONDITION","\u689d\u4ef6\uff0c"),unitWidth * 2/3,(int)DimensionTextUtility.scaleDp(activity,16));
        confirmedCountText = (TextView)rootView.findViewById(ViewIds.already_confirm_condition_count);
        DimensionTextUtility.setFittedTextColor(confirmedCountText, Integer.toString(confirmedCount), unitWidth/2, (int) DimensionTextUtility.scaleDp(activity, 26),tintColor);
        confirmText = (TextView)rootView.findViewById(ViewIds.addstock_bottom_confirm);
        DimensionTextUtility.setFittedText(confirmText,configProps.getProperty("ADD_STOCK_CONFIRM_TXT","\u6a94\u7b26\u5408"),unitWidth * 2/3,(int)DimensionTextUtility.scaleDp(activity,16));

        sureButton = (DratetoActionBarButton)rootView.findViewById(ViewIds.choose_new_stock_sure);

        return rootView;
    }

    /**
     * Asks SmartGroupData to load for the current token and session key, then queues one message
     * that runs after onResume returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        PacketCodec codec = PacketCodec.getInstance();
        String userKey = codec.getSessionKey();
        SmartGroupData.loadIfVersionMatch(codec.getToken(),userKey);
        // An add queues MSG_REFRESH; editing queues MSG_UPDATE_COUNT.
        if (fromResult) {
            handler.sendEmptyMessage( MSG_REFRESH );
        } else{
            handler.sendEmptyMessage( MSG_UPDATE_COUNT );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the tab reference together with the views it belongs to.
        selectedTab = null;
    }

    /**
     * Takes the counts and id bundles that a page returns and updates the matching tab badge.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The null check covers a result that arrives before onCreateView has set nameEditText.
        if (nameEditText != null) {
            inputManager.hideSoftInputFromWindow(nameEditText.getWindowToken(),0);
        }
        // Any returned data switches to result mode, so the next loadSelectedFaces reads the
        // bundles instead of chosenIds.
        if (data != null) {
            fromResult = true;
            // A missing extra or a null bundle leaves the old count in place, and a bundle without
            // the count key gives 0.
            if(data.hasExtra("featureCount")){
                featureBundle = data.getBundleExtra("featureCount");
                if(featureBundle != null){
                    featureCount = featureBundle.getInt("isCheckCount", 0);
                }
            }
            if(data.hasExtra("indexFlagCount")){
                indexFlagBundle = data.getBundleExtra("indexFlagCount");
                if(indexFlagBundle != null){
                    indexFlagCount = indexFlagBundle.getInt("isCheckCount_Flag", 0);
                }
            }
            // the request code is the index of the tab that returned
            switch (requestCode) {
                // Any request code other than 0 or 1 updates no badge.
                case 0:
                    tabLayout.updateTabCount(activity, 0,featureCount);
                    break;
                case 1:
                    tabLayout.updateTabCount(activity, 1,indexFlagCount);
                    break;
            }
            // Only resultCode 0 queues MSG_UPDATE_COUNT; for other codes, the badge is updated but
            // nothing is posted.
            if(resultCode == 0){
                handler.sendEmptyMessage(MSG_UPDATE_COUNT);
            }
        }
    }

    /**
     * Rebuilds both face lists and then starts the condition query. The result path rebuilds
     * chosenIds from the two bundles. The edit path does the reverse: it rebuilds the bundles and
     * counts from the faces that addSmartFace accepted out of chosenIds, using tabLayout, so it
     * needs onCreateView to have run.
     */
    final void loadSelectedFaces(){
        if(featureFaces != null){
            featureFaces.clear();
        } else{
            featureFaces = new ArrayList<SmartFace>();
        }
        if(indexFlagFaces != null){
            indexFlagFaces.clear();
        } else{
            indexFlagFaces = new ArrayList<ArrayList<SmartFace>>();
        }
        // Four empty buckets are added after clearing, so bucket indexes 0 to 3 exist.
        for(int x = 0 ; x < 4 ; x++){
            indexFlagFaces.add(new ArrayList<SmartFace>());
        }

       if(fromResult){
            StringBuilder chooseStocks = new StringBuilder();
            if(featureBundle != null){
                // Each id is added with an empty count string and a chosen value of 1.
                String[] features = featureBundle.getString("isCheckID","").split(",");
                for(int x = 0 ; x < features.length ; x++){
                    addSmartFace(features[x], "", 1);
                }
                chooseStocks.append(featureBundle.getString("isCheckID", ""));
            }
            if(indexFlagBundle != null){
                String[] indexFlags = indexFlagBundle.getString("isCheckID_Flag","").split(",");
                for(int x = 0 ; x < indexFlags.length ; x++){
                    addSmartFace(indexFlags[x], "", 1);
                }
                chooseStocks.append(indexFlagBundle.getString("isCheckID_Flag",""));
            }
            // The raw strings are joined as they are, so "12,34," followed by "56," gives
            // "12,34,56,", and stripping the last comma leaves "12,34,56".
            if(chooseStocks.toString().endsWith(",")){
                chosenIds = chooseStocks.substring(0,chooseStocks.length()-1).toString();
            } else{
                chosenIds = chooseStocks.toString();
            }
        } else{
            // On the edit path, ids that addSmartFace rejects are left out of the rebuilt bundles
            // and counts.
            String[] updateIds = chosenIds.split(",");
            for(int x = 0 ; x < updateIds.length ; x++){
                addSmartFace(updateIds[x], "",  1);
            }
           indexFlagBundle = new Bundle();
           StringBuilder indexFlagIds = new StringBuilder();
           // Ids from all four buckets are joined in bucket order, each followed by a comma, for
           // example "7,9,".
           for(int x = 0 ; x < indexFlagFaces.size() ;x++){
               for(int y = 0 ; y < indexFlagFaces.get(x).size() ; y++){
                   indexFlagIds.append(indexFlagFaces.get(x).get(y).id).append(",");
               }
           }
           indexFlagBundle.putString("isCheckID_Flag",indexFlagIds.toString());
           // split drops the trailing empty piece, so "7,9," gives a count of 2.
           if(indexFlagIds.toString().equals("")){
               indexFlagCount = 0;
           } else{
               indexFlagCount = indexFlagIds.toString().split(",").length;
           }
           indexFlagBundle.putInt("isCheckCount_Flag",indexFlagCount);
           tabLayout.updateTabCount(activity, 1,indexFlagCount);
           featureBundle = new Bundle();
           StringBuilder featureIds = new StringBuilder();
           for(int x = 0 ; x < featureFaces.size() ;x++){
               featureIds.append(featureFaces.get(x).id).append(",");
           }
           featureBundle.putString("isCheckID",featureIds.toString());
           if(featureIds.toString().equals("")){
               featureCount = 0;
           } else {
               featureCount = featureIds.toString().split(",").length;
           }
           featureBundle.putInt("isCheckCount",featureCount);
           tabLayout.updateTabCount(activity,0,featureCount);
           // The starting tab is the featured tab when it has faces, tab 1 when only that tab has
           // faces, and tab 0 otherwise; counts of 0 and 2 select tab 1.
           if(otherPageFlag && fromIndexFlag){
               jumpedToTab = true;
               if(featureCount != 0){
                   lastCheckedFeature = 0;
               } else{
                   if(indexFlagCount != 0){
                       lastCheckedFeature = 1;
                   } else {
                       lastCheckedFeature = 0;
                   }
               }
               tabLayout.getTabAt(lastCheckedFeature).select();
               tabLayout.setFocusedTab(activity,lastCheckedFeature);
           }
        }

        if(DEBUG_LOG){
            Log.d(LOG_TAG," matchSubString = " + chosenIds.toString());
        }

        // Each non-empty piece is parsed as an int, and a non-numeric piece makes parseInt throw
        // NumberFormatException.
        String[] stockIds = chosenIds.toString().split(",");
        if (chosenIds != null && !chosenIds.toString().equals("")) {
            int[] uids = new int[stockIds.length];
            for (int i = 0; i < stockIds.length; i++) {
                // An empty piece is skipped and keeps the array default of 0.
                if(stockIds[i].length() > 0){
                    uids[i] = Integer.parseInt(stockIds[i]);
                }
            }
            // The query result is handled by ConditionDataCallback, bound to this fragment.
            PublishTelegram.getInstance().sendSmartRequest(TelegramRequestBuilder2.buildConditionQuery(uids), new ConditionDataCallback(this));
        } else {
            // With nothing chosen, no request is sent: the host data is cleared, and
            // MSG_SHOW_SAVED then MSG_DONE are queued in that order.
            confirmedCount = 0;
            host.clearData();
            handler.sendEmptyMessage(MSG_SHOW_SAVED);
            handler.sendEmptyMessage(MSG_DONE);
        }
    }

    /**
     * Places an id only if strategyMap knows it and it has a type. Type "101" goes to
     * featureFaces. Type "102" with subType "101" to "104" goes to the matching bucket. Every
     * other id, including all ids while strategyMap is null, adds nothing. A featured face is
     * checked when chosen (1) and shows the strategy's name and the count the server reports.
     */
    void addSmartFace(String stockID, String stockName, int matchCount){
        if(SmartGroupData.strategyMap != null){
            StockInfo stock = SmartGroupData.strategyMap.get(stockID);
            if(stock != null){
                if(stock.type != null){
                    SmartFace face = new SmartFace();
                    // A featured face stores the second argument in count and the third in
                    // checked, while a face of type 102 stores them in matchCount and selected.
                    if(stock.type.equals("101")){
                        face.id = stockID;
                        face.count = stockName;
                        face.name = stock.name;
                        face.checked = matchCount;
                        featureFaces.add(face);
                    } else if(stock.type.equals("102")){
                        if(stock.subId != null){
                            if(!stock.subId.equals("")){
                                face.id = stockID;
                                face.name = stock.name;
                                face.title = stock.title;
                                face.matchCount = stockName;
                                face.selected = matchCount;
                                // The bucket index is subId minus 101, so "103" lands in bucket 2.
                                if(stock.subId.equals("101")){
                                    indexFlagFaces.get(0).add(face);
                                } else if(stock.subId.equals("102")){
                                    indexFlagFaces.get(1).add(face);
                                } else if(stock.subId.equals("103")){
                                    indexFlagFaces.get(2).add(face);
                                } else if(stock.subId.equals("104")){
                                    indexFlagFaces.get(3).add(face);
                                }
                            }
                        }
                    } else if(stock.type.equals("103")){
                    }
                }
            }
        }
    }

    /**
     * Featured and IndexFlag get their own page fragments, and every other code, SmartRank
     * included, gets a plain BaseFragment; a null code throws NullPointerException.
     */
    final BaseFragment createFragment(String itemCode) {
        if (itemCode.equals( "Featured" )) {
            return new SmartChooseFragment2();
        } else if( itemCode.equals( "IndexFlag" ) ){
            return new SmartChooseFragment3();
        } else if( itemCode.equals( "SmartRank" ) ){
            return new BaseFragment();
        } else {
            return new BaseFragment();
        }
    }
}
