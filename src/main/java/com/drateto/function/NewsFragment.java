/*
 * Shows a list of news headlines and, on request, one item's text. onCreate splits functionID into
 * prefix, code and suffix. onCreateView sends the news list request, restores the zoom step and
 * builds a custom action bar over an empty vertical layout. NewsListCallback stores the parsed
 * rows in newsRows and posts message 1 to uiHandler, whose NewsHandlerCallback calls
 * buildContentView to add the list; NewsItemClickListener handles row taps. The helper classes
 * read and write the package-private fields directly.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class NewsFragment extends BaseFragment {

    private final boolean unusedFlag;
    String functionName;
    private String functionId;
    /**
     * A functionID of "W_A_B" gives idPrefix "W", idCode "A" and idSuffix "B"; a "W" prefix makes
     * content render as HTML.
     */
    String idPrefix;
    String idCode;
    private String idSuffix;
    private WebView webView;
    private final String logTag;
    private final String mimeType;
    private final String encoding;
    private View contentView;
    private View actionBarView;
    int baseFontSize;
    int fontSize;
    int fontStep;
    int fontStepSize;
    /**
     * Set by ChargeConfirmListener so NewsWebViewClient lets one unmarked link through without
     * asking again.
     */
    boolean chargeConfirmed;
    /**
     * True while the list is shown; NewsItemClickListener sets it false on a row tap and
     * requestNewsList sets it back.
     */
    boolean isListMode;
    String newsContent;
    String detailTitle;
    private int scrollPosition;
    /**
     * Parsed reply rows: NewsListAdapter formats column 0 as the row's time label, column 1 is the
     * key sent with a content request, and column 4 is the headline.
     */
    String[][] newsRows;

    private final int msgLoadList;
    private final int msgShowDetail;
    /**
     * NewsListCallback and NewsContentCallback2 post messages 1 and 2 here rather than touching
     * views themselves.
     */
    Handler uiHandler;
    private View.OnClickListener zoomClickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;

    public NewsFragment() {
        logTag = "L_MB_MTK";
        unusedFlag = false;
        mimeType = "text/html";
        encoding = "utf-8";
        contentView = null;
        actionBarView = null;
        fontStep = 0;
        fontStepSize = 4;
        isListMode = true;
        detailTitle = null;
        newsContent = null;

        msgLoadList = 1;
        msgShowDetail = 2;
        uiHandler = new Handler(new NewsHandlerCallback(this));

        zoomClickListener = new FontZoomClickListener(this);

        itemClickListener = new NewsItemClickListener(this);
        itemLongClickListener = new NewsItemLongClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);
        functionName = config.getString("functionName");
        functionId = config.getString("functionID");

        // functionID needs at least three parts separated by "_", or indexing temp throws.
        String temp[] = functionId.split("_");
        idPrefix = temp[0];
        idCode = temp[1];
        idSuffix = temp[2];
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saved when the view goes away, so the next screen starts at this zoom step.
        SqliteCacheUtility.putString(activity, "NEWS_FONT_SIZE",
                Integer.toString(fontStep));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The list is requested before the layout exists; buildContentView draws the reply later
        // through uiHandler message 1 and needs contentView set.
        requestNewsList();

        initFontSize();

        // Show mode 3 uses the two-button action bar; any other mode uses the zoom-style bar with
        // a text back button.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(
                    R.layout.actionbar_normal_v2_two_button, container, false);

            Button btnBack = (Button) actionBarView.findViewById(R.id.left);
            btnBack.setBackgroundResource(R.drawable.btn_back_2);
            TextView tvTitle = (TextView) actionBarView.findViewById(R.id.text);
            Button btnSmall = (Button) actionBarView
                    .findViewById(R.id.button_left);
            Button btnBig = (Button) actionBarView
                    .findViewById(R.id.button_right);

            // FontZoomClickListener tells the zoom buttons apart by these tag strings.
            btnSmall.setTag("btnSmall");
            btnSmall.setText(R.string.BtnZoomDown);
            btnBig.setTag("btnBig");
            btnBig.setText(R.string.BtnZoomUp);

            btnSmall.setOnClickListener(zoomClickListener);
            btnBig.setOnClickListener(zoomClickListener);

            btnBack.setOnClickListener(new TwoButtonBackListener(this));

            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setText(functionName);
        } else {
            actionBarView = inflater.inflate(R.layout.actionbar_style_zoom,
                    container, false);
            DratetoActionBarButton link = (DratetoActionBarButton) actionBarView
                    .findViewById(R.id.actionbar_left);
            link.setText(props.getProperty("BACK", ""));
            link.setOnClickListener(new ActionBarBackListener3(this));

            DratetoTextView tv = (DratetoTextView) actionBarView
                    .findViewById(R.id.actionbar_title);
            tv.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            tv.setGravity(Gravity.CENTER);
            tv.setText(functionName);

            DratetoActionBarButton btnZoomIn = (DratetoActionBarButton) actionBarView
                    .findViewById(R.id.actionbar_zoom_right);
            DratetoActionBarButton btnZoomOut = (DratetoActionBarButton) actionBarView
                    .findViewById(R.id.actionbar_zoom_left);

            btnZoomOut.setText(activity.getResources().getString(
                    R.string.BtnZoomDown));
            btnZoomIn.setText(activity.getResources().getString(
                    R.string.BtnZoomUp));
            btnZoomOut.setTag("btnSmall");
            btnZoomIn.setTag("btnBig");
            btnZoomOut.setOnClickListener(zoomClickListener);
            btnZoomIn.setOnClickListener(zoomClickListener);
        }

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        // This empty vertical layout becomes contentView; buildContentView adds the list or the
        // detail view into it.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = layout;
        contentView.setBackgroundColor(Color.BLACK);

        return contentView;
    }

    /**
     * Sets list mode and sends a request built from idCode and idSuffix, with NewsListCallback as
     * the reply handler.
     */
    public void requestNewsList() {
        host.refreshContent();
        isListMode = true;

        int i = PublishTelegram.getInstance().query(
                "S",
                TelegramRequestBuilder.getInstance().getNewsList(idCode, idSuffix, "50"),
                new NewsListCallback(this));

        // A negative return is an error code; getResString turns it into the toast text and
        // clearData is called.
        if (i < 0) {
            ToastUtility.showToast(activity, getResString(i));
            host.clearData();
        }
    }

    public void buildContentView() {
        if (isListMode) {
            ListView listView = new ListView(activity);
            // A transparent cache hint keeps the black background visible while scrolling.
            listView.setCacheColorHint(Color.TRANSPARENT);
            // FontZoomClickListener finds the list by this id to change its font size.
            listView.setId(1980);
            // The adapter starts at the current fontSize and reads rows from newsRows on each
            // bind.
            listView.setAdapter(new NewsListAdapter(this, fontSize));
            listView.setOnItemClickListener(itemClickListener);
            listView.setOnItemLongClickListener(itemLongClickListener);
            listView.requestFocus();
            ((ViewGroup) contentView).addView(listView);
            // Restores the list position kept in scrollPosition.
            listView.setSelection(scrollPosition);
        } else {
            View view = activity.getLayoutInflater().inflate(
                    R.layout.news_details, null);

            TextView newsTitleTextView = (TextView) view
                    .findViewById(R.id.news_details_title);
            newsTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            newsTitleTextView.setText(detailTitle);

            TextView newsContentTextView = (TextView) view
                    .findViewById(R.id.news_details_content);
            webView = (WebView) view.findViewById(R.id.news_detail_html);

            // Only an idPrefix of "W" renders newsContent as HTML, with NewsWebViewClient handling
            // link taps; anything else shows plain text.
            if (idPrefix != null && idPrefix.equals("W")) {
                webView.setVisibility(View.VISIBLE);
                webView.setWebViewClient(new NewsWebViewClient(this));

                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBuiltInZoomControls(true);

                if (Integer.parseInt(Build.VERSION.SDK) > 8) {
                    webView.getSettings().setUseWideViewPort(true);
                }

                webView.requestFocus();
                webView.loadDataWithBaseURL("about:blank", newsContent,
                        mimeType, encoding, null);
            } else {
                view.findViewById(R.id.news_details_scroll).setVisibility(
                        View.VISIBLE);

                // setFittedText gets the screen width and fontSize converted from dip to pixels,
                // and uses them to lay out newsContent in the text view.
                int screenWidth = (int) DimensionTextUtility
                        .getScreenWidth(activity);

                int contentFontSize = (int) DimensionTextUtility.scaleDp(activity, fontSize);

                DimensionTextUtility.setFittedText(newsContentTextView,
                        newsContent, screenWidth, contentFontSize);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup) contentView).addView(view, params);
        }
    }

    /**
     * With a saved step of -1, fontSize becomes 18 - 4 = 14 dip; with nothing saved it stays 18
     * and fontStep keeps its current value.
     */
    private void initFontSize() {
        baseFontSize = 18;
        fontSize = baseFontSize;
        String savedStep = SqliteCacheUtility.getString(activity, "NEWS_FONT_SIZE");
        if (savedStep != null) {
            fontStep = Integer.parseInt(savedStep);
            fontSize = baseFontSize + fontStep * fontStepSize;
        }
    }
}
