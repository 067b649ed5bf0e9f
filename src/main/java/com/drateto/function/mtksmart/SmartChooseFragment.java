/*
 * Shows the user's saved smart stock-selection groups in a one-column RecyclerView, or an empty
 * hint when there are none. onCreate precomputes pixel sizes from the screen. onCreateView loads
 * message and config properties, reads the groups from encrypted preferences and builds the list.
 * refresh installs a custom action bar with back-or-menu, add and edit buttons, and reads the
 * properties that onCreateView loads, so it relies on that having run first. When a child screen
 * returns result code 100, the groups are reloaded, the empty/list visibility is switched and a
 * group request is published, with the response going to SmartDataCallback.
 */
package com.drateto.function.mtksmart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DimensionIds;
import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.BaseFragment;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder2;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class SmartChooseFragment extends BaseFragment {
    private static String TAG = SmartChooseFragment.class.getSimpleName();
    /**
     * Gates the log output in loadGroups.
     */
    private static boolean DEBUG = false;
    private int toolbarHeight;
    /**
     * 狀態列的高度
     */
    private int statusBarHeight;

    private int contentHeight;

    int topPadding;

    /**
     * Holds the comma-separated ids of every group, each followed by ';'; loadGroups fills it and
     * publishSelection splits it.
     */
    private StringBuilder sendIdBuilder;
     SmartChooseAdapter adapter;
    /**
     * Number of saved groups; loadGroups sets it, and zero selects the empty layout and skips the
     * network request.
     */
    int groupCount = 0;
    /**
     * One entry per group: the ':'-split fields of that group's stored text.
     */
    ArrayList<String[]> groupDataList;
    private int spanCount = 4;
    int rowHeight;
    int screenWidth;
    int countTextSize;
    int titleTextSize;
    int contentTextSize;

    private final int primaryColor = 0xff2c3235;
    private final int secondaryColor = 0xffedeeee;
    private final int accentColor = 0xffffb600;
    private final int zeroColor = 0x00000000;
    /**
     * Emptied, or created if null, by publishSelection when there is no group to request.
     */
    ArrayList<SmartFace> smartFaceList;

    /**
     * Result code that makes onActivityResult reload and republish the groups; other codes are
     * ignored.
     */
    private final int refreshResultCode = 100;

    private View actionBarView;
    private DratetoActionBarButton leftButton;
    private DratetoTextView titleText;
    private ImageView addButton;
    private DratetoActionBarButton editButton;
    private View frameView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private RecyclerView recyclerView;

    Handler uiHandler = new Handler(new SmartChooseHandler(this));
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarHeight = DimensionTextUtility.dpToPx(activity, 48);
        statusBarHeight = DimensionTextUtility.getStatusBarHeight(activity);
        // Subtracts the action bar and toolbar dimensions, the status bar and the extra 48dp
        // toolbar from the screen height; for example, 1920 - 144 - 144 - 72 - 144 gives 1416 px.
        contentHeight = (int) DimensionTextUtility.getScreenHeight(activity) - activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_height) - activity.getResources().getDimensionPixelSize(DimensionIds.toolbar_height) - statusBarHeight - toolbarHeight;
        topPadding = (int) DimensionTextUtility.scaleDp(activity, 6);
        // The cast applies before the multiply and divide, which are integer operations, so rows
        // take 118/568 of the screen height; for example, 1920 * 118 / 568 gives 398 px after
        // truncation.
        rowHeight = (int) DimensionTextUtility.getScreenHeight(activity) * 118 / 568;
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        countTextSize = (int) DimensionTextUtility.scaleDp(activity, 24);
        titleTextSize = (int) DimensionTextUtility.scaleDp(activity, 16);
        contentTextSize = (int) DimensionTextUtility.scaleDp(activity, 12);
    }

    @Override
    public void refresh() {
        super.refresh();

        actionBarView = LayoutInflater.from(activity).inflate(LayoutIds.smart_choose_actionbar_layout, null);

        leftButton = actionBarView.findViewById(ViewIds.actionbar_left);
        // The label falls back to an empty string when the message properties lack "BACK".
        leftButton.setText(props.getProperty("BACK", ""));
        leftButton.setOnClickListener(new BackOrMenuClickListener(this));

        titleText = actionBarView.findViewById(ViewIds.actionbar_title);
        titleText.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(configProps.getProperty("SMART_CHOOSE_MAIN_TITLE", "\u9078\u80a1"));

        addButton = actionBarView.findViewById(ViewIds.actionbar_smart_addnewcondition_home);
        // The icon-only add button is sized to 20 scaled dp and shown, while the separate
        // add-condition button is hidden, so only one add control appears.
        addButton.setBackgroundResource(DrawableRes.b_btn_splus_mid_n);
        PercentRelativeLayout.LayoutParams addButtonParams = (PercentRelativeLayout.LayoutParams) addButton.getLayoutParams();
        addButtonParams.height = (int) DimensionTextUtility.scaleDp(activity, 20);
        addButtonParams.width = (int) DimensionTextUtility.scaleDp(activity, 20);
        addButton.setLayoutParams(addButtonParams);
        addButton.setVisibility(View.VISIBLE);
        DratetoActionBarButton addConditionButton = actionBarView.findViewById(ViewIds.actionbar_smart_addnewcondition);
        addConditionButton.setVisibility(View.GONE);
        addButton.setOnClickListener(new SmartAddClickListener(this));

        editButton = actionBarView.findViewById(ViewIds.actionbar_smart_edit);
        editButton.setBackgroundResource(DrawableRes.btn_edit);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(new SmartEditClickListener(this));

        // show the custom action bar view
        getActionBar().setDisplayOptions(16);
        // The custom view is visible because the previous call passes only flag 16,
        // ActionBar.DISPLAY_SHOW_CUSTOM, which also turns off the other display options such as
        // the title.
        getActionBar().setCustomView(actionBarView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked; the request code is not, so any child returning 100
        // triggers a reload.
        if (resultCode == refreshResultCode) {
            loadGroups();
            // Visibility follows the groupCount that loadGroups has just recomputed.
            emptyLayout.setVisibility(groupCount == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(groupCount == 0 ? View.GONE : View.VISIBLE);
            publishSelection();
        }
    }



    /**
     * Parses the stored group string, in which groups are separated by '@' and fields by ':', with
     * field 1 holding comma-separated ids. For example, "A:1,2,3@B:4,5@" loses its final '@',
     * gives groupCount 2, sendIdBuilder "1,2,3;4,5;" and two arrays in groupDataList. Every group
     * needs a ':' so that field 1 exists. When the key is absent, groupCount becomes 0 and the
     * list and builder are left as they were.
     */
    private void loadGroups() {

        com.drateto.finance.sqlite.util.EncryptedPreferences pref = new com.drateto.finance.sqlite.util.EncryptedPreferences(activity);
        pref.openDefault();

        if (pref.contains(SmartGroupData.selfChooseGroupKey)) {

            String groupDataString = pref.getString(SmartGroupData.selfChooseGroupKey, "");

            // Only one trailing '@' is removed, so a stored "@" becomes "" and counts as zero
            // groups.
            if (groupDataString.endsWith("@")) {
                groupDataString = groupDataString.substring(0, (groupDataString.length() - 1));
            }

            if (DEBUG) {
                Log.d(TAG, "$$$$   " + groupDataString);
            }

            if (groupDataString == null) {
                groupCount = 0;
            } else {
                if (groupDataString.equals("")) {
                    groupCount = 0;
                } else {
                    String[] groupMidData = groupDataString.split("@");
                    groupCount = groupMidData.length;
                    String[] groupData = null;
                    sendIdBuilder = new StringBuilder();
                    // The old list is emptied before being replaced, so any holder of the previous
                    // list object sees it empty.
                    if (groupDataList != null) {
                        groupDataList.clear();
                    }
                    groupDataList = new ArrayList<>();

                    for (int i = 0; i < groupMidData.length; i++) {
                        groupData = groupMidData[i].split(":");
                        sendIdBuilder.append(groupData[1]).append(";");
                        groupDataList.add(groupData);
                    }

                    if (DEBUG) {
                        Log.d(TAG, " groupDataString = " + groupDataString.toString());
                        Log.d(TAG, " groupCount = " + groupCount);
                        Log.d(TAG, " sendIDString = " + sendIdBuilder.toString());
                    }

                }
            }

            // The parsed count is written back under its own key, even when it is zero.
            pref.putInt(SmartGroupData.selfGroupCountKey, groupCount);
        } else {
            groupCount = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Properties are loaded here because both loadGroups callers and refresh read them after
        // this point.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        loadGroups();

        frameView = LayoutInflater.from(activity).inflate(LayoutIds.smartcustom_frame_layout, container, false);
        emptyLayout = frameView.findViewById(ViewIds.empty_layout);
        emptyText = frameView.findViewById(ViewIds.empty_custom_txtone);
        String emptyStringOne = props.getProperty("SMART_EMPTY_CUSTOM_ONE", "\u9ede\u9078\u53f3\u4e0a\u89d2\u7684\u300c+\u300d");
        String emptyStringTwo = props.getProperty("SMART_EMPTY_CUSTOM_TWO", "\u70ba\u81ea\u5df1\u91cf\u8eab\u8a02\u505a\u4e00\u7d44\u9078\u80a1\u7b56\u7565\u5427!");
        // Both hint lines are joined with a newline and fitted to the screen width at 18 scaled dp
        // in grey.
        DimensionTextUtility.setFittedTextColor(emptyText, emptyStringOne + "\n" + emptyStringTwo, (int) DimensionTextUtility.getScreenWidth(activity), (int) DimensionTextUtility.scaleDp(activity, 18), 0xff818a8d);
        ViewGroup.MarginLayoutParams emptyTextViewLayoutParams = (ViewGroup.MarginLayoutParams) emptyText.getLayoutParams();
        // Places the hint 41/568 of the screen height from the top, using integer math as for
        // rowHeight.
        emptyTextViewLayoutParams.topMargin = (int) DimensionTextUtility.getScreenHeight(activity) * 41 / 568;
        emptyText.setLayoutParams(emptyTextViewLayoutParams);

        recyclerView = frameView.findViewById(ViewIds.smart_custom_fram_layout);
        recyclerView.setBackgroundColor(0xff101417);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SmartChooseAdapter(this, activity);
        // Stable ids tell RecyclerView that getItemId returns the same id for the same item across
        // data changes.
        adapter.setHasStableIds(true);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        // With no item animator, change notifications redraw rows in place without the default
        // fade animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);


        if (groupCount == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        return frameView;
    }

    /**
     * Turns sendIdBuilder into one int array per group and sends them as a group request; for
     * example, "1,2,3;4,5;" becomes [1,2,3] and [4,5]. Empty id pieces stay 0, so "1,,3" gives
     * [1,0,3], and any non-numeric piece makes parseInt throw NumberFormatException.
     * SmartDataCallback receives the response together with the same list.
     */
    private void publishSelection() {

        if (groupCount > 0 && sendIdBuilder != null) {
            String[] groupData = sendIdBuilder.toString().split(";");
            ArrayList<int[]> groupIDDataList = new ArrayList<>();
            for (String aGroupData : groupData) {
                String[] temp = aGroupData.split(",");
                int[] groupIDData = new int[temp.length];
                for (int i = 0; i < temp.length; i++) {
                    if (temp[i].length() > 0) {
                        groupIDData[i] = Integer.parseInt(temp[i]);
                    }
                }
                groupIDDataList.add(groupIDData);
            }

            PublishTelegram.getInstance().sendSmartRequest(TelegramRequestBuilder2.createGroupRequest(groupIDDataList), new SmartDataCallback(this, groupIDDataList));

        } else {
            if (smartFaceList != null) {
                smartFaceList.clear();
            } else {
                smartFaceList = new ArrayList<>();
            }
        }
    }
}
