/*
 * Shows one web page from the fragment config in a full-screen WebView and carries out '$' command
 * strings passed to handleCommand. A command is split into a name and comma-separated arguments
 * and dispatched through CooperationAreaDetailStrList: $STOCK sends a stock query, $UPPAGE steps
 * back in page history, $INFO shows a message dialog, and $URL opens a link either as a new web
 * page event or in this WebView. Links without a "free;" marker first pass a charge check that may
 * show a confirmation dialog instead. onCreateView must run first, because it creates webView and
 * loads the properties the dialogs read.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drateto.loginflow.SessionState;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoWebView;
import com.drateto.widget.text.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Cooperation Detail Page
 */
public class CooperationAreaDetail extends BaseFragment {
    // -------------------------------------------------------------------------------------------------
    // Global variables
    // -------------------------------------------------------------------------------------------------
    /**
     * WebView instance
     */
    DratetoWebView webView;

    /**
     * some scale for size
     */
    private final float scaleDivisor = 3.f;

    /**
     * height ratio
     */
    float heightRatio;

    /**
     * default mode
     */
    private final int defaultMode = 1;

    /**
     * charge enable
     */
    boolean chargeEnabled = true;

    /**
     * WebView file URL
     */
    private String filesUrl;

    /**
     * Created in the constructor with an ItemMessageHandler callback; a Handler built this way is
     * bound to the Looper of the thread that constructs the fragment.
     */
    Handler handler;
    public CooperationAreaDetail()
    {
        super();
        // Built here, not in a lifecycle callback, so the handler exists as soon as the fragment
        // object does.
        handler = new Handler(new ItemMessageHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base address of the app's private files directory; the trailing slash lets a file name
        // be appended directly.
        filesUrl = "file://" + activity.getFilesDir().getPath() + "/";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caculate display height
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        // heightPixels divided by density*160 gives the screen height in inches, then divided by
        // 3. Example: 1920 px at density 3.0 gives 1920 / 480 = 4.0, then 4.0 / 3 ≈ 1.33.
        heightRatio = ((float) metrics.heightPixels) / (metrics.density * 160f)
                / scaleDivisor;

        // Both property sets are loaded before the action bar is built, because the back button
        // label below is read from props.
        configProps = ConfigLoader.loadConfigProperties(activity);
        props = ConfigLoader.loadMessageProperties(activity);

        View view = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        DratetoActionBarButton backButton = (DratetoActionBarButton) view.findViewById(ViewIds.actionbar_left);
        // An empty label is used when the BACK key is missing.
        backButton.setText(props.getProperty("BACK", ""));
        backButton.setOnClickListener(new DetailBackClickListener(this));
        DratetoTextView titleView = (DratetoTextView)view.findViewById(ViewIds.actionbar_title);
        titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(config.getString("Title"));

        // Only the custom view is shown, so the default title and home icon are hidden.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(view);
        // The host is disabled while this page is shown; StockOptionV2 enables it again when it
        // builds its view.
        host.setEnabled(false);

        webView = new DratetoWebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new CooperationWebViewClient(this));

        // The configured address is loaded as given, and the WebView itself is returned as the
        // fragment's whole content view.
        webView.loadUrl(config.getString("Url"));

        return webView;
    }

    /**
     * Treats a URL whose first character is '$' as a command of the form $NAME(arg0,arg1,...) and
     * returns true; any other URL returns false and does nothing. The URL must be non-empty, and a
     * command needs '(' and ')' and a name listed in CooperationAreaDetailStrList, otherwise
     * substring or valueOf throws.
     */
    boolean handleCommand(String url, final WebView view) {
        boolean commandFound = false;
        if (url.charAt(0) == '$') {
            commandFound = true;
            String command = url.substring(0, url.indexOf("("));
            // Arguments lie between the first '(' and the last ')', so a ')' inside an argument is
            // kept; the positive limit of 50 keeps trailing empty fields. Example:
            // "$INFO(Title,Body)" gives command "$INFO" and args {"Title", "Body"}.
            String[] args = url.substring(url.indexOf("(") + 1,
                    url.lastIndexOf(")")).split(",", 50);
            switch (CooperationAreaDetailStrList.valueOf(command)) {
                case $STOCK: {
                    // send telegram
                    PublishTelegram publishTelegram = PublishTelegram
                            .getInstance();
                    TelegramRequestBuilder converter = TelegramRequestBuilder.getInstance();

                    // args[0] is the stock code, used both for the market code lookup and for the
                    // query body; the reply goes to CooperationAreaCallback. A negative return
                    // means the query was not sent.
                    int ret = publishTelegram.query(publishTelegram.getSuffixMarketCode(args[0],true), converter.buildStockQuery(
                            args[0]), new CooperationAreaCallback(this));

                    // The negative code picks the toast text through getResString, and the host
                    // data is cleared.
                    if (ret < 0) {
                        ToastUtility
                                .showToast(activity,getResString(ret));
                        host.clearData();
                    }
                }

                break;
                case $UPPAGE: {
                    // Steps back in the WebView that issued the command; with no history nothing
                    // happens.
                    if (view.canGoBack()) {
                        view.goBack();
                    }
                }
                break;
                case $INFO: {
                    // args[0] becomes the dialog title and args[1] its message, so a command with
                    // fewer than two arguments throws ArrayIndexOutOfBoundsException.
                    Bundle param = new Bundle();
                    param.putString("title", args[0]);
                    param.putString("message", args[1]);
                    DialogUtils.createMessageDialogFromBundle(
                            activity, param, new DismissDialogListener10(this)).show();
                }
                break;
                case $URL: {
                    // $URL arguments: args[0] "Y" opens the link as a separate web page, args[1]
                    // is compared with "2" and "3", args[2] is a URL-encoded description and
                    // args[3] is the link. The description stays empty if decoding fails.
                    String description = "";

                    try {
                        description = URLDecoder.decode(args[2], "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }if(description == null)
                        description = "";


                    if (true == (args[0].equalsIgnoreCase("Y"))) {
                        String link = args[3];

                        boolean isFree = false;

                        if( link.length() > 5 && true == link.contains("free;"))
                        {

                            link = link.substring(link.indexOf("free;")+5);

                            isFree = true;

                        }

                        int cType = SessionState.getCarrierType();

                        if( isFree == false )
                        {
                            // On carrier types other than 0 and 5 without Wi-Fi the user must
                            // confirm first; on OK, WebUrlDialogListener receives the link and the
                            // description.
                            if(cType != 0 && cType != 5 && isWifiConnected() == false)
                            {
                                String[] ss = {args[3], description};
                                DialogUtils.createDialogWithFlag(
                                        activity, android.R.drawable.ic_dialog_alert,
                                        props
                                                .getProperty("MSG_NOTIFICATION"), props
                                                .getProperty("TO_SAY_CHARGE"),
                                        props.getProperty("OK"),
                                        new WebUrlDialogListener(this, ss),
                                        props.getProperty("CANCEL"),
                                        new DismissDialogListener22(this), true).show();

                                // Leaves the switch, so the page is opened only if the dialog is
                                // confirmed.
                                break;
                            }
                        }

                        String[] ss = {link, description};
                        Bundle bundle = new Bundle();
                        // The manager event carries the title, the link and webviewonlyrul set to
                        // true, which makes ShowWebView load the link as an address instead of
                        // rendering it as HTML markup.
                        bundle.putString("webviewtitle", ss[1]);
                        bundle.putString("webviewrul", ss[0]);
                        bundle.putBoolean("webviewonlyrul", true);
                        sendManagerEvent("ShowWebUrl", bundle);
                    } else {
                        if(true == (args[1].equalsIgnoreCase("2")))
                        {
                        }else if(true == (args[1].equalsIgnoreCase("3")))
                        {

                        }
                        // Any other args[0] loads args[3] in this fragment's own WebView through
                        // openUrl, which repeats the free-marker and charge checks.
                        openUrl(args[3]);
                    }
                }
                break;
            }

        }
        return commandFound;
    }

    /**
     * Loads url into webView unless the charge check stops it; in that case LoadUrlDialogListener
     * receives the url, with any "free;" prefix removed, to load once the user confirms.
     */
    private void openUrl(String url)
    {
        boolean isFree = false;

        if( url.length() > 5 && true == url.contains("free;"))
        {
            url = url.substring(url.indexOf("free;")+5);

            isFree = true;
        }

        int cType = SessionState.getCarrierType();

        if(isFree == false)
        {

            if(cType != 0 && cType != 5 && isWifiConnected() == false)
            {

                DialogUtils.createDialogWithFlag(
                        activity, android.R.drawable.ic_dialog_alert,
                        props.getProperty("MSG_NOTIFICATION"),
                        props
                                .getProperty("TO_SAY_CHARGE"), props
                                .getProperty("OK"),
                        new LoadUrlDialogListener(this, url),
                        props.getProperty("CANCEL"),
                        new DismissDialogListener32(this), true).show();

                return;
            }
        }

        webView.loadUrl(url);
    }

    /**
     * Reports whether the active network is Wi-Fi; when there is no active network,
     * getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        if (mWifi != null && ConnectivityManager.TYPE_WIFI == mWifi.getType()) {
            return true;
        } else {
            return false;
        }
    }
}
