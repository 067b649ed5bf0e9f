/*
 * Builds a stock discussion search page with a header, a search box with a clear icon, three tab
 * labels and three XListViews, only one of which is visible at a time. onCreate takes the stock
 * code and name from the config bundle. onCreateView inflates the layout, fills the lists from
 * locally built sample data and wires the tab listeners, which share currentTab and the tab and
 * list fields. A like chain runs through sendLike and sendLogin: the like callback starts a login
 * when the server complains about the token, and the login callback stores a new token and starts
 * the like again. The action bar is hidden while the page is built and shown again in onStop.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.object.GubaArticle;
import com.drateto.variable.object.ReportBlock;
import com.drateto.variable.object.ReportEntry;
import com.drateto.variable.object.ReportField;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinishListener;
import com.drateto.widget.ResetListener;
import com.drateto.widget.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GubaSearchFragment extends BaseFragment {
    private View hello_world;

    /**
     * The pull listeners are created along with the fragment, each holds a reference to it, and
     * the same instances are shared by all three lists.
     */
    private ResetListener pullLoadListener = new EmptyPullLoadListener(this);

    private FinishListener pullRefreshListener = new EmptyPullRefreshListener(this);


    /**
     * MessageHandler3 has no cases in handleMessage, so any message sent to this handler has no
     * effect.
     */
    private Handler handler = new MessageHandler3(this);

    private final boolean enabled = false;
    private final String logTag = "GubaSearchListFragment";
    /**
     * Key under which the encrypted preferences hold id, password and token joined by newlines;
     * LoginCallback5 writes to the same literal key.
     */
    private final String tokenPrefKey = "GUBA_id_pw_token";

    /**
     * The tab listeners compare currentTab with the literals 0, 1 and 2 rather than with these
     * constants, so the values must stay in step.
     */
    private final int tabBar = 0;
    private final int tabContent = 1;
    private final int tabAuthor = 2;

    /**
     * Defaults kept when the config bundle carries no code or name.
     */
    String stockCode = "2330"; //目前的股票
    String stockName = "台積電";
    private String menuKey = "DETAIL_MENU";
    /**
     * Index of the visible tab, read and written by the three tab listeners. It starts at 0 to
     * match the bar list, the only list onCreateView leaves visible.
     */
    int currentTab = 0;
    private GubaAdapter2 contentAdapter;
    private FriendListAdapter authorAdapter;
    private FriendListAdapter2 barAdapter;

    private final int tabTextSize = 16;

    private final int searchTextSize = 14;
    private final int editTextSize = 10;
    private final int editWidth = 150;

    private final int dividerHeight = 20;
    private final int pageSize = 40;

    /**
     * Keeps a reference to the sample content block built in loadSampleData.
     */
    private ReportBlock defaultContentData;

    XListView contentListView;
    XListView authorListView;
    XListView barListView;

    TextView barTab;
    TextView contentTab;
    TextView authorTab;

    EditText searchEdit;
    private ReportEntry authorData;
    private ReportBlock contentData;


    /**
     * LikeCallback2 sets this back to -1 when a like reply has no token complaint.
     */
    int themeState = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Message properties are loaded here because onCreateView reads the back button label from
        // props.
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);

        // Each value is taken only when config exists and has that key, so a bundle with just a
        // code keeps the default name.
        if (config != null && config.getString("code") != null) {
            this.stockCode = config.getString("code");
        }
        if (config != null && config.getString("name") != null) {
            this.stockName = config.getString("name");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The action bar is hidden here and again in onActivityCreated; onStop shows it again.
        getActionBar().hide();

        //this is the whole view
        hello_world = inflater.inflate(LayoutIds.guba_search_page, null);

        Button btnLeft = (Button) hello_world.findViewWithTag("BtnLeft");
        btnLeft.setText(props.getProperty("BACK", ""));
        btnLeft.setOnClickListener(new BackClickListener10(this));

        Button btnRight = (Button) hello_world.findViewWithTag("BtnRight");

        btnRight.setOnClickListener(new EmptyClickListener2(this));
        // 20 dp converted to pixels, used as both the height and width of the search icon and the
        // clear icon.
        int iconSize = (int) DimensionTextUtility.scaleDp(activity, 20);
        View searchIcon = hello_world.findViewById(ViewIds.search_icon);
        searchIcon.setBackground(activity.getResources().getDrawable(DrawableRes.btn_gray_search_normal));
        searchIcon.getLayoutParams().height = iconSize;
        searchIcon.getLayoutParams().width = iconSize;

        ImageButton cancelEdit = (ImageButton) hello_world.findViewById(ViewIds.search_cancel);
        cancelEdit.setBackground(activity.getResources().getDrawable(DrawableRes.guba_search_cencel));
        cancelEdit.getLayoutParams().height = iconSize;
        cancelEdit.getLayoutParams().width = iconSize;
        cancelEdit.setOnClickListener(new ClearSearchListener(this));

        searchEdit = (EditText) hello_world.findViewById(ViewIds.search_edit);

        // The edit box uses 10 dp text and is 150 dp wide. The width is set through layout params,
        // minimum width and setWidth together.
        int editSize = (int) DimensionTextUtility.scaleDp(activity, editTextSize);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
        int width = (int) DimensionTextUtility.scaleDp(activity, editWidth);
        searchEdit.getLayoutParams().width = width;
        searchEdit.setMinimumWidth(width);
        searchEdit.setWidth(width);
        searchEdit.setTextColor(Color.GRAY);
        searchEdit.setBackgroundColor(Color.TRANSPARENT);
        barListView = (XListView) hello_world.findViewById(ViewIds.listview_guba_bar);
        // Sample data must exist before the adapters are created, because the adapters receive
        // authorData and contentData right after this.
        loadSampleData();

        barAdapter = new FriendListAdapter2(this);
        // The bar list is fed authorData as well, the same ReportEntry that the author adapter
        // receives below.
        barAdapter.setData(authorData);
        barListView.setAdapter(barAdapter);
        barListView.setDividerHeight(dividerHeight);

        contentListView = (XListView) hello_world.findViewById(ViewIds.listview_guba_content);
        contentAdapter = new GubaAdapter2(this);
        contentAdapter.setData(contentData);
        contentListView.setAdapter(contentAdapter);
        contentListView.setDividerHeight(dividerHeight);
        // The content and author lists start hidden, which matches currentTab 0, where only the
        // bar list shows.
        contentListView.setVisibility(View.GONE);

        authorListView = (XListView) hello_world.findViewById(ViewIds.listview_guba_author);
        authorAdapter = new FriendListAdapter(this);
        authorAdapter.setData(authorData);
        authorListView.setAdapter(authorAdapter);
        authorListView.setDividerHeight(dividerHeight);
        authorListView.setVisibility(View.GONE);

        int tabSize = (int) DimensionTextUtility.scaleDp(activity, tabTextSize);
        barTab = (TextView) hello_world.findViewById(ViewIds.search_guba_bar);
        barTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSize);
        barTab.setOnClickListener(new BarTabClickListener(this));
        contentTab = (TextView) hello_world.findViewById(ViewIds.search_guba_content);
        contentTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSize);
        contentTab.setOnClickListener(new ContentTabClickListener(this));

        authorTab = (TextView) hello_world.findViewById(ViewIds.search_guba_author);
        authorTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSize);
        authorTab.setOnClickListener(new AuthorTabClickListener(this));

        // All three lists share one pull-load listener and one pull-refresh listener.
        authorListView.setPullLoadEnable(pullLoadListener);
        barListView.setPullLoadEnable(pullLoadListener);
        contentListView.setPullLoadEnable(pullLoadListener);

        contentListView.setPullRefreshEnable(pullRefreshListener);
        authorListView.setPullRefreshEnable(pullRefreshListener);
        barListView.setPullRefreshEnable(pullRefreshListener);
        initLayout();
        return hello_world;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().hide();
    }

    /**
     * Builds fixed rows in place of fetched data: 20 content entries in contentData and 50 user
     * entries in authorData.
     */
    private void loadSampleData() {
        contentData = new ReportBlock();
        contentData.items = new ArrayList<GubaArticle>();
        contentData.name = "guba test";
        contentData.code = "guba msg test";
        // This single GubaArticle is rewritten and added on every pass, so all 20 items in
        // contentData.items are that same object.
        GubaArticle guba = new GubaArticle();
        for (int i = 0; i < 20; i++) {
            guba.age = "10個月";
            guba.content = "哇哇哇哇~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n小明好帥~~~~\n明明明明~~~~~\n";
            guba.rating = "3.5";
            guba.readCount = "100";
            guba.commentCount = "50";
            guba.source = "股吧網頁版";
            guba.likeCount = "20";
            guba.shareCount = "10";
            guba.title = "小明好帥";
            guba.updateTime = "更新  今天 08：25";
            guba.date = "發表  11-03";
            guba.authorName = "sampleuser";
            guba.avatarUrl = "https://www.creativefreedom.co.uk/wp-content/uploads/2013/03/00-android-4-0_icons.png";
            guba.imageUrl = "https://duckduckgo.com/assets/icons/meta/DDG-icon_256x256.png";

            contentData.items.add(guba);
        }
        defaultContentData = contentData;

        authorData = new ReportEntry();
        authorData.name = "test10";
        authorData.fields = new ArrayList<ReportField>();
        for (int i = 0; i < 50; i++) {
            // Unlike the articles above, each of the 50 rows is a new ReportField, filled in the
            // layout FriendListAdapter reads: value is the name, format the follows, unit the
            // discussions, minValue the fans and label the avatar URL.
            ReportField userInfo = new ReportField();
            userInfo.value = "sampleuser";
            userInfo.format = "50";
            userInfo.unit = "100";
            userInfo.minValue = "5000";
            userInfo.label = "https://www.creativefreedom.co.uk/wp-content/uploads/2013/03/00-android-4-0_icons.png";
            authorData.fields.add(userInfo);
        }
    }

    private void initLayout() {

    }

    /**
     * Builds the dialog without showing it. The positive button raises the login event through
     * LoginPromptListener, and the negative button closes the dialog through
     * CancelDialogListener2.
     */
    AlertDialog buildLoginDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("馬上登入註冊", new LoginPromptListener(this));
        builder.setNegativeButton("先不要好了", new CancelDialogListener2(this));

        return builder.create();
    }


    /**
     * LoginCallback5 starts likeRunnable on a new thread after storing a token, and LikeCallback2
     * starts loginRunnable on a token complaint.
     */
    final Runnable likeRunnable = new LikeRunnable(this);
    final Runnable loginRunnable = new LoginRunnable6(this);

    private ResultListener loginCallback = new LoginCallback5(this);
    private ResultListener likeCallback = new LikeCallback2(this);


    /**
     * Posts a login action with the stored id and password and sends the reply to loginCallback.
     * It returns without sending when the stored value splits into fewer than two parts, which
     * includes the case where nothing is stored.
     */
    final void sendLogin() {

        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();

        HttpRequest request = new HttpRequest();
        request.url = "http://203.0.113.10/action/user";
        request.headers = new String[2][2];
        request.headers[0][0] = "platform";
        request.headers[0][1] = "android";

        request.headers[1][0] = "device";
        request.headers[1][1] = "phone";

        // stored as id, password and token separated by newlines
        String userData = pref.getString(tokenPrefKey, "");
        // Example: a stored value "id\npw\ntok" splits into three parts. tokens[0] and tokens[1]
        // fill the login params, and the token part is not sent by this method.
        String[] tokens = userData.split("\n");
        if (tokens.length < 2) {
            return;
        }

        try {
            JSONObject rawdata = new JSONObject();
            rawdata.put("action", "login");
            JSONObject param = new JSONObject();
            param.put("ma", tokens[0]);
            param.put("mp", tokens[1]);
            param.put("code", "YOUR_APP_CODE");
            rawdata.put("param", param);

            // The body is the JSON text, shaped like {"action":"login","param":{...}}, converted
            // to bytes in the platform default charset.
            request.body = String.valueOf(rawdata).getBytes();

            Log.d(logTag, " send login obj");
            request.listener = loginCallback;
            request.bodyType = 1;
            request.responseType = 2;

            HttpTask mTask = new HttpTask(request);
            // run() is called directly, so the request runs on whatever thread calls sendLogin;
            // the callbacks reach this method through loginRunnable on a new thread.
            mTask.run();

        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Posts a like action for a fixed theme id and sends the reply to likeCallback. It needs all
     * three stored parts, because the third part, the token, goes into a request header.
     */
    final void sendLike() {

        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();
        String userData = pref.getString(tokenPrefKey, "");
        String[] tokens = userData.split("\n");
        // Fewer than three parts, for example only an id and a password with no token saved yet,
        // means nothing is sent.
        if (tokens.length < 3) {
            return;
        }

        HttpRequest request = new HttpRequest();
        request.url = "http://203.0.113.10/action/theme";
        request.headers = new String[2][2];
        request.headers[0][0] = "platform";
        request.headers[0][1] = "android";
        request.headers[1][0] = "drateto-token";
        request.headers[1][1] = tokens[2];

        try {

            JSONObject rawdata = new JSONObject();
            rawdata.put("action", "laud");
            JSONObject extra = new JSONObject();
            extra.put("theme_id", "10001");

            rawdata.put("param", extra);

            request.body = String.valueOf(rawdata).getBytes();
            request.listener = likeCallback;
            request.bodyType = 1;
            request.responseType = 2;

            Log.d(logTag, " send good obj " + rawdata.toString());
            HttpTask mTask = new HttpTask(request);
            // As in sendLogin, the task runs on the calling thread, which is a new thread when it
            // is started through likeRunnable.
            mTask.run();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    
    @Override
    public void onStop()
    {
        // Shows the action bar again, undoing the hide done in onCreateView and onActivityCreated.
        super.onStop();
        getActionBar().show();
    }
}
