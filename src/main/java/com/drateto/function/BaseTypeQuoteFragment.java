/*
 * Base for a two-layer quote fragment with a keyword product search. Subclasses build the layer-1
 * market list or the layer-2 detail list and assign titleView. onCreateView then inflates and
 * returns the shared search bar, paging bar, two-column result grid and list. The search and page
 * buttons set searchKeyword and currentPage and call searchQuote, which sends a DSSQ query at an
 * offset derived from the page. All UI changes after that go through handler messages run by
 * QuoteMessageCallback2. The layer and the function id, name, code and name arrays survive
 * recreation through the saved-state bundle.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.loginflow.SessionState;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public abstract class BaseTypeQuoteFragment extends BaseFragment {

    private final String TAG = "BaseTypeQuoteCN";
    private final boolean DEBUG = false;

    private View rootView;
    /**
     * Zero-based offset of the first hit to request; calcStartIndex rewrites it before every
     * query.
     */
    private int startIndex = 0;
    protected View titleView;
    /**
     * Hits per page, read from the ListCount setting in onCreate, with 200 as the default.
     */
    int pageSize;
    /**
     * Total hits of the last non-empty result, written by the handler when a result arrives;
     * showPageInfo and calcStartIndex compare it with pageSize.
     */
    int totalCount;
    /**
     * Trimmed search text from the last Search tap; it outlives the cleared edit box, so the page
     * buttons search again with it.
     */
    String searchKeyword;
    String lastKeyword;
    /**
     * One-based page number shown in the indicator.
     */
    int currentPage = 1;
    /**
     * Page count shown in the indicator; 0 when every hit fits on one page.
     */
    private int pageCount = 0;
    DratetoEditText searchEdit;
    private LinearLayout pageLayout;
    private DratetoButton btnUp;
    private DratetoButton btnDown;
    private TextView pageIndicator;
    LayoutInflater layoutInflater;
    ViewGroup container;
    ListView listView;
    RecyclerView recyclerView;
    RelativeLayout noMatchLayout;
    /**
     * Side length, in dp, of the speech button.
     */
    private static int searchIconSize = 36;

    /**
     * 1 shows the market list and 2 the detail list; it picks the builder in onCreateView and the
     * back-key behaviour.
     */
    protected int layer = 1;
    protected String functionId = "CN";
    protected String functionName = "";
    /**
     * Codes and names split on commas from the "<functionId>_Code" and "<functionId>_Name" config
     * entries.
     */
    protected String[] functionIds;
    protected String[] functionNames;

    protected final int modeZero = 0;
    protected final int modeOne = 1;
    protected final int modeTwo = 2;
    protected final int modeThree = 3;
    private final int modeFour = 4;
    private final int modeFive = 5;
    private final int modeDefault = modeOne;

    /**
     * Last search result stored by handler message 2; it may be null.
     */
    StockPage quoteResult;

    MarketListAdapter listAdapter;
    MenuAdapter7 gridAdapter;

    /**
     * The callback handles message codes 0 to 5; this Handler binds to the Looper of the thread
     * that constructs the fragment.
     */
    protected Handler handler = new Handler(new QuoteMessageCallback2(this));

    protected abstract int getRowLayoutRes();

    protected abstract int getItemBackgroundColor(int index);

    /**
     * Must assign titleView, because onCreateView sets its text right after this call.
     */
    protected abstract void createMarketListView(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindItemView(View itemView, int index);

    /**
     * Has the same duty to assign titleView as createMarketListView, and is also called from
     * handler message 0.
     */
    protected abstract void createDetailListView(LayoutInflater inflater, ViewGroup container);

    protected abstract int getRowTextColor();

    protected abstract int getArrowVisibility();

    protected abstract AbsListView.LayoutParams createItemLayoutParams();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start opens the CN layer; a restore reads back the keys written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            layer = 1;
            functionId = "CN";
            functionName = props.getProperty("TYPE_QUOTE_CN_TITLE");
            // The CN_Code and CN_Name entries must exist, since split is called directly on their
            // values.
            functionIds = configProps.getProperty(functionId + "_Code").split(",");
            functionNames = configProps.getProperty(functionId + "_Name").split(",");
        } else {
            layer = savedInstanceState.getInt("currentLayer");
            functionId = savedInstanceState.getString("currentFunctionId");
            functionName = savedInstanceState.getString("currentFunctionName");
            functionIds = savedInstanceState.getStringArray("functionId");
            functionNames = savedInstanceState.getStringArray("functionName");
        }

        // Integer.valueOf throws NumberFormatException if ListCount is present but not a whole
        // number.
        pageSize = Integer.valueOf(configProps.getProperty("ListCount", "200"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentLayer", layer);
        outState.putString("currentFunctionId", functionId);
        outState.putString("currentFunctionName", functionName);
        outState.putStringArray("functionId", functionIds);
        outState.putStringArray("functionName", functionNames);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host.setEnabled(true);

        this.layoutInflater = inflater;
        this.container = container;

        // The subclass view is built first so that titleView exists before its text is set.
        if (layer == 1) {
            createMarketListView(inflater, container);
        } else {
            createDetailListView(inflater, container);
        }

        // showMode 3 expects a plain TextView title and other modes a DratetoTextView; the cast
        // must match what the subclass assigned.
        if (AppState.showMode == 3) {
            ((TextView) titleView).setText(functionName);
        } else {
            ((DratetoTextView) titleView).setText(functionName);
        }

        rootView = inflater.inflate(LayoutIds.fragment_type_quote_layout, container, false);
        searchEdit = (DratetoEditText) rootView.findViewById(ViewIds.search_edittext);
        searchEdit.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
        searchEdit.setHint(props.getProperty("SEARCH_HINT", ""));
        searchEdit.setText("");
        searchEdit.setSingleLine();
        searchEdit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

        // When speech input is offered, the edit text drops to 14 dp to sit beside the button;
        // otherwise it uses 16 dp.
        if (ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())) {
            ImageButton btnSpeakNow = (ImageButton) rootView.findViewById(ViewIds.speak_now);
            btnSpeakNow.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.buttonBackground));
            btnSpeakNow.getLayoutParams().height = btnSpeakNow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, searchIconSize);
            btnSpeakNow.setOnClickListener(new SpeakClickListener(this));
            btnSpeakNow.setVisibility(View.VISIBLE);

            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
            searchEdit.setPrivateImeOptions("nm");

        } else {
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        }

        LinearLayout searchLayout = (LinearLayout) rootView.findViewById(ViewIds.searchLayout);
        searchLayout.setVisibility(View.VISIBLE);
        DratetoButton btnSearch = (DratetoButton) rootView.findViewById(ViewIds.search_btn);
        btnSearch.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
        btnSearch.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        btnSearch.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.buttonBackground));
        // The label is given a fifth of the screen width and a 16 dp size, the same measure the
        // page indicator uses.
        DimensionTextUtility.setFittedText(btnSearch, props.getProperty("SEARCH", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 5), DimensionTextUtility.scaleDp(activity, 16));
        btnSearch.setOnClickListener(new SearchClickListener9(this));

        pageLayout = (LinearLayout) rootView.findViewById(ViewIds.btnPageLayout);
        btnUp = (DratetoButton) pageLayout.findViewById(ViewIds.btnUp);
        btnUp.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        btnUp.setText(StringIds.BtnPageUp);
        btnUp.setOnClickListener(new PageUpClickListener8(this));
        btnDown = (DratetoButton) pageLayout.findViewById(ViewIds.btnDown);
        btnDown.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        btnDown.setText(StringIds.BtnPageDown);
        btnDown.setOnClickListener(new PageDownClickListener9(this));

        pageIndicator = (TextView) pageLayout.findViewById(ViewIds.upTxt);
        // Placeholder text until the first result reaches showPageInfo.
        DimensionTextUtility.setFittedTextColor(pageIndicator, "--/--", (int) DimensionTextUtility.getScreenWidth(activity) / 5, DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        noMatchLayout = (RelativeLayout) rootView.findViewById(ViewIds.no_match_result);
        noMatchLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        // Stays hidden until the handler reports an empty result or a timeout.
        noMatchLayout.setVisibility(View.GONE);

        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.Recyclerview);
        // Search hits are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        listView = (ListView) rootView.findViewById(ViewIds.listview);
        listAdapter = new MarketListAdapter(this);
        listView.setAdapter(listAdapter);
        // The list adapter is made here; the grid's adapter is made only when the first search
        // result arrives.
        listView.setOnItemClickListener(new MarketListItemClickListener(this));

        return rootView;
    }

    /**
     * Used before a new keyword search so that it starts from the first page; the page buttons
     * change currentPage without calling this.
     */
    final void resetPaging() {
        startIndex = 0;
        currentPage = 1;
    }

    /**
     * A null keyword does nothing, an empty one sends message 4, and anything else sends a query;
     * paging relies on searchKeyword still holding the last term.
     */
    final void searchQuote() {
        if (searchKeyword != null) {
            if (searchKeyword.length() > 0) {
                host.refreshContent();
                // The box is cleared, but searchKeyword keeps the term for later page requests.
                searchEdit.setText("");

                // 依可用市場組合市場代碼
                String marketCode = "";
                String allMarket = AppState.getMarketString();
                // A market string holding both "07" and "08" gives "07,08"; one with only "08"
                // gives ",08"; one with neither gives "".
                if (allMarket.indexOf("07") > -1) {
                    marketCode += "07";
                }
                if (allMarket.indexOf("08") > -1) {
                    marketCode += ",08";
                }

                // Page 2 with pageSize 200 and totalCount 450 asks for hits starting at 200.
                startIndex = calcStartIndex();
                int result = PublishTelegram.getInstance().query("DSSQ",
                        TelegramRequestBuilder.getInstance().buildSearchQuery(searchKeyword, "0123", startIndex, marketCode), new QuoteResponseCallback2(this));
                // A negative return means the query was not sent; the code picks the toast text,
                // and the host is cleared.
                if (result < 0) {
                    ToastUtility.showToast(activity, getResString(result));
                    host.clearData();
                }
            } else {
                handler.sendEmptyMessage(4);
            }
        }
    }

    /**
     * With totalCount 450 and pageSize 200, pageCount is ceil(2.25) = 3 and page 1 shows "1/3".
     * When all hits fit, or pageSize is 0, pageCount becomes 0 and the bar that was just made
     * visible is hidden again.
     */
    final void showPageInfo() {
        pageLayout.setVisibility(View.VISIBLE);
        String cp = Integer.toString(currentPage);
        if (pageSize != 0 && totalCount > pageSize) {
            pageCount = (int) Math.ceil((double) totalCount / pageSize);
        } else {
            pageCount = 0;
            hidePageBar();
        }
        String pc = Integer.toString(pageCount);

        StringBuffer page = new StringBuffer();
        page.append(cp).append("/").append(pc);
        DimensionTextUtility.setFittedText(pageIndicator, page.toString(), (int) (DimensionTextUtility.getScreenWidth(activity) / 5), DimensionTextUtility.scaleDp(activity, 16));

        updatePageButtons();
    }

    final void hidePageBar() {
        pageLayout.setVisibility(View.GONE);
    }

    /**
     * Both buttons are enabled first, then Up is turned off on page 1 and Down on the last page,
     * so each call starts from a known state. The page listeners call this before the query so the
     * indicator changes at once.
     */
    final void updatePageButtons() {
        btnUp.setEnabled(true);
        btnDown.setEnabled(true);

        StringBuffer page = new StringBuffer();
        page.append(Integer.toString(currentPage)).append("/").append(Integer.toString(pageCount));
        DimensionTextUtility.setFittedText(pageIndicator, page.toString(), (int) (DimensionTextUtility.getScreenWidth(activity) / 5), DimensionTextUtility.scaleDp(activity, 16));

        if (currentPage == 1) {
            btnUp.setEnabled(false);
        }

        if (currentPage == pageCount) {
            btnDown.setEnabled(false);
        }
    }

    /**
     * Page 3 gives start index (3 - 1) * pageSize, 400 at the default 200. When all hits fit in
     * one page it is always 0. The field is updated as well as returned.
     */
    private int calcStartIndex() {
        if (totalCount > pageSize) {
            startIndex = (currentPage - 1) * pageSize;
        } else {
            startIndex = 0;
        }

        return startIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A successful result goes to message 5 so the handler fills the search box; a cancel or
     * missing data shows the speech error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // 語音辨識的回傳結果
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = text;
                    handler.sendMessage(message);
                } else {
                    ToastUtility.showToast(activity, props.getProperty("SPEECH_TO_TEXT_ERROR"));
                }
                break;
            default:
        }

    }

    /**
     * Back always counts as handled; every other key gets the base class's answer.
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean result = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Leaving layer 2 restores the same CN state a fresh onCreate sets, and message 1
                // then rebuilds the market list; at layer 1 the fragment is popped instead.
                if (layer == 2) {
                    layer = 1;
                    functionId = "CN";
                    functionName = props.getProperty("TYPE_QUOTE_CN_TITLE");
                    functionIds = configProps.getProperty(functionId + "_Code").split(",");
                    functionNames = configProps.getProperty(functionId + "_Name").split(",");
                    handler.sendEmptyMessage(1);
                } else {
                    getFragmentManager().popBackStack();
                }

                break;
            default:
                result = super.onKey(keyCode, event);
        }

        return result;
    }
}
