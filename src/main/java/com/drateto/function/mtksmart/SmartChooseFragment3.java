/*
 * Shows categories as tabs over a two-column RecyclerView grid of SmartFace cells, one face list
 * per tab. Data reaches faceGroups in two ways: a bundle of four sorted lists through
 * onActivityResult, or a request 102 whose reply ChooseDataCallback turns into groups. Every view
 * change is posted to uiHandler and done by IndexFlagHandler, so tab clicks, setup, resume and
 * incoming data only send message codes. onCreateView has to run before those messages arrive,
 * because the handler reads the tabLayout, indexTitles and indexAdapter that it creates.
 */
package com.drateto.function.mtksmart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.DimensionIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.telegram.builder.TelegramRequestBuilder2;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class SmartChooseFragment3 extends BaseFragment {
    private static String className = SmartChooseFragment3.class.getSimpleName();
    private static boolean staticFlag = false;
    SmartIndexFlagAdapter indexAdapter;
    private RecyclerView indexRecyclerView;
    GridLayoutManager gridLayoutManager;
    /**
     * Moves the grid's footer cell in IndexItemDecoration; restored from saved state or read from
     * config in onCreate.
     */
    boolean addChooseStock = false;
    /**
     * Set from the result bundle; when true, message 4 moves selectedTab to a group that has
     * selected faces.
     */
    boolean isOtherPageClick = false;
    /**
     * Index shared by tabLayout's children, indexTitles and the adapter's groups; TabClickListener
     * and message 4 change it.
     */
    int selectedTab = 0;
    LinearLayout tabLayout;
    private TextView tabTypeView, tabChipsView, tabTechView, tabFinanceView;
    private int tabTextSize, tabMargin;
    private final int bgColor = 0xFF111416;
    private final int selectedTabColor = 0xFF282D30;
    private final int tabTextColor = 0xFF777E81;
    private final int whiteColor = 0xFFFFFFFF;
    String[] indexTitles;
    String matchCannotClick = "";
    int alreadyChooseCount = 0;
    private int maxRowCount = 5;
    private int availableHeight, itemHeight, statusBarHeight, bottomMargin;
    /**
     * itemSpacing drives the padding in IndexItemDecoration; these values are computed once in
     * onCreate.
     */
    int itemSpacing, cellHeight, groupNameWidth, captionTextSize, titleTextSize;

    private View actionBarView;
    private DratetoActionBarButton actionBarLeftButton, actionBarEditButton, actionBarAddButton;
    private DratetoTextView actionBarTitle;
    private View rootView;

    /*此為儲存每個靈匯選股的資料*/
    ArrayList<ArrayList<SmartFace>> faceGroups;
    private final int panelBgColor = 0xFF111416;
    private final int dividerColor = 0xFFA3AEB2;
    private final int headerBgColor = 0xFF0C7FBC;
    private final int positionTopLeft = 0;
    private final int positionTopRight = 1;
    private final int positionBottomLeft = 2;
    private final int positionBottomRight = 3;
    private final int positionFooter = 4;
    private final int requestCodeAddCondition = 100;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the fragment, where
     * IndexFlagHandler then runs every update.
     */
    Handler uiHandler = new Handler(new IndexFlagHandler(this));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bottomMargin = DimensionTextUtility.dpToPx(activity, 48);
        statusBarHeight = DimensionTextUtility.getStatusBarHeight(activity);
        // Example: screen 1920, action bar 144, toolbar 112, status bar 72 and a 144 px bottom
        // margin leave 1448 px.
        availableHeight = (int) DimensionTextUtility.getScreenHeight(activity)
                - activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_height)
                - activity.getResources().getDimensionPixelSize(DimensionIds.toolbar_height)
                - statusBarHeight - bottomMargin;
        itemSpacing = (int) DimensionTextUtility.scaleDp(activity, 2);
        // With 1448 px and itemSpacing 6: 1448 * 85 / 100 = 1230, minus 6 gaps of 6 is 1194, and
        // over 5 rows that gives 238, with integer division throughout.
        itemHeight = (availableHeight * 85 / 100 - (maxRowCount + 1) * itemSpacing) / 5;
        // The cast applies to the screen height alone, so 1920 * 76 / 568 = 256 after truncation.
        cellHeight = (int)DimensionTextUtility.getScreenHeight(activity) * 76 / 568;
        groupNameWidth = (int)DimensionTextUtility.getScreenWidth(activity) * 11 / 24;
        captionTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
        titleTextSize = (int) DimensionTextUtility.scaleDp(activity, 16);

        // A saved value wins on recreation; on first creation a null config leaves the flag false.
        if(savedInstanceState == null) {
            if (config != null)
                addChooseStock = config.getBoolean("isAddChooseStock", false);
        }
        else {
            addChooseStock = savedInstanceState.getBoolean("isAddChooseStock");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onCreate so the footer position survives recreation.
        outState.putBoolean("isAddChooseStock", addChooseStock);
    }

    @Override
    public void refresh() {
        super.refresh();

        alreadyChooseCount = 0;
        // The custom action bar is inflated anew on each refresh, and alreadyChooseCount is reset
        // with it.
        actionBarView = LayoutInflater.from(activity).inflate(LayoutIds.smart_choose_actionbar_layout, null);
        actionBarLeftButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
        actionBarLeftButton.setText(props.getProperty("BACK", ""));
        actionBarLeftButton.setOnClickListener(new BackClickListener4(this));
        actionBarTitle = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
        actionBarTitle.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        actionBarTitle.setGravity(Gravity.CENTER);
        actionBarTitle.setText(configProps.getProperty("SMART_CHOOSE_MAIN_TITLE", "選股"));
        actionBarEditButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_smart_edit);
        // INVISIBLE keeps the edit and add buttons' space in the bar while hiding them.
        actionBarEditButton.setVisibility(View.INVISIBLE);
        actionBarAddButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_smart_addnewcondition);
        actionBarAddButton.setVisibility(View.INVISIBLE);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        if(resultData != null) {
            // The bundle is read without a null check, so a result intent must carry
            // CheckIDBundle.
            Bundle argument = resultData.getBundleExtra("CheckIDBundle");
            /**清空集合裡面的資料*/
            if(faceGroups != null)
                faceGroups.clear();
            else
                faceGroups = new ArrayList<>();

            isOtherPageClick = argument.getBoolean("isOtherPageClick", false);
            matchCannotClick = argument.getString("matchCanNotClick", "");
            alreadyChooseCount = argument.getInt("alreadyChooseCount", 0);
            // The four lists are added in type, chips, tech, finance order, so group i lines up
            // with tab i in tabLayout.
            ArrayList<SmartFace> dataType = SmartGroupData.sortByOrder(argument.getParcelableArrayList("ChangeData_type"));//型態
            ArrayList<SmartFace> dataChips = SmartGroupData.sortByOrder(argument.getParcelableArrayList("ChangeData_chips"));//籌碼
            ArrayList<SmartFace> dataTech = SmartGroupData.sortByOrder(argument.getParcelableArrayList("ChangeData_tech"));//技術
            ArrayList<SmartFace> dataFinance = SmartGroupData.sortByOrder(argument.getParcelableArrayList("ChangeData_finance"));//財務
            /**將資料存入faceGroup集合裡面*/
            faceGroups.add(dataType);
            faceGroups.add(dataChips);
            faceGroups.add(dataTech);
            faceGroups.add(dataFinance);
            //設定訊息:分組資料
            uiHandler.sendEmptyMessage(4);
        }
        else
            alreadyChooseCount = 0;

        // Checked whatever resultData holds, so both paths can run: message 4 is queued first, and
        // the 102 reply later replaces faceGroups through message 0.
        if(resultCode == requestCodeAddCondition) {
            requestChooseData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        tabTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
        tabMargin = (int) DimensionTextUtility.scaleDp(activity, 3);

        rootView = LayoutInflater.from(activity).inflate(LayoutIds.smart_index_flag_mainlayout, container, false);
        rootView.setBackgroundColor(bgColor);

        // The cast below needs tabLayout's parent to be a PercentRelativeLayout; the tab bar gets
        // side and top margins but none at the bottom.
        tabLayout = (LinearLayout)rootView.findViewById(ViewIds.index_horizontal_tablayout);
        ((PercentRelativeLayout.LayoutParams)tabLayout.getLayoutParams()).setMargins(tabMargin, tabMargin, tabMargin, 0);
        tabTypeView = (TextView)rootView.findViewById(ViewIds.index_type);
        tabTypeView.setContentDescription("tabType");
        tabChipsView = (TextView)rootView.findViewById(ViewIds.index_chips);
        tabChipsView.setContentDescription("tabChips");
        tabTechView = (TextView)rootView.findViewById(ViewIds.index_techs);
        tabTechView.setContentDescription("tabTech");
        tabFinanceView = (TextView)rootView.findViewById(ViewIds.index_finance);
        tabFinanceView.setContentDescription("tabFinance");

        indexRecyclerView = (RecyclerView)rootView.findViewById(ViewIds.smart_indexflag_fram_layout);
        indexRecyclerView.setBackgroundColor(bgColor);
        indexRecyclerView.addItemDecoration(new IndexItemDecoration(this));
        // No item animator, so notifyDataSetChanged redraws cells without change animations.
        indexRecyclerView.setItemAnimator(null);

        // Must follow the lookup of indexRecyclerView, which setupTabs configures.
        setupTabs();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 3 reports current selections to the parent with result code 1 and relabels every
        // tab.
        uiHandler.sendEmptyMessage(3);
    }

    /** 選股資料
     * call n=102
     */
    private void requestChooseData() {
        com.drateto.network.Request queryPacket = TelegramRequestBuilder2.build(102);
        // The reply arrives in ChooseDataCallback, which posts message 0 with the new groups.
        PublishTelegram.getInstance().sendSmartRequest(queryPacket, new ChooseDataCallback(this));
    }

    /**
     * Field initializers run at construction, so this listener exists before setupTabs attaches
     * it.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    private void setupTabs() {
        String indexFlagTitle = ConfigLoader.loadConfigProperties(activity).getProperty("SMART_INDEX_FLAG_TITLE", "型態,籌碼,技術,財務");
        // The default splits into four titles; each title i labels tabLayout child i, so the
        // config must not list more titles than there are tab children.
        String[] titles = indexFlagTitle.split(",");
        indexTitles = titles;
        for (int i=0, n=titles.length; i<n; i++) {
            TextView label = (TextView)tabLayout.getChildAt(i);
            label.setText(titles[i]);
            label.setOnClickListener(tabClickListener);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        }
        indexAdapter = new SmartIndexFlagAdapter(this, activity);
        // Two columns; IndexSpanSizeLookup widens view type 3 to a full row.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new IndexSpanSizeLookup(this));
        indexRecyclerView.addItemDecoration(new IndexItemDecoration(this));
        indexRecyclerView.setLayoutManager(gridLayoutManager);
        indexRecyclerView.setAdapter(indexAdapter);

        // Paints the initial highlight on selectedTab, which is 0 unless changed.
        uiHandler.sendEmptyMessage(1);
    }

    final void resetTabColors() {
        // Only these four views are reset; the handler re-highlights the selected one afterwards.
        tabTypeView.setBackgroundColor(bgColor);
        tabChipsView.setBackgroundColor(bgColor);
        tabTechView.setBackgroundColor(bgColor);
        tabFinanceView.setBackgroundColor(bgColor);

        tabTypeView.setTextColor(tabTextColor);
        tabChipsView.setTextColor(tabTextColor);
        tabTechView.setTextColor(tabTextColor);
        tabFinanceView.setTextColor(tabTextColor);
    }
}
