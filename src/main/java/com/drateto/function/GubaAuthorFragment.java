/*
 * Shows one author's article list for a forum section and drives a login-then-like flow against a
 * remote user and theme service. onCreate reads the author values and the initial scroll position
 * from the config bundle. onCreateView builds a custom action bar titled with the config's name
 * value and fills an XListView with locally generated sample articles. The network methods build
 * JSON requests and run them through HttpTask, and their callbacks call back into this fragment.
 * Account, password and token are kept in EncryptedPreferences under one key as newline-separated
 * lines.
 */
package com.drateto.function;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.object.GubaArticle;
import com.drateto.variable.object.ReportBlock;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ResetListener;
import com.drateto.widget.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GubaAuthorFragment extends BaseFragment {

    private int pageNumber = 7;

    private int listPosition = 1;

    /**
     * Overwritten with authorUrl in onCreateView before it is shown.
     */
    private String title = "台電吧";

    private int loginState = 0;

    private GubaAuthorAdapter adapter;

    private boolean loading = false;

    private final int titleSize = 18;

    private final int smallTextSize = 12;

    private final int textSize = 14;

    private View rootView;

    /**
     * The value under this key holds account, password and token on separate lines, in that order;
     * LoginCallback rewrites it using the same literal key.
     */
    private final String tokenKey = "GUBA_id_pw_token";

    /**
     * LikeCallback sets this back to -1 when a like reply does not call for a fresh login.
     */
    int likeState = -1;

    private XListView listView;

    /**
     * Built by loadArticles before the adapter is created, so setData receives a filled block.
     */
    private ReportBlock articleList;

    private final String logTag = "GubaAuthorContent";

    private final boolean debug = false;

    /**
     * Replaced in onCreate by the config's code value when one is present.
     */
    String authorName = "XXX的主頁";

    /**
     * Replaced in onCreate by the config's name value; onCreateView uses it as the action bar
     * title.
     */
    String authorUrl = "";

    private String themeId = "10001";

    private String menuType = "DETAIL_MENU";

    /**
     * Taken from the config's selectItem value and used as the list's first visible row; stays 0
     * when config is null.
     */
    private int selectedItem = 0;

    private final int pageSize = 20;

    private final int rowHeight = 40;

    private final int maxItems = 20;

    /**
     * Wraps guestLogin so it can run on its own thread, like loginTask and likeTask.
     */
    final Runnable guestLoginTask = new GuestLoginRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both property sets load before any view is built, because onCreateView reads the BACK
        // label from props.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);

        // Each lookup is guarded on its own, so a null config or a missing key keeps that field's
        // default.
        if (config != null && config.getString("code") != null) {
            authorName = config.getString("code");
        }

        if (config != null && config.getString("name") != null) {
            authorUrl = config.getString("name");
        }

        if (config != null) {
            selectedItem = config.getInt("selectItem");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflater.inflate(LayoutIds.actionbar_normal, container, false);
        View actionBar = inflater.inflate(LayoutIds.actionbar_guba, container, false);

        // Action bar children are found by tag rather than by id, so these tag strings must match
        // the actionbar_guba layout.
        Button leftBtn = (Button) actionBar.findViewWithTag("BtnLeft");
        leftBtn.setText(props.getProperty("BACK", ""));
        TextView tv = (TextView) actionBar.findViewWithTag("Text");

        // Back pops the fragment back stack through ActionBarBackListener.
        leftBtn.setOnClickListener(new ActionBarBackListener(this));


        // The refresh button shows a progress drawable, and its listener does nothing when
        // clicked.
        Button reflashBtn = (Button) actionBar.findViewWithTag("BtnRight_reflash");
        reflashBtn.setBackground(getActivity().getResources().getDrawable(
                DrawableRes.guba_process_bar));
        reflashBtn.setOnClickListener(new EmptyClickListener(this));

        Button settingBtn = (Button) actionBar.findViewWithTag("BtnRight_setting");

        settingBtn.setVisibility(View.GONE);

        tv.setTextColor(Color.WHITE);

        // Empty unless the config supplied a name value in onCreate.
        title = authorUrl;
        tv.setText(title);

        // Show the custom view in place of the home icon and remove the default background.
        getActionBar().show();
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBar);

        rootView = inflater.inflate(LayoutIds.guba_hot_topic, null);
        rootView.setBackgroundColor(Color.BLACK);

        listView = (XListView) rootView.findViewById(ViewIds.content_listview);
        // Must run before the adapter is created so that the list has data when it is first laid
        // out.
        loadArticles();

        View footerView = inflater.inflate(LayoutIds.fragment_stock_guba_footer, null, false);

        // The footer's click listener only writes a log line.
        footerView.setOnClickListener(new LoadMoreClickListener(this));

        adapter = new GubaAuthorAdapter(this);
        adapter.setData(articleList);
        listView.setAdapter(adapter);
        // Scrolls to the position passed as selectItem in the config.
        listView.setSelection(selectedItem);


        // Pulling past the list bottom calls PullToBottomListener, which only logs.
        listView.setPullLoadEnable(pullListener);

        refreshList();

        return rootView;
    }

    // Fills the list with sample articles.
    private void loadArticles() {

        // Each of the maxItems (20) iterations appends an article filled with fixed sample text,
        // counts and image links.
        articleList = new ReportBlock();
        articleList.items = new ArrayList<>();
        articleList.code = "guba test";
        articleList.name = "guba msg test";

        GubaArticle tmp = new GubaArticle();
        for (int i = 0; i < maxItems; ++i) {

            tmp.age = "10個月";

            tmp.content = "哇哇哇哇~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n"
                    + "小明好帥~~~~\n卡卡卡卡~~~~~\n";
            tmp.level = "3.5";
            tmp.readCount = "100";
            tmp.commentCount = "50";
            tmp.source = "股吧網頁版";
            tmp.goodCount = "20";
            tmp.transferCount = "10";
            tmp.title = "小明好帥";
            tmp.updateTime = "更新  今天 08：25";
            tmp.date = "發表  11-03";
            tmp.userName = "testuser";

            tmp.avatarUrl = "https://www.creativefreedom.co.uk/wp-content/uploads/2013/03/00-android-4-0_icons.png";
            tmp.imageUrl = "https://duckduckgo.com/assets/icons/meta/DDG-icon_256x256.png";

            articleList.items.add(tmp);

        }
    }

    private void refreshList() {
    }


    private ResetListener pullListener = new PullToBottomListener(this);

    /**
     * Logs in again with the account and password stored under tokenKey by posting a login action
     * with ma, mp and code params. LoginCallback then saves the returned token and retries the
     * like. The stored value must hold at least two newline-separated lines.
     */
    final void loginWithSavedAccount() {

        HttpRequest request = new HttpRequest();
        request.url = "http://10.1.99.149/action/user";
        request.headers = new String[2][2];
        request.headers[0][0] = "platform";
        request.headers[0][1] = "android";
        request.headers[1][0] = "device";
        request.headers[1][1] = "phone";

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();

        String info = prefs.getString(tokenKey, "");
        String[] fields = info.split("\n");

        try {

            JSONObject outer = new JSONObject();
            outer.put("action", "login");

            JSONObject inner = new JSONObject();
            inner.put("ma", fields[0]);
            inner.put("mp", fields[1]);
            inner.put("code", "APP_CODE");

            outer.put("param", inner);

            request.body = outer.toString().getBytes();
            request.listener = loginCallback;
            request.bodyType = 1;
            request.responseType = 2;

            // Called through run() rather than on a new thread, so the request executes on
            // whichever thread calls this method; LikeCallback reaches it through loginTask on a
            // new Thread.
            new HttpTask(request).run();

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    private ResultListener loginCallback = new LoginCallback(this);

    final Runnable loginTask = new LoginRunnable(this);

    /**
     * Sends a laud action for theme 10001 using the token stored as the third line under tokenKey.
     * If no token has been saved, no request is sent: for example, "acct\npw" splits into two
     * fields, so the method returns early.
     */
    final void likeTheme() {

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        String info = prefs.getString(tokenKey, "");
        String[] fields = info.split("\n");
        if (fields.length < 3) {
            return;
        }
        String token = fields[2];

        HttpRequest request = new HttpRequest();
        request.url = "http://10.1.99.149/action/theme";
        request.headers = new String[2][2];
        request.headers[0][0] = "platform";
        request.headers[0][1] = "android";
        // The saved token travels in the drateto-token header, not in the JSON body.
        request.headers[1][0] = "drateto-token";
        request.headers[1][1] = token;

        try {

            JSONObject outer = new JSONObject();
            outer.put("action", "laud");

            JSONObject inner = new JSONObject();
            inner.put("theme_id", "10001");

            outer.put("param", inner);

            request.body = outer.toString().getBytes();
            request.listener = likeCallback;
            request.bodyType = 1;
            request.responseType = 2;


            Log.d(logTag, " obj " + outer.toString());

            // Runs on the calling thread; LoginCallback starts it through likeTask on a new
            // Thread.
            new HttpTask(request).run();


        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads the laud reply; a message mentioning token starts a re-login through loginTask.
     */
    private ResultListener likeCallback = new LikeCallback(this);

    final Runnable likeTask = new ThemeLikeRunnable(this);

    /**
     * Builds the prompt but does not show it. The positive button hands the Gubalogin event to the
     * host, and the negative button only dismisses the dialog.
     */
    AlertDialog createLoginDialog(String title, String content) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton("馬上登入註冊", new GubaLoginClickListener(this));
        builder.setNegativeButton("先不要好了", new CancelDialogListener(this));

        return builder.create();
    }

    /**
     * Sends the same login request as loginWithSavedAccount but with fixed credentials instead of
     * stored ones. Its reply goes to UserLoginCallback, which only logs and saves no token.
     */
    final void guestLogin() {

        HttpRequest request = new HttpRequest();
        request.url = "http://10.1.99.149/action/user";
        request.headers = new String[2][2];
        request.headers[0][0] = "platform";
        request.headers[0][1] = "android";
        request.headers[1][0] = "device";
        request.headers[1][1] = "phone";

        try {

            JSONObject outer = new JSONObject();
            outer.put("action", "login");

            JSONObject inner = new JSONObject();
            inner.put("ma", "10001");
            inner.put("mp", "XXXXX");
            inner.put("code", "APP_CODE");

            outer.put("param", inner);

            request.body = outer.toString().getBytes();
            request.listener = userCallback;
            request.bodyType = 1;
            request.responseType = 2;

            new HttpTask(request).run();

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    private ResultListener userCallback = new UserLoginCallback(this);


}
