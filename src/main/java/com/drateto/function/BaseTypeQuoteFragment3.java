/*
 * Base fragment for a two-layer US quote menu with keyword search. onCreate loads the root code
 * and name arrays from config, or restores them with the layer and title from the saved bundle.
 * onCreateView builds the current layer through subclass hooks, then wires the search box, an
 * optional speech button, the pager and the two lists. A search click or pager click updates the
 * page fields and calls search, which sends a paged query. Speech results and layer switches come
 * back as messages to uiHandler, whose TypeQuoteHandlerCallback updates the views.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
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
import java.util.Arrays;

public abstract class BaseTypeQuoteFragment3 extends BaseFragment {

    /**
     * Side length in dp of the square speech button, scaled to pixels in onCreateView.
     */
    private static int buttonHeightDp = 36;
    protected final int kindFirst;
    protected final int kindSecond;
    protected final int kindThird;
    protected final int kindFourth;
    private final int kindFifth;
    private final int kindSixth;
    private final int kindSecondAlt;
    private final String typeTag;
    RelativeLayout noMatchLayout;
    /**
     * searchKeyword holds the trimmed text of the last search click. search reuses it for page
     * changes because the edit box is cleared once a query is sent, and lastKeyword keeps a copy.
     */
    String searchKeyword;
    String lastKeyword;
    /**
     * Menu depth: 1 for the US root list, 2 for a sub-list. onCreateView, onKey and the saved
     * bundle all branch on it.
     */
    protected int layer;
    protected String currentFunctionId;
    protected String currentFunctionName;
    /**
     * Kept from onCreateView so the handler can rebuild a layer later through messages 0 and 1.
     */
    LayoutInflater layoutInflater;
    ViewGroup container;
    /**
     * Parallel arrays: entry i of functionNames labels entry i of functionIds, and both are saved
     * and restored together.
     */
    protected String[] functionNames;
    protected String[] functionIds;
    /**
     * Built in the constructor with no Looper argument, so it delivers on the looper of the thread
     * that constructed the fragment.
     */
    protected Handler uiHandler;
    ListView listView;
    MarketListAdapter2 listAdapter;
    RecyclerView recyclerView;
    StockMenuAdapter recyclerAdapter;
    /**
     * Last page of search results, stored by handler message 2.
     */
    StockPage quoteData;
    private LinearLayout pageLayout;
    /**
     * pageOffset is the record offset sent with the query. currentPage is 1-based, and pageCount
     * stays 0 until showPager computes it.
     */
    private int pageOffset;
    int currentPage;
    private int pageCount;
    private TextView pageIndexView;
    private DratetoButton pageUpButton;
    private DratetoButton pageDownButton;
    DratetoEditText searchEdit;
    private final boolean initialFlag;
    /**
     * pageSize is the number of records per request, read from ListCount. totalCount is the match
     * total from the latest result page.
     */
    int pageSize;
    int totalCount;
    private View rootView;
    protected View titleView;

    public BaseTypeQuoteFragment3() {
        typeTag = "BaseTypeQuoteUS";
        initialFlag = false;
        pageOffset = 0;
        currentPage = 1;
        pageCount = 0;
        layer = 1;
        currentFunctionId = "US";
        currentFunctionName = "";
        kindFirst = 0;
        kindSecond = 1;
        kindThird = 2;
        kindFourth = 3;
        kindFifth = 4;
        kindSixth = 5;
        kindSecondAlt = 1;
        uiHandler = new Handler(new TypeQuoteHandlerCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start loads the root level. A restore takes back the layer, the title and both
        // arrays exactly as onSaveInstanceState stored them.
        if (savedInstanceState == null) {
            layer = 1;
            currentFunctionId = "US";
            currentFunctionName = props.getProperty("TYPE_QUOTE_US_TITLE");
            // The root lists come from the US_Code and US_Name config entries, split on commas,
            // and must list the same number of items.
            functionIds = configProps.getProperty(currentFunctionId + "_Code").split(",");
            functionNames = configProps.getProperty(currentFunctionId + "_Name").split(",");
        } else {
            layer = savedInstanceState.getInt("currentLayer");
            currentFunctionId = savedInstanceState.getString("currentFunctionId");
            currentFunctionName = savedInstanceState.getString("currentFunctionName");
            functionIds = savedInstanceState.getStringArray("functionId");
            functionNames = savedInstanceState.getStringArray("functionName");
        }
        // A missing ListCount gives 200, and a non-numeric value throws NumberFormatException
        // here.
        pageSize = Integer.valueOf(configProps.getProperty("ListCount", "200"));
        // Extra ETF entries may be configured either as comma-separated strings or as arrays
        if (savedInstanceState == null && configProps.containsKey("US_EXTEND_ETF_CODE") && configProps.containsKey("US_EXTEND_ETF_NAME")) {
            // This runs only on a fresh start. The restored arrays were saved after this append,
            // so appending again on restore would duplicate the ETF entries.
            String[] extendCode = null;
            String[] extendName = null;
            try {
                extendCode = ((String) configProps.get("US_EXTEND_ETF_CODE")).split(",");
                extendName = ((String) configProps.get("US_EXTEND_ETF_NAME")).split(",");
            } catch (Exception e) {
                extendCode = (String[]) configProps.get("US_EXTEND_ETF_CODE");
                extendName = (String[]) configProps.get("US_EXTEND_ETF_NAME");
            }
            if (extendCode != null && extendName != null) {
                ArrayList<String> codes = new ArrayList(Arrays.asList(functionIds));
                ArrayList<String> names = new ArrayList(Arrays.asList(functionNames));
                // The loop is bounded by the code count, so the name list needs at least as many
                // entries as the code list.
                int length = extendCode.length;
                for (int i = 0; i < length; i++) {
                    codes.add(extendCode[i]);
                    names.add(extendName[i]);
                }
                // toArray allocates a new, larger array here because the lists now hold more items
                // than the old arrays.
                functionIds = codes.toArray(functionIds);
                functionNames = names.toArray(functionNames);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads on restore.
        outState.putInt("currentLayer", layer);
        outState.putString("currentFunctionId", currentFunctionId);
        outState.putString("currentFunctionName", currentFunctionName);
        outState.putStringArray("functionId", functionIds);
        outState.putStringArray("functionName", functionNames);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host.setEnabled(true);
        layoutInflater = inflater;
        this.container = container;
        // The layer builder runs first and must assign titleView, because the title is written to
        // it right after.
        if (layer == 1) {
            buildFirstLayer(inflater, container);
        } else {
            buildSecondLayer(inflater, container);
        }
        // Plain TextView is used when AppState.showMode is 3, DratetoTextView otherwise. The layer
        // builders must create the matching type.
        if (AppState.showMode == 3) {
            ((TextView) titleView).setText(currentFunctionName);
        } else {
            ((DratetoTextView) titleView).setText(currentFunctionName);
        }
        // The shared search and pager layout is inflated after the layer header and becomes the
        // returned view.
        View view = inflater.inflate(LayoutIds.fragment_type_quote_layout, container, false);
        rootView = view;
        searchEdit = (DratetoEditText) view.findViewById(ViewIds.search_edittext);
        searchEdit.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
        searchEdit.setHint(props.getProperty("SEARCH_HINT", ""));
        searchEdit.setText("");
        searchEdit.setSingleLine();
        searchEdit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        // When a speech recognizer is available, the search text drops from 16 to 14 dp to make
        // room for the speech button.
        if (ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())) {
            ImageButton speakNow = (ImageButton) rootView.findViewById(ViewIds.speak_now);
            speakNow.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyButtonBackground));
            ViewGroup.LayoutParams lp = speakNow.getLayoutParams();
            // Width and height get the same scaled size, so the button is square.
            lp.height = (lp.width = (int) DimensionTextUtility.scaleDp(activity, buttonHeightDp));
            speakNow.setOnClickListener(new SpeakClickListener(this));
            speakNow.setVisibility(View.VISIBLE);
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
            searchEdit.setPrivateImeOptions("nm");
        } else {
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        }
        rootView.findViewById(ViewIds.searchLayout).setVisibility(View.VISIBLE);
        DratetoButton searchButton = (DratetoButton) rootView.findViewById(ViewIds.search_btn);
        searchButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
        searchButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        searchButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyButtonBackground));
        // The Search label is given a fifth of the screen width and 16 dp as its sizing limits.
        DimensionTextUtility.setFittedText(searchButton, props.getProperty("SEARCH", ""),
            (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f), DimensionTextUtility.scaleDp(activity, 16));
        searchButton.setOnClickListener(new SearchClickListener11(this));
        pageLayout = (LinearLayout) rootView.findViewById(ViewIds.btnPageLayout);
        pageUpButton = (DratetoButton) pageLayout.findViewById(ViewIds.btnUp);
        pageUpButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        pageUpButton.setText(StringIds.BtnPageUp);
        pageUpButton.setOnClickListener(new PageUpClickListener10(this));
        pageDownButton = (DratetoButton) pageLayout.findViewById(ViewIds.btnDown);
        pageDownButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        pageDownButton.setText(StringIds.BtnPageDown);
        pageDownButton.setOnClickListener(new PageDownClickListener11(this));
        pageIndexView = (TextView) pageLayout.findViewById(ViewIds.upTxt);
        // This placeholder stays until showPager writes the real page numbers.
        DimensionTextUtility.setFittedTextColor(pageIndexView, "--/--",
            (int) DimensionTextUtility.getScreenWidth(activity) / 5, DimensionTextUtility.scaleDp(activity, 16),
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        noMatchLayout = (RelativeLayout) rootView.findViewById(ViewIds.no_match_result);
        noMatchLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        // The no-match view starts hidden, and handler messages 2 and 3 show it.
        noMatchLayout.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.Recyclerview);
        // Search results appear in a two-column grid, while listView holds the layer menu.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        listView = (ListView) rootView.findViewById(ViewIds.listview);
        listAdapter = new MarketListAdapter2(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new MarketListItemClickListener2(this));
        return rootView;
    }

    final void resetPaging() {
        // Called before a new keyword search so results start again at the first page.
        pageOffset = 0;
        currentPage = 1;
    }

    final void search() {
        // A null keyword does nothing. An empty one posts message 4, the prompt to enter product
        // info.
        if (searchKeyword != null) {
            if (searchKeyword.length() > 0) {
                host.refreshContent();
                // The edit box is cleared but searchKeyword is kept, so later page clicks repeat
                // the same query.
                searchEdit.setText("");
                // An unset usType or "0" sends an empty type filter, and any other value sends the
                // fixed list.
                String usTypes = (AppState.usType == null || AppState.usType.equals("0")) ? "" : "11,12,13";
                // The offset must be computed from currentPage before the request is built.
                pageOffset = computePageOffset();
                int result = PublishTelegram.getInstance().query("DUSQ",
                    TelegramRequestBuilder.getInstance().buildSearchQuery(searchKeyword, "0123", pageOffset, usTypes),
                    new TelegramResponseHandler(this));
                // A negative return means the query call failed. Its code is turned into a
                // resource string for the toast, and host data is cleared.
                if (result < 0) {
                    ToastUtility.showToast(activity, getResString(result));
                    host.clearData();
                }
            } else {
                uiHandler.sendEmptyMessage(4);
            }
        }
    }

    final void showPager() {
        // The pager is made visible first and hidden again below when one page holds every match.
        pageLayout.setVisibility(View.VISIBLE);
        String current = Integer.toString(currentPage);
        if (pageSize != 0 && totalCount > pageSize) {
            // Example: 450 matches at a pageSize of 200 gives ceil(2.25) = 3, shown as 1/3 on the
            // first page.
            pageCount = (int) Math.ceil((double) totalCount / pageSize);
        } else {
            // A zero pageSize also lands here, which avoids dividing by zero.
            pageCount = 0;
            hidePager();
        }
        String total = Integer.toString(pageCount);
        StringBuffer buffer = new StringBuffer();
        buffer.append(current).append("/").append(total);
        DimensionTextUtility.setFittedText(pageIndexView, buffer.toString(),
            (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f), DimensionTextUtility.scaleDp(activity, 16));
        updatePagerState();
    }

    final void hidePager() {
        pageLayout.setVisibility(View.GONE);
    }

    final void updatePagerState() {
        // Both buttons start enabled, and then the ends of the range switch one off. On page 1 of
        // 3, Up is disabled; on page 3 of 3, Down is.
        pageUpButton.setEnabled(true);
        pageDownButton.setEnabled(true);
        StringBuffer buffer = new StringBuffer();
        String current = Integer.toString(currentPage);
        String total = Integer.toString(pageCount);
        buffer.append(current).append("/").append(total);
        DimensionTextUtility.setFittedText(pageIndexView, buffer.toString(),
            (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f), DimensionTextUtility.scaleDp(activity, 16));
        if (currentPage == 1) {
            pageUpButton.setEnabled(false);
        }
        if (currentPage == pageCount) {
            pageDownButton.setEnabled(false);
        }
    }

    // Record offset of the current page sent with the search request
    private int computePageOffset() {
        // When all matches fit on one page, the offset is 0 whatever currentPage holds.
        if (totalCount > pageSize) {
            // The offset advances by pageSize per page, so page 3 sends 400 at the default 200.
            pageOffset = (currentPage - 1) * pageSize;
        } else {
            pageOffset = 0;
        }
        return pageOffset;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Speech recognition result
                if (resultCode == -1 && data != null) {
                    // A result code of -1 is RESULT_OK. The recognizer's candidate texts go to the
                    // handler as message 5, which puts the first one in the search box.
                    ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = results;
                    uiHandler.sendMessage(message);
                    return;
                }
                // A cancelled or empty recognition shows the speech error text.
                ToastUtility.showToast(activity, props.getProperty("SPEECH_TO_TEXT_ERROR"));
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // In layer 2 Back reloads the US root lists and rebuilds layer 1 via
        // message 1. In layer 1 it pops the back stack. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layer == 2) {
                layer = 1;
                currentFunctionId = "US";
                currentFunctionName = props.getProperty("TYPE_QUOTE_US_TITLE");
                functionIds = configProps.getProperty(currentFunctionId + "_Code").split(",");
                functionNames = configProps.getProperty(currentFunctionId + "_Name").split(",");
                uiHandler.sendEmptyMessage(1);
            } else {
                getFragmentManager().popBackStack();
            }
            return true;
        }
        return super.onKey(keyCode, event);
    }

    /**
     * Subclass hooks. buildFirstLayer and buildSecondLayer are called from onCreateView and from
     * handler messages 1 and 0, using the saved inflater and container.
     */
    protected abstract int getItemLayoutId();

    protected abstract int getItemBackgroundColor(int i);

    protected abstract void buildFirstLayer(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract void onItemViewCreated(View view, int i);

    protected abstract void buildSecondLayer(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract int getTextColor();

    protected abstract int getArrowVisibility();

    protected abstract AbsListView.LayoutParams getItemLayoutParams();
}
