/*
 * Screen that shows a two-column grid of instruments for one market type, fetched from the server
 * with a single request when the view is created. onAttach reads the market type, title, trade
 * flag and list count from the argument config and the property files. onCreateView then builds
 * the action bar and grid and sends the request. The response callback stores quoteList and posts
 * to handler, whose callback refreshes gridAdapter or shows a message in contentLayout. Clicks on
 * grid cells go to SearchItemClickListener, and both the back button and the back key pop the back
 * stack.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

public class TypeQuoteListFragment extends BaseFragment {
    private Button rightButton;
    private TextView titleView;
    private GridView gridView;
    /**
     * Package-visible so the handler can call notifyDataSetChanged once a page arrives.
     */
    SearchResultAdapter2 gridAdapter;
    private String[] nameList;
    private String[] codeList;
    private String marketType;
    private String functionName;
    /**
     * The last parsed page: null until the first successful response, then replaced as a whole by
     * the response callback and read by the adapter, the click listener and the handler.
     */
    StockPage quoteList;
    private Button leftButton;
    private final String frameKind = "TypeQuoteListFrameKind";
    private final boolean flag = false;
    private final int modeDefault = 0;
    private final int modeSecond = 1;
    private final int modeThird = 2;
    private View rootView = null;
    private LinearLayout searchLayout = null;
    private View actionBarView = null;
    private LinearLayout pageLayout = null;
    /**
     * Parent for the overlay added by showMessage; showMessage does nothing while this is null.
     */
    LinearLayout contentLayout = null;
    private Boolean pendingRequest = Boolean.valueOf(false);
    /**
     * Start offset passed with the request; onDetach resets it to 0 together with the other paging
     * fields.
     */
    private int pageOffset = 0;
    private int pageIndex = 1;
    private int sortMode = 0;
    /**
     * Set from the ListCount property, with 200 as the default.
     */
    private int listCount = 0;
    private int lastCount = 0;
    /**
     * Overwritten in onAttach from the tabID config entry.
     */
    private String tabId = "TW";
    /**
     * SearchItemClickListener reads this to decide whether a click does anything.
     */
    boolean isTrade = false;
    /**
     * Market code sent in the request, copied from marketType in onAttach.
     */
    private String marketKey = "";
    /**
     * Bound to the looper of the thread that creates the fragment; the response callback posts
     * codes 0 and 1 here so that view work runs on that thread.
     */
    Handler handler = new Handler(new TypeQuoteHandler(this));

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both property sets are loaded before the lookups below; onCreateView later relies on
        // props for the back label.
        this.props = ConfigLoader.loadMessageProperties((Context) activity);
        this.configProps = ConfigLoader.loadConfigProperties((Context) activity);
        // A missing IsTrade key reads as false, and a missing string key reads as null.
        this.tabId = this.config.getString("tabID");
        this.marketType = this.config.getString("MarketType");
        this.functionName = this.config.getString("FunctionName");
        this.isTrade = this.config.getBoolean("IsTrade");
        this.marketKey = this.marketType;
        // Code and name lists come either as comma-separated properties or as stored arrays
        if (this.configProps.getProperty(this.marketType + "_Code") == null && this.configProps.getProperty(this.marketType + "_Name") == null) {
            // getProperty returns null for values that are not strings, so this branch handles
            // keys stored as String[] objects; if neither key exists, both lists stay null.
            if (this.configProps.get(this.marketType + "_Code") != null || this.configProps.get(this.marketType + "_Name") != null) {
                this.codeList = (String[]) this.configProps.get(this.marketType + "_Code");
                this.nameList = (String[]) this.configProps.get(this.marketType + "_Name");
            }
        } else {
            // The string form splits on commas, so "A,B,C" gives three entries; a key missing on
            // one side gives an array holding a single empty string.
            this.codeList = this.configProps.getProperty(this.marketType + "_Code", "").split(",");
            this.nameList = this.configProps.getProperty(this.marketType + "_Name", "").split(",");
        }
        // A ListCount value that is not numeric throws NumberFormatException here.
        this.listCount = Integer.valueOf(this.configProps.getProperty("ListCount", "200")).intValue();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the paging state so that an instance attached again starts from offset 0 and page
        // 1.
        this.pageOffset = 0;
        this.pageIndex = 1;
        this.sortMode = 0;
        this.listCount = 0;
        this.lastCount = 0;
        this.pendingRequest = Boolean.valueOf(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.fragment_menu_common, container, false);
        AppHelper.hideSoftKeyboard(this.activity, this.rootView);
        this.pageLayout = (LinearLayout) this.rootView.findViewById(ViewIds.btnPageLayout);
        // showMode 3 uses the v2 bar, found by id, with a back drawable. Any other mode uses the
        // v3 bar, found by tags, with a text back label and the right button made invisible, which
        // still keeps its space.
        if (AppState.showMode == 3) {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            this.leftButton = (Button) this.actionBarView.findViewById(ViewIds.left);
            this.leftButton.setBackgroundResource(DrawableRes.btn_back_2);
            this.titleView = (TextView) this.actionBarView.findViewById(ViewIds.text);
        } else {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
            this.leftButton = (Button) this.actionBarView.findViewWithTag("BtnLeft");
            this.leftButton.setText(this.props.getProperty("BACK", ""));
            this.rightButton = (Button) this.actionBarView.findViewWithTag("BtnRight");
            this.rightButton.setVisibility(View.INVISIBLE);
            this.titleView = (TextView) this.actionBarView.findViewWithTag("Text");
        }
        this.leftButton.setOnClickListener(new BackClickListener39(this));
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setText(this.functionName);
        // Shows only the custom bar, with no home icon and no background drawable.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(this.actionBarView);
        this.searchLayout = (LinearLayout) this.rootView.findViewById(ViewIds.searchLayout);
        if (this.searchLayout != null) {
            // The search row is hidden, since this screen only lists entries.
            this.searchLayout.setVisibility(View.GONE);
        }
        // The grid and its adapter must exist before the request goes out, because handling the
        // response notifies gridAdapter.
        setupGrid();
        requestData();
        return this.rootView;
    }

    private void requestData() {
        // Queries type S for marketKey with field string 0123, passing pageOffset and 100 as the
        // next two arguments.
        int index = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildFieldRequest(this.marketKey, "0123", this.pageOffset, 100), new TelegramResponseCallback2(this));
        // A negative index means the query was not sent; getResString turns the index into the
        // text shown, and the host data is cleared.
        if (index < 0) {
            ToastUtility.showToast(this.activity, getResString(index));
            this.host.clearData();
        }
    }

    final void showMessage(String message) {
        // Does nothing for a null message or while contentLayout is null; an existing second child
        // is removed first, so only one overlay is added on top of the first child.
        if (message != null && this.contentLayout != null) {
            if (this.contentLayout != null && this.contentLayout.getChildCount() == 2) {
                this.contentLayout.removeViewAt(1);
            }
            // The overlay is a full-size black frame with white centred text, fitted to the screen
            // width at 16 dp.
            FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout frameLayout = new FrameLayout(this.activity);
            frameLayout.setBackgroundColor(Color.BLACK);
            frameLayout.setLayoutParams(fullParams);
            TextView text = new TextView(this.activity);
            text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER);
            DimensionTextUtility.setFittedTextColor(text, message, (int) DimensionTextUtility.getScreenWidth(this.activity), DimensionTextUtility.scaleDp(this.activity, 16), Color.WHITE);
            frameLayout.addView(text, fullParams);
            // contentLayout is stretched to fill its parent so that the overlay covers the whole
            // area.
            this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.contentLayout.addView(frameLayout);
        }
    }

    private void setupGrid() {
        this.gridView = (GridView) this.rootView.findViewById(ViewIds.content);
        this.gridAdapter = new SearchResultAdapter2(this);
        this.gridView.setAdapter(this.gridAdapter);
        this.gridView.setCacheColorHint(Color.TRANSPARENT);
        // Two columns; the click listener's position maps straight to quoteList.items.
        this.gridView.setNumColumns(2);
        this.gridView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    protected void hidePageLayout() {
        // The keyboard is dismissed before the paging row is set to GONE.
        AppHelper.hideSoftKeyboard(this.activity, this.pageLayout);
        this.pageLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Back key pops one back-stack entry. Returning true consumes every key, not only
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // pageLayout is used here after the view is destroyed, only to dismiss the keyboard.
        AppHelper.hideSoftKeyboard(this.activity, this.pageLayout);
    }
}
