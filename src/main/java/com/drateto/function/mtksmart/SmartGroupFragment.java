/*
 * Shows one strategy group at a time in a ViewPager, under an action bar that holds a back button,
 * a sliding group title with a popup list, and an edit/save button. currentPosition is a pager
 * position, which outside add-stock mode starts near the middle of a large range; each
 * conditionList lookup maps it back to an index with % conditionList.size(). Switching groups by
 * swiping or through the sliding view updates the title and saveGroupPosition, and posts message 1
 * through handler to the current page fragment. saveGroupData writes the shown group into the
 * encrypted preference string of self-chosen groups.
 */
package com.drateto.function.mtksmart;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListPopupWindow;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.PacketCodec;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.SlidingView;

import java.util.ArrayList;

public class SmartGroupFragment extends BaseFragment {

    static String TAG = SmartGroupFragment.class.getSimpleName();
    static boolean DEBUG = false;
    /**
     * 背景View
     */
    private View rootView;

    /**
     * ViewPager
     */
    private DratetoViewPager viewPager;
    /**
     * A pager position, not a list index: with 4 groups, position 1001 shows group 1001 % 4 = 1.
     */
    protected int currentPosition;
    /**
     * 群組列表
     */
    protected ArrayList<SmartFace> conditionList;

    /**
     * 選單彈出視窗
     */
    protected ListPopupWindow popupWindow;

    /**
     * 選單Adapter
     */
    protected FaceListAdapter popupAdapter;

    /**
     * 上方切換Button
     */
    protected SlidingView slidingView;

    /**
     * These codes must match the cases in GroupHandlerCallback; SlidingListener posts the literal
     * 0 rather than this constant.
     */
    private final int MSG_SHOW_POPUP = 0;

    private final int MSG_CHANGE_GROUP = 1;

    /**
     * In add-stock mode, the edit button saves the group instead of sending the SmartChooseAdd
     * event.
     */
    boolean isAddStock = false;
    /**
     * True when the shown group is already stored, so saving overwrites it at saveGroupPosition
     * instead of adding a new entry.
     */
    boolean isSavedGroup = false;
    boolean isOtherPageEnter = false;
    boolean isFromIndexEnter = false;
    SmartPagerAdapter pagerAdapter;

    private int backgroundColor = 0xff101417;

    /**View*/
    private Button leftButton;
    private DratetoActionBarButton editButton;
    View anchorView;

    private boolean isShowToolbar = false;

    /**
     * Last ViewPager scroll state, shared with GroupPageChangeListener so that group changes wait
     * until the pager is idle.
     */
    int scrollState;
    /**
     * List index of the stored entry that saveGroupData replaces. It starts from
     * SMART_SAVED_GROUP_COUNT and then follows every group switch.
     */
    private int saveGroupPosition = 0;
    /**
     * Number of stored groups, read from preferences in onCreateView; AddGroupClickListener
     * refuses to add a group at 10 or more.
     */
    int groupCount = 0;
    boolean pendingChange = false;

    /**
     * Popup width in pixels, 3/7 of the screen width.
     */
    int popupWidth;

    /**
     * Parses the stored string as "name:uid" entries separated by "@", replaces the entry at
     * saveGroupPosition with the current group, and rewrites the string with every entry ending in
     * "@". For example, "A:1@B:2@" with saveGroupPosition 1 and current group C with codes 3
     * becomes "A:1@C:3@".
     */
    final void saveGroupData(){
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        if (prefs.contains(SmartGroupData.selfChooseGroupKey)) {
            String groupData = prefs.getString(SmartGroupData.selfChooseGroupKey, "");
            if (groupData.endsWith("@")) {
                groupData.substring(0, groupData.length() - 1);
            }
            // String.split drops trailing empty strings, so a final "@" does not produce an empty
            // entry.
            String[] groups = groupData.split("@");
            if(DEBUG) {
                Log.d(TAG, " groupDataString = " + groupData.toString());
                Log.d(TAG, " saveGroupPosition = " + saveGroupPosition);
            }
            ArrayList<SmartFace> alList = new ArrayList<SmartFace>();
            for (int i = 0; i < groups.length; i++) {
                // Each entry needs a ":", or nameAndUid[1] throws ArrayIndexOutOfBoundsException.
                String[] nameAndUid = groups[i].split(":");
                SmartFace group = new SmartFace();
                group.name = nameAndUid[0];
                group.uid = nameAndUid[1];
                alList.add(group);
            }
            SmartFace newSmartFace = new SmartFace();
            newSmartFace.name = conditionList.get(currentPosition % conditionList.size()).name;
            newSmartFace.uid = conditionList.get(currentPosition % conditionList.size()).strategyCodes;
            // saveGroupPosition must be below the number of parsed entries, or set throws
            // IndexOutOfBoundsException.
            alList.set(saveGroupPosition, newSmartFace);
            StringBuilder newSave = new StringBuilder();
            for(int i = 0; i < alList.size(); i++){
                newSave.append(alList.get(i).name).append(":").append(alList.get(i).uid).append("@");
            }
            if(DEBUG) {
                Log.d(TAG, " newSave = " + newSave.toString());
            }
            prefs.putString(SmartGroupData.selfChooseGroupKey, newSave.toString());
        } else {
            if (conditionList != null
                    && conditionList.get(currentPosition % conditionList.size()) != null) {
                StringBuilder devideString = new StringBuilder();
                devideString.append(conditionList.get(currentPosition % conditionList.size()).name + ":"
                        + conditionList.get(currentPosition % conditionList.size()).strategyCodes + "@");
                prefs.putString(SmartGroupData.selfChooseGroupKey, devideString.toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // A fresh start reads the entry bundle. Any exception is printed, and the fields not yet
        // read keep their defaults.
        if (savedInstanceState == null) {
            try {
                conditionList = config.getParcelableArrayList("SmartEditConditionList");
                currentPosition = config.getInt("SmartEditPosition", 0); //group position
                //check self choose group add stock or not
                isAddStock = config
                        .getBoolean("isAddStock", false);
                if (config.containsKey("SMART_SAVED_GROUP_BOL")) {
                    isSavedGroup = config.getBoolean("SMART_SAVED_GROUP_BOL", false);
                }
                if (config.containsKey("SMART_SAVED_GROUP_COUNT")) {
                    saveGroupPosition = config.getInt("SMART_SAVED_GROUP_COUNT", 0);
                }
                if (config.containsKey("SMART_OTHER_PAGE_ENTER")) {
                    isOtherPageEnter = config.getBoolean("SMART_OTHER_PAGE_ENTER", false);
                }
                if (config.containsKey("SMART_FROM_INDEX_ENTER")) {
                    isFromIndexEnter = config.getBoolean("SMART_FROM_INDEX_ENTER", false);
                }
                if(config.containsKey("SMART_IS_SHOW_TOOLBAR")){
                    isShowToolbar = config.getBoolean("SMART_IS_SHOW_TOOLBAR", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Restoring brings back only the list, the position and the add-stock flag.
            // isSavedGroup, saveGroupPosition and the other entry flags return to their field
            // defaults.
            conditionList = savedInstanceState.getParcelableArrayList("ItemSet");
            currentPosition = savedInstanceState.getInt("ItemPosition");
            isAddStock = savedInstanceState.getBoolean("isAddStock");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList("ItemSet", conditionList);
        outState.putInt("ItemPosition", currentPosition);
        outState.putBoolean("isAddStock", isAddStock);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        host.initBottomMenu();
        // host.setEnabled follows SMART_IS_SHOW_TOOLBAR from the entry bundle, and is false when
        // that key is absent.
        if(isShowToolbar){
            host.setEnabled(true);
        }else{
            host.setEnabled(false);
        }
        popupWidth = (int) (DimensionTextUtility.getScreenWidth(activity) * 3 / 7.0f);
        groupCount = prefs.getInt(SmartGroupData.selfGroupCountKey, 0);
        anchorView = LayoutInflater.from(activity)
                .inflate(LayoutIds.actionbar_condition_content_layout, null);
        anchorView.setBackgroundColor(backgroundColor);
        leftButton = (Button) anchorView.findViewById(ViewIds.actionbar_left);
        leftButton.setOnClickListener(new BackClickListener3(this));
        editButton = (DratetoActionBarButton)anchorView.findViewById(ViewIds.actionbar_smart_condition_edit);
        // The label is chosen by mode from three property keys, each with a built-in fallback;
        // AddGroupClickListener handles the click in every mode.
        if(isAddStock){
            editButton.setText(props.getProperty("SMART_EDIT_SELFCHOOSE_CONDITION_BTN_TEXT", "儲存"));
            editButton.setBackgroundResource(DrawableRes.smart_actionbar_bg_default_res);
            editButton.setTextColor(0xffffffff);
        }else if(isSavedGroup){
            editButton.setText(props.getProperty("SMART_EDIT_CONDITION_BTN_TEXT", "編輯"));
            editButton.setTextColor(0xffffffff);
        }else{
            editButton.setText(props.getProperty("SMART_EDIT_OTHER_CONDITION_BTN_TEXT", "進階篩選"));
        }
        editButton.setOnClickListener(new AddGroupClickListener(this));

        slidingView = (SlidingView) anchorView.findViewWithTag("SlidingView");

        if (conditionList != null) {
            slidingView.setTextName(conditionList.get(currentPosition % conditionList.size()).name);
        }
		// Sliding to another group is enabled only when there is more than one group.
		slidingView.setSmartEnableSliding(conditionList.size() > 1);
        slidingView.setOnSlidingViewListener(new SlidingListener(this));

        popupWindow = new ListPopupWindow(activity);
        popupAdapter = new FaceListAdapter(this);
        popupAdapter.setFaces(conditionList);
        popupWindow.setAdapter(popupAdapter);

        popupWindow.setModal(true);
        // Item taps go to itemClickListener, and closing the popup toggles the sliding view
        // through PopupDismissListener.
        popupWindow.setOnItemClickListener(itemClickListener);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        ColorDrawable colorDrawable = new ColorDrawable(0xf0505050);
        popupWindow.setBackgroundDrawable(colorDrawable);

        // anchorView serves both as the custom action bar view and as the anchor the popup opens
        // under.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(anchorView);

        rootView = LayoutInflater.from(activity).inflate(LayoutIds.main_smart_group_framlayout,
				container, false);

        viewPager = (DratetoViewPager) rootView.findViewById(ViewIds.contentfram_smart_viewpager);
        pagerAdapter = new SmartPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Outside add-stock mode, the list index is moved near the middle of the range that
        // nextGroup allows. With 4 groups and index 1, the pager starts at 1 + 4 * 250 = 1001,
        // well inside 0 to 4 * 500 - 1 = 1999.
        if (!isAddStock) {
            currentPosition = currentPosition % conditionList.size() + conditionList.size() * 250; //pager position
        }
        viewPager.setCurrentItem(currentPosition);
        // The listener is added after setCurrentItem, so the initial jump does not call
        // setCurrentGroup.
        viewPager.addOnPageChangeListener(new GroupPageChangeListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        PacketCodec codec = PacketCodec.getInstance();
        String sessionKey = codec.getSessionKey();
        // Passes the codec's token and session key to SmartGroupData.loadIfVersionMatch. It then
        // posts message 1 with onChangeGroup false, so the current page gets the reload call
        // without it counting as a group switch.
        SmartGroupData.loadIfVersionMatch(codec.getToken(), sessionKey);
        Message msg = new Message();
        msg.what = MSG_CHANGE_GROUP;
        Bundle data = new Bundle();
        data.putBoolean("onChangeGroup", false);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Applies a page chosen by swiping: it updates the position, saveGroupPosition and the title,
     * then posts message 1 with onChangeGroup true.
     */
    void setCurrentGroup(int position) {
        currentPosition = position;
        saveGroupPosition = currentPosition % conditionList.size();
        slidingView.setTextName(conditionList.get(currentPosition % conditionList.size()).name);
        viewPager.setCurrentItem(position);

        Message msg = new Message();
        msg.what = MSG_CHANGE_GROUP;
        Bundle data = new Bundle();
        data.putBoolean("onChangeGroup", true);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * 下一群策略
     */
    protected void nextGroup() {

        // The upper bound keeps the position below conditionList.size() * 500, for example at most
        // 1999 with 4 groups; at the bound the call does nothing.
        if (currentPosition < conditionList.size() * 500 - 1) {
            currentPosition++;
            // The group now shown becomes the entry that a later saveGroupData replaces.
            saveGroupPosition = currentPosition % conditionList.size();
            viewPager.setCurrentItem(currentPosition);
            slidingView.setTextName(conditionList.get(currentPosition % conditionList.size()).name);

            Message msg = new Message();
            msg.what = MSG_CHANGE_GROUP;
            Bundle data = new Bundle();
            data.putBoolean("onChangeGroup", true);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /**
     * 上一群策略
     */
    protected void previousGroup() {

        // At position 0 the call does nothing.
        if (currentPosition > 0) {
            currentPosition--;
            saveGroupPosition = currentPosition % conditionList.size();
            viewPager.setCurrentItem(currentPosition);
            slidingView.setTextName(conditionList.get(currentPosition % conditionList.size()).name);

            Message msg = new Message();
            msg.what = MSG_CHANGE_GROUP;
            Bundle data = new Bundle();
            data.putBoolean("onChangeGroup", true);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    final BaseFragment createContentFragment() {
        return new SmartContentFragment();
    }

    /**
     * 實作handler，用來更新 UI
     */
    Handler handler = new Handler(new GroupHandlerCallback(this));

    /**
     * Handed to the popup list in onCreateView to handle its item taps.
     */
    protected AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

}
