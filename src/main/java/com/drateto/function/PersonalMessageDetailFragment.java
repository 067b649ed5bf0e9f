/*
 * Shows one personal message as HTML in a web view. onCreate reads the message's act, serial
 * number and login flags from config and restores any saved HTML. onCreateView builds the action
 * bar, the notification strip and the WebView, then shows the current HTML. onActivityCreated then
 * requests the message by one of two routes. Through StockOptionCallback, the fragment passes a
 * selected stock to its handler, forwards page events to the manager and opens further URLs, first
 * asking about charges on some connections. Back, from the button or the key, goes through goBack.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.loginflow.PhoneInfo;
import com.drateto.loginflow.SessionState;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoWebView;
import com.drateto.widget.text.DialogUtils;

public class PersonalMessageDetailFragment extends BaseFragment implements StockOptionCallback {

    String act;
    private String messageSn;
    private final boolean skipLogin = false;
    private boolean backToMessageList;
    String webContent;
    private UrlWebViewClient webViewClient;

    private final String tag = "PersonalMessageDetail";
    private final int modeNormal = 0;
    private final int modeAlternate = 1;
    private final float scale = 3.0f;
    boolean isLogin = true;

    View contentView;
    DratetoWebView webView;
    String baseUrl;
    float screenHeightInches;

    String pendingUrl;

    private View titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Act and Sn identify the message for both fetch routes. isLogin defaults to true and
        // BackToMessageList to false when config lacks them.
        act = config.getString("Act");
        messageSn = config.getString("Sn");
        isLogin = config.getBoolean("isLogin", true);
        backToMessageList = config.getBoolean("BackToMessageList", false);
        // The HTML is loaded against the app's files directory, so relative references in the page
        // resolve to local files.
        baseUrl = "file://" + activity.getFilesDir().getPath() + "/";

        // A fresh fragment starts with empty HTML. A recreated one restores what
        // onSaveInstanceState stored, so the page is not blank while the message is requested
        // again.
        if (null == savedInstanceState) {
            webContent = "";
        } else {
            webContent = savedInstanceState.getString("WebContent");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("WebContent", webContent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppState.isAppExecuteDefault = false;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This is the screen height in inches divided by scale. For example, 1920 px at density
        // 3.0 is 1920 / 480 = 4 inches, and 4 / 3 gives about 1.33.
        screenHeightInches = (float)dm.heightPixels / (dm.density * 160.0f) / scale;
        getActionBar().show();
        activity.invalidateOptionsMenu();

        if (isLogin) {
            host.setMenuEnabled(skipLogin);
        } else {
            host.setMenuEnabled(skipLogin);
        }

        props = ConfigLoader.loadMessageProperties((Context) activity);
        View actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        titleView = actionBarView.findViewById(ViewIds.actionbar_title);
        View leftButton = actionBarView.findViewById(ViewIds.actionbar_left);
        ((DratetoActionBarButton) leftButton).setText(props.getProperty("BACK", ""));
        View rightButton = actionBarView.findViewById(ViewIds.actionbar_right);
        // The right button is hidden by default and shown, as an exit button, only when the user
        // is not logged in.
        rightButton.setVisibility(View.INVISIBLE);
        ((DratetoTextView) titleView).setText(props.getProperty("PERSONAL_MESSAGE_TITLE", ""));
        ((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        ((DratetoTextView) titleView).setGravity(Gravity.CENTER);
        leftButton.setOnClickListener(new PersonalMessageBackClickListener(this));

        if (!isLogin) {
            if (null != rightButton) {
                rightButton.setVisibility(View.VISIBLE);
                // Mode 3 treats the right button as a plain Button; other modes treat it as the
                // custom action bar button.
                if (AppState.showMode == 3) {
                    ((Button) rightButton).setText(props.getProperty("EXIT", ""));
                } else {
                    ((DratetoActionBarButton) rightButton).setText(props.getProperty("EXIT", ""));
                }

                rightButton.setOnClickListener(new LogoutClickListener2(this));
            }
        }

        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);
        contentView = inflater.inflate(LayoutIds.fragment_personal_message_detail, container, false);

        // Sets 5 dp on every side and writes the params back with setLayoutParams, so the view is
        // laid out again with the new margins.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                contentView.findViewById(ViewIds.notification_setting)
                        .getLayoutParams();
        marginLayoutParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        marginLayoutParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        marginLayoutParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        marginLayoutParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);

        contentView.findViewById(ViewIds.notification_setting).setLayoutParams(marginLayoutParams);
        contentView.findViewById(ViewIds.notification_setting).setOnClickListener(new PushSettingClickListener2(this));

        contentView.findViewById(ViewIds.notification_patent_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ07));
        TextView patentTextView = (TextView) contentView.findViewById(ViewIds.notification_patent_text);
        patentTextView.setText(getProps(activity).getProperty("PERSONAL_MESSAGE_PATENT", ""));
        patentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));

        contentView.findViewById(ViewIds.notification_setting_layout).setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keySettingBackground));
        TextView settingTextView = (TextView) contentView.findViewById(ViewIds.notification_setting_text);
        settingTextView.setText(getProps(activity).getProperty("PERSONAL_MESSAGE_NOTIFICATION", ""));
        settingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        Drawable drawable;

        // getDrawable with a theme argument exists from API 21, but this test takes it only above
        // LOLLIPOP, so API 21 itself uses the one-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            drawable = activity.getResources().getDrawable(DrawableRes.btn_actionbar_setting, null);

        } else {
            drawable = activity.getResources().getDrawable(DrawableRes.btn_actionbar_setting);
        }

        if (null != drawable) {
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to a 30 dp square first.
            drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 30), (int) DimensionTextUtility.scaleDp(activity, 30));
            settingTextView.setCompoundDrawables(drawable, null, null, null);
        }


        webView = (DratetoWebView) contentView.findViewById(ViewIds.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webView.setBackgroundColor(Color.BLACK);

        // The client gets the screen density as its page scale, and this fragment, which
        // implements StockOptionCallback, is registered as its JS bridge.
        webViewClient = new UrlWebViewClient(activity, host, props);

        webViewClient.setPageScale(activity.getResources().getDisplayMetrics().density);

        webViewClient.setJsBridge(this);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ProgressWebChromeClient(this));

        webView.setVerticalScrollBarEnabled(false);
        // Shows the current webContent right away, which is empty on first creation, with the
        // files directory as base URL and "root" as the history URL.
        webView.loadDataWithBaseURL(baseUrl, webContent, "text/html", "utf-8", "root");

        return contentView;

    }

    /**
     * Logged-out users get the activity's normal back. Logged-in users pop the back stack when
     * AppState status is at least 3 and BackToMessageList is false. Otherwise a
     * PersonalMessageList event is sent, so status 2 always leads to the list.
     */
    final void goBack() {
        if (!isLogin) {
            activity.onBackPressed();

        } else {
            if (AppState.getStatus() >= 3 && true != backToMessageList) {
                getFragmentManager().popBackStack();

            } else {
                Bundle manageEvent = new Bundle();
                manageEvent.putBoolean("Back", false);
                manageEvent.putString("Act", act);
                manageEvent.putBoolean("BackToMessageList", true);
                sendManagerEvent("PersonalMessageList", manageEvent);

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When isUseRdx is set, the message is fetched over HTTP by serial and phone number.
        // Otherwise it goes through PublishTelegram.query with "S", prodId, act and serial.
        if (AppState.isUseRdx()) {
            requestPersonalMessageById();

        } else {
            requestPersonalMessage();
        }
    }

    /**
     * Handler(Callback) binds to the looper of the thread that builds the fragment, and
     * StockItemMessageHandler2 processes its messages.
     */
    Handler handler = new Handler(new StockItemMessageHandler2(this));

    @Override
    public void onStockSelected(STKItem item) {
        // Posts what=1 with the item, so the selection is handled on the handler's thread rather
        // than the caller's.
        handler.obtainMessage(1, item).sendToTarget();
    }

    @Override
    public void openPage(String eventName, Bundle eventBundle) {
        sendManagerEvent(eventName, eventBundle);
    }

    @Override
    public String getOptionTitle(int titleType) {
        return getResString(titleType);
    }

    @Override
    public void updateOptions(String[] optionIDs, String jsCallbackFun) {
        // optionIDs needs at least four entries. If entry 1 equals "2" or "3", ignoring case, the
        // title becomes the jsCallbackFun string. Entry 3 is always opened as a URL.
        if (true == optionIDs[1].equalsIgnoreCase("2") || true == optionIDs[1].equalsIgnoreCase("3")) {
            if (AppState.showMode == 3) {
                ((TextView) titleView).setText(jsCallbackFun);

            } else {
                ((DratetoTextView) titleView).setText(jsCallbackFun);
            }
        }
        openUrl(optionIDs[3]);
    }

    private void openUrl(String url) {
        boolean hasFree = false;

        // A "free;" marker is removed together with everything before it, and it skips the charge
        // prompt; for example, "free;page.html" becomes "page.html".
        if (url.length() > 5 && url.indexOf("free;") > -1) {
            url = url.substring(url.indexOf("free;") + 5);
            hasFree = true;
        }

        int carrierType = SessionState.getCarrierType();
        // The charge prompt appears only for a non-free URL on a carrier type other than 0 or 5
        // over a non-Wi-Fi connection. OK loads the URL through LoadUrlClickListener, and Cancel
        // goes to DismissClickListener4.
        if (!hasFree && carrierType != 0 && carrierType != 5 && !isWifiConnected()) {
            DialogUtils.createDialogWithFlag(activity,
                    android.R.drawable.ic_dialog_alert,
                    props.getProperty("MSG_NOTIFICATION"),
                    props.getProperty("TO_SAY_CHARGE"),
                    props.getProperty("OK"),
                    new LoadUrlClickListener(this, url),
                    props.getProperty("CANCEL"),
                    new DismissClickListener4(this),
                    true).show();

        } else {
            webView.loadUrl(url);
        }
    }

    private boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi, so a non-free URL on such a carrier still gets
        // the prompt.
        return info != null ? (ConnectivityManager.TYPE_WIFI == info.getType()) : false;
    }

    public void requestPersonalMessage() {

        int result = PublishTelegram.getInstance().query("S",
                TelegramRequestBuilder.getInstance().getPersonalMessage(AppState.prodId, act, messageSn),
                new MessageFetchCallback(this));

        // A negative result is treated as failure: getResString maps the code to a toast text, and
        // the host's data is cleared.
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }

    public void requestPersonalMessageById() {

        int result = PublishTelegram.getInstance().queryHttp(
                TelegramRequestBuilder.getInstance().getPersonalMessageById(messageSn, PhoneInfo.phoneNumber),
                new TelegramFetchCallback(this));

        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean bypass = false;
        // Back returns true after goBack; other keys return whatever the base class decides.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                bypass = true;
                break;
            default:
                bypass = super.onKey(keyCode, event);
                break;
        }
        return bypass;
    }
}
