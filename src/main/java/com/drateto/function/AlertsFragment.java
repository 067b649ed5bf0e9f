/*
 * Edits one custom stock group on two ViewPager pages: page 0 lists the group's stocks for
 * selecting, reordering and deleting, and page 1 lists their alert conditions. The state sits in
 * package-private fields that helper listener, adapter and callback classes reach through this
 * fragment as their owner. That state is the ordered code array plus four bundles keyed by stock
 * code: item data, alert records, delete marks and horn marks. The state is written in
 * onSaveInstanceState and read back in onCreate, which must run before onCreateView builds the
 * action bar and pager. onResume asks the server for the alert list. saveGroup sends the kept and
 * deleted codes as a list update, and requestGroupAlert and requestDeleteAlert send one stock's
 * conditions over HTTP.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.TouchInterceptorListView;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlertsFragment extends BaseFragment {
    /**
     * Current page: 0 for the stock edit list, 1 for the alert list. It picks the title, whether
     * delete-all is visible, and which page the pager opens on.
     */
    int pageIndex;
    View actionBarView;
    View editView;
    private ViewPager viewPager;
    /**
     * The same Button as the action bar's right button. updateDeleteButtonState enables it only
     * while some group code has alert records.
     */
    Button deleteAllButton;
    private LinearLayout dotLayout;
    /**
     * Dismissed by StockSelectListener2 once a stock is chosen.
     */
    PopupWindow popupWindow;
    String groupId, groupName;
    private final int kindZero = 0, kindThree = 3, kindFour = 4,
                      kindFive = 5, kindSix = 6, kindSeven = 7;
    /**
     * Ordered stock codes of the group. An index into this array is the code argument of
     * requestGroupAlert and requestDeleteAlert.
     */
    String[] groupItemCodes;
    /**
     * All four bundles are keyed by stock code. groupItemData holds each STKItem parcel,
     * groupAlertData a list of condition bundles, and groupDeletedSet and groupHornSet boolean
     * marks.
     */
    Bundle groupItemData, groupAlertData, groupDeletedSet, groupHornSet;
    SwitchButton alertSwitch;
    // for restore
    private boolean restored;
    // choose stock popup
    ItemListener mListener = new StockSelectListener2(this);
    boolean isFinanceDataQuerySuccess = false;
    TouchInterceptorListView dragListView;
    FinanceEditAdapter dragAdapter;
    ListView alertListView;
    FinanceEditDeleteAdapter alertAdapter;
    /** Set before the view is built: this screen brings its own action bar. */
    boolean isCustomActionBar;
    // for edit, alert notification list
    int dragFirstVisiblePosition = 0;
    int dragY = 0;
    /**
     * Filled by saveGroup: the name and item strings and the timestamp used for the list update
     * request.
     */
    String newEditGroupName = "";
    String newEditGroupItem = "";
    String confirmTimeStamp = "";
    private String[] groupNames;
    /**
     * Copied from AppState.isSoundPlayOn only on a fresh start, and not part of the saved instance
     * state.
     */
    boolean tts_sales_notification;
    boolean flag_one = false, flag_two = false;
    /** changed: the list was edited and needs saving; requesting: a save is on the way. */
    boolean changed, requesting;

    private View.OnClickListener BtnRight_Listener = new DeleteAllClickListener7(this);

    SwitchButton ttsSb;

    public AlertsFragment() {
        restored = false;
    }
    
    /**
     * A fresh start reads the group from config and begins with empty alert and delete bundles on
     * page 0. A recreation restores every field from the keys onSaveInstanceState wrote. The name
     * comes from config key GroupName on a fresh start but from saved key TitleName on restore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            groupId = config.getString("Gid");
            groupName = config.getString("GroupName");
            groupItemCodes = config.getStringArray("GroupItemCode");
            groupItemData = config.getBundle("GroupItemData");
            groupAlertData = new Bundle();
            groupDeletedSet = new Bundle();
            groupHornSet = new Bundle();
            pageIndex = 0;
            // The horn set is seeded only on a fresh start: a code gets true when a message record
            // flag exists for this group and code. A null code array leaves the set empty.
            if (groupItemCodes != null) {
                for (String itemCode : groupItemCodes) {
                    if (MessageRecordUtil.hasRecordFlag(activity, groupId, itemCode)) {
                        groupHornSet.putBoolean(itemCode, true);
                    }
                }
            }
            restored = false;
            tts_sales_notification = AppState.isSoundPlayOn;
        } else {
            groupId = savedInstanceState.getString("Gid");
            groupName = savedInstanceState.getString("TitleName");
            groupItemCodes = savedInstanceState.getStringArray("GroupItemCode");
            groupItemData = savedInstanceState.getBundle("GroupItemData");
            groupAlertData = savedInstanceState.getBundle("AlertData");
            groupDeletedSet = savedInstanceState.getBundle("DeleteSet");
            groupHornSet = savedInstanceState.getBundle("HornSet");
            pageIndex = savedInstanceState.getInt("Page");

            restored = true;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isCustomActionBar = true;
        super.onCreateView(inflater, container, savedInstanceState);
        host.setMenuEnabled(false);

        // Message properties supply every caption below through getProperty, with an empty
        // default. Config properties decide the AlertSetting switch.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // custom ActionBar
        getActionBar().setDisplayShowCustomEnabled(true);
        // switch off ActionBar icon
        getActionBar().setDisplayShowHomeEnabled(false);
        // switch off ActionBar background
        getActionBar().setBackgroundDrawable(null);

        TextView actionBarTitle;
        Button actionBarRight;
        Button actionBarLeft;
        // Show mode 3 uses the long-button layout, looks up its views by id and gives the left
        // button a back background. Every other mode uses the normal layout, looks up by tag and
        // shows the localized BACK text.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);

            actionBarTitle = (TextView) actionBarView.findViewById(ViewIds.text);
            actionBarLeft = (Button) actionBarView.findViewById(ViewIds.left);
            actionBarLeft.setBackgroundResource(DrawableRes.btn_back_2);
            actionBarRight = (Button) actionBarView.findViewById(ViewIds.right);
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);

            actionBarTitle = (TextView) actionBarView.findViewWithTag("Text");
            actionBarLeft = (Button) actionBarView.findViewWithTag("BtnLeft");
            actionBarLeft.setText(props.getProperty("BACK", ""));
            actionBarRight = (Button) actionBarView.findViewWithTag("BtnRight");
        }

        // The right button doubles as the delete-all button. It is visible only on the alert page
        // (pageIndex 1) and starts with whatever enabled state it has until
        // updateDeleteButtonState runs.
        deleteAllButton = actionBarRight;
        actionBarRight.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW02));
        actionBarRight.setVisibility(pageIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        actionBarRight.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        actionBarRight.setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT_DELETE_ALL", ""));
        actionBarRight.setOnClickListener(BtnRight_Listener);
        // The title is the group name joined to the page caption with " : ". Page 0 uses the edit
        // title and page 1 the alert notification caption.
        actionBarTitle.setText(pageIndex == 0 ?
                               (groupName + " : " + props.getProperty("FINANCE_LIST_MANAGER_EDIT_ACTIONBAR_TITLE", "")) :
                               (groupName + " : " + props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION", "")));
        actionBarLeft.setOnClickListener(new BackClickListener55(this));
        getActionBar().setCustomView(actionBarView);

        // A quarter of the screen width is the fitting width passed for the TTS and alert
        // captions, with 18dp as the text size argument.
        int buttonWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 4;
        float textSize18 = DimensionTextUtility.scaleDp(activity, 18);

        // fragment's view
        editView = inflater.inflate(LayoutIds.fragment_finance_list_edit_manager_v3, container, false);
        // tts & alert notification
        DimensionTextUtility.setFittedText((TextView) editView.findViewWithTag("TextTTS"),
                                           props.getProperty("FINANCE_LIST_MANAGER_EDIT_TTS", ""),
                                           buttonWidth, textSize18);
        DimensionTextUtility.setFittedText((TextView) editView.findViewWithTag("TextAlert"),
                                           props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION", ""),
                                           buttonWidth, textSize18);
        // button confirm
        Button buttonConfirm = (Button) editView.findViewById(ViewIds.androidcht_ui_finance_edit_confirm_button);
        ViewGroup.LayoutParams lp = buttonConfirm.getLayoutParams();
        lp.height = (int) DimensionTextUtility.scaleDp(activity, 40);
        buttonConfirm.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
        buttonConfirm.setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT_ADD", ""));
        // This button shows the ADD caption and starts the add-stock flow through
        // AddStockClickListener2.
        buttonConfirm.setOnClickListener(new AddStockClickListener2(this));
        // delete button
        Button buttonDelete = (Button) editView.findViewById(ViewIds.androidcht_ui_finance_edit_delete_button);
        buttonDelete.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW02));
        buttonDelete.setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT_DELETE", ""));
        buttonDelete.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);
        // The button captioned DELETE is wired to ConfirmEditClickListener.
        buttonDelete.setOnClickListener(new ConfirmEditClickListener(this));
        // add fit width dot for pageview
        dotLayout = (LinearLayout) editView.findViewWithTag("ViewDot");
        // The dot row is 14dp high and full width. That fits the 8dp dots with their 2dp top and
        // bottom margins (12dp in total).
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) dotLayout.getLayoutParams();
        rllp.height = (int) DimensionTextUtility.scaleDp(activity, 14);
        rllp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        dotLayout.setLayoutParams(rllp);
        // One dot per pager page, two in all. updateDots then turns the current one white.
        for (int i = 0; i < 2; i++) {
            ImageView dotImageView = new ImageView(activity);
            dotImageView.setBackgroundResource(DrawableRes.ic_dot_gray);

            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                (int) DimensionTextUtility.scaleDp(activity, 8),
                (int) DimensionTextUtility.scaleDp(activity, 8));
            lllp.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
            lllp.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
            lllp.topMargin = (int) DimensionTextUtility.scaleDp(activity, 2);
            lllp.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 2);
            dotLayout.addView(dotImageView, lllp);
        }

        updateDots(pageIndex);
        // Sets the same title again, this time looking the view up by id instead of by tag.
        TextView textViewActionbarTitle = (TextView) actionBarView
                                          .findViewById(ViewIds.text);

        textViewActionbarTitle.setText(pageIndex == 0 ?
                                       (groupName + " : " + props.getProperty("FINANCE_LIST_MANAGER_EDIT_ACTIONBAR_TITLE", "")) :
                                       (groupName + " : " + props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION",
                                                "")));
        // TTS
        ttsSb = (SwitchButton) editView.findViewWithTag("SwitchTTS");
        // The TTS switch starts from the global AppState.isSoundPlayOn, not from the
        // tts_sales_notification field.
        if (AppState.isSoundPlayOn) {
            ttsSb.setOnState();
        } else {
            ttsSb.setOffState();
        }
        ttsSb.setOnCheckedChangeListener(new ReportPriceSwitchListener2(this));

        alertSwitch = (SwitchButton) editView.findViewWithTag("SwitchAlert");

        // The alert caption and switch are shown only when AlertSetting is "Y" (also the default
        // when the key is missing). Otherwise both are hidden and no listener is attached.
        if (configProps.getProperty("AlertSetting", "Y")
                .equals("Y")) {
            // the "02" selection decides the alert switch, on by default
            boolean selectorAlert = true;
            for (SelectionItem checkedItem : SelectionManager.getInstance().getItems()) {
                if (checkedItem.code.equals("02")) {
                    selectorAlert = checkedItem.selected;
                    break;
                }
            }
            if (selectorAlert) {
                alertSwitch.setOnState();
            } else {
                alertSwitch.setOffState();
            }
            alertSwitch.setOnCheckedChangeListener(new AlertSwitchListener(this));
        } else {
            editView.findViewWithTag("TextAlert").setVisibility(View.GONE);
            alertSwitch.setVisibility(View.GONE);
        }

        // ViewPager init.
        viewPager = (ViewPager) editView.findViewWithTag("ViewPager");
        // The adapter and listener are set before setCurrentItem, so after recreation the pager
        // opens on the restored page.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(pageIndex);
        return editView;
    }

    /**
     * Marks the alert list for a reload on the next resume. It also records the drag list's first
     * visible row and that row's top offset so createPageView can scroll back there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        needRefresh = true;
        dragFirstVisiblePosition = dragListView.getFirstVisiblePosition();
        // With no child rows, dragY keeps its previous value.
        View c = dragListView.getChildAt(0);
        if (c != null)
            dragY = c.getTop();
    }

    /**
     * Starts the progress display, then requests the alert list. Products FEA, FET and FE1 use the
     * "S" telegram query answered by DataLoadCallback. Every other product uses an HTTP query with
     * the phone number, answered by SyncLoadCallback.
     */
    final void requestInstrumentList() {
        host.refreshContent();
        int returnCode = -1;
        if (AppState.prodId
                .equals("FEA") || AppState.prodId.equals("FET") || AppState.prodId.equals("FE1")) {
            returnCode = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance()
                             .getAlertItems(""), new DataLoadCallback(this));
        } else {
            returnCode = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance()
                             .getAlertList("", PhoneInfo.phoneNumber), new SyncLoadCallback(this));
        }
        // A negative return code means the query was not sent. A toast with the message for that
        // code is shown, and host.clearData() is called.
        if (returnCode < 0) {
            ToastUtility.showToast(activity, getResString(returnCode));
            host.clearData();
        }
    }

    /**
     * True until the first onResume and set again in onDestroyView. The list is therefore fetched
     * once per view creation, not on every resume.
     */
    private boolean needRefresh = true;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            requestInstrumentList();
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener8(this);
    private PagerAdapter pagerAdapter = new AlertPagerAdapter(this);

    /**
     * A position outside the dot count leaves the dots unchanged. Otherwise every dot is reset to
     * gray and the one at position turns white; position 1 lights the second of the two dots.
     */
    void updateDots(int position) {
        if (position >= 0 && position < dotLayout.getChildCount()) {
            for (int i = 0; i < dotLayout.getChildCount(); i++) {
                dotLayout.getChildAt(i)
                .setBackgroundResource(DrawableRes.ic_dot_gray);
            }
            dotLayout.getChildAt(position)
            .setBackgroundResource(DrawableRes.ic_dot_white);
        }
    }

    Handler handler = new Handler(new MessageHandlerCallback9(this));
    AdapterView.OnItemClickListener alertLvLs = new StockItemClickListener5(this);
    /**
     * Shared reply handler for both the set and the clear queries sent by requestGroupAlert.
     */
    private ResponseHandler alertQueryCallback = new ServerResultCallback(this);

    /**
     * Builds the view for one pager page; the parameter hides the pageIndex field. Page 0 has six
     * caption columns and page 1 has three. Any other index returns null but still refreshes the
     * delete-all button state.
     */
    View createPageView(ViewGroup vg, int pageIndex) {
        View pageView = null;
        if (pageIndex == 0) {
            pageView = activity.getLayoutInflater()
                       .inflate(LayoutIds.page_finance_list_edit_manager_edit_v3, vg, false);
            int textTitleHeight = (int) DimensionTextUtility.scaleDp(activity, 24);
            int textTitleWidth = (int) DimensionTextUtility.scaleDp(activity, 50);
            float textSize18 = DimensionTextUtility.scaleDp(activity, 18);
            // title
            pageView.findViewWithTag("ViewTitle").setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, textTitleHeight));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textTitleWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            TextView textTitleSelect = (TextView) pageView.findViewWithTag("TextTitleSelect");
            TextView textTitleName = (TextView) pageView.findViewWithTag("TextTitleName");
            TextView textTitleNews = (TextView) pageView.findViewWithTag("TextTitleNews");
            TextView textTitleHorn = (TextView) pageView.findViewWithTag("TextTitleHorn");
            TextView textTitleAlert = (TextView) pageView.findViewWithTag("TextTitleAlert");
            TextView textTitleSort = (TextView) pageView.findViewWithTag("TextTitleSort");
            textTitleSelect.setLayoutParams(layoutParams);
            // The name column gets the screen width minus five 50dp columns. At 3 pixels per dp,
            // 1080 - 5 × 150 leaves 330 pixels.
            textTitleName.setLayoutParams(new LinearLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) - textTitleWidth * 5, LinearLayout.LayoutParams.MATCH_PARENT));
            textTitleHorn.setLayoutParams(layoutParams);
            textTitleNews.setLayoutParams(layoutParams);
            textTitleAlert.setLayoutParams(layoutParams);
            textTitleSort.setLayoutParams(layoutParams);
            DimensionTextUtility.setFittedText(textTitleSelect,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_SELECT"),
                                               textTitleWidth, textSize18);
            DimensionTextUtility.setFittedText(textTitleName,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_NAME"),
                                               (int) DimensionTextUtility.getScreenWidth(activity) - textTitleWidth * 4,
                                               textSize18);
            DimensionTextUtility.setFittedText(textTitleHorn,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_HORN"),
                                               textTitleWidth, textSize18);
            DimensionTextUtility.setFittedText(textTitleNews,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_NEWS"),
                                               textTitleWidth, textSize18);
            DimensionTextUtility.setFittedText(textTitleAlert,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT"),
                                               textTitleWidth, textSize18);
            DimensionTextUtility.setFittedText(textTitleSort,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_SORT"),
                                               textTitleWidth, textSize18);
            // The select-all caption is made clickable only when there are codes to select.
            if (groupItemCodes != null) {
                textTitleSelect.setOnClickListener(new SelectAllClickListener(this));
            }
            dragListView = (TouchInterceptorListView) pageView
                           .findViewWithTag("ListviewDrag");
            dragAdapter = new FinanceEditAdapter(this);
            dragListView.setAdapter(dragAdapter);
            // Restores the scroll position recorded by onDestroyView.
            dragListView.setSelectionFromTop(dragFirstVisiblePosition, dragY);
            dragListView.setOnScrollListener(new ListScrollSyncListener(this));
            // position of changed items
            dragListView.setDropListener(new OrderChangeNotifier(this));
            dragListView.setDragListener(new OrderMoveListener(this));
        } else if (pageIndex == 1) {
            pageView = activity.getLayoutInflater()
                       .inflate(LayoutIds.page_finance_list_edit_manager_alert_v3, vg, false);
            int textTitleHeight = (int) DimensionTextUtility.scaleDp(activity, 24);
            int textTitleWidth = (int) DimensionTextUtility.scaleDp(activity, 80);
            float textSize18 = DimensionTextUtility.scaleDp(activity, 18);
            // title
            pageView.findViewWithTag("ViewTitle").setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, textTitleHeight));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textTitleWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            TextView textTitleSelect = (TextView) pageView.findViewWithTag("TextTitleDelete");
            TextView textTitleName = (TextView) pageView.findViewWithTag("TextTitleName");
            TextView textTitleNews = (TextView) pageView.findViewWithTag("TextTitleCondition");
            textTitleSelect.setLayoutParams(layoutParams);
            // The name column gets what remains after the two 80dp columns, delete and condition.
            textTitleName.setLayoutParams(new LinearLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) - textTitleWidth * 2, LinearLayout.LayoutParams.MATCH_PARENT));
            textTitleNews.setLayoutParams(layoutParams);
            DimensionTextUtility.setFittedText(textTitleSelect,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_DELETE"),
                                               textTitleWidth, textSize18);
            DimensionTextUtility.setFittedText(textTitleName,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_NAME"),
                                               (int) DimensionTextUtility.getScreenWidth(activity) - textTitleWidth * 2,
                                               textSize18);
            DimensionTextUtility.setFittedText(textTitleNews,
                                               props.getProperty("FINANCE_LIST_MANAGER_EDIT_NOTIFY"),
                                               textTitleWidth, textSize18);
            alertListView = (ListView) pageView
                            .findViewWithTag("ListviewAlert");
            alertAdapter = new FinanceEditDeleteAdapter(this);
            alertListView.setAdapter(alertAdapter);
            // Applies the same position recorded from the drag list in onDestroyView.
            alertListView.setSelectionFromTop(dragFirstVisiblePosition, dragY);
            alertListView
            .setOnScrollListener(new ListScrollPositionListener(this));
            alertListView.setOnItemClickListener(alertLvLs);
        }
        // Runs for both pages, so the delete-all button follows the alert data whenever a page is
        // built. deleteAllButton is always assigned in onCreateView before the pager adapter is
        // set.
        updateDeleteButtonState();
        return pageView;
    }

    // true when the first GROUP_ITEM found in the stored file has item code "33"
    private boolean hasHornItem(String key) {
        boolean selector = false;

        // A null key returns false without opening any file.
        if (key == null) {
            return false;
        }

        // Any failure is caught and yields false, including a missing file, a parse error or a
        // GROUP_ITEM without ITEM_NAME or ITEM_CODE text.
        try {
            InputStream fis = activity.openFileInput(key);
            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance()
                                         .newDocumentBuilder();
            Document doc = docBuilder.parse(fis);

            fis.close();
            doc.getDocumentElement()
            .normalize();

            NodeList groupList = doc.getElementsByTagName("GROUP");

            // The first GROUP that has at least one GROUP_ITEM decides the result; later groups
            // are never examined.
            for (int i = 0; i < groupList.getLength(); i++) {
                Node groupElement = groupList.item(i);
                NodeList groupItemList = ((Element) groupElement).
                                         getElementsByTagName("GROUP_ITEM");

                if (groupItemList.getLength() > 0) {
                    Element groupItemElement = (Element) groupItemList.item(0);
                    String groupInputType = groupItemElement
                                            .getAttribute("inputType");
                    String content = "";

                    content += groupInputType + ",";
                    // group hint
                    content += groupItemElement.getAttribute("hint") + ",";
                    // group editable
                    String groupEditable = groupItemElement
                                           .getAttribute("editable");
                    String editable = "";

                    if (groupEditable.equals("1")) {
                        editable = "Y";
                    } else {
                        editable = "N";
                    }
                    content += editable + ",";
                    // group name
                    Element groupItemNameElement = (Element) groupItemElement
                                                   .getElementsByTagName("ITEM_NAME")
                                                   .item(0);
                    String groupItemNameElementString = groupItemNameElement
                                                        .getChildNodes().item(0).getNodeValue();

                    content += groupItemNameElementString + ",";
                    // group code
                    Element groupItemCodeElement = (Element) groupItemElement
                                                   .getElementsByTagName("ITEM_CODE")
                                                   .item(0);
                    String groupItemCodeElementString = groupItemCodeElement
                                                        .getChildNodes().item(0).getNodeValue();
                    return groupItemCodeElementString.equals("33");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return selector;
    }

    /**
     * Splits the codes into comma-terminated kept (nscode) and deleted (dcode) lists. For example,
     * codes A, B, C with only B marked give "A,C," and "B,". Codes with no mark, or a false mark,
     * count as kept.
     */
    final void saveGroup() {
        StringBuilder nscode = new StringBuilder(), dcode = new StringBuilder();
        for (String itemCode : groupItemCodes) {
            if (groupDeletedSet.containsKey(itemCode) && groupDeletedSet
                    .getBoolean(itemCode)) {
                dcode.append(itemCode)
                .append(",");
            } else {
                nscode.append(itemCode)
                .append(",");
            }
        }

        // update stock list
        confirmTimeStamp = AppHelper.formatDateTimeStamp(NetworkManager.getInstance()
                               .serverTimeOffset);
        newEditGroupItem = CustomStockUtility.buildFullString(activity, groupId,
                           nscode.toString());
        if (nscode.length() == 0) {
            SqliteCacheUtility.putString(activity, "SOULD_SOUND_PLAY", "0");
        }
        // update group name Or not
        StringBuilder currentGroupName = new StringBuilder();
        // When group names can be edited, the cached data is split on "@" and rejoined with a
        // trailing "@", so "X@Y" becomes "X@Y@". Otherwise the name part stays empty.
        if (CustomStockUtility.shouldEditGroupName(activity)) {
            String value = CustomStockUtility.getCachedData(activity).getData(false);
            groupNames = value.split("@");
            for (String name : groupNames) {
                currentGroupName.append(name)
                .append("@");
            }
        } else {
            currentGroupName.append("");
        }
        // The IsOpenEditGroupName boolean resource decides through AppHelper.concatIfTrue how the
        // item string and name part form the string sent as the group name.
        newEditGroupName = AppHelper.concatIfTrue
                           (activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName),
                        newEditGroupItem, currentGroupName.toString());
        // A non-null result from the host callbacks replaces both the name string and the item
        // string.
        String masterKey = TradeRegistry.hostCallbacks.formatHostText(newEditGroupName);
        if (masterKey != null) {
            newEditGroupName = masterKey;
            newEditGroupItem = masterKey;
        }

        // The update carries the timestamp, the name string and the unused codes
        // CustomStockUtility finds from the deleted list. StockDeleteCallback receives both lists
        // to handle the reply.
        int returnCode = PublishTelegram.getInstance().query("S",
                TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity, AppState.prodId, confirmTimeStamp,
                        newEditGroupName, CustomStockUtility.findUnusedCodes(activity, groupId, dcode.toString())),
                new StockDeleteCallback(this, nscode, dcode));

        if (returnCode < 0) {
            ToastUtility.showToast(activity, getResString(returnCode));
            host.clearData();
        }
    }

    /**
     * Enables the button when any group code has an entry in groupAlertData and disables it
     * otherwise. A null code array counts as no entries.
     */
    final void updateDeleteButtonState() {
        boolean allEmpty = true;
        if (groupItemCodes != null) {
            for (String itemCode : groupItemCodes) {
                if (groupAlertData.containsKey(itemCode)) {
                    // if exist alert records of bundle, deleteable = true
                    deleteAllButton.setEnabled(true);
                    allEmpty = false;
                }
            }
        }
        // clear button state
        if (allEmpty) {
            deleteAllButton.setEnabled(false);
        }
    }

    /**
     * Encodes the alerts of the stock at index code as "Type_Value__Count," entries and skips type
     * "33". One condition 01, 50, 3 gives "01_50__3,". code must be a valid index into
     * groupItemCodes.
     */
    void requestGroupAlert(int code) {
        String alertResult = "";
        StringBuilder sb_alert = new StringBuilder();
        Bundle content = new Bundle();
        if (groupAlertData.getParcelableArrayList(groupItemCodes[code]) == null || groupAlertData.getParcelableArrayList(
                    groupItemCodes[code]).size() == 0) {
            alertResult = "";
        } else {
            for (int j = 0; j < groupAlertData.getParcelableArrayList(groupItemCodes[code]).
                    size(); j++) {
                content = (Bundle) groupAlertData.getParcelableArrayList(groupItemCodes[code]).get(j);
                if (content.getString("ConditionType")
                        .equals("33")) {
                    // Non defend alert
                } else {
                    // ConditionType_ConditionValue__ConditionCount
                    sb_alert.append(content.getString("ConditionType"))
                    .append("_");
                    sb_alert.append(content.getString("ConditionValue"))
                    .append("__");
                    sb_alert.append(content.getString("ConditionCount"))
                    .append(",");
                }
            }
            alertResult = sb_alert.toString();
        }

        int returnCode = -1;
        // ProgressBar start
        host.refreshContent();
        // A non-empty string is sent with setAlert. An empty one (no list, an empty list, or only
        // type 33 entries) is sent with clearAlert, which carries just the code and phone number.
        if (alertResult.toString().length() > 0) {
			returnCode = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance()
							 .setAlert(groupItemCodes[code], alertResult, PhoneInfo.phoneNumber), alertQueryCallback);
        } else {
			returnCode = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().clearAlert
							 (groupItemCodes[code], PhoneInfo.phoneNumber), alertQueryCallback);
        }

        if (returnCode < 0) {
            ToastUtility.showToast(activity, getResString(returnCode));
            host.clearData();
        }
    }

    /**
     * Resends every condition of the stock at index code, type 33 included, and always appends
     * "33_1__2147483647". With one condition 01, 50, 3 the sent string is
     * "01_50__3,33_1__2147483647". 2147483647 is Integer.MAX_VALUE.
     */
    void requestDeleteAlert(int code) {
        String alertResult = "";
        StringBuilder sb_alert = new StringBuilder();
        Bundle content = new Bundle();
        if (groupAlertData.getParcelableArrayList(groupItemCodes[code]) != null && groupAlertData.getParcelableArrayList(
            groupItemCodes[code]).size() != 0) {
            for (int j = 0; j < groupAlertData.getParcelableArrayList(groupItemCodes[code]).
                    size(); j++) {
                content = (Bundle) groupAlertData.getParcelableArrayList(groupItemCodes[code]).get(j);
                if (!groupAlertData.isEmpty()) {
                    // ConditionType_ConditionValue__ConditionCount
                    sb_alert.append(content.getString("ConditionType"))
                    .append("_");
                    sb_alert.append(content.getString("ConditionValue"))
                    .append("__");
                    sb_alert.append(content.getString("ConditionCount"))
                    .append(",");
                }
            }
        }
        sb_alert.append("33_1__2147483647");
        alertResult = sb_alert.toString();
        int returnCode = -1;
        // ProgressBar start
        host.refreshContent();
        // The reply goes to ServerResultCallback2, not the shared alertQueryCallback.
        returnCode = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance()
                     .setAlert(groupItemCodes[code], alertResult, PhoneInfo.phoneNumber), new ServerResultCallback2(this));

        if (returnCode < 0) {
            ToastUtility.showToast(activity, getResString(returnCode));
            host.clearData();
        }
    }

    /**
     * The keys here must match those read in onCreate's restore branch; the group name is stored
     * as TitleName.
     */
    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);

        b.putString("Gid", groupId);
        b.putString("TitleName", groupName);
        b.putStringArray("GroupItemCode", groupItemCodes);
        b.putBundle("GroupItemData", groupItemData);
        b.putBundle("AlertData", groupAlertData);
        b.putBundle("DeleteSet", groupDeletedSet);
        b.putBundle("HornSet", groupHornSet);
        b.putInt("Page", pageIndex);
    }

    /**
     * State 0 requests the alert list again; any other state only calls host.clearData().
     */
    @Override
    protected void onResponse(StatusEvent serverEvent) {
        if (serverEvent.state == 0) {
            requestInstrumentList();
        } else {
            host.clearData();
        }
    }
}
