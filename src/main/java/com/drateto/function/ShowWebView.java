/*
 * Shows a configured page in a primary WebView and opens followed links in a secondary WebView in
 * the same layout, with only one of the two visible at a time. onAttach reads the page address or
 * markup and the title from config, and onCreateView builds both views, or a placeholder text when
 * the address is empty. handleCommand parses '$NAME(args)' strings as CooperationAreaDetail does,
 * but $STOCK always queries market "S" and $URL either restores the host with a ShowWebUrl event
 * or shows the link in the secondary view. goBack walks back through the secondary history, then
 * the primary history, then the activity.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.loginflow.SessionState;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShowWebView extends BaseFragment {
    /**
     * Holds either an address or HTML markup, depending on the webviewonlyrul config flag; an
     * empty value shows the placeholder text instead of any WebView.
     */
    private String webUrl;
    /**
     * Base for relative references in markup loaded through loadDataWithBaseURL; it points at the
     * files directory under the app's package name.
     */
    String baseUrl;
    private String pageTitle;
    private PublishTelegram publishTelegram;
    private TelegramRequestBuilder codeConverter;
    /**
     * Shows pages opened by openUrl; it has id 101 and stays GONE until a link is opened.
     */
    WebView secondaryWebView;
    /**
     * Shows the configured page; it has id 100.
     */
    private WebView primaryWebView;
    private TextView titleView;
    /**
     * Becomes 1 when a $STOCK query starts.
     */
    private int requestState = 0;

    private final float scaleDivisor = 3.f;

    float heightRatio;

    /**
     * The layout body that both WebViews or the placeholder text are added to, and that openUrl
     * searches by id.
     */
    View bodyView;

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);

        baseUrl = "file:///data/data/"+_activity.getPackageName()+"/files/";

        props = ConfigLoader.loadMessageProperties(_activity);

        // onAttach runs before onCreateView, so the address and title are ready when the views are
        // built; the keys match those CooperationAreaDetail puts in its ShowWebUrl bundle.
        webUrl = config.getString("webviewrul");
        pageTitle = config.getString("webviewtitle");
        codeConverter = TelegramRequestBuilder.getInstance();
        publishTelegram = PublishTelegram.getInstance();

        DisplayMetrics metrics = new DisplayMetrics();
        _activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Same measure as in CooperationAreaDetail: screen height in inches divided by 3.
        heightRatio = ((float) metrics.heightPixels)
                / (metrics.density * 160f) / scaleDivisor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_show_webview, container, false);
        bodyView = view.findViewById(ViewIds.layoutBody);

        View v = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        // Show mode 3 swaps in the alternate action bar layout; either layout must contain views
        // tagged Text, BtnLeft and BtnRight, or the casts and calls below fail.
        if (AppState.showMode == 3)
            v = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        titleView = (TextView)v.findViewWithTag("Text");
        titleView.setText(pageTitle);
        Button button = (Button)v.findViewWithTag("BtnLeft");
        button.setText(props.getProperty("BACK", ""));
        button.setOnClickListener(new ShowWebViewBackListener(this));
        button = (Button)v.findViewWithTag("BtnRight");
        // INVISIBLE keeps the right button's space in the bar while hiding it.
        button.setVisibility(View.INVISIBLE);
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(v);

        if(!webUrl.equals("")) {
            LinearLayout.LayoutParams _param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Both WebViews share these weighted params; a GONE view takes no space, so whichever
            // view is visible fills the body.
            _param.weight = 1;

            primaryWebView = new WebView(activity);
            primaryWebView.getSettings().setJavaScriptEnabled(true);
            // The two views get different WebViewClient types, TelLinkWebViewClient here and
            // DefaultWebViewClient for the secondary one, but share the ProgressWebChromeClient2
            // type.
            primaryWebView.setWebViewClient(new TelLinkWebViewClient(this));
            primaryWebView.setWebChromeClient(new ProgressWebChromeClient2(this));
            primaryWebView.setVerticalScrollBarEnabled(false);
            primaryWebView.requestFocus();
            // The fixed ids 100 and 101 are what openUrl uses to find and swap the two views.
            primaryWebView.setId(100);
            // With webviewonlyrul true, webUrl is loaded as an address; otherwise it is rendered
            // as HTML text with baseUrl as its base and "root" as the history URL.
            if( true == config.getBoolean("webviewonlyrul") )
            {
                primaryWebView.loadUrl(webUrl);
            }else
            {
                primaryWebView.loadDataWithBaseURL(baseUrl,
                        webUrl, "text/html", "utf-8", "root");
            }

            ((LinearLayout) bodyView.findViewById(ViewIds.layoutBody)).
                    addView(primaryWebView, _param);

            secondaryWebView = new WebView(activity);
            secondaryWebView.getSettings().setJavaScriptEnabled(true);
            secondaryWebView.setWebViewClient(new DefaultWebViewClient(this));
            secondaryWebView.setWebChromeClient(new ProgressWebChromeClient2(this));
            secondaryWebView.setVerticalScrollBarEnabled(false);
            secondaryWebView.requestFocus();
            secondaryWebView.setId(101);
            // Hidden at first, so only the primary view is visible.
            secondaryWebView.setVisibility(View.GONE);
            ((LinearLayout) bodyView.findViewById(ViewIds.layoutBody)).
                    addView(secondaryWebView, _param);
        }else {
            // No WebViews are created on this branch, which is why goBack checks both for null.
            TextView text = new TextView(activity);
            text.setText("查無資料!!");
            text.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setPadding(0, (int)DimensionTextUtility.scaleDp(activity, 20), 0, (int)DimensionTextUtility.scaleDp(activity, 20));
            ((LinearLayout) bodyView.findViewById(ViewIds.layoutBody)).addView(text);
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // ---- for key Listener ----
        getView().setFocusableInTouchMode(true);
        getView().setOnKeyListener(new ShowWebViewKeyListener(this));
    }

    /**
     * Parses and checks commands the same way as CooperationAreaDetail.handleCommand, with the
     * same preconditions, but dispatches through ShowWebViewStrList; it returns true only for URLs
     * starting with '$'.
     */
    boolean handleCommand(String url,final WebView view)
    {
        boolean commandFound = false;
        if(url.charAt(0) == '$')
        {
            commandFound = true;
            String command = url.substring(0,url.indexOf("("));
            String[] args = url.substring(url.indexOf("(")+1,url.lastIndexOf(")")).split(",", 50);
            switch(ShowWebViewStrList.valueOf(command))
            {
                case $STOCK:
                {
                    // requestState becomes 1 and the host content is refreshed before the query is
                    // sent.
                    requestState = 1;

                    host.refreshContent();

                    // The market code here is always "S"; a negative return is shown as a toast
                    // and the host data is cleared.
                    int ret = publishTelegram.query("S", codeConverter.buildStockQuery(args[0]), new ShowWebViewQueryCallback(this));

					if (ret < 0) {
						ToastUtility
								.showToast(activity, getResString(ret));
                        host.clearData();
					}

                }

                break;
                case $UPPAGE:
                {
                    if(view.canGoBack())
                    {
                        view.goBack();
                    }
                }
                break;
                case $INFO:
                {
                    Bundle param = new Bundle();
                    param.putString("title", args[0]);
                    param.putString("message", args[1]);

                    // args[0] is the dialog title and args[1] its message;
                    // ShowWebViewDismissListener handles closing.
                    DialogUtils.createMessageDialogFromBundle(activity, param, new ShowWebViewDismissListener(this)).show();
                }
                break;
                case $URL:
                {
                    // Arguments follow the same $URL layout as in CooperationAreaDetail; the
                    // description stays empty if decoding fails.
                    String description = "";

                    try {
                        description = URLDecoder.decode(args[2], "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }if(description == null)
                        description = "";

                    if(true == (args[0].equalsIgnoreCase("Y")))
                    {
                        String str_url = args[3];
                        boolean isFree = false;
                        // Same "free;" handling: the marker and everything before it are removed,
                        // and the charge check is skipped.
                        if( str_url.length() > 5 && str_url.indexOf("free;") > -1)
                        {
                            str_url = str_url.substring(str_url.indexOf("free;")+5);

                            isFree = true;
                        }

                        int cType = SessionState.getCarrierType();

                        if( isFree == false )
                        {
                            // On carrier types other than 0 and 5 without Wi-Fi,
                            // ShowWebViewOpenListener receives args[3] and the description, and
                            // opens them only after the user confirms.
                            if( cType != 0 && cType != 5 && isWifiConnected() == false)
                            {
                                String[] ss = {args[3], description};
                                DialogUtils.createDialogWithFlag(
                                        activity, android.R.drawable.ic_dialog_alert,
                                        props.getProperty("MSG_NOTIFICATION"),props
                                                .getProperty("TO_SAY_CHARGE"),
                                        props.getProperty("OK"),
                                        new ShowWebViewOpenListener(this, ss),
                                        props.getProperty("CANCEL"),
                                        new ShowWebViewCancelListener(this), true).show();

                                // Leaves the switch, so nothing opens until the dialog is
                                // confirmed.
                                break;
                            }
                        }

                        String[] ss = {str_url, description};
                        Bundle bundle = new Bundle();
                        // Instead of sending a manager event directly, the host is restored with a
                        // bundle naming the EventManager function and the ShowWebUrl event, whose
                        // Config bundle holds the title and link; webviewonlyrul is not set in it.
                        bundle.putString("FunctionType", "EventManager");
                        bundle.putString("FunctionEvent", "ShowWebUrl");
                        Bundle sbundle = new Bundle();
                        sbundle.putString("webviewtitle", ss[1]);
                        sbundle.putString("webviewrul", ss[0]);
                        bundle.putBundle("Config", sbundle);
				        host.restoreState(bundle);
            } else {
                // Modes "2" and "3" show the decoded description as the page title before the link
                // opens in the secondary view.
                if (true == (args[1].equalsIgnoreCase("2")) || true == (args[1].equalsIgnoreCase("3"))) {
                    titleView.setText(description);
                }
                openUrl(args[3]);
            }
        }
                break;
            }

        }
        return commandFound;
    }

    /**
     * Hides the primary view, shows the secondary one and loads the link there; when the charge
     * dialog is shown instead, both views stay unchanged and RetryLoadClickListener receives the
     * url with any "free;" prefix removed.
     */
    private void openUrl(String url) {
        boolean isFree = false;

        if (url.length() > 5 && url.indexOf("free;") > -1) {
            url = url.substring(url.indexOf("free;") + 5);

            isFree = true;
        }

        int cType = SessionState.getCarrierType();

        if (isFree == false) {
            if (cType != 0 && cType != 5 && isWifiConnected() == false) {
                DialogUtils.createDialogWithFlag(
                        activity, android.R.drawable.ic_dialog_alert,
                        props.getProperty("MSG_NOTIFICATION"),
                        props.getProperty("TO_SAY_CHARGE"),
                        props.getProperty("OK"),
                        new RetryLoadClickListener(this, url),
                        props.getProperty("CANCEL"),
                        new DismissDialogClickListener3(this), true).show();

                return;
            }
        }

        // These lookups rely on the fixed ids set in onCreateView, and the views exist only when
        // webUrl was not empty.
        bodyView.findViewById(100).setVisibility(View.GONE);
        bodyView.findViewById(101).setVisibility(View.VISIBLE);
        secondaryWebView.loadUrl(url);
    }

    /**
     * Each call undoes one step: it goes back in the secondary history, or closes the secondary
     * view when that history is empty, or goes back in the primary history, or finally passes the
     * back press to the activity.
     */
    final void goBack() {
        if (secondaryWebView != null && secondaryWebView.getVisibility() == View.VISIBLE) {
            if (true == secondaryWebView.canGoBack())
                secondaryWebView.goBack();
            else {
                // Returning to the primary view also restores the original title, which $URL modes
                // 2 and 3 may have replaced.
                titleView.setText(pageTitle);
                secondaryWebView.setVisibility(View.GONE);
                primaryWebView.setVisibility(View.VISIBLE);
            }
        } else if (primaryWebView != null && primaryWebView.canGoBack()) {
            primaryWebView.goBack();
        } else
            activity.onBackPressed();
    }

    private boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        // With no active network the info is null and the result is false.
        if (mWifi != null) {
            if (ConnectivityManager.TYPE_WIFI == mWifi.getType())
                return true;
        }
        return false;
    }
}
