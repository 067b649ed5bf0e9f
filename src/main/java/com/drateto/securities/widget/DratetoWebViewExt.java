/*
 * An abstract portal WebView that signs a user into a remote page by sending device, app and
 * account data as request parameters. The constructor reads the current user into idNo, an MD5
 * digest pwd, bid and accountCode, creates the filter adapter, registers the JavaScript bridge and
 * installs its Chrome and web clients. On load, resolveUrl picks the home URL once, buildParams
 * builds the query string, and the page is fetched by GET or POST. Subclasses supply URL, mode,
 * channel and extra data and get page events through the abstract callbacks, while the filter
 * methods just forward to the WebBridge.
 */
package com.drateto.securities.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.drateto.securities.model.ForwardId;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.Md5Digest;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import org.apache.http.util.EncodingUtils;

/**
* Ext Class.
*/
public abstract class DratetoWebViewExt extends DratetoWebView {
    protected String org = "GPHONE";

    /**
     * Read once from ACCInfo when the view is built.
     */
    protected String pid = ACCInfo.getInstance().getTpProdId();

    protected String pidDesc = "";

    protected String osVersion = Build.VERSION.RELEASE;

    protected String hid;

    protected String appVersion = "";

    protected String appName = "";

    protected String apVersion = "";

    protected String idNo = "";

    private String pwd = "";

    /**
     * Stays null until the first load calls resolveUrl.
     */
    private String homeUrl;

    private String bid = "";

    private String accountCode = "";

    private String httpParams = "";

    private boolean debug;

    private String dstUrl = "";

    private String channelName = "";

    private URLMODE urlMode;

    private Context activityContext;

    public ResultCallback listener;

    private String accountGroup = "";

    protected WebBridge filterManager;

    protected JsCommandBridge jsBridge;

    protected boolean needsReload;

    /**
     * Appended to the query unchanged, so it must already be in key=value form.
     */
    private String wvProps;

    /**
     * The home URL of the last load, without its parameters.
     */
    private String lastLoadedUrl = "";

    private String market = "";

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public DratetoWebViewExt(Context context, String pidDesc, String appVer, String apVer, boolean clearCookies, String hid) {
        super(context);

        this.pidDesc = pidDesc;
        this.appVersion = appVer;
        this.apVersion = apVer;
        this.hid = hid;

        // This is the context passed to super; loadUrlOnUiThread later casts it to Activity.
        activityContext = getContext();

        /*
        * 初始化
        */

        initUserInfo();

        if (clearCookies) {
            clearCookies(context);
        }

        // The parameters are built when a page is loaded (getHttpParameter), once the subclass
        // knows its channel and extra data: built here, they were never read.

        initJsBridge();

        // initUserInfo and initJsBridge have both run by now, in that order; the bridge got the
        // filterManager the first one created.
        DratetoChromeClient chromeClient = new DratetoChromeClient(this);
        this.setWebChromeClient(chromeClient);

        DratetoWebClient webViewClient = new DratetoWebClient(this);
        this.setWebViewClient(webViewClient);
    }

    // --- 準備URL

    private void resolveUrl() {

        // A non-empty Properties description wins and becomes the home URL itself; otherwise the
        // mode comes from Properties hint, and only then from getWebClubMode.
        if (!TextUtils.isEmpty(Properties.getInstance().description)) {

            urlMode = URLMODE.getServer;
        } else if (!TextUtils.isEmpty(Properties.getInstance().hint)) {

            urlMode = parseUrlMode(Properties.getInstance().hint);
        } else {

            urlMode = parseUrlMode(getWebClubMode());
        }

        if (urlMode == URLMODE.getServer) {

            homeUrl = Properties.getInstance().description;
        } else {

            // A URL from the subclass overrides the mode; only when it is empty does the mode pick
            // a site, and none falls back to the official one.
            homeUrl = getWebClubUrl();

            if (TextUtils.isEmpty(homeUrl)) {

                if (urlMode != URLMODE.none) {

                    homeUrl = getSiteUrl(urlMode);
                } else {

                    homeUrl = getSiteUrl(URLMODE.official);
                }
            }
        }

        channelName = getChannel();

        if (urlMode == URLMODE.develop) {

            // Only develop mode sets debug here; setDEBUG can still change it, and when true it
            // adds debug=Y to the parameters.
            debug = true;
        }
        DratetoLog.debug(homeUrl);
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void initJsBridge() {
        jsBridge = new JsCommandBridge(
            activityContext,
            idNo,
            filterManager
        );

        // Page scripts reach the bridge as the global object named external.
        addJavascriptInterface(jsBridge, "external");

        ACCInfo accInfo = ACCInfo.getInstance();

        boolean shouldRemoval =
            accInfo.getTpProdId().equals("SNP") ||
            accInfo.getTpProdId().equals("BOT");

        // For products SNP and BOT on API 17 and lower, the WebView's built-in accessibility and
        // accessibilityTraversal script interfaces are removed.
        if (shouldRemoval) {

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                removeJavascriptInterface("accessibility");
                removeJavascriptInterface("accessibilityTraversal");
            }
        }
    }

    public void setDEBUG(boolean d) {
        this.debug = d;
    }

    public void setDsturl(String dsturl) {
        this.dstUrl = dsturl;
    }

    public String getDsturl() {
        // Only dstUrl is URL-encoded, through the one-argument URLEncoder.encode that uses the
        // platform default charset; a null target gives an empty string.
        return dstUrl == null ? "" : URLEncoder.encode(dstUrl);
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMarket() {
        return market == null ? "" : market;
    }

    public void setWvprops(String wvprops) {
        this.wvProps = wvprops;
    }

    /**
     * Maps "1", "2" and "3" to develop, uat and official, and empty to none; any other value
     * returns null.
     */
    private URLMODE parseUrlMode(String value) {

        URLMODE retvalue = null;

        if (TextUtils.isEmpty(value)) {
            retvalue = URLMODE.none;
        } else if (value.equals("1")) {
            retvalue = URLMODE.develop;
        } else if (value.equals("2")) {
            retvalue = URLMODE.uat;
        } else if (value.equals("3")) {
            retvalue = URLMODE.official;
        }

        return retvalue;
    }

    public String getSiteUrl(URLMODE mode) {

        // Starts from the official site, so none and getServer also end there.
        String url = ACCInfo.getInstance().getMessage("OFFICIAL_SITE");

        switch (mode) {
        case develop:
            url = ACCInfo.getInstance().getMessage("DEV_SITE");
            break;
        case uat:
            url = ACCInfo.getInstance().getMessage("UAT_SITE");
            break;
        case official:
            url = ACCInfo.getInstance().getMessage("OFFICIAL_SITE");
            break;
        default:
            break;
        }

        return url;
    }

    // abstract method

    public abstract String getWebClubUrl();

    public abstract String getWebClubMode();

    public abstract String getChannel();

    public abstract String getExtra();

    public abstract Object getPrevious();

    /* get server time */
    public abstract long getServerTime();


    // --- 取得帳號資訊
    /*
    * Build information.
    */
    private void initUserInfo() {
        // Called from the constructor, so getChannel below runs before any subclass field is
        // initialized, and an override must not depend on them.
        appName = activityContext.getPackageName();

        accountGroup = ACCInfo.getInstance().getTpUniqueId();

        UserInfo userInfo = null;

        // Products TBS on channel profile and TSS on channel dcbook use the first user; all others
        // use the current user.
        if ((ACCInfo.getInstance().getTpProdId().equals("TBS") && "profile"
            .equals(getChannel())) ||
                (ACCInfo.getInstance().getTpProdId().equals("TSS") && "dcbook"
                    .equals(getChannel()))) {
            userInfo = UserGroup.getInstance().getUserInfo(0);
        } else {
            userInfo = UserGroup.getInstance().getCurrentUserInfo();
        }

        UserDetailInfo detailInfo = null;

        if (userInfo != null) {
            // The first non-null detail among indexes 0, 1 and 2 supplies bid and account code;
            // with none, both stay empty.
            detailInfo = userInfo.getCurrentUDI(0);
            if (detailInfo == null) {
                detailInfo = userInfo.getCurrentUDI(1);
                if (detailInfo == null) {
                    detailInfo = userInfo.getCurrentUDI(2);
                }
            }

            idNo = userInfo.getID();

            Md5Digest md5 = new Md5Digest();

            // Only the MD5 hex digest of getMP is kept; with no user, idNo and pwd stay empty.
            pwd = md5.digestHex(userInfo.getMP());
        }

        if (detailInfo == null) {
            bid = "";
            accountCode = "";
        } else {
            bid = detailInfo.getBid();
            accountCode = detailInfo.getAc();
        }

        filterManager = new DratetoWebViewAdapter(activityContext, this);
    }

    // --- URL Load

    public void load(boolean post) {

        // Resolved only on the first load; later loads reuse homeUrl and do not read Properties or
        // the subclass mode again.
        if (TextUtils.isEmpty(homeUrl)) {

            resolveUrl();
        }

        if (post) {
            // POST sends the parameters as a UTF-8 body without the leading '?'; GET appends them
            // to the URL.
            postUrl(homeUrl,
                EncodingUtils.getBytes(getHttpPostData(), "UTF-8"));
        } else {
            loadUrl(homeUrl + getHttpParameter());
        }

        lastLoadedUrl = homeUrl;

        DratetoLog.debug("start page == " + homeUrl);
    }

    @Override
    public void loadUrl(String url) {
        // the query string may carry the account id and password digest
        int queryStart = url == null ? -1 : url.indexOf('?');
        DratetoLog.debug("loadUrl == " + (queryStart < 0 ? url : url.substring(0, queryStart)));
        super.loadUrl(url);
    }

    public String getHomePage() {

        return !TextUtils.isEmpty(lastLoadedUrl) ? lastLoadedUrl : homeUrl;
    }

    // setting
    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setAc(String accountCode) {
        this.accountCode = accountCode;
    }

    // HTTPURL
    protected void buildParams() {

        // Values go in without encoding, except dsturl; org GPHONE and pid X start the string as
        // ?org=GPHONE&pid=X.
        StringBuilder sb = new StringBuilder();

        sb.append("?org=").append(org);
        sb.append("&pid=").append(pid);
        sb.append("&piddesc=").append(pidDesc);
        sb.append("&os=").append(osVersion);
        sb.append("&hid=").append(hid);
        sb.append("&ver=").append(appVersion);
        sb.append("&apname=").append(appName);
        sb.append("&apver=").append(apVersion);
        sb.append("&idno=").append(idNo);
        sb.append("&pwd=").append(pwd);
        if (!getDsturl().equals("")) {
            sb.append("&dsturl=").append(getDsturl());
        }
        if (!TextUtils.isEmpty(market)) {
            sb.append("&market=").append(market);
        }
        sb.append("&bid=").append(bid);
        sb.append("&acc=").append(accountCode);

        String extra = getExtra();
        sb.append("&extra=").append((extra == null) ? "" : extra);

        // The channel is sent only when no destination URL is set.
        if (TextUtils.isEmpty(dstUrl) && !TextUtils.isEmpty(channelName)) {
            sb.append("&channel=").append(channelName);
        }

        if (!TextUtils.isEmpty(wvProps)) {
            sb.append("&").append(wvProps);
        }

        if (debug) {
            sb.append("&debug=").append(debug ? "Y" : "N");
        }

        httpParams = sb.toString();
    }

    public String getHttpParameter() {
        // Rebuilt on every call, so setters such as setBid or setMarket apply to the next load.
        buildParams();

        return httpParams;
    }

    public String getHttpPostData() {
        String httpParameters = getHttpParameter();

        if (httpParameters.startsWith("?")) {

            // "?org=GPHONE&pid=X" becomes "org=GPHONE&pid=X".
            return httpParameters.substring(httpParameters.indexOf("?") + 1);
        } else {

            return httpParameters;
        }
    }

    // --------------- FILTER Settings ---------------

    /*
    * Put option.
    * @param name - The field's name.
    * @param value - The field's value.
    */
    public void setFilterOption(String name, String value) {
        ((DratetoWebViewAdapter) filterManager).handleGetOrderId(name, value);
    }

    /**
    * Get the result after processing the filter.
    */
    public LinkedHashMap<String, String> getFilterResult() {
        return filterManager.getAll();
    }

    /**
     * True once after the page has reset the filter (billing.resetfilter).
     * @return bool result.
     */
    public boolean hasFilterData() {
        return filterManager.takeFilterReset();
    }

    /**
     * Set the filter criteria value.
     */
    public void setFilterResetData(String[] originData) {
        filterManager.setFilterKeys(originData);
    }

    /**
    * Put original value.
    *
    * @param original data.
    */
    public void setFilterResult(LinkedHashMap<String, String> rspMsg) {
        filterManager.putAll(rspMsg);
    }

    /*
    * @return String
    */
    public String getFilterData() {
        return filterManager.getFilterSpec();
    }

    /**
    * Clear all data.
    */
    public void resetFilter() {
        filterManager.sendReload();
    }

    /**
    * Send to browser.
    */
    public void applyFilter() {
        filterManager.sendInit();
    }

    /**
    * Save the data.
    */
    public void commitFilter() {
        filterManager.sendClose();
    }

    /**
    * the method to save preset.
    * @param tag - The preset property's name.
    * @param value - The preset property's value.
    * @param bid - The bid.
    */
    public void updateFilter(String tag, String value, String bid) {
        // String.valueOf turns a null value into the text "null".
        filterManager.sendFocus(tag, String.valueOf(value), bid);
    }

    public void setFilterItem(String key, String label, String value) {
        filterManager.sendNotify(key, label, value);
    }

    public abstract void onLoadingChanged(boolean loading);

    public abstract void onFinished(String url);

    public abstract void onRedirect(String action, String title, String url);

    public abstract void onPageEvent(String event, String params);

    public abstract void onSessionChanged(String id);

    protected void onUrl(String url) {

    }

    protected boolean shouldOverrideUrl(WebView view, String url) {

        boolean isProcessed = true;

        // STOCK( is checked first, so an http URL that contains it also lands here; with a
        // listener set, the code goes to the listener even when empty, otherwise it is forwarded
        // as a quotation.
        if (url.contains("STOCK(")) {
            String packValue = url.substring(url.lastIndexOf("(") + 1);

            String stkCode = packValue.replace(")", "");

            if (listener == null) {
                if (!TextUtils.isEmpty(stkCode)) {
                    forward(ForwardId.StockQuotation, stkCode);
                }
            } else {
                listener.onResult(stkCode);
            }
        } else if (url.contains("http://") || url.contains("https://")) {
            // Links that handleUrl leaves alone load in this view on the UI thread, and the result
            // is true either way.
            if (!handleUrl(url)) {
                loadUrlOnUiThread(url);
            }
        } else if (url.contains("tel://")) {
            // The whole URL, scheme included, goes to dial, where normalizePhone strips only
            // spaces and one other character.
            dial(url);
        } else {
            // Any other scheme is overridden only if handleUrl handles it.
            isProcessed = handleUrl(url);
        }

        return isProcessed;
    }

    protected boolean shouldInterceptUrl(WebView view, String url) {
        return false;
    }

    protected boolean handleJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public abstract boolean onNewProgress(WebView view, int newProgress);

    public abstract void onCommand(String command);

    public void loadUrlOnUiThread(String url) {
        // The view must be built with an Activity context, or this cast throws ClassCastException.
        Activity activity = (Activity) activityContext;
        activity.runOnUiThread(new UrlLoadRunnable(this, url));
    }

    /**
     * getServer is chosen only from a non-empty Properties description; the other values come from
     * parseUrlMode.
     */
    public enum URLMODE {
        none,
        /* 開發 */
        develop,
        /* 驗收 */
        uat,
        /* 正式 */
        official,
        /* 從server取得 */
        getServer
    }
}
