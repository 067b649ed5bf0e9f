/*
 * Hosts the selection grid and owns the state its helpers read. onCreate sizes everything from the
 * screen and restores the mode flag, onCreateView wires a two-column grid to FaceAdapter,
 * FeaturedSpanSizeLookup and GridItemDecoration, and refresh installs the custom action bar. Data
 * reaches the grid in two ways: onActivityResult takes an edited list from a result bundle, and a
 * result code of 100 starts a server request whose answer FaceListCallback posts as message 3.
 * Each resume posts message 2, which reports the checked faces back to the parent fragment.
 */
package com.drateto.function.mtksmart;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.BaseFragment;
import com.drateto.function.DimensionIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.telegram.builder.TelegramRequestBuilder2;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.object.StockInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class SmartChooseFragment2 extends BaseFragment{

    static String TAG = SmartChooseFragment2.class.getSimpleName();
    static boolean isInitialized = false;

    private final int backgroundColor = 0xFF111416;
    private final int grayColor = 0xFFA3AEB2;
    private final int blueColor = 0xFF0C7FBC;

    private int bottomBarHeight;
    private int statusBarHeight;
    private int contentHeight;
    private int cellSize;

    /**
     * Pixel sizes fixed in onCreate and read by FaceAdapter and GridItemDecoration during binding
     * and layout.
     */
    int spacing;
    int textOffsetX;
    int smallTextSize;
    int largeTextSize;
    int featuredHeight;

    private DratetoActionBarButton backButton;
    private DratetoActionBarButton editButton;
    private DratetoActionBarButton addConditionButton;
    private DratetoTextView titleView;
    private View rootView;
    private View actionBarView;

    private RecyclerView recyclerView;

    /**
     * Both are built in onCreateView, and FeaturedSpanSizeLookup reads both, so span sizes can
     * only be asked for after that has run.
     */
    FaceAdapter faceAdapter;
    GridLayoutManager layoutManager;

    /**
     * Replaced by onActivityResult and by message 3, and handed to faceAdapter by reference.
     */
    ArrayList<SmartFace> faces; //整個頁面資訊
    /**
     * When true, the adapter and decoration use the layout with two trailing spacers. It is taken
     * from config on first creation and from saved state after recreation.
     */
    boolean isAddChooseStock = false;

    private int columnCount = 6;
    private final int typeEmpty = 0;
    private final int typeLatest = 1;
    private final int typeNormal = 2;
    private final int typeLoading = 3;

    private final int requestCodeCheck = 100;

    String disabledId = ""; // id of the face that is shown as not selectable

    /**
     * Choices already made, taken from the last result bundle; above 0, the adapter shows the
     * leading label. refresh and a result without data reset it to 0.
     */
    int chooseCount = 0;

    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment; MessageCallback handles the codes.
     */
    Handler handler = new Handler(new MessageCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bottomBarHeight = DimensionTextUtility.dpToPx(activity, 48);
        statusBarHeight = DimensionTextUtility.getStatusBarHeight(activity);
        // The height left for content after the action bar, the toolbar, the status bar and a 48
        // dp bottom bar.
        contentHeight = ((int) DimensionTextUtility.getScreenHeight(activity))
                - activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_height)
                - activity.getResources().getDimensionPixelSize(DimensionIds.toolbar_height)
                - statusBarHeight
                - bottomBarHeight;

        spacing = ((int) DimensionTextUtility.scaleDp(activity, 4));
        // Splits contentHeight, less seven gaps, into six, since columnCount is 6.
        cellSize = (contentHeight - spacing*(columnCount+1))/6;
        // Scales the screen height by 76/568, e.g. 152 px on a 1136 px screen.
        featuredHeight = ((int)DimensionTextUtility.getScreenHeight(activity))*76/568;

        smallTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
        largeTextSize = (int) DimensionTextUtility.scaleDp(activity, 16);
        // Half the screen width less one and a half gaps, e.g. 1080 px wide with 12 px spacing
        // gives 540 - 18 = 522.
        textOffsetX = ((int)DimensionTextUtility.getScreenWidth(activity))/2 - spacing*3/2;

        // A saved value wins over config, so the mode survives recreation; with neither, the flag
        // stays false.
        if(savedInstanceState == null)
        {
            if(config != null)
            {
                isAddChooseStock = config.getBoolean("isAddChooseStock", false);
            }
        }
        else
        {
            isAddChooseStock = savedInstanceState.getBoolean("isAddChooseStock");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("isAddChooseStock", isAddChooseStock);
    }

    @Override
    public void refresh() {
        super.refresh();

        // Each refresh starts with no recorded choices until a result sets chooseCount again.
        chooseCount = 0;

        // The action bar view is inflated anew on every refresh, and its texts read props and
        // configProps, which onCreateView loads.
        actionBarView = LayoutInflater.from(activity).inflate(LayoutIds.smart_choose_actionbar_layout, null);

        backButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
        backButton.setText(props.getProperty("BACK", ""));
        backButton.setOnClickListener(new BackClickListener2(this));

        titleView = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
        titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(configProps.getProperty("SMART_CHOOSE_MAIN_TITLE", "選股"));

        editButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_smart_edit);
        // INVISIBLE keeps the space of the hidden buttons in the action bar layout.
        editButton.setVisibility(View.INVISIBLE);

        addConditionButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_smart_addnewcondition);
        addConditionButton.setVisibility(View.INVISIBLE);

        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result intent must carry CheckIDBundle. Its list replaces faces in sorted order,
        // disabledId and chooseCount are updated, and message 0 then redraws the grid.
        if(data != null)
        {
            Bundle bundle = data.getBundleExtra("CheckIDBundle");
            faces = bundle.getParcelableArrayList("ChangeData");
            faces = SmartGroupData.sortByOrder(faces);
            disabledId = bundle.getString("matchCanNotClick", "");
            chooseCount = bundle.getInt("alreadyChooseCount", 0);
            handler.sendEmptyMessage(0);
        }
        else
        {
            chooseCount = 0;
        }

        // This compares the result code: 100 fetches a fresh list from the server, whatever the
        // intent held.
        if(resultCode == requestCodeCheck)
        {
            requestFaceList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        rootView = LayoutInflater.from(activity).inflate(LayoutIds.smartcustom_frame_layout, container, false);
        rootView.setBackgroundColor(backgroundColor);

        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.smart_custom_fram_layout);
        recyclerView.setBackgroundColor(backgroundColor);
        faceAdapter = new FaceAdapter(this, activity);
        // Two columns: faces sit two to a row, and FeaturedSpanSizeLookup gives the footer both.
        layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new FeaturedSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(this));
        recyclerView.setItemAnimator(null); //never animate value change

        recyclerView.setAdapter(faceAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted, so the report to the parent runs after onResume returns, on the handler's
        // thread.
        handler.sendEmptyMessage(2);
    }

    private void requestFaceList() {

        // Uses request code 101; FaceListCallback parses the response and applies it through
        // message 3.
        PublishTelegram.getInstance().sendSmartRequest(TelegramRequestBuilder2.build(101), new FaceListCallback(this));
    }

    /**
     * Returns gray unless the id has an entry in strategyMap, in which case that entry's long or
     * short mark (HorL, as SmartIndexFlagAdapter reads it) picks the color.
     */
    final int getStockColor(final String id) {
        int color = grayColor;
        if(id != null) {
            if (SmartGroupData.strategyMap != null) {
                StockInfo item = SmartGroupData.strategyMap.get(id);
                if (item != null) {
                    color = SmartGroupData.colorForLabel(item.horL);
                }
            }
        }
        return color;
    }
}
