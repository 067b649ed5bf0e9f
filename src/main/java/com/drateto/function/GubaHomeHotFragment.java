/*
 * Screen listing hot posts, stock bars or topic bars, chosen by groupType, in an expandable list
 * with a pull-down refresh header. onCreateView builds the action bar, loads sample posts, sizes
 * the header, configures the list and starts a thread that sends the HTTP request.
 * GubaHttpCallback2 stores the parsed list and posts message 10, and MessageCallback then rebinds
 * the adapter on the handler's thread. Header state is shared with FinanceHeaderListener and
 * MessageCallback through package-private fields.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.object.ReportCell;
import com.drateto.variable.object.ReportSection;
import com.drateto.variable.object.ReportSummary;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceListExpanableListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GubaHomeHotFragment extends BaseFragment {
    private final String logTag;

    private final boolean isLoaded2;

    private final String searchTitleKey;
    /**
     * Two entries, so the adapter shows exactly two groups, positions 0 and 1.
     */
    final String[] groupNames;

    FinanceListExpanableListView expandableListView;
    GubaExpandableAdapter adapter;// 适配器

    // 1: 熱門帖子 2: 熱門個股吧 3: 熱門主題吧
    int groupType;

    /**
     * Filled by GubaHttpCallback2 for groupType 2 and 3; friendData holds the sample posts from
     * loadSampleData.
     */
    ReportSummary stockData;
    ReportSummary topicData;
    ReportSection friendData;

    private View rootView;

    private FinanceListExpanableListView listView;

    private String DetailMenuKey = "DETAIL_MENU";

    boolean isRefreshing = false;
    LinearLayout headerLayout;
    private int headerWidth;

    int pullMaxDistance = 0;
    int headerHideThreshold = 0;

    /**
     * Written by ListScrollListener3: the position when scrolling stops, the first child's top on
     * every state change.
     */
    int firstVisiblePosition = 0;
    int firstVisibleTop = 0;

    private final int RefershDelayMS = 3000;

    /**
     * The other classes post and match the literals 7, 8 and 10 directly, so these values must
     * stay in step with them.
     */
    private final int msgRefreshDone = 7;
    private final int msgHideHeader = 8;
    private final int msgBindAdapter = 10;

    /**
     * The Handler uses the looper of the thread that constructs the fragment, so messages posted
     * from the loader thread are handled there.
     */
    Handler handler = new Handler(new MessageCallback(this));

    final Runnable loadRunnable = new LoadRunnable(this);

    private ResultListener httpCallback = new GubaHttpCallback2(this);

    public GubaHomeHotFragment() {
        super();
        logTag = "GubaHomeHotFragment";
        isLoaded2 = false;
        searchTitleKey = "search_title";
        groupNames = new String[] { searchTitleKey, "熱門帖子,更多" };

        isRefreshing = false;
        pullMaxDistance = 0;
        headerHideThreshold = 0;
        firstVisiblePosition = 0;
        firstVisibleTop = 0;
        groupType = 3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, so an absent groupPosition keeps the default
        // of 3.
        if (config != null && config.getInt("groupPosition") != 0) {
            groupType = config.getInt("groupPosition");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(LayoutIds.actionbar_normal, container, false);

        View view = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);

        Button btnLeft = (Button)view.findViewWithTag("BtnLeft");
        btnLeft.setText(props.getProperty("BACK", ""));
        view.findViewWithTag("BtnRight").setVisibility(View.GONE);
        TextView titleView=(TextView)view.findViewWithTag("Text");

        btnLeft.setOnClickListener(new BackClickListener7(this));

        titleView.setTextColor(Color.WHITE);

        if (groupType == 2) {
            titleView.setText("熱門個股吧");
        } else if (groupType == 1) {
            titleView.setText("熱門帖子");
        } else if (groupType == 3) {
            titleView.setText("熱門主題吧");
        }

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(view);

        rootView = inflater.inflate(LayoutIds.fragment_home_guba, null);

        listView = (FinanceListExpanableListView)rootView.findViewById(ViewIds.listview);

        // The bind message from loadSampleData is queued rather than handled inline, so
        // initListView sets expandableListView before MessageCallback uses it.
        loadSampleData();
        initHeaderLayout();
        initListView();
        fixMainBodyHeight();

        // requestGubaHot calls HttpTask.run directly, so it is started on its own thread here.
        new Thread(loadRunnable).start();

        return rootView;
    }

    // load sample data
    private void loadSampleData() {
        friendData = new ReportSection();
        friendData.name = "test10";
        friendData.details = new ArrayList<>();

        ReportCell cell = new ReportCell();

        for(int i = 0; i < 25; i++) {
            cell = new ReportCell();
            cell.style = "小明好帥";
            cell.color = String.valueOf(i);
            cell.text = "小明說的";
            friendData.details.add(cell);
        }

        handler.sendEmptyMessage(msgBindAdapter);
    }

    // header layout
    private void initHeaderLayout() {
        headerLayout = (LinearLayout)rootView.findViewById(ViewIds.finance_list_manager_header);
        // For a 1080 by 1920 screen the header is 240 high and 1080 wide, and the progress bar is
        // a 270-pixel square.
        headerLayout.getLayoutParams().height = (int)(DimensionTextUtility.getScreenHeight(activity) / 8f);

        headerWidth = (int)(DimensionTextUtility.getScreenWidth(activity) / 2f);
        headerLayout.getLayoutParams().width = headerWidth * 2;

        ProgressBar progressBar = (ProgressBar)headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)progressBar.getLayoutParams();
        llp.width = headerWidth / 2;
        llp.height= headerWidth / 2;
        progressBar.setLayoutParams(llp);

        TextView headerText = (TextView)headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
        DimensionTextUtility.setFittedText(headerText, props.getProperty("PULL_REFRESH_HEADER_PULL_TO_UPDATE", "下拉可刷新"), headerWidth * 2, DimensionTextUtility.scaleDp(activity, 14));
    }

    private void initListView() {
        expandableListView = (FinanceListExpanableListView)rootView.findViewById(ViewIds.expanablelistview);
        RelativeLayout mainBody = (RelativeLayout)rootView.findViewById(ViewIds.guba_finance_list_manager_main_body);

        expandableListView.setPullDownHeaderLayoutParams((RelativeLayout.LayoutParams)headerLayout.getLayoutParams());
        expandableListView.setColumnNameWidth(headerWidth);

        // On a 1920-pixel screen these give a hide threshold of 80 and a maximum pull of 128; they
        // must be set before FinanceHeaderListener clamps a drag.
        headerHideThreshold = (int)(DimensionTextUtility.getScreenHeight(activity) / 24f);
        pullMaxDistance = (int)(DimensionTextUtility.getScreenHeight(activity) / 15f);

        expandableListView.initialize(activity, new FinanceHeaderListener(this));
        expandableListView.setMaxPullDownDistance(pullMaxDistance);
        expandableListView.setPullDownEnable(true);

        expandableListView.setOnScrollListener(new ListScrollListener3(this));
        expandableListView.setGroupIndicator(null);
        expandableListView.setCacheColorHint(Color.TRANSPARENT);
        expandableListView.setOnGroupExpandListener(null);
    }

    private void fixMainBodyHeight() {
    }

    /**
     * For groupType 3 the body is action getGuba with param holding type topic and sub_type hot;
     * groupType 2 sends type stock, and other types send no type field.
     */
    final void requestGubaHot() {
        HttpRequest request = new HttpRequest();

        request.url = "http://10.1.99.149/action/noLogin";

        request.headers = new String[2][2];
        request.headers[0][0] = "platform";
        request.headers[0][1] = "android";
        request.headers[1][0] = "device";
        request.headers[1][1] = "phone";

        JSONObject requestJson;
        try {
            requestJson = new JSONObject();

            requestJson.put("action", "getGuba");

            JSONObject json = new JSONObject();

            if(groupType == 2) {
                json.put("type", "stock");
            } else if(groupType == 3) {
                json.put("type", "topic");
            }

            json.put("sub_type", "hot");
            requestJson.put("param", json);

            request.body = String.valueOf(requestJson).getBytes();
            request.listener = httpCallback;

            request.bodyType = 1;
            request.responseType = 2;

            Log.d("GubaHomeHotFragment", "AAAAA params " +  request.toString());

            // send request
            HttpTask task = new HttpTask(request);
            task.run();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
