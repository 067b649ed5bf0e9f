/*
 * Shows one item from a news list and lets the user step through it, in one of two layouts chosen
 * by AppState.showMode. onCreate parses the list from the config's rawData bytes. onCreateView
 * builds either the stage-3 layout (script-enabled web view with arrow buttons) or the normal
 * layout (date, page and title views over a web view, with page and zoom buttons). requestNews
 * asks the "S" server for the body of newsList[newsIndex], and NewsContentCallback receives the
 * reply. updateHeader, loadContent and buildNewsJson render from the shared newsList, newsIndex
 * and newsBody fields.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.NewsDetailWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceNewsDetailFragment extends BaseFragment implements StockOptionCallback {
    private final String logTag = "FinanceNewsDetail";
    /**
     * onCreateView and onDestroyView also test the literal 3, so changing this value alone does
     * not switch every branch.
     */
    private static final int SHOW_MODE_STAGE3 = 3;
    /**
     * Gates the Log.d calls in loadContent and buildNewsJson; it is off by default.
     */
    static boolean debugLog = false;
    private UrlWebViewClient webViewClient;
    private AdRequest adRequest;
    private AdView adView;
    private TextView newsDetailsContent;
    private TextView dateText;
    private TextView pageText;
    private TextView titleText;
    /**
     * Shared by both layouts: it is either the stage-3 web view or the normal layout's "Webview",
     * so its settings depend on which branch of onCreateView ran.
     */
    NewsDetailWebView webView;

    /**
     * Rows parsed from rawData. Column 0 is a timestamp string of at least 12 characters. Column 1
     * is the id used in content requests and returned as NEWS_ID. Column 4 is the title.
     */
    String[][] newsList;
    /**
     * requestNews, updateHeader and buildNewsJson all read this index, so it must be changed
     * before any of them is called.
     */
    int newsIndex;
    JSONObject newsJson;
    JSONObject responseJson;
    private List<TextView> textViews;
    /**
     * functionID from the config split on "_"; element 1 is sent with every content request.
     */
    String[] functionParts;
    private boolean googleAdEnabled;
    protected final String mimeType = "text/html";
    protected final String encoding = "utf-8";

    /**
     * The web view's default font size plus fontSizeLevel; it is used in normal mode only.
     */
    int webFontSize = 3;
	/**
	 * Sent to the stage-3 page as the size field of the init JSON. It is loaded from preference
	 * NewsDetailStage3Textsize, with a default of 3.
	 */
	int stage3FontSize = 3;
    /**
     * Offset in dip added to each normal-mode text size. For example, level 2 gives date and page
     * 16, title 20 and body 18. The zoom buttons are disabled when the level equals minFontZoom or
     * maxFontZoom.
     */
    int fontSizeLevel = 0;
	/**
	 * Screen height in inches divided by 3. At 1920 px and density 3.0 this is 1920 / (3.0 × 160)
	 * = 4.0, giving a scale of about 1.33. It is set only in the non-stage-3 branch of
	 * onCreateView.
	 */
	float stage3TextScale;

    /**
     * Bounds come from config NEWS_LIST_ZOOM_MAX and NEWS_LIST_ZOOM_MIN, with defaults 10 and -10.
     */
    int maxFontZoom;
    int minFontZoom;
	private final int sizeUnit = 1;
	private final float densityDivisor = 3.0f;

	boolean autoScroll = true;

    private ImageButton stage3LeftButton;
    private ImageButton stage3RightButton;
    private ImageButton stage3ZoomButton;
    private ImageButton stage3ShareButton;
    private View actionBarTitle;
	View rootView;
	View zoomDownButton;
	View zoomUpButton;
	View pageUpButton;
	View pageDownButton;
	String newsBody;

    Handler newsHandler = new NewsDetailHandler(this);
    private View.OnClickListener zoomUpListener = new ZoomUpClickListener(this);
    private View.OnClickListener zoomDownListener = new ZoomDownClickListener(this);
    private View.OnClickListener pageUpListener = new PrevNewsClickListener(this);
    /**
     * The normal-mode page-down button uses PageUpClickListener2, which moves to the next row; the
     * class names do not match the directions.
     */
    private View.OnClickListener pageDownListener = new PageUpClickListener2(this);
    /**
     * The stage-3 left arrow uses PageDownClickListener2, which calls showPreviousNews.
     */
    private View.OnClickListener stage3LeftListener = new PageDownClickListener2(this);
    private View.OnClickListener stage3RightListener = new NextNewsClickListener(this);
    private View.OnClickListener stage3ZoomListener = new FontSizeClickListener(this);
    /**
     * Receives stock selections from onStockSelected as message what 1 and hands them to
     * NewsDetailMessageCallback.
     */
    private Handler messageHandler = new Handler(new NewsDetailMessageCallback(this));
    private View.OnClickListener stage3ShareListener = new ShareClickListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateView, because functionParts, newsIndex and newsList are
        // read there and in requestNews.
        functionParts = this.config.getString("functionID").split("_");
        newsIndex = config.getInt("newsIndex");
        newsList = ParserTelegram.parseTextTable(config.getByteArray("rawData"));
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // A non-numeric property value makes parseInt throw here and aborts onCreate.
        maxFontZoom = Integer.parseInt(configProps.getProperty("NEWS_LIST_ZOOM_MAX","10"));
        minFontZoom = Integer.parseInt(configProps.getProperty("NEWS_LIST_ZOOM_MIN","-10"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        
        View actionBarView;
        // Stage-3 reuses the normal action bar layout with its title hidden; the second stage-3
        // block below shows the title again.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
            actionBarTitle = actionBarView.findViewWithTag("Text");
            actionBarTitle.setVisibility(View.GONE);
            Button btnLeft = (Button) actionBarView.findViewWithTag("BtnLeft");
            btnLeft.setBackgroundResource(DrawableRes.btn_back_2);
            // Resizes the back button to the action bar button width and height from resources.
            android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) btnLeft.getLayoutParams();
            params.width = activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_button_width);
            params.height = activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_button_height);
            btnLeft.setLayoutParams(params);
            // In stage-3, back reports NEWS_ID to the target fragment before popping the back
            // stack.
            btnLeft.setOnClickListener(new BackClickListener3(this));
            actionBarView.findViewWithTag("BtnRight").setVisibility(View.GONE);
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_finance_news_detail, container, false);
            DisplayMetrics metrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            stage3TextScale = (((float) metrics.heightPixels) / (metrics.density * 160.0f)) / 3.0f;
            DratetoActionBarButton actionBarButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
            actionBarButton.setText(props.getProperty("BACK", ""));
            // In the other mode, back uses BackResultClickListener instead.
            actionBarButton.setOnClickListener(new BackResultClickListener(this));
        }
        DratetoActionBarButton rightButton;
        DratetoActionBarButton leftButton;
        // actionBarTitle was assigned only in the stage-3 branch above, so this block must stay
        // under the same condition.
        if (AppState.showMode == SHOW_MODE_STAGE3) {
            actionBarView.findViewWithTag("ZoomBtnStage3Right").setVisibility(View.VISIBLE);
            // The title is shown left-aligned (gravity 3 is Gravity.LEFT) in opaque white (-1)
            // with the config's TitleName.
            actionBarTitle.setVisibility(View.VISIBLE);
            ((TextView) actionBarTitle).setGravity(3);
            ((TextView) actionBarTitle).setTextColor(-1);
            ((TextView) actionBarTitle).setText(config.getString("TitleName"));
            // The title gets ALIGN_PARENT_LEFT (rule 9, value -1 meaning true). Its container is
            // placed RIGHT_OF (rule 1) the left button.
            RelativeLayout rlText = (RelativeLayout) actionBarView.findViewWithTag("TextLayout");
            RelativeLayout.LayoutParams paramsAct = (RelativeLayout.LayoutParams) actionBarTitle.getLayoutParams();
            paramsAct.addRule(9, -1);
            actionBarTitle.setLayoutParams(paramsAct);
            RelativeLayout.LayoutParams paramsTxt = (RelativeLayout.LayoutParams) rlText.getLayoutParams();
            paramsTxt.addRule(1, ViewIds.BtnLeft);
            rlText.setLayoutParams(paramsTxt);
            // The stage-3 size lives in EncryptedPreferences, while the normal-mode level comes
            // from SqliteCacheUtility, so the two settings are independent.
            EncryptedPreferences pref = new EncryptedPreferences(activity);
            pref.openDefault();
            stage3FontSize = pref.getInt("NewsDetailStage3Textsize", 3);
            stage3ZoomButton = (ImageButton) actionBarView.findViewById(ViewIds.stage3_zoom_button);
            stage3ZoomButton.setOnClickListener(stage3ZoomListener);
            stage3ShareButton = (ImageButton) actionBarView.findViewById(ViewIds.stage3_share_button);
            stage3ShareButton.setOnClickListener(stage3ShareListener);
        } else {
            // Both normal-mode page buttons always get their listeners; only their enabled state
            // depends on newsIndex.
            pageUpButton = actionBarView.findViewById(ViewIds.actionbar_page_left);
            ((DratetoActionBarButton) pageUpButton).setText(activity.getResources().getString(StringIds.BtnPageUp));
            pageDownButton = actionBarView.findViewById(ViewIds.actionbar_page_right);
            ((DratetoActionBarButton) pageDownButton).setText(activity.getResources().getString(StringIds.BtnPageDown));
            pageUpButton.setOnClickListener(pageUpListener);
            pageDownButton.setOnClickListener(pageDownListener);
            // Disables the button that would leave the list, so index 0 disables page-up and the
            // last index disables page-down.
            if (newsIndex == 0) {
                pageUpButton.setEnabled(false);
            } else if (newsIndex == newsList.length - 1) {
                pageDownButton.setEnabled(false);
            }
            rightButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_zoom_right);
            leftButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_zoom_left);
            leftButton.setText(activity.getResources().getString(StringIds.BtnZoomDown));
            rightButton.setText(activity.getResources().getString(StringIds.BtnZoomUp));
            zoomDownButton = leftButton;
            zoomUpButton = rightButton;
            zoomDownButton.setOnClickListener(zoomDownListener);
            zoomUpButton.setOnClickListener(zoomUpListener);
            // A missing or non-numeric NEWS_FONT_SIZE makes parseInt throw, and the catch falls
            // back to level 0.
            String fontSize = SqliteCacheUtility.getString(activity, "NEWS_FONT_SIZE");
            try {
                fontSizeLevel = Integer.parseInt(fontSize);
            } catch (Exception ex) {
                fontSizeLevel = 0;
            }
            zoomUpButton.setEnabled(true);
            zoomDownButton.setEnabled(true);
            // Only exact equality is tested, so a stored level outside the bounds leaves both zoom
            // buttons enabled.
            if (fontSizeLevel == minFontZoom) {
                zoomDownButton.setEnabled(false);
            }
            if (fontSizeLevel == maxFontZoom) {
                zoomUpButton.setEnabled(false);
            }
        }

        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, so the action bar shows the custom view built
        // above.
        getActionBar().setDisplayOptions(16);
        getActionBar().setCustomView(actionBarView);
        props = ConfigLoader.loadMessageProperties(activity);
        rootView = inflater.inflate(LayoutIds.fragment_news_detail, container, false);
        ScrollView scrollView = (ScrollView) rootView.findViewById(ViewIds.scroll_view);
        // 131072 is FOCUS_BEFORE_DESCENDANTS, so the scroll view takes focus before its children;
        // touches go through TouchFocusListener.
        scrollView.setDescendantFocusability(131072);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new TouchFocusListener(this));
        // The ad is added only when GOOGLE_AD_FINANCE_NEWS_DETAIL equals Y in any case. The banner
        // is inserted first in content_layout, at full width (-1) and wrapped height (-2).
        googleAdEnabled = ConfigLoader.loadConfigProperties(activity).getProperty("GOOGLE_AD_FINANCE_NEWS_DETAIL", "N").equalsIgnoreCase("Y");
        if (googleAdEnabled) {
            adRequest = new AdRequest.Builder().build();
            adView = new AdView(activity);
            adView.setFocusable(false);
            adView.setAdUnitId(ConfigLoader.loadConfigProperties(activity).getProperty("GOOGLE_AD_FINANCE_NEWS_DETAIL_ID"));
            adView.setAdSize(AdSize.SMART_BANNER);
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
            contentLayout.addView(adView, 0);
            adView.getLayoutParams().width = -1;
            adView.getLayoutParams().height = -2;
            // Skips loadAd while a request is already loading.
            if (!adView.isLoading()) {
                adView.loadAd(adRequest);
            }
        }
        // Stage-3 hides the normal header views and web view, and shows its own web view container
        // instead.
        if (AppState.showMode == SHOW_MODE_STAGE3) {
            rootView.findViewWithTag("ViewNewsTitle").setVisibility(View.GONE);
            rootView.findViewWithTag("DateLayout").setVisibility(View.GONE);
            rootView.findViewWithTag("TextTitle").setVisibility(View.GONE);
            rootView.findViewWithTag("Webview").setVisibility(View.GONE);
            rootView.findViewById(ViewIds.webview_stage3_layout).setVisibility(View.VISIBLE);
            webView = (NewsDetailWebView) rootView.findViewById(ViewIds.stage3_webview);
            webView.setBackgroundColor(3223857);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new NewsDetailWebViewClient(this));
            webView.init(activity, new NewsDetailPageListener(this));
            stage3LeftButton = (ImageButton) rootView.findViewById(ViewIds.stage3_webview_left_button);
            stage3LeftButton.setOnClickListener(stage3LeftListener);
            // At either end of the list, the stage-3 arrows are both disabled and made invisible,
            // whereas the normal-mode buttons are only disabled.
            if (newsIndex == 0) {
                stage3LeftButton.setEnabled(false);
                stage3LeftButton.setVisibility(View.INVISIBLE);
            }
            stage3RightButton = (ImageButton) rootView.findViewById(ViewIds.stage3_webview_right_button);
            stage3RightButton.setOnClickListener(stage3RightListener);
            if (newsIndex == newsList.length - 1) {
                stage3RightButton.setEnabled(false);
                stage3RightButton.setVisibility(View.INVISIBLE);
            }
        } else {
            rootView.findViewWithTag("ViewNewsTitle").setVisibility(View.GONE);
            // Collects the resizable text views; loadContent adds the body view to this list when
            // it uses the text path.
            textViews = new ArrayList<>();
            dateText = (TextView) rootView.findViewWithTag("TextDate");
            dateText.setTextSize(1, (float) (fontSizeLevel + 14));
            textViews.add(dateText);
            pageText = (TextView) rootView.findViewWithTag("TextPage");
            pageText.setTextSize(1, (float) (fontSizeLevel + 14));
            textViews.add(pageText);
            titleText = (TextView) rootView.findViewWithTag("TextTitle");
            titleText.setTextSize(1, (float) (fontSizeLevel + 18));
            textViews.add(titleText);
            webView = (NewsDetailWebView) rootView.findViewWithTag("Webview");
            webView.setBackgroundColor(3223857);
            // Passes this fragment, a StockOptionCallback, to the web view client as its bridge
            // object.
            webViewClient = new UrlWebViewClient(activity, host, props);
            webViewClient.setJsBridge(this);
            webView.setWebViewClient(webViewClient);
            // Adds the level to the web view's own default, so a default of 16 with level -2 gives
            // 14.
            webFontSize = webView.getSettings().getDefaultFontSize() + fontSizeLevel;
            webView.getSettings().setDefaultFontSize(webFontSize);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while the "S" connection is up; otherwise onResponse fetches once that
        // server reports state 0.
        if (NetworkManager.getInstance().isConnected("S")) {
            requestNews();
        }
    }

    @Override
    public void onDestroyView() {
        // In stage-3, shows the action bar title again and hides the stage-3 zoom button before
        // the view is torn down.
        if (AppState.showMode == 3) {
            actionBarTitle.setVisibility(View.VISIBLE);
            stage3ZoomButton.setVisibility(View.GONE);
        }
        super.onDestroyView();
    }

    final void requestNews() {
        // query returns a negative code when the request cannot be sent. getResString turns that
        // code into the toast text, and the host's data is cleared.
        int exception = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().getNewsContent(functionParts[1], newsList[newsIndex][1]), new NewsContentCallback(this));
        if (exception < 0) {
            ToastUtility.showToast(activity, getResString(exception));
            host.clearData();
        }
    }

    final void updateHeader() {

		// Joins characters 4-5, 6-7, 8-9 and 10-11 of the column-0 value as "ab/cd ef:gh", so a
		// shorter value makes substring throw. It writes to the normal-mode text views, which are
		// null in stage-3.
		String date = newsList[newsIndex][0].substring(4, 6) + "/" +
				newsList[newsIndex][0].substring(6, 8) + " " +
				newsList[newsIndex][0].substring(8, 10) + ":" +
				newsList[newsIndex][0].substring(10, 12);
        dateText.setText(date);
		// The page label is one-based, so index 0 of 12 rows shows "1/12".
		pageText.setText(newsIndex + 1 + "/" + newsList.length);
        titleText.setText(newsList[newsIndex][4]);
    }

    final void loadContent() {
        if (functionParts[0] != null) {
            String content;
            webView.setVisibility(View.VISIBLE);
            // A missing news_content.css is tolerated, and the page is then built without its
            // contents.
            byte[] bytes = ConfigLoader.readInternalFile(activity, "news_content.css");
            if (bytes != null) {
                content = new String(bytes);
            } else {
                content = "";
                if (debugLog) {
                    Log.d(logTag, "找不到news_content.css");
                }
            }
            // Only closing tags are appended, so any head or body opening must come from the css
            // file text or from newsBody.
            String dataString = new StringBuffer().append("<html>").append(content).append(newsBody).append("</body></html>").toString();
            String filesPath = activity.getFilesDir().getPath();
            // The base URL is the app's files directory, so relative references in the HTML
            // resolve against internal files.
            webView.loadDataWithBaseURL("file://" + filesPath + "/", dataString, "text/html", "UTF-8", null);
            return;
        }
        webView.setVisibility(View.GONE);
        // Text path: the body is shown at level + 16 dip and added to textViews so later resizing
        // can include it.
        newsDetailsContent = (TextView) rootView.findViewById(ViewIds.news_details_content);
        newsDetailsContent.setTextSize(1, (float) (fontSizeLevel + 16));
		newsDetailsContent.setText(newsBody);
        textViews.add(newsDetailsContent);
    }

    final void buildNewsJson() {
        newsJson = new JSONObject();
        if (debugLog) {
            Log.d(logTag, "initJobject");
        }
        try {
            StringBuffer sBuilder = new StringBuffer();
            if (debugLog) {
                Log.d(logTag, newsList[newsIndex][0]);
            }
            // Builds "abcd/ef/gh ij:kl" from characters 0-11 of the column-0 value.
            sBuilder.append(newsList[newsIndex][0].substring(0, 4)).append("/");
            sBuilder.append(newsList[newsIndex][0].substring(4, 6)).append("/");
            sBuilder.append(newsList[newsIndex][0].substring(6, 8)).append(" ");
            sBuilder.append(newsList[newsIndex][0].substring(8, 10)).append(":");
            sBuilder.append(newsList[newsIndex][0].substring(10, 12));
            // The command newsbody.init, together with title, time, body and stage3FontSize, forms
            // the init message for the stage-3 page.
            newsJson.put("cmd", "newsbody.init");
            newsJson.put("title", newsList[newsIndex][4]);
            newsJson.put("time", sBuilder.toString());
            newsJson.put("body", newsBody);
            newsJson.put("size", stage3FontSize);
            if (debugLog) {
                Log.d(logTag, "initialNewsObject=\n" + newsJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-applies sizes from the current fontSizeLevel and webFontSize, so callers must update both
     * first. It touches only the normal-mode header views and the web view.
     */
    final void applyFontSize() {
        dateText.setTextSize(1, (float) (fontSizeLevel + 14));
        pageText.setTextSize(1, (float) (fontSizeLevel + 14));
        titleText.setTextSize(1, (float) (fontSizeLevel + 18));
        webView.getSettings().setDefaultFontSize(webFontSize);
    }

    /**
     * Enables every button except one that faces a list end. With a single row only page-up is
     * disabled, because index 0 is checked first.
     */
    protected void updatePageButtons() {
        if (newsIndex == 0) {
            pageUpButton.setEnabled(false);
            pageDownButton.setEnabled(true);
        } else if (newsIndex == newsList.length - 1) {
            pageUpButton.setEnabled(true);
            pageDownButton.setEnabled(false);
        } else {
            pageUpButton.setEnabled(true);
            pageDownButton.setEnabled(true);
        }
    }

    @Override
    public void onStockSelected(STKItem item) {
        // Posts the item to messageHandler as what 1 instead of handling it here, so the work runs
        // on that handler's looper.
        this.messageHandler.obtainMessage(1, item).sendToTarget();
    }

    @Override
    public void openPage(String functionId, Bundle bundle) {
        sendManagerEvent(functionId, bundle);
    }

    @Override
    public void updateOptions(String[] motion, String str) {
    }

    @Override
    public String getOptionTitle(int id) {
        return getResString(id);
    }

    /**
     * Moves forward and refetches only below the last index, then re-evaluates the arrows in every
     * case. For example, with 5 rows index 3 becomes 4 and the right arrow is hidden.
     */
    final void showNextNews() {
        if (newsIndex < newsList.length - 1) {
            newsIndex++;
            requestNews();
        }
        stage3LeftButton.setEnabled(true);
        stage3LeftButton.setVisibility(View.VISIBLE);
        stage3RightButton.setEnabled(true);
        stage3RightButton.setVisibility(View.VISIBLE);
        if (newsIndex == 0) {
            stage3LeftButton.setEnabled(false);
            stage3LeftButton.setVisibility(View.INVISIBLE);
        }
        if (newsIndex == newsList.length - 1) {
            stage3RightButton.setEnabled(false);
            stage3RightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of showNextNews: at index 0 nothing is fetched and the left arrow stays hidden.
     */
    final void showPreviousNews() {
        if (newsIndex > 0) {
            newsIndex--;
            requestNews();
        }
        stage3LeftButton.setEnabled(true);
        stage3LeftButton.setVisibility(View.VISIBLE);
        stage3RightButton.setEnabled(true);
        stage3RightButton.setVisibility(View.VISIBLE);
        if (newsIndex == 0) {
            stage3LeftButton.setEnabled(false);
            stage3LeftButton.setVisibility(View.INVISIBLE);
        }
        if (newsIndex == newsList.length - 1) {
            stage3RightButton.setEnabled(false);
            stage3RightButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResponse(StatusEvent statusEvent) {
        super.onResponse(statusEvent);
        // reload once the "S" server is connected again
        if (statusEvent.state == 0 && statusEvent.serverName.equals("S")) {
            requestNews();
        }
    }
}
