/*
 * Base screen for a quote search. onCreate reads a market code list, its parallel name list and
 * the page size from configProps, and onCreateView builds a search box, an optional voice button,
 * a pager and two lists. A search sends the stored keyword and a page offset through
 * PublishTelegram. Replies and other events come back as Message codes on handler, which
 * QuoteMessageHandler2 turns into result cells, a no-match panel or toasts. Paging state lives in
 * pageNumber, pageCount, pageStart and totalCount, which the listeners share: they change
 * pageNumber, then call refreshPager and search in that order. Subclasses supply the title view
 * and the row styling.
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

/**
 * <pre>
 *   港股搜尋
 * <pre>
 *
 */
public abstract class BaseTypeQuoteFragment2 extends BaseFragment {

    /**
     * Height in dp for the search box, the search button and the square voice button; each use
     * scales it with DimensionTextUtility.scaleDp.
     */
    private static int buttonHeight = 36;
    protected View titleView;
    private final String typeName = "BaseTypeQuoteHK";
    private final boolean hasHeader = false;

    // 頁數按鈕 變數

    // PagingTable 頁碼Layout
    private LinearLayout pageLayout;
    // PagingTable 上一頁按鈕
    private DratetoButton upButton;
    // PagingTable 下一頁按鈕
    private DratetoButton downButton;
    // PagingTable 當前頁數文字顯示
    private TextView pageText;
    // PagingTable 每一頁從第幾個item開始顯示
    private int pageStart = 0;
    // 目前頁數
    int pageNumber = 1;
    // 總頁數
    private int pageCount = 0;

    // 搜尋關鍵字框框
    DratetoEditText searchEdit;
    // 關鍵字 存使用者輸入的內容
    String keyword;
    String lastKeyword;
    /**
     * Last result page handed over by QuoteMessageHandler2; it stays null until a reply arrives,
     * and also when the reply parsed to null.
     */
    StockPage quoteData;

    /**
     * Total match count from the latest non-empty reply; it is compared with listCount to decide
     * whether the pager shows and which offset a page starts at.
     */
    int totalCount;
    /**
     * Results per page, from the ListCount property or 200 when unset; a value of 0 makes
     * showPager hide the pager instead of dividing by it.
     */
    int listCount;

    /**
     * Parallel arrays from the 09_Code and 09_Name properties. codes[i] is the market code sent
     * when row i of listView is tapped and names[i] is its label, so both lists need the same
     * order and length.
     */
    String[] codes;
    String[] names;

    private View rootView;
    ListView listView;
    RecyclerView recyclerView;
    MenuRecyclerAdapter menuAdapter;
    RelativeLayout noMatchLayout;

    private ListMenuAdapter listAdapter;

    /**
     * Receives UI updates as Messages; the what values below match the cases QuoteMessageHandler2
     * switches on.
     */
    protected Handler handler;
    /**
     * Message codes: 2 delivers a result page, 4 asks for a keyword and 5 carries speech results.
     * Code 3, which the handler treats as a timeout notice, is used in this class only as the
     * AppState.showMode value that selects the plain TextView title.
     */
    protected final int state = 2;
    protected final int modeCode = 3;
    private final int extraCode = 4;
    private final int extraCode2 = 5;
    private final int defaultCode = 1;

    /**
     * Creates the handler in the constructor, bound to the constructing thread's Looper, with
     * QuoteMessageHandler2 as its callback.
     */
    public BaseTypeQuoteFragment2() {
        handler = new Handler(new QuoteMessageHandler2(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // String.split drops trailing empty entries, so a trailing comma in either property
        // shortens that array.
        codes = configProps.getProperty("09_Code").split(",");
        names = configProps.getProperty("09_Name").split(",");

        for (int i = 0; i < codes.length; i++) {
        }

        // Integer.valueOf throws NumberFormatException if ListCount is not a plain integer.
        listCount = Integer.valueOf(configProps.getProperty("ListCount", "200"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host.setEnabled(true);

        // initContentView must assign titleView. Its type must be TextView when showMode equals
        // modeCode and DratetoTextView otherwise, or the casts below fail.
        initContentView(inflater, container);

        if(AppState.showMode == modeCode) {
            ((TextView) titleView).setText(props.getProperty("TYPE_QUOTE_HK_TITLE"));
        }else {
            ((DratetoTextView) titleView).setText(props.getProperty("TYPE_QUOTE_HK_TITLE"));
        }

        rootView = inflater.inflate(R.layout.fragment_type_quote_layout, container, false);

        // 搜尋框框初始設定
        searchEdit = (DratetoEditText) rootView.findViewById(R.id.search_edittext);
        searchEdit.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, buttonHeight);
        searchEdit.setHint(props.getProperty("SEARCH_HINT", ""));

        searchEdit.setText("");
        searchEdit.setSingleLine();
        searchEdit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

        // 語音輸入可用時顯示語音按鈕
        if (ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())) {
            ImageButton speakButton = (ImageButton) rootView.findViewById(R.id.speak_now);
            speakButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyButtonBackground));
            speakButton.getLayoutParams().height =
                    speakButton.getLayoutParams().width =
                            (int) DimensionTextUtility.scaleDp(activity, buttonHeight);
            speakButton.setOnClickListener(new SpeakClickListener(this));
            speakButton.setVisibility(View.VISIBLE);
            // The box uses text size 14 when the voice button shows and 16 when it does not.
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
            searchEdit.setPrivateImeOptions("nm");
        } else {
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        }

        LinearLayout searchLayout = (LinearLayout) rootView.findViewById(R.id.searchLayout);
        searchLayout.setVisibility(View.VISIBLE);

        DratetoButton search_btn = (DratetoButton) rootView.findViewById(R.id.search_btn);
        search_btn.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, buttonHeight);
        search_btn.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        search_btn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyButtonBackground));

        // The button label is fitted into one fifth of the screen width; a width of 1080 gives
        // 216.
        int width = (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f);
        DimensionTextUtility.setFittedText(search_btn, props.getProperty("SEARCH", ""),
                width, DimensionTextUtility.scaleDp(activity, 16));

        // SearchClickListener10 stores the trimmed keyword, resets paging and calls search().
        search_btn.setOnClickListener(new SearchClickListener10(this));

        pageLayout = (LinearLayout) rootView.findViewById(R.id.btnPageLayout);

        // PagingTable 按鈕初始設定
        upButton = (DratetoButton) pageLayout.findViewById(R.id.btnUp);
        upButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        upButton.setText(StringIds.BtnPageUp);
        // Page buttons only move pageNumber and then call refreshPager and search. They do not
        // check bounds and rely on refreshPager having disabled them at the first and last page.
        upButton.setOnClickListener(new PageUpClickListener9(this));

        downButton = (DratetoButton) pageLayout.findViewById(R.id.btnDown);
        downButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        downButton.setText(StringIds.BtnPageDown);
        downButton.setOnClickListener(new PageDownClickListener10(this));

        pageText = (TextView) pageLayout.findViewById(R.id.upTxt);

        float scaleDp = DimensionTextUtility.scaleDp(activity, 16);
        // Placeholder text, kept until showPager writes the real pageNumber/pageCount label.
        DimensionTextUtility.setFittedTextColor(pageText, "--/--",
                (int) DimensionTextUtility.getScreenWidth(activity) / 5,
                scaleDp, SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // Hidden until a reply has no matches or the connection closes (messages 2 and 3).
        noMatchLayout = (RelativeLayout) rootView.findViewById(R.id.no_match_result);
        noMatchLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        noMatchLayout.setVisibility(View.GONE);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.Recyclerview);

        // Search results appear in two columns; QuoteMessageHandler2 attaches the adapter later,
        // when a result arrives.
        GridLayoutManager lm = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(lm);

        listView = (ListView) rootView.findViewById(R.id.listview);
        // listView shows the configured market list through ListMenuAdapter. Taps go to
        // HkItemClickListener, which reads codes and names by row position. The list is hidden
        // once search results arrive.
        listAdapter = new ListMenuAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new HkItemClickListener(this));

        return rootView;
    }

    /**
     * <pre>
     *    將每頁的位移量（pageStart）與目前頁數重設為預設值
     * </pre>
     */
    final void resetPaging() {
        // Called before each new keyword search so the query starts at the first page; pageCount
        // keeps its value until showPager recomputes it.
        pageStart = 0;
        pageNumber = 1;
    }

    /**
     * <pre>
     *   搜尋,發電報
     * </pre>
     */
    final void search() {

        // Only SearchClickListener10 sets keyword, so it is null until the first tap and the call
        // returns quietly.
        if (keyword == null) {
            return;
        } else if (keyword.length() > 0) {

            host.refreshContent();
            // 搜尋完要重設編輯框
            searchEdit.setText("");
            // The edit box is cleared but keyword is kept, so the page buttons re-run the same
            // query at the offset that computePageOffset derives from pageNumber.
            pageStart = computePageOffset();

            String jsonString = TelegramRequestBuilder.getInstance()
                    .buildSearchQuery(keyword, "0123", pageStart, "09");

            // query returns a status code; the results themselves arrive through
            // ProductRequestCallback.
            int result = PublishTelegram.getInstance().query("DUSQ",
                    jsonString, new ProductRequestCallback(this));

            // 有錯誤才會回傳負值
            if (result < 0) {
                // getResString turns the negative status into text for the toast; host.clearData
                // follows, as on the other failure paths.
                ToastUtility.showToast(activity, getResString(result));
                host.clearData();
            }
        } else {
            // 請輸入股票代號或股票名稱
            handler.sendEmptyMessage(extraCode);
        }

    }

    /**
     * <pre>
     *   顯示頁碼Layout
     * </pre>
     */
    final void showPager() {

        // QuoteMessageHandler2 calls this only when totalCount exceeds listCount. Example: 450
        // matches at 200 per page gives ceil(2.25) = 3 pages, shown as 1/3 on the first page.
        pageLayout.setVisibility(View.VISIBLE);

        //判斷總頁數
        String pageNu = Integer.toString(pageNumber);
            // Otherwise pageCount becomes 0 and the layout made visible above is hidden again.
            if (listCount != 0 && totalCount > listCount) {
                pageCount = (int) Math.ceil((double) totalCount / listCount);
            } else {
                pageCount = 0;
                hidePager();
            }

        String pageCo = Integer.toString(pageCount);

        StringBuffer sb = new StringBuffer();
        sb.append(pageNu).append("/").append(pageCo);

        int width = (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f);

        DimensionTextUtility.setFittedText(pageText, sb.toString(),
                width, DimensionTextUtility.scaleDp(activity, 16));
        // refreshPager rewrites the same label and then decides which page buttons are enabled.
        refreshPager();
    }

    /**
     * <pre>
     *   隱藏頁碼Layout
     * </pre>
     */
    final void hidePager() {
        pageLayout.setVisibility(View.GONE);
    }

    /**
     * <pre>
     *   重新整理頁碼Layout
     *   處理上一頁、下一頁的點選模式
     * </pre>
     */
    final void refreshPager() {

        // Both buttons start enabled and are turned off only at the ends: page 1 disables up, and
        // pageNumber equal to pageCount disables down. Example: at 3/3 only up stays enabled.
        upButton.setEnabled(true);
        downButton.setEnabled(true);

        StringBuffer sb = new StringBuffer();
        sb.append(Integer.toString(pageNumber)).append("/").append(Integer.toString(pageCount));
        int width = (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f);
        DimensionTextUtility.setFittedText(pageText, sb.toString(),
                width, DimensionTextUtility.scaleDp(activity, 16));

        if (pageNumber == 1) {
            upButton.setEnabled(false);
        }
        if (pageNumber == pageCount) {
            downButton.setEnabled(false);
        }
    }

    /**
     * <pre>
     *   計算此頁面一開始的股票index
     *   總數不大於每一頁顯示數目時為0
     *   否則pageNumber對應的index
     * </pre>
     */
    private int computePageOffset() {

        int offset = 0;

        // When everything fits on one page, the offset stays 0 whatever pageNumber is.
        if (totalCount > listCount) {
            // The step per page is listCount. For example, page 3 gives offset 400 at the default
            // 200.
            offset = (pageNumber - 1) * listCount;
        }
        // The offset is also stored in pageStart, so search() assigning the return value again
        // leaves it unchanged.
        pageStart = offset;

        return offset;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only request code 1 is handled; any other code gets just the superclass call.
        switch (request) {
            case 1:

                if (result == Activity.RESULT_OK && data != null) {
                    ArrayList<String> speech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    // The recognizer's candidate list goes to the handler as message 5, which puts
                    // the first candidate into the search box without starting a search.
                    Message message = Message.obtain();
                    message.what = extraCode2;
                    message.obj = speech;
                    handler.sendMessage(message);
                } else {
                    ToastUtility.showToast(activity, props.getProperty("SPEECH_TO_TEXT_ERROR"));
                }
                break;
        }
    }

    protected abstract int getItemLayoutId();

    protected abstract int getItemColor(int position);

    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * <pre>
     *   處理 getView() 動作時, 提供 children 調整 item view 的機會
     * </pre>
     */
    protected abstract void bindItemView(View rowView, int position);

    /**
     * <pre>
     *   處理 getView() 動作時, 提供 children 調整 item view LayoutParams 的機會
     * </pre>
     */
    protected abstract AbsListView.LayoutParams getItemLayoutParams();

    /**
     * <pre>
     *   在 getView() 時，讓 children 提供的 Text Color
     * </pre>
     */
    protected abstract int getTextColor();

    /**
     * <pre>
     *   在 getView() 時，讓 children 提供的 Arrow View Visibility
     * </pre>
     */
    protected abstract int getArrowVisibility();
}
