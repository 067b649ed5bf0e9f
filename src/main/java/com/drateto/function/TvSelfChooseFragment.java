/*
 * Builds a list screen whose row labels are chosen by the ChildPage argument, plus a popup for
 * adding the current stock item to one of five custom groups. onCreate reads the arguments and
 * property files and creates the adapter. onCreateView then inflates the list and the popup and
 * wires helper listener classes, each holding a reference back to this fragment and reading its
 * package-private fields. addStockToGroup sends the updated group to the server, and
 * GroupAddCallback handles the reply using the accountKey and newGroupValue stored here.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.OnCompleteListener;
import com.drateto.function.object.OnDismissListener;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class TvSelfChooseFragment extends BaseFragment {
    private final boolean debug = false;
    private final int maxGroupSize = 10;
    private final String tag = "TVLeftChildChooseFram";
    private final int defaultIndex = 0;

    /**
     * Width in pixels, truncated from the float in onCreateView and used as the fitting width for
     * the popup button labels.
     */
    int screenWidth;
    /**
     * Inflated layout returned by onCreateView; PopupShowCallback also uses it as the anchor when
     * showing the popup.
     */
    View rootView;
    private View popupView;
    /**
     * Null until onCreateView builds it, which PopupShowCallback checks before showing it.
     */
    PopupWindow popupWindow;
    ListView listView;
    /**
     * Created in onCreate before any view exists, so it is ready when onCreateView attaches it;
     * ChildItemSelectListener2 changes its selected position.
     */
    ThemeListAdapter adapter;

    private RelativeLayout popupTitleLayout;
    private TextView productNameView, titleView;
    private Button button1,button2,button3,button4,button5,button6;
    private Bundle customGroupBundle;

    String groupId;
    /**
     * groupItems holds the row labels for the current ChildPage and stays null for any ChildPage
     * value not handled in onCreate; customGroupIds holds all custom list codes in the order
     * CustomListManager returns them.
     */
    String[] groupItems,customGroupIds;
    /**
     * Six fixed popup button labels: indices 0 to 4 name the five groups and index 5 is cancel;
     * onCreateView reads all six.
     */
    private String[] customGroupNames,groupNames = new String[]{"自選群組一", "自選群組二","自選群組三","自選群組四","自選群組五","取消"};
    /**
     * newsCodes and newsNames are chosen in onCreate by NewsKey; the tw and international arrays
     * are filled in onCreateView.
     */
    String[] twCodes,twNames,newsCodes,newsNames,internationalCodes;

    String unusedText;

    int childPage;
    /**
     * Shared with GroupAddCallback. addStockToGroup sets accountKey and newGroupValue before
     * sending, and the callback saves those same values after success. groupKey names the target
     * group and must be set before addStockToGroup runs.
     */
    String accountKey, newGroupValue,groupKey;
    /**
     * Items passed in through ItemSet, and the index of the one to add. Without ItemSet the list
     * is empty, so code that calls itemList.get(itemPosition) needs ItemSet to have been supplied.
     */
    ArrayList<STKItem> itemList;
    int itemPosition;

    /**
     * Static, so one setter call applies to every instance of this fragment.
     */
    static OnDismissListener itemCallback;
    static OnCompleteListener groupCallback;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment; sending
     * message 0 here shows the popup.
     */
    Handler handler = new Handler(new PopupShowCallback(this));

    public static void setItemCallback(OnDismissListener callback) {
        itemCallback = callback;
    }

    public static void setGroupCallback(OnCompleteListener callback) {
        groupCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both property sets must load first, because everything below reads props or configProps.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        childPage = config.getInt("ChildPage");
        // ItemSet and ItemPosition are read together: itemPosition is only read when an item list
        // was passed in.
        if (config.containsKey("ItemSet")) {
            itemList = config.getParcelableArrayList("ItemSet");
            itemPosition = config.getInt("ItemPosition");
        } else {
            itemList = new ArrayList<STKItem>();
        }

        // Chooses the news set by NewsKey: no key gives NEWS, CHARATERISTIC (compared ignoring
        // case) gives that set, and any other value gives MESSAGE. Codes and names are split from
        // two separate comma-separated properties.
        if (!config.containsKey("NewsKey")) {
            newsCodes = configProps.getProperty("NEWS_Code").split(",");
            newsNames = configProps.getProperty("NEWS_Name").split(",");
        } else if (config.getString("NewsKey").equalsIgnoreCase("CHARATERISTIC")) {
            newsCodes = configProps.getProperty("CHARATERISTIC_Code").split(",");
            newsNames = configProps.getProperty("CHARATERISTIC_Name").split(",");
        } else {
            newsCodes = configProps.getProperty("MESSAGE_Code").split(",");
            newsNames = configProps.getProperty("MESSAGE_Name").split(",");
        }

        // ChildPage picks the row labels. Pages 0, 1, 2, 6, 7, 8 and 9 split a message property,
        // and page 3 reuses the news names chosen above. For example, a property value "A,B,C"
        // yields three rows.
        if (childPage == 0) {
            groupItems = props.getProperty("TV_SELF_GROUOP").split(",");
        } else if (childPage == 1) {
            groupItems = props.getProperty("TV_INTERNATION_GROUP").split(",");
        } else if (childPage == 2) {
            groupItems = props.getProperty("TV_STOCKS_OFFER_GROUP").split(",");
        } else if (childPage == 3) {
            groupItems = newsNames;
        } else if (childPage == 6) {
            groupItems = props.getProperty("FINANCE_LIST_DETAIL").split(",");
        } else if (childPage == 7) {
            groupItems = props.getProperty("SELF_CHOOSE_LIST_ITEM_01").split(",");
        } else if (childPage == 8) {
            groupItems = props.getProperty("SELF_CHOOSE_LIST_ITEM_ELSE").split(",");
        } else if (childPage == 9) {
            groupItems = props.getProperty("TV_TECH_DIAGRAM_LIST").split(",");
        }

        adapter = new ThemeListAdapter(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast truncates the float width, e.g. 1080.0 becomes 1080.
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        getActionBar().hide();
        rootView = inflater.inflate(LayoutIds.tv_self_choose_fram_layout, container, false);
        rootView.setBackgroundResource(DrawableIds.main_menu_bg_mid);
        listView = (ListView) rootView.findViewById(ViewIds.leftchild_listview);
        listView.setAdapter(adapter);
        listView.setSelector(DrawableIds.tv_for_transparent_drawable);
        listView.setDrawSelectorOnTop(true);
        // Moving the selection with keys or a remote highlights the row through the adapter;
        // clicks are wired separately in bindItemClick.
        listView.setOnItemSelectedListener(new ChildItemSelectListener2(this));

        bindItemClick();

        // Properties.getProperty returns null for a missing key, so each of these keys must exist
        // or the split throws.
        twCodes = configProps.getProperty("TW_Code").split(",");
        twNames = configProps.getProperty("TW_Name").split(",");
        internationalCodes = configProps.getProperty("INTERNATIONAL_Code").split(",");

        // The cached group id is stored per product and user under the key
        // GID_<prodId>_<uniqueId>.
        groupId = SqliteCacheUtility.getString(activity, "GID_" + AppState.prodId + "_" + AppState.uniqueId);
        customGroupBundle = CustomListManager.buildNameBundle(activity, EnumSet.CustomListType.ALL);
        // customGroupNames[i] is the display name for customGroupIds[i], looked up by code in the
        // name bundle; a code the bundle lacks gives a null name.
        ArrayList<String> customGroups = CustomListManager.getListCodes(activity, EnumSet.CustomListType.ALL);
        customGroupIds = customGroups.toArray(new String[customGroups.size()]);
        int size = customGroups.size();
        customGroupNames = new String[size];
        for (int i = 0; i < size; i++) {
            customGroupNames[i] = customGroupBundle.getString(customGroupIds[i]);
        }

        // Inflated with a null parent because it becomes the PopupWindow's content rather than
        // part of rootView.
        popupView = inflater.inflate(LayoutIds.addselfchoose_popupwindow_layout, null);
        popupTitleLayout = (RelativeLayout) popupView.findViewById(ViewIds.addgroup_popuptitle);
        ViewGroup.LayoutParams titleLayoutParams = popupTitleLayout.getLayoutParams();
        // A 25dp title height converted to pixels, so the bar keeps the same physical size on any
        // screen density.
        titleLayoutParams.height = (int) DimensionTextUtility.scaleDp(activity, 25);
        titleLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        popupTitleLayout.setLayoutParams(titleLayoutParams);
        titleView = (TextView) popupView.findViewById(ViewIds.left_title);
        // Passes one eighth of the screen width and a 20dp size to setFittedText; a
        // 1920-pixel-wide screen, for example, gives 240.
        DimensionTextUtility.setFittedText(titleView, "加入自選群組 :", (int) (DimensionTextUtility.getScreenWidth(activity) / 8.0F), (int) DimensionTextUtility.scaleDp(activity, 20));
        productNameView = (TextView) popupView.findViewById(ViewIds.would_add_productname);
        // The product name is filled only when ItemSet was passed, since otherwise itemList is
        // empty.
        if (config.containsKey("ItemSet")) {
            DimensionTextUtility.setFittedText(productNameView, itemList.get(itemPosition).name, (int) (DimensionTextUtility.getScreenWidth(activity) / 12.0F), (int) DimensionTextUtility.scaleDp(activity, 12));
        }

        // Each of the six buttons is given full width and a 25dp height.
        button1 = (Button) popupView.findViewById(ViewIds.btn_1);
        button1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) DimensionTextUtility.scaleDp(activity, 25)));
        button2 = (Button) popupView.findViewById(ViewIds.btn_2);
        button2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) DimensionTextUtility.scaleDp(activity, 25)));
        button3 = (Button) popupView.findViewById(ViewIds.btn_3);
        button3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) DimensionTextUtility.scaleDp(activity, 25)));
        button4 = (Button) popupView.findViewById(ViewIds.btn_4);
        button4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) DimensionTextUtility.scaleDp(activity, 25)));
        button5 = (Button) popupView.findViewById(ViewIds.btn_5);
        button5.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) DimensionTextUtility.scaleDp(activity, 25)));
        button6 = (Button) popupView.findViewById(ViewIds.btn_6);
        button6.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) DimensionTextUtility.scaleDp(activity, 25)));

        // Button n gets groupNames[n-1], so button6 carries the cancel label.
        DimensionTextUtility.setFittedTextColor(button1, groupNames[0], screenWidth, DimensionTextUtility.scaleDp(activity, 12), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(button2, groupNames[1], screenWidth, DimensionTextUtility.scaleDp(activity, 12), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(button3, groupNames[2], screenWidth, DimensionTextUtility.scaleDp(activity, 12), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(button4, groupNames[3], screenWidth, DimensionTextUtility.scaleDp(activity, 12), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(button5, groupNames[4], screenWidth, DimensionTextUtility.scaleDp(activity, 12), Color.BLACK);
        DimensionTextUtility.setFittedTextColor(button6, groupNames[5], screenWidth, DimensionTextUtility.scaleDp(activity, 12), Color.BLACK);

        // Buttons 1 to 5 each get their own choice listener, while button 6 gets a dismiss
        // listener.
        button1.setOnClickListener(new ChoiceOneClickListener(this));
        button2.setOnClickListener(new ChoiceTwoClickListener(this));
        button3.setOnClickListener(new ChoiceThreeClickListener(this));
        button4.setOnClickListener(new ChoiceFourClickListener(this));
        button5.setOnClickListener(new ChoiceFiveClickListener(this));
        button6.setOnClickListener(new DismissClickListener8(this));

        // Focusable so it takes key input while shown, and outside touches do not close it; its
        // size is set later by PopupShowCallback through update.
        popupWindow = new PopupWindow(popupView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        {
            // Registers a scroll callback for page 0 through a static FrameMenuFragment method,
            // and that callback keeps a reference to this fragment.
            FrameMenuFragment.setPageListener(0, new ListScrollCallback(this));
        }

        {
            // FocusOnLayoutListener runs on the list's global layout passes.
            listView.getViewTreeObserver().addOnGlobalLayoutListener(new FocusOnLayoutListener(this));
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the action bar again once the activity exists, in addition to the call in
        // onCreateView.
        getActionBar().hide();
    }

    /**
     * Adds the item at itemPosition to the group named by groupKey and queues the full new group
     * string to the server, with GroupAddCallback handling the reply. Requires groupKey to be set
     * and itemList to hold itemPosition.
     */
    final void addStockToGroup() {
        // A group already holding 30 or more items is refused with a toast before any request is
        // sent.
        if (CustomStockUtility.countItems(groupKey) < 30) {
            String[] stocks = CustomStockUtility.getGroupStocks(activity, groupKey);
            StringBuilder codeBuilder = new StringBuilder();
            StringBuilder extraBuilder = new StringBuilder();
            if (stocks != null) {
                // 去除重複
                for (int i = 0; i < stocks.length; i++) {
                    if (!itemList.get(itemPosition).code.equals(stocks[i])) {
                        codeBuilder.append(stocks[i]).append(",");
                    }
                }

                // Wrapping both sides in commas matches whole codes only, so code 12 is not found
                // inside 123.
                if (("," + codeBuilder.toString()).indexOf("," + itemList.get(itemPosition).code + ",") == -1) {
                    codeBuilder.append(itemList.get(itemPosition).code).append(",");
                }
            } else {
                // With no stored group, the new list is just this one code followed by a comma.
                codeBuilder.append(itemList.get(itemPosition).code).append(",");
            }

            // Kept in fields because GroupAddCallback reads newGroupValue and accountKey to save
            // the group locally after success.
            newGroupValue = CustomStockUtility.buildFullString(activity, groupKey, codeBuilder.toString());
            accountKey = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);
            int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity, AppState.prodId, accountKey, newGroupValue, CustomStockUtility.findUnusedCodes(activity, groupKey, extraBuilder.toString())), new GroupAddCallback(this));
            // A negative result means the query was refused; its code is turned into a message by
            // getResString, and host data is cleared here in the same way the callback does.
            if (result < 0) {
                ToastUtility.showToast(activity, getResString(result));
                host.clearData();
            }
        } else {
            // Shows the same size-limit message key that GroupAddCallback uses, read from freshly
            // loaded message properties.
            ToastUtility.showToast(activity, ConfigLoader.loadMessageProperties(activity).getProperty("CUSTOM_GROUP_SIZE_REACH_MAX", ""));
        }
    }

    private void bindItemClick() {
        // Item clicks go to LeftMenuItemClickListener, which receives this fragment.
        listView.setOnItemClickListener(new LeftMenuItemClickListener(this));
    }
}
