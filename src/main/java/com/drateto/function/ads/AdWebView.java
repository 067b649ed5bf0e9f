/*
 * Shows ad pages in a web view and turns the page's navigations into app actions. Every navigation
 * goes through handleUrl, which finds a $-prefixed command in the URL and parses the stock list
 * inside its parentheses. It logs an event through AdsBehaviorTracker, then opens a browser, a
 * stock detail page, a stock popup or a choice popup. The parsed list is kept in items and the
 * popup in popup, and both are shared with the click listeners. Choices among several stocks are
 * posted to AdHandler, which calls showPopup, and initSettings passes device metrics from
 * getMetrics to the page.
 */
package com.drateto.function.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.StringIds;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends DratetoWebView {
    /**
     * Stocks parsed from the latest $DETAIL or $ADDSELF URL; replaced on each parse and read by
     * showPopup and the click listeners by row index.
     */
    ArrayList<STKItem> items;
    private int adsPos = -1;
    /**
     * Receives the $CLOSE and $MENU commands and is asked for its count on $WEBVIEW; it is set
     * through setAdsInterface and is null until then.
     */
    private EventSink adsInterface;
    /**
     * Cached on the first getMetrics call.
     */
    private Display display;
    /**
     * Sent as id in every tracked event, with mid as mid; reportClick sends nothing unless both
     * are set.
     */
    String adId;
    String mid;
    /**
     * Last popup built by showPopup, which the add, detail and cancel listeners dismiss.
     */
    PopupWindow popup;
    /**
     * Context given to the constructor; it is cast to Activity and FragmentPageView when stock
     * pages open, so it must implement both.
     */
    Context hostContext;
    /**
     * Selects the second set of action codes, for example 7 instead of 2 for $BROWSER.
     */
    boolean isBody = false;
    /**
     * Created while the view is built, so the messages it receives run on the thread that
     * constructed the view.
     */
    private Handler adHandler = new AdHandler(this);

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public AdWebView(Context context) {
        this(context, null);
    }

    /**
     * Stores the context before initSettings runs, because initSettings does nothing while
     * hostContext is null.
     */
    private void initialize(Context context) {
        if (context != null) {
            hostContext = context;
        }

        initSettings();
    }

    /**
     * Overload of View.setId that takes a String; it only stores the ad id and leaves the view's
     * integer id untouched.
     */
    public void setId(String id) {
        this.adId = id;
    }

    public String getAdId() {
        return adId;
    }

    public void setMId(String mid) {
        this.mid = mid;
    }

    public void setAdsPos(int adsPos) {
        this.adsPos = adsPos;
    }

    public void setIsBody(boolean b) {
        this.isBody = b;
    }

    /**
     * Queues a click event with action 1 and returns true when both ids are set, even if building
     * the JSON failed; otherwise it queues nothing and returns false.
     */
    public boolean reportClick() {
        boolean sent = false;
        if (adId != null && mid != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("id", adId);
                json.put("mid", mid);
                json.put("action", "1");

                AdsBehaviorTracker.getInstance().addEvent(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sent = true;
        }

        return sent;
    }

    @Override
    public void initSettings() {
        // Runs only once hostContext is set, so any call made before initialize stores the context
        // configures nothing.
        if (hostContext != null) {
            super.initSettings();

            WebSettings settings = this.getSettings();

            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);

            // The bridge is registered before the javascript: URL runs, and the metrics JSON is
            // inlined as an object literal, e.g.
            // javascript:init({"pid":...,"res":"1080x1920",...}).
            this.addJavascriptInterface(new AdJsInterface(this), "init");
            this.loadUrl("javascript:init(" + getMetrics() + ")");

            settings.setLoadWithOverviewMode(true);

            // From here on every navigation is routed to handleUrl.
            this.setWebViewClient(new AdWebViewClient(this));
        }
    }

    public void setAdsInterface(EventSink adsInterface) {
        this.adsInterface = adsInterface;
    }

    @Override
    protected void openUrlInBrowser(String url) {
        // NEW_TASK lets the intent start from a non-Activity context; a failure such as no app
        // handling the URL is only logged.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hostContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes view from its current size to newWidth by newHeight over duration ms, cancelling any
     * running animation first; the view's layout params must be LinearLayout.LayoutParams.
     */
    public void animateView(View view, float newWidth, float newHeight, long duration) {
        ResizeAnimation anim = new ResizeAnimation(this, view, view.getWidth(), view.getHeight(), newWidth, newHeight, duration);

        view.clearAnimation();
        view.startAnimation(anim);
    }

    protected boolean handleUrl(WebView view, String url) {
        try {
            // Base event shared by all branches; each branch adds its own action and, where
            // needed, content.
            JSONObject json = new JSONObject();
            try {
                json.put("id", adId);
                json.put("mid", mid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (url.contains("$BROWSER(")) {
                // Logs action 2, or 7 for body ads, then opens the argument in an external app.
                String action = this.isBody ? "7" : "2";
                String content = url.substring(url.lastIndexOf("(") + 1).replace(")", "");

                try {
                    json.put("action", action);
                    AdsBehaviorTracker.getInstance().addEvent(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                openUrlInBrowser(content);
            } else if (url.contains("$WEBVIEW")) {
                // Logs action 5 only when an EventSink is set and its count equals MODE_NONE;
                // otherwise this command does nothing.
                if (adsInterface != null && adsInterface.getCount() == AdsBehaviorTracker.MODE_NONE) {
                    try {
                        json.put("action", "5");
                        AdsBehaviorTracker.getInstance().addEvent(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (url.contains("$DETAIL")) {
                //個股詳報
                String action = this.isBody ? "8" : "3";
                // The argument is URL-decoded before the empty check, then parsed as
                // comma-separated code|name|market entries.
                String content = url.substring(url.lastIndexOf("(") + 1).replace(")", "");

                try {
                    content = URLDecoder.decode(content, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                if (!TextUtils.isEmpty(content)) {
                    // Several stocks: the code builds the list and lets AdHandler show a choice
                    // popup, and DetailClickListener later logs the event with the chosen code.
                    if (content.contains(",")) {
                        items = new ArrayList<STKItem>();
                        String[] stocks = content.split(",");

                        for (int i = 0; i < stocks.length; i++) {
                            STKItem temp = new STKItem();
                            // For "1234|Foo,5678" the entries become code 1234, name Foo, market
                            // 01, and code 5678, name 5678, market 01; the name falls back to the
                            // code and the market to 01.
                            String[] ids = stocks[i].split("\\|");
                            temp.code = ids[0];

                            if (ids.length > 1)
                                temp.name = ids[1];
                            else
                                temp.name = ids[0];

                            if (ids.length >= 3 && ids[2] != null)
                                temp.marketType = ids[2];
                            else
                                temp.marketType = "01";

                            items.add(temp);
                        }

                        adHandler.sendEmptyMessage(6);
                    } else {
                        STKItem item = new STKItem();

                        // Decremented before the detail page opens, as DetailClickListener also
                        // does.
                        AppState.mdsPos--;

                        // One stock: log action 3, or 8 for body ads, with the code, then open its
                        // detail page directly without a popup.
                        String[] ids = content.split("\\|");

                        try {
                            json.put("action", action);
                            json.put("content", ids[0]);

                            AdsBehaviorTracker.getInstance().addEvent(json);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        items = new ArrayList<STKItem>();

                        item.code = ids[0];
                        if (ids.length > 1)
                            item.name = ids[1];
                        else
                            item.name = ids[0];

                        if (ids.length > 2 && ids[2] != null)
                            item.marketType = ids[2];
                        else
                            item.marketType = "01";

                        items.add(item);

                        // Same request DetailClickListener builds: FunctionType EventManager,
                        // FunctionEvent StockDetail, and a Config holding the item list and
                        // position 0, handed to the host's restoreState.
                        Bundle event = new Bundle();
                        Bundle config = new Bundle();

                        event.putString("FunctionType", "EventManager");
                        event.putString("FunctionEvent", "StockDetail");

                        config.putParcelableArrayList("ItemSet", items);
                        config.putInt("ItemPosition", 0);
                        event.putBundle("Config", config);

                        ((FragmentPageView) hostContext).restoreState(event);
                    }
                }
            } else if (url.contains("$ADDSELF")) {
                //加入自选
                String action = this.isBody ? "6" : "4";
                // Here the empty check runs on the raw argument, before decoding.
                String content = url.substring(url.lastIndexOf("(") + 1).replace(")", "");

                if (!TextUtils.isEmpty(content)) {
                    try {
                        content = URLDecoder.decode(content, "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    // Several stocks: entries are code|name with the name defaulting to the code;
                    // AdHandler shows the popup and AddSelfClickListener logs the choice.
                    if (content.contains(",")) {
                        items = new ArrayList<STKItem>();
                        String[] stocks = content.split(",");


                        for (int i = 0; i < stocks.length; i++) {

                            String[] ids = stocks[i].split("\\|");

                            STKItem temp = new STKItem();

                            temp.code = ids[0];

                            if (ids.length > 1)
                                temp.name = ids[1];
                            else
                                temp.name = ids[0];

                            items.add(temp);
                        }

                        adHandler.sendEmptyMessage(5);
                    } else {
                        // One stock: log action 4, or 6 for body ads, with the code before the
                        // first '|', then show the stock popup for that code with an empty Bundle.
                        try {
                            json.put("action", action);
                            json.put("content", content.split("\\|")[0]);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        AdsBehaviorTracker.getInstance().addEvent(json);

                        STKItem item = new STKItem();

                        item.code = content.split("\\|")[0];

                        Bundle data = new Bundle();

                        PopupWindowHelper.showStockPopup((Activity) hostContext, (FragmentPageView) hostContext, data, item, false);
                    }
                }
            } else if (url.contains("$CLOSE")) {
                // Hands the close to the EventSink; if adsInterface is unset, the exception thrown
                // here is caught and logged below.
                adsInterface.clear();
            } else if (url.contains("$MENU")) {
                // Passes the argument to the EventSink as its server URL, then logs action 9, or
                // 10 for body ads, with that argument as content.
                String action = this.isBody ? "10" : "9";
                String content = url.substring(url.lastIndexOf("(") + 1).replace(")", "");
                adsInterface.setServerUrl(content);

                try {
                    json.put("action", action);
                    json.put("content", content);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                AdsBehaviorTracker.getInstance().addEvent(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Returns the local time as 14 digits, year through second on a 24-hour clock, in the default
     * time zone.
     */
    public String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        long time = System.currentTimeMillis();
        Date now = new Date(time);
        String currentDate = formatter.format(now);

        return currentDate;

    }

    /**
     * Builds a screen-wide popup at the bottom: a title row, one row per entry of items tagged
     * with its index for the listener, and a cancel row. items must be set first, and the popup is
     * kept in popup so the listeners can dismiss it.
     */
    void showPopup(String titleText, OnClickListener listener) {
        int width = (int) DimensionTextUtility.getScreenWidth(hostContext);

        // Focusable popup with no content yet; the transparent background lets the rounded row
        // drawables show their corners.
        popup = new PopupWindow(null, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout container = new LinearLayout(hostContext);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(hostContext);
        title.setBackgroundResource(DrawableRes.ads_top_round_white);

        // The title row is 36dp tall with 10dp side margins, and its text is fitted to half the
        // screen width at 16dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) DimensionTextUtility.scaleDp(hostContext, 36));

        layoutParams.setMargins((int) DimensionTextUtility.scaleDp(hostContext, 10), 0, (int) DimensionTextUtility.scaleDp(hostContext, 10), 0);
        title.setLayoutParams(layoutParams);

        title.setGravity(Gravity.CENTER);

        int w = (int) (DimensionTextUtility.getScreenWidth(hostContext) / 2.0f);

        DimensionTextUtility.setFittedTextColor
                (title, titleText, w, DimensionTextUtility.scaleDp(hostContext, 16), -8946047);
        container.addView(title);

        for (int i = 0; i < items.size(); i++) {
            TextView view = new TextView(hostContext);

            view.setGravity(Gravity.CENTER);

            // Only the last stock row gets rounded bottom corners, so it closes one card with the
            // title's rounded top; with a single stock, that row is the last.
            if (i != items.size() - 1)
                view.setBackgroundResource(DrawableRes.ads_rect_white);
            else
                view.setBackgroundResource(DrawableRes.ads_bottom_round_white);

            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) DimensionTextUtility.scaleDp(hostContext, 36));
            
            // A 2dp top margin separates the stock rows.
            layoutParams.setMargins((int) DimensionTextUtility.scaleDp(hostContext, 10),
                    (int) DimensionTextUtility.scaleDp(hostContext, 2), (int)DimensionTextUtility.scaleDp(hostContext, 10), 0);
            view.setLayoutParams(layoutParams);

            w = (int) DimensionTextUtility.getScreenWidth(hostContext);
            DimensionTextUtility.setFittedTextColor(view,
                    items.get(i).name, w, DimensionTextUtility.scaleDp(hostContext, 18),
                    -16745729);

            // Boxed Integer index; the listeners unbox it with (Integer) getTag() to look up
            // items.
            view.setTag(i);

            view.setOnClickListener(listener);

            container.addView(view);
        }

        TextView cancel = new TextView(hostContext);

        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundResource(DrawableRes.ads_round_white);

        layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) DimensionTextUtility.scaleDp(hostContext, 36));

        // The cancel row is set apart by a 5dp top margin and keeps 10dp from the bottom of the
        // screen.
        layoutParams.setMargins((int) DimensionTextUtility.scaleDp(hostContext, 10),
                (int) DimensionTextUtility.scaleDp(hostContext, 5), (int) DimensionTextUtility.scaleDp(hostContext, 10), (int) DimensionTextUtility.scaleDp(hostContext, 10));
        cancel.setLayoutParams(layoutParams);

        w = (int) (DimensionTextUtility.getScreenWidth(hostContext) / 2.0f);
        DimensionTextUtility.setFittedTextColor
                (cancel, "取消", w, DimensionTextUtility.scaleDp(hostContext, 18), -16745729);

        cancel.setOnClickListener(new CancelClickListener(this));

        container.addView(cancel);

        popup.setContentView(container);
        // Anchored to the root view so the popup sits at the bottom of the window.
        popup.showAtLocation(this.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Gathers app and device fields for the page; if anything throws, a new empty object is
     * returned instead of a partly filled one.
     */
    public JSONObject getMetrics() {
        JSONObject json = null;

        try {
            // The display is looked up once and reused.
            if (display == null)
                display = ((WindowManager) hostContext.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();

            // Get screen dimension
            Point point = new Point();

            display.getSize(point);

            int width = point.x;
            int height = point.y;

            // Get package version info
            PackageInfo pi = hostContext.getPackageManager().getPackageInfo(hostContext.getPackageName(), 0);

            json = new JSONObject();

            json.put("pid", hostContext.getString(StringIds.app_pid));
            json.put("org", "GPHONE");
            // Missing values become empty strings, and the version code becomes "0" when package
            // info is absent.
            json.put("uid", (AppState.uniqueId != null) ? AppState.uniqueId : "");
            json.put("vc", (pi != null) ? String.valueOf(pi.versionCode) : "0");
            json.put("vn", (pi != null && pi.versionName != null) ? pi.versionName : "");
            json.put("sn", hostContext.getString(StringIds.app_sn));
            json.put("model", (Build.MODEL != null) ? Build.MODEL : "");
            json.put("hid", (DeviceInfo.hardwareId != null) ? DeviceInfo.hardwareId : "");
            json.put("os_ver", (String.valueOf(Build.VERSION.SDK_INT) != null) ? String.valueOf(Build.VERSION.SDK_INT) : "");
            json.put("app_key", hostContext.getPackageName());
            // Screen size as width x height, e.g. "1080x1920".
            json.put("res", width + "x" + height);

            json.put("brand", (Build.BRAND != null) ? Build.BRAND : "");
            json.put("device", (Build.DEVICE != null) ? Build.DEVICE : "");
            json.put("product", (Build.PRODUCT != null) ? Build.PRODUCT : "");
        } catch (Exception e) {
            e.printStackTrace();
            json = new JSONObject();
        }

        return json;
    }
}
