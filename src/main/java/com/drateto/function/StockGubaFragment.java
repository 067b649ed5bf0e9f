/*
 * Sets up a stock discussion screen: a custom action bar with a back button, three lists for all,
 * hot and friend topics switched by tab listeners, and a post bar. onCreate reads the stock code
 * and name from config. onCreateView then fills the lists from loadSampleData and starts a thread
 * running detailTask, which calls requestGubaDetail. The three request methods follow one pattern:
 * set headers, build a JSON body of action plus param, attach one of the callback fields as
 * listener, and call HttpTask.run directly. Login and thumb-up read a newline-separated value
 * stored under tokenKey in EncryptedPreferences.
 */
package com.drateto.function;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.utility.CommonUtility;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StockGubaFragment extends BaseFragment {

    private final String fragmentTag = "GubaFragment";
    /**
     * Preference key whose value holds the user id, password and token on separate lines, read
     * below by index 0, 1 and 2.
     */
    private final String tokenKey = "GUBA_id_pw_token";

    private View rootView;

    // 字體大小
    private final int tabTextSize = 16;
    /**
     * The bar height and post text size are raw values passed through
     * DimensionTextUtility.toPixels.
     */
    private final int barHeight = 40;
    private final int postTextSize = 14;

    // 標題和分頁
    TextView allTab;
    TextView hotTab;
    TextView friendTab;

    // 要不要報價
    private final boolean quoteEnabled = false;

    // 功能
    private String menuType = "DETAIL_MENU";
    /**
     * Defaults used when config has no code or name; stockCode is sent as guba_id in
     * requestGubaDetail.
     */
    String stockCode = "2330";      // 若沒有 code 帶入則 default 為台積電
    String stockName = "台積電";

    int totalPages = 0;
    int selectedTab = -1;
    /**
     * Sent as the page parameter of the detail request.
     */
    private int pageNumber = 0;

    private final int tabAll = 0;
    private final int tabHot = 1;
    private final int tabFriend = 2;
    private final int tabPost = 3;
    private final int tabDetail = 4;
    private final int tabOther = 5;

    ListView allList;
    ListView hotList;
    ListView friendList;

    GubaListAdapter allAdapter, hotAdapter;

    GubaFriendAdapter friendAdapter;

    /**
     * The handler and the three Runnables are created once per fragment, and each Runnable only
     * calls back into one request method below.
     */
    Handler handler = new GubaHandler(this);
    final Runnable detailTask = new DetailTask(this);
    final Runnable thumbTask = new ThumbUpTask(this);
    final Runnable loginTask = new LoginTask(this);

    // test data
    com.drateto.variable.object.StockQuoteResult allTopics;
    private com.drateto.variable.object.StockQuoteResult hotTopics;
    com.drateto.variable.object.ReportEntry friendGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // props must be loaded here because onCreateView reads it for the back button label.
        super.onCreate(savedInstanceState);
        props = CommonUtility.getMessageProperties(activity);
        configProps = CommonUtility.getConfigProperties(activity);

        // code and name are each taken from config only when present, so one can change while the
        // other keeps its default.
        if (config != null && config.getString("code") != null) {
            stockCode = config.getString("code");
        }

        if (config != null && config.getString("name") != null) {
            stockName = config.getString("name");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(LayoutIds.actionbar_normal, container, false);
        // The custom action bar has the back button labeled from props, the right button hidden
        // and a white title, and it replaces the home display.
        final View customActionbarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        final Button backButton = (Button) customActionbarView.findViewWithTag("BtnLeft");
        backButton.setText(props.getProperty("BACK", ""));
        final View rightButton = customActionbarView.findViewWithTag("BtnRight");
        rightButton.setVisibility(View.GONE);
        TextView titleText = (TextView) customActionbarView.findViewWithTag("Text");
        backButton.setOnClickListener(new BackButtonListener(this));
        titleText.setTextColor(Color.WHITE);
        titleText.setText("自選股股吧");
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(customActionbarView);

        rootView = inflater.inflate(LayoutIds.fragment_stock_guba, null, false);

        // 全部,熱門,自選股的 list view, adapter, footer template
        allList = (ListView)rootView.findViewById(ViewIds.listview_all);

        // Must run before the setData calls below, which read allTopics and friendGroup.
        loadSampleData();

        // 全部測試資料
        allAdapter = new GubaListAdapter(this);
        allAdapter.setData(allTopics);


        // 載入全部 footer view
        View footer = inflater.inflate(LayoutIds.fragment_stock_guba_footer, null, false);
        // Each list gets its own footer instance and load-more listener, and the footer is added
        // before setAdapter, which older Android versions require.
        footer.setOnClickListener(new GubaLoadMoreListener(this));
        allList.addFooterView(footer);
        allList.setAdapter(allAdapter);
        allList.setDividerHeight(20);


        // 熱門 list
        hotList = (ListView)rootView.findViewById(ViewIds.listview_hot);
        hotAdapter = new GubaListAdapter(this);
        // The hot list is also given allTopics.
        hotAdapter.setData(allTopics);
        View footerA = inflater.inflate(LayoutIds.fragment_stock_guba_footer, null, false);
        footerA.setOnClickListener(new GubaLoadMoreListenerA(this));
        hotList.addFooterView(footerA);
        hotList.setAdapter(hotAdapter);
        hotList.setDividerHeight(20);
        // 先隱藏
        hotList.setVisibility(View.GONE);

        // 自選股 站位
        friendList = (ListView) rootView.findViewById(ViewIds.listview_friend);
        friendAdapter = new GubaFriendAdapter(this);
        friendAdapter.setData(friendGroup);
        View footerB = inflater.inflate(LayoutIds.fragment_stock_guba_footer, null, false);
        footerB.setOnClickListener(new GubaLoadMoreListenerB(this));
        friendList.setAdapter(friendAdapter);
        friendList.setDividerHeight(20);
        friendList.setVisibility(View.GONE);

        // 全部,熱門,自選股的 tab text view
        int sizeInt = (int) DimensionTextUtility.toPixels(activity, tabTextSize);

        allTab = (TextView)rootView.findViewById(ViewIds.text_all);
        allTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInt);
        allTab.setOnClickListener(new GubaFirstTabListener(this));

        hotTab = (TextView)rootView.findViewById(ViewIds.text_hot);
        hotTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInt);
        hotTab.setOnClickListener(new GubaSecondTabListener(this));

        // 自選股 站位
        friendTab = (TextView)rootView.findViewById(ViewIds.text_stock_friend);
        friendTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInt);
        friendTab.setOnClickListener(new GubaThirdTabListener(this));

        // 轉發跟我的投資組合
        // message bar background
        LinearLayout postLayout = (LinearLayout) rootView.findViewById(ViewIds.post_layout);

        // 高度
        int barHeightInt = (int) DimensionTextUtility.toPixels(activity, barHeight);
        postLayout.getLayoutParams().height = barHeightInt;
        // 文字
        TextView transTextView = (TextView)rootView.findViewById(ViewIds.text_trans);
        TextView portTextView = (TextView)rootView.findViewById(ViewIds.text_port);
        transTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.toPixels(activity, postTextSize));
        portTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.toPixels(activity, postTextSize));
        postLayout.setOnClickListener(new GubaPostClickListener(this));

        setupPlaceholder();

        // Runs the detail request on a new thread, so the HttpTask call in requestGubaDetail runs
        // off the UI thread.
        new Thread(detailTask).start();
        return rootView;
    }

    private void setupPlaceholder () {}

    private void loadSampleData() {
        // Builds 20 topic entries and 50 friend fields in memory. Only one ThemeItem is created
        // and added 20 times, so every entry refers to the same object.
        allTopics = new com.drateto.variable.object.StockQuoteResult();
        allTopics.items = new ArrayList<>();

        allTopics.title = "guba test";
        allTopics.message = "guba msg test";
        com.drateto.variable.object.ThemeItem item = new com.drateto.variable.object.ThemeItem();
        // test data
        for (int i = 0; i < 20; i++) {
            item.goodState = "1";
            item.readCount = "50";
            item.commentCount = "20";
            item.title = "小明好帥";
            item.updateTime = "更新  今天 08：25";
            item.date = "發表  11-03";
            item.authorName = "demouser";
            allTopics.items.add(item);
        }

        // hotTopics points at the same object as allTopics.
        hotTopics = allTopics;

        friendGroup = new com.drateto.variable.object.ReportEntry();
        friendGroup.name = "test10";
        friendGroup.fields = new ArrayList<>();
        for(int i = 0 ; i < 50 ; i++) {
            // Unlike the topic loop, each friend field is a new object.
            final com.drateto.variable.object.ReportField field = new com.drateto.variable.object.ReportField();
            field.value = "demouser";
            field.format = "50";
            field.unit = "100";
            field.minValue = "5000";
            field.label = "https://www.creativefreedom.co.uk/wp-content/uploads/2013/03/00-android-4-0_icons.png";
            friendGroup.fields.add(field);
        }

    }

    /**
     * Each request method attaches one of these callbacks as the listener for its response.
     */
    private ResultListener loginCallback = new GubaLoginCallback(this);
    private ResultListener thumbCallback = new GubaGoodCallback(this);
    private ResultListener detailCallback = new GubaDataCallback(this);

    /**
     * Builds, but does not show, a dialog whose positive button starts the login event through
     * LoginDialogPositiveListener and whose negative button only closes it.
     */
    AlertDialog buildLoginDialog (String alert, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(alert);
        builder.setMessage(msg);
        builder.setPositiveButton("馬上登入註冊", new LoginDialogPositiveListener(this));

        builder.setNegativeButton("先不要好了", new LoginDialogNegativeListener(this));
        return builder.create();
    }


    final void sendLoginRequest() {

        EncryptedPreferences data = new EncryptedPreferences(activity);
        data.openDefault();
        HttpRequest req = new HttpRequest();
        req.url = "http://10.1.99.149/action/user";
        // Headers are a 2x2 array of name/value pairs: row 0 is platform and row 1 is device.
        req.headers = new String[2][2];
        req.headers[0][0] = "platform";
        req.headers[0][1] = "android";
        req.headers[1][0] = "device";
        req.headers[1][1] = "phone";

        String id_pw = data.getString(tokenKey, "");
        String tele_userid = id_pw.split("\n")[0];
        String tele_password = id_pw.split("\n")[1];

        try {
            JSONObject request = new JSONObject();
            request.put("action", "login");
            JSONObject param = new JSONObject();
            param.put("mp", tele_userid);
            param.put("pw", tele_password);
            param.put("code", "YOUR_LOGIN_CODE");
            request.put("param", param);

            // The body is the JSON text encoded with the platform default charset; bodyType and
            // responseType use the same values in all three requests.
            req.body = String.valueOf(request).getBytes();
            req.listener = loginCallback;
            req.bodyType = 1;
            req.responseType = 2;
            HttpTask http = new HttpTask(req);
            // run is called directly, so the request goes out on whichever thread calls this
            // method; LoginTask wraps it as a Runnable.
            http.run();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without sending when the stored value splits into fewer than three lines; for
     * example, "" gives one part and "id\npw" gives two. The third line is sent in the
     * drateto-token header in place of the device header.
     */
    final void sendThumbUpRequest() {
        // get saved token
        EncryptedPreferences data = new EncryptedPreferences(activity);
        data.openDefault();
        String id_pw = data.getString(tokenKey, "");
        String[] parts = id_pw.split("\n");
        if (parts.length < 3) {
            return;
        }
        String tele_token = parts[2];

        HttpRequest req = new HttpRequest();
        req.url = "http://10.1.99.149/action/theme";
        req.headers = new String[2][2];
        req.headers[0][0] = "platform";
        req.headers[0][1] = "android";
        req.headers[1][0] = "drateto-token";
        req.headers[1][1] = tele_token;

        try {
            JSONObject request = new JSONObject();
            request.put("action", "laud");
            JSONObject param = new JSONObject();
            param.put("theme_id", "10001");
            request.put("param", param);

            req.body = String.valueOf(request).getBytes();
            req.listener = thumbCallback;
            req.bodyType = 1;
            req.responseType = 2;
            // Logs the request object before it is sent.
            Log.d(fragmentTag, "tele good  params " + req.toString());
            HttpTask http = new HttpTask(req);
            http.run();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs no stored credentials. With the default values, param becomes page "0", guba_id "2330"
     * and has_quote "n", and the response goes to detailCallback.
     */
    final void requestGubaDetail () {
        HttpRequest req = new HttpRequest();
        req.url = "http://10.1.99.149/action/noLogin";
        req.headers = new String[2][2];
        req.headers[0][0] = "platform";
        req.headers[0][1] = "android";
        req.headers[1][0] = "device";
        req.headers[1][1] = "phone";

        try {
            JSONObject request = new JSONObject();
            request.put("action", "getGubaDetail");

            JSONObject param = new JSONObject();
            param.put("page", String.valueOf(pageNumber));
            param.put("guba_id", stockCode);
            param.put("has_quote", "n");
            request.put("param", param);

            req.body = String.valueOf(request).getBytes();
            req.listener = detailCallback;
            req.bodyType = 1;
            req.responseType = 2;

            Log.d(fragmentTag, " sendTelegram obj = " + (request.toString()));
            HttpTask http = new HttpTask(req);
            http.run();
        } catch (JSONException e ) {
            e.printStackTrace();
        }
    }
}
