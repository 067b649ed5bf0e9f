/*
 * Shows branch locations read from a local data file and lets the user call a branch or view it on
 * a map. In class mode the screen opens on one button per category (viewMode 1) and switches to
 * that category's branches (viewMode 2); otherwise it opens straight on the list. The listeners
 * and MessageHandler in this package read and write the fragment's package-visible fields
 * (viewMode, selectedIndex, displayList, branchData, buttonLabels), so the fragment holds the
 * state for the whole screen. onCreate must load the data before onCreateView builds the views
 * from it.
 */
package com.drateto.trade.secarea;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountFragment;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoEditText;

import java.util.Vector;

public class BranchListFragment extends AccountFragment {
    private View contentView;
    protected LinearLayout buttonLayout;
    private ACCInfo accInfo = null;
    public String title;
    public float screenScale;
    private String branchCode = "";
    /**
     * Second part of the "Code" argument; it selects which Sec_Map_* setting entries apply to this
     * screen.
     */
    protected String branchType = "";
    //關鍵字搜尋的欄位
    protected DratetoEditText searchEdit;
    protected int branchTypeIndex = 0;
    /**
     * Index into buttonLabels of the category being shown; each button's id is its index.
     */
    protected int selectedIndex;
    protected ListView listView;
    /**
     * Category buttons, each "code;label", read from the data file's first line in class mode;
     * never assigned outside class mode.
     */
    protected String[] buttonLabels;
    /**
     * Branch records currently listed, each split on ";" into number, name, phone, address and two
     * coordinates; BranchAdapter reads it by position.
     */
    public Vector<String[]> displayList = new Vector<String[]>();
    /**
     * One entry per data line after any header line, split on "$": element 0 is the category code,
     * and each later element is one branch record still joined with ";".
     */
    Vector<String[]> branchData = new Vector<String[]>();
    protected BranchAdapter listAdapter = new BranchAdapter(this);
    /**
     * A display whose height is 3 × 160 dp gets a screenScale of 1.
     */
    final float baseScale = 3;
    public int nameTextSize = 18;
    public int addressTextSize = 16;
    protected int extendTextSize = 12;
    //1 為類別選單, 2 為分店列表
    protected int viewMode = 1;
    View actionBarView;
    protected Handler handler = new MessageHandler(this);
    private View.OnClickListener buttonClickListener = new ButtonClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new FunctionItemClickListener(this);
    boolean isClassMode;
    //關鍵字監聽事件
    TextWatcher searchWatcher = new SearchTextWatcher(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "Code" is either "branchCode" or "branchCode|branchType". When a type is given, its
        // position in Sec_Map_Branch_Type becomes branchTypeIndex, which BranchAdapter uses to
        // pick the label. An unlisted type leaves the index at 0.
        String[] code = arguments.getString("Code").split("\\|");
        if(code.length>1){
            branchType = code[1];
            String[] branchs = configProperties.getProperty("Sec_Map_Branch_Type").split(",");
            for(int i=0;i<branchs.length;i++){
                if(branchs[i].equals(branchType)){
                    branchTypeIndex = i;
                    break;
                }
            }
        }
        branchCode = code[0];
        title = arguments.getString("Name");
        isClassMode = arguments.getBoolean("isClass");

        accInfo = ACCInfo.getInstance();
        //根據螢幕尺寸設定比例
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: 1920 pixels at density 3 gives 1920 / 480 / 3 ≈ 1.33, so after truncation name
        // text 18 becomes 24, address 16 becomes 21 and extra text 12 becomes 16.
        screenScale = metrics.heightPixels / (metrics.density * 160) / baseScale;
        nameTextSize = (int)(nameTextSize * screenScale);
        addressTextSize = (int)(addressTextSize * screenScale);
        extendTextSize = (int)(extendTextSize * screenScale);
        if(isClassMode)
            viewMode = 1;
        else
            viewMode = 2;
        // Loading here, before onCreateView, matters because setupViews builds the category
        // buttons from buttonLabels.
        loadBranchData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){
        actionBarView = inflater.inflate(TradeLayouts.trade_actionbar_normal, container, false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(actionBarView);
        ((TextView) actionBarView.findViewWithTag("Text")).setText(title);
        ((Button) actionBarView.findViewWithTag("BtnLeft")).setText(messageProperties.getProperty("BACK"));
        // The action bar's back button follows the same rule as the hardware back key in
        // onKeyDown.
        actionBarView.findViewWithTag("BtnLeft").setOnClickListener(new BackClickListener(this));
        actionBarView.findViewWithTag("BtnRight").setVisibility(View.INVISIBLE);
        contentView = LayoutInflater.from(activity).inflate(TradeLayouts.ui_branchmap_list, null);
        setupViews();
        if (accInfo.getTpUniqueId() != null) {
            pageView.setEnabled(true);
        }
        return contentView;
    }
    private void setupViews() {
        buttonLayout = (LinearLayout) contentView.findViewById(TradeViewIds.layout_button);
        listView = (ListView) contentView.findViewById(TradeViewIds.showData);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(itemClickListener);
        searchEdit = (DratetoEditText) contentView.findViewById(TradeViewIds.search_branch);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, addressTextSize);
        // The hint names the current category on a list, or "全部" on the category menu.
        if (viewMode == 2)
            setSearchHint(title);
        else
            setSearchHint("全部");
        searchEdit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        searchEdit.addTextChangedListener(searchWatcher);
        ((TextView) actionBarView.findViewWithTag("Text")).setText(title);
        //判斷是否需要關鍵字搜尋
        applySearchVisibility();
        if (isClassMode && viewMode == 1) {
            // Clearing first keeps resetList from adding a second set of buttons after the
            // existing ones.
            buttonLayout.removeAllViews();
            final int padding = DimensionTextUtility.dpToPx(activity, 2);
            for (int i = 0; i < buttonLabels.length; i++) {
                DratetoButton button = new DratetoButton(activity);
                button.setSingleLine();

                final String[] items = buttonLabels[i].split(";");
                // The id is the button's index in buttonLabels, which ButtonClickListener reads
                // back as selectedIndex.
                button.setId(i);
                button.setSingleLine();
                button.setTextColor(0xFF000000);
                button.setBackgroundColor(0xFFCCCCCC);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameTextSize);
                // Each label must hold "code;text"; only the text is shown.
                button.setText(items[1]);
                button.setOnClickListener(buttonClickListener);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(padding, padding, padding, padding);
                buttonLayout.addView(button, layoutParams);
            }
            buttonLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            // Without the menu, message 1 fills the list from the category at selectedIndex and
            // keeps the current title.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the fragment stays open and goes back to the
        // category menu. Any other key, or back outside a category list, is left to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && isClassMode && viewMode == 2) {
            //如果是類別查詢模式則顯示選單
            resetList();
            return true;
        } else
            return false;
    }
    public void resetList() {
        // Restores the menu state: viewMode 1, the title from the arguments and a rebuilt button
        // row through setupViews.
        viewMode = 1;
        title = arguments.getString("Name");
        setupViews();
    }
    private void loadBranchData() {
        // A product-specific file named prodId + "_" + branchCode is tried first, then the plain
        // branchCode file. If neither exists, branchData stays empty.
        byte[] data = ConfigLoader.readInternalFile(activity, accInfo.getTpProdId() + "_" + branchCode);
        if (data == null) {
            data = ConfigLoader.readInternalFile(activity, branchCode);
        }
        if (data != null) {
            // Lines are split on CRLF only, so a file with bare LF line ends is read as a single
            // line.
            String[] branch = ConfigLoader.decodeUtf8(data).split("\r\n");
            int initIndex = 0;
            // In class mode the first line holds the "$"-separated category buttons instead of
            // branch data.
            if (isClassMode) {
                buttonLabels = branch[0].split("[$]");
                initIndex = 1;
            }
            for (int i = initIndex; i < branch.length; i++) {
                branchData.add(branch[i].split("[$]"));
            }
        }
    }
    public void callBranch(int position) {
        // A device that reports no telephony gets a message instead of a dial attempt.
        if (DeviceInfo.telephonyType.equals("NONE")) {
            activity.runOnUiThread(new NoSupportTelRunnable(this));
        } else {
            final String data[] = displayList.get(position);
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number and needs no permission. data[2] is the
            // phone field.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + data[2]));
            activity.startActivity(intent);
        }
    }
    protected void applySearchVisibility() {
        if (configProperties.containsKey("Sec_Map_Search") && configProperties.getProperty("Sec_Map_Search").equals("Y"))
            searchEdit.setVisibility(View.VISIBLE);
    }
    protected void setSearchHint(final String titleStr) {
        searchEdit.setHint("請輸入關鍵字搜尋" + titleStr + "據點");
    }
    public void openBranch(int position) {
        String[] data = displayList.get(position);
        // With map support, the record goes to ShowBranchMapV2 as a serializable extra keyed by
        // the Branch class name, the same key that activity reads back.
        if (true == AppState.isSupportGoogleMap) {
            Intent intent = new Intent(activity, ShowBranchMapV2.class);
            ShowBranchMapV2.Branch mapData = new ShowBranchMapV2.Branch();
            mapData.mNumber = data[0];
            mapData.mName = data[1];
            mapData.mAddress = data[3];
            mapData.mTelephone = data[2];
            // By default field 4 is the longitude and field 5 the latitude;
            // Sec_Map_Location_Reverse "Y" swaps them.
            if (configProperties.containsKey("Sec_Map_Location_Reverse")) {
                if (configProperties.getProperty("Sec_Map_Location_Reverse").equals("Y")) {
                    mapData.mLongitude = data[5];
                    mapData.mLatitude = data[4];
                } else {
                    mapData.mLongitude = data[4];
                    mapData.mLatitude = data[5];
                }
            } else {
                mapData.mLongitude = data[4];
                mapData.mLatitude = data[5];
            }

            intent.putExtra(ShowBranchMapV2.Branch.class.getName(), mapData);
            activity.startActivity(intent);
        } else {

            // Without native map support a web map page is opened instead. It gets the branch name
            // and a page address whose lat and lon follow the same field order as above, plus app
            // and device parameters.
            String[] mapData = configProperties.containsKey("Sec_Map_Location_Reverse") ?
                    (configProperties.getProperty("Sec_Map_Location_Reverse").equals("Y") ?
                            new String[]{data[1], "http://branchmap.example/V/googlemap.asp?lat=" + data[4] + "&lon=" + data[5] + "&p=" + AppState.prodId + "&a=" + AppState.uniqueId + "&j=" + AppState.getVersionName() + "&s=" + AppState.getGKey() + "&c=" + AppState.getVersionCode() + "&i=" + DeviceInfo.deviceId} :
                            new String[]{data[1], "http://branchmap.example/V/googlemap.asp?lat=" + data[5] + "&lon=" + data[4] + "&p=" + AppState.prodId + "&a=" + AppState.uniqueId + "&j=" + AppState.getVersionName() + "&s=" + AppState.getGKey() + "&c=" + AppState.getVersionCode() + "&i=" + DeviceInfo.deviceId}) :
                    new String[]{data[1], "http://branchmap.example/V/googlemap.asp?lat=" + data[5] + "&lon=" + data[4] + "&p=" + AppState.prodId + "&a=" + AppState.uniqueId + "&j=" + AppState.getVersionName() + "&s=" + AppState.getGKey() + "&c=" + AppState.getVersionCode() + "&i=" + DeviceInfo.deviceId};
            Bundle param = new Bundle();
            param.putStringArray("Data", mapData);
            showPage("WEB_GOOGLE_MAP", param);
        }
    }

}
