/*
 * Fragment that shows one topic's posts in an XListView under a custom action bar. onCreate loads
 * the app and config property sets and takes the stock code, name and selected row from the config
 * object. onCreateView then builds the bar with back, refresh and setting buttons titled by the
 * stock name, fills a local sample topic and hands it to TopicAdapter. Each helper listener,
 * callback and task class keeps a reference to this fragment and calls back into it.
 * LoginRunnable4, for example, calls loginUser, which sends a JSON login request whose result goes
 * to LoginCallback3.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.object.GubaPost;
import com.drateto.variable.object.GubaTopic;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ResetListener;
import com.drateto.widget.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HotTopicFragment extends BaseFragment {
    /**
     * The helper listeners write the same tag as a string literal instead of reading this field,
     * so renaming it here does not reach them.
     */
    private final String logTag = "GubaHotTopicList";

    private final boolean isEnabled = false;

    private GubaTopic topic;
    private TopicAdapter adapter;

    /**
     * Running this calls loginUser on whatever thread runs it; it is built at construction, so it
     * holds this fragment from the start.
     */
    final Runnable refreshTask = new LoginRunnable4(this);

    private final int titleSize = 18;
    private final int tabSize = 12;
    private final int bodySize = 14;
    private final int avatarSize = 20;

    private final int headerHeight = 40;
    private final int footerHeight = 20;

    private String menuKey = "DETAIL_MENU";
    private String title = "台電吧";
    /**
     * Row index handed to listView.setSelection in onCreateView; it stays 0 unless the config
     * supplies selectItem.
     */
    private int selectedItem = 0;
    private String stockCode = "";
    /**
     * Stays empty when the config has no name; onCreateView copies it over the default title, so
     * the bar then shows an empty title.
     */
    private String stockName = "";
    private String appId = "10001";
    private int lastPosition = 0;


    private XListView listView;
    private View rootView;


    public HotTopicFragment() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads the BACK label from props, and the fragment lifecycle calls onCreate
        // first, so props is ready by then.
        this.props = ConfigLoader.loadAppProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);

        // Each value replaces its default only when config exists and returns a non-null string.
        if (this.config != null) {
            if (this.config.getString("code") != null) {
                this.stockCode = this.config.getString("code");
            }
        }

        if (this.config != null) {
            if (this.config.getString("name") != null) {
                this.stockName = this.config.getString("name");
            }
        }

        if (this.config != null) {
            // Unlike code and name, selectItem is read with no null check on the value itself.
            this.selectedItem = this.config.getInt("selectItem");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View actionBar = inflater.inflate(R.layout.actionbar_normal, container, false);
        actionBar = inflater.inflate(R.layout.actionbar_guba, container, false);


        // The buttons and the title are found by tag strings, so the action bar layout must carry
        // exactly these tags; a missing tag yields null and the next call on it throws.
        final Button left = (Button) actionBar.findViewWithTag("BtnLeft");
        left.setText(this.props.getProperty("BACK", ""));

        final TextView text = (TextView) actionBar.findViewWithTag("Text");

        left.setOnClickListener(new BackClickListener8(this));

        final Button refresh = (Button) actionBar.findViewWithTag("BtnRight_reflash");
        refresh.setBackground(getActivity().getResources().getDrawable(R.drawable.guba_process_bar));
        refresh.setOnClickListener(new RefreshClickListener8(this));

        final Button settingBtn = (Button) actionBar.findViewWithTag("BtnRight_setting");
        settingBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.guba_post));
        settingBtn.setOnClickListener(new SettingClickListener(this));

        text.setTextColor(Color.WHITE);
        // The title default is replaced by the stock name before it is shown.
        this.title = stockName;
        text.setText(this.title);

        // Hides the home icon and shows the inflated bar as the custom view, with its background
        // drawable cleared.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBar);

        // Inflated with no parent, so the layout root gets no parent layout params until the
        // fragment container attaches it.
        this.rootView = inflater.inflate(R.layout.guba_hot_topic, null);
        this.listView = (XListView) this.rootView.findViewById(R.id.content_listview);

        // debug code
        loadSampleTopics();

        View footerView;
        footerView = inflater.inflate(R.layout.fragment_stock_guba_footer, null, false);
        footerView.setOnClickListener(new MoreClickListener(this));

        // The topic is set before setAdapter because the list asks for getCount as soon as the
        // adapter is attached.
        this.adapter = new TopicAdapter(this);
        this.adapter.setTopic(topic);
        this.listView.setAdapter(this.adapter);

        this.listView.setSelection(selectedItem);

        initListView();

        return this.rootView;
    }

    /**
     * Builds a topic with 21 posts: an empty GubaPost at index 0 and twenty filled ones at indexes
     * 1 to 20. TopicAdapter draws index 0 as the header and index 1 as the pinned row, and both
     * read fields from index 1, so the list needs at least two posts.
     */
    private void loadSampleTopics() {
        topic = new GubaTopic();
        topic.posts = new ArrayList<GubaPost>();

        topic.titleNumber = "title_number";
        topic.status = "OK";
        topic.barId = "123";
        topic.replyCount = "7";
        topic.pageSize = "20";
        topic.topicId = "123";
        topic.barAge = "1個月";
        topic.source = "小明說的";
        topic.tag = "爆";
        topic.imageUrl = "https://www.creativefreedom.co.uk/wp-content/uploads/2013/03/00-android-4-0_icons.png";
        topic.pid = "pidpid";
        topic.authorId = "xiaoming";
        topic.date = "2015/11/10";
        topic.title = "為什麼小明會這麼帥呢！！";
        topic.likeCount = "100";
        topic.htmlContent = "<html><body>小明就是好帥 <b>超級帥</b> points.</body></html>";

        GubaPost topTab = new GubaPost();
        topic.posts.add(topTab);

        GubaPost c;
        for (int i = 0; i < 20; i++) {
            c = new GubaPost();
            c.content = "帥帥的小明";
            c.authorNumber = "author_number";
            c.authorId = "xiaoming";
            c.authorName = "xiaoming超帥";
            c.likeCount = "20";
            c.date = "2015/11/10";
            c.imageUrl = "https://www.creativefreedom.co.uk/wp-content/uploads/2013/03/00-android-4-0_icons.png";
            topic.posts.add(c);
        }

    }

    private void initListView() {}


    /**
     * Builds the request and calls HttpTask.run directly, not on a new thread, so the task runs on
     * the caller's thread, for example the thread running refreshTask.
     */
    final void loginUser() {
        HttpRequest request = new HttpRequest();
        request.url = "http://203.0.113.149/action/user";
        // Headers are name/value pairs, one pair per row of the two-column array.
        request.headers = new String[2][2];
        request.headers[0][0] = "platform";
        request.headers[0][1] = "android";
        request.headers[1][0] = "device";
        request.headers[1][1] = "phone";

        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("action", "login");
            final JSONObject param = new JSONObject();
            param.put("ma", "10001");
            param.put("mp", "XXXXX");
            param.put("code", "YOUR_LOGIN_CODE");
            json.put("param", param);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            request.body = String.valueOf(json).getBytes();
            request.listener = loginCallback;
            request.bodyType = 1;
            request.responseType = 2;

            final HttpTask t = new HttpTask(request);
            t.run();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    private ResetListener bottomLoadListener = new BottomLoadListener(this);

    /**
     * Instance field initializers run at construction, so this is set before loginUser can read it
     * even though it is declared below that method.
     */
    private ResultListener loginCallback = new LoginCallback3(this);

}
