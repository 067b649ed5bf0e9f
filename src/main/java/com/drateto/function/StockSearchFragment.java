/*
 * Runs a product search screen: it reads the keyword and market type from config, builds the
 * action bar and search row, and shows results in a two-column grid backed by ItemAdapter.
 * searchStocks clears the previous page and sends a query through PublishTelegram, and
 * ProductResponseListener receives the reply. searchStocks is also called at the end of
 * onCreateView. Speech input comes back through onActivityResult and is posted to resultHandler as
 * message 12. showMessage puts a full-size message panel into the result area.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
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
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class StockSearchFragment extends BaseFragment {

    ItemAdapter resultAdapter;
    StockPage stockBook;
    DratetoEditText searchEdit;
    String searchKeyword;
    /**
     * Side of the speech button in dp; scaleDp turns it into pixels.
     */
    private static int speechButtonHeight = 36;
    private final int speechRequestCode = 1001;
    private final int searchLimit = 6;
    private final int minQueryLength = 7;
    private final int maxQueryLength = 12;

    int itemSpacing;
    /**
     * Read from config in onCreate and must be non-null: onCreateView compares it to 03, and
     * searchStocks sends it with the query.
     */
    private String marketType;

    private LinearLayout downLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // The keyword must be non-null because searchStocks reads its length; an empty keyword
        // only produces a prompt.
        searchKeyword = config.getString("in");
        marketType = config.getString("MarketType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One tenth of the screen height in pixels, for example 192 on a 1920-pixel screen.
        itemSpacing = (int) (DimensionTextUtility.getScreenHeight(activity) / 10f);

        View rootView = inflater.inflate(LayoutIds.fragment_menu_common, container, false);

        AppHelper.hideSoftKeyboard(activity, rootView);

        downLayout = (LinearLayout) rootView.findViewById(ViewIds.down);

        View actionBarView = null;
        View tempTitleView = null;
        View moreButton = null;
        // showMode 3 uses the v2 bar, whose left view is restyled as a back button and whose title
        // is a white TextView. Other modes use the simple bar, with a BACK-labelled button and a
        // centred 20 dp title.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            moreButton = actionBarView.findViewById(ViewIds.left);
            moreButton.setBackgroundResource(DrawableIds.btn_back_2);
            tempTitleView = actionBarView.findViewById(ViewIds.text);
            ((TextView) tempTitleView).setTextColor(Color.WHITE);
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
            moreButton = actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) moreButton).setText(props.getProperty("BACK", ""));

            tempTitleView = actionBarView.findViewById(ViewIds.actionbar_title);
            ((DratetoTextView) tempTitleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            ((DratetoTextView) tempTitleView).setGravity(Gravity.CENTER);
        }

        // In either layout the left button goes to BackClickListener23.
        moreButton.setOnClickListener(new BackClickListener23(this));
        // Market type 03 gets the FUTURE_TITLE label and any other value gets OPTION_TITLE; each
        // cast follows the bar chosen above.
        if (marketType.equals("03"))
            if (AppState.showMode == 3)
                ((TextView) tempTitleView).setText(props.getProperty("FUTURE_TITLE", ""));
            else
                ((DratetoTextView) tempTitleView).setText(props.getProperty("FUTURE_TITLE", ""));
        else if (AppState.showMode == 3)
            ((TextView) tempTitleView).setText(props.getProperty("OPTION_TITLE", ""));
        else
            ((DratetoTextView) tempTitleView).setText(props.getProperty("OPTION_TITLE", ""));

        // Passing DISPLAY_SHOW_CUSTOM alone clears the other display flags, so only the custom
        // view shows.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        rootView.findViewById(ViewIds.upper_search_layout).setVisibility(View.VISIBLE);
        searchEdit = (DratetoEditText) rootView.findViewById(ViewIds.search_edittext);
        searchEdit.setHint(props.getProperty("SEARCH_HINT", ""));
        // The box starts empty, because the configured keyword is searched directly rather than
        // typed in.
        searchEdit.setText("");
        searchEdit.setSingleLine();
        // The edit box and the search button share a 36 dp height, the same value that
        // speechButtonHeight gives the speech button.
        searchEdit.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
        ((Button) rootView.findViewById(ViewIds.search_btn)).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
        ((Button) rootView.findViewById(ViewIds.search_btn)).setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keySearchButtonBackground));
        // The search label is fitted to a fifth of the screen width.
        DimensionTextUtility.setFittedTextColor((Button) rootView.findViewById(ViewIds.search_btn), props.getProperty("SEARCH", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 5f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        ((Button) rootView.findViewById(ViewIds.search_btn)).setOnClickListener(new SearchClickListener2(this));

        // The speech button appears only when a recognizer is available for this carrier. The text
        // size is in dip: 14 next to the button, 16 without it.
        if (ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())) {
            ImageButton btnSpeakNow = (ImageButton) rootView.findViewById(ViewIds.speak_now);
            btnSpeakNow.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keySearchButtonBackground));
            // Width and height come from the same dp value, so the button is square.
            btnSpeakNow.getLayoutParams().height = btnSpeakNow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, speechButtonHeight);
            btnSpeakNow.setOnClickListener(new SpeakClickListener(this));
            btnSpeakNow.setVisibility(View.VISIBLE);
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            searchEdit.setPrivateImeOptions("nm");
        } else {
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        // Results show in two columns; the adapter gets this fragment, and taps go to
        // ItemClickListener4.
        GridView gridView = (GridView) rootView.findViewById(ViewIds.content);
        resultAdapter = new ItemAdapter(this);
        gridView.setAdapter(resultAdapter);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setNumColumns(2);
        gridView.setOnItemClickListener(new ItemClickListener4(this));

        // The first search runs with the keyword taken from config.
        searchStocks();
        return rootView;
    }

    /**
     * Needs the view built, since it clears searchEdit. The old page is emptied and
     * host.refreshContent is called before the query goes out, so the page is empty while the
     * reply is pending.
     */
    final void searchStocks() {
        if (searchKeyword.length() > 0) {
            searchEdit.setText("");
            // The page is created on the first search and reused after that; its items list may be
            // null and is cleared only when present.
            if (stockBook == null)
                stockBook = new StockPage();
            if (stockBook.items != null)
                stockBook.items.clear();

            host.refreshContent();

            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            // The keyword, the market type and the fixed arguments go into one request, and
            // ProductResponseListener handles the reply for this fragment.
            int result = publishTelegram.query("S", TelegramRequestBuilder.getInstance().buildSearchQuery(searchKeyword, "0123",
                    0, marketType), new ProductResponseListener(this));

            // A negative result means the request could not be sent
            if (result < 0) {
                // getResString turns the negative code into message text, and host.clearData
                // follows the failed send.
                ToastUtility.showToast(activity, getResString(result));
                host.clearData();
            }
        } else {
            // An empty keyword sends no query; a toast asks for product input instead.
            ToastUtility.makeToast(activity, props.getProperty("PROMPT_INPOUT_PRODUCT_INFO")).show();
        }
    }

    /**
     * Null messages are ignored. Must run after onCreateView, which sets downLayout for the final
     * addView. When the adapter holds items, the child at index 1 is removed first, so downLayout
     * must then have at least two children.
     */
    final void showMessage(String msg) {
        if (msg != null) {
            if (downLayout != null) {
                if (resultAdapter != null) {
                    if (resultAdapter.getCount() > 0)
                        downLayout.removeViewAt(1);
                }
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setBackgroundColor(Color.BLACK);
            frameLayout.setLayoutParams(layoutParams);

            TextView title = new TextView(activity);
            title.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            title.setGravity(Gravity.CENTER);
            DimensionTextUtility.setFittedTextColor(title, msg, (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);

            // Passing layoutParams here replaces the wrap-content params set above, so the text
            // view fills the frame and its centre gravity puts the message in the middle.
            frameLayout.addView(title, layoutParams);
            // downLayout is stretched to match its parent so the black panel covers the whole
            // area.
            downLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            downLayout.addView(frameLayout);
        }
    }

    /**
     * Receives speech results from onActivityResult as message 12.
     */
    Handler resultHandler = new Handler(new SearchResultHandler(this));

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // speechRequestCode is a compile-time constant, which lets it serve as a case label;
            // other request codes are ignored here.
            case speechRequestCode:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The recognizer returns candidate strings, and the whole list goes out as the
                    // message object.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Message msg = Message.obtain();
                    msg.what = 12;
                    msg.obj = result;
                    resultHandler.sendMessage(msg);
                } else {
                    // A cancelled result or missing data shows the SPEECH_TO_TEXT_ERROR toast.
                    ToastUtility.showToast(activity, props.getProperty("SPEECH_TO_TEXT_ERROR"));
                }
                break;
        }
    }
}
