/*
 * Builds a home screen with a custom action bar, a pull-down refresh header and an expandable
 * list. onCreateView sets up the header and list, then starts a thread running RefreshRunnable,
 * which calls loadHomeData to send a JSON getAppIndex request through HttpTask. HomeDataCallback
 * parses the reply into gubaData and sends message 10, on which HomeMessageHandler builds a
 * GubaHomeAdapter and expands every group. Pull gestures reach PullDownListener, which resizes
 * headerLayout within maxPullDistance and uses messages 7 and 8 on the shared handler to end a
 * refresh or collapse the header.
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
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceListExpanableListView;

import org.json.JSONException;
import org.json.JSONObject;

public class GubaHomeFragment extends BaseFragment {

    private final String logTag = "GubaHomeFragment";

    private final boolean enableLog = false;

    private final String searchTitleKey = "search_title";

    /**
     * Group titles; each entry after the first holds two comma-separated parts, and the last two
     * have a blank second part.
     */
    final String[] menuItems = {searchTitleKey,
            "熱門帖子,更多",
            "熱門個股吧,更多",
            "熱門主題吧,更多",
            "活躍用戶, ",
            "知名認證用戶, "};

    private String detailMenkKey = "DETAIL_MENU";

    private View rootView;

    private FinanceListExpanableListView listView;

    /**
     * Parsed reply written by HomeDataCallback before it sends message 10; it stays null until the
     * first reply arrives.
     */
    com.drateto.variable.object.ReportGroup gubaData;

    GubaHomeAdapter adapter;

    FinanceListExpanableListView financeList;

    LinearLayout headerLayout;

    private int headerWidth;

    /**
     * True from the moment a pull locks the header until message 7 clears it; while set,
     * PullDownListener ignores drag steps.
     */
    boolean refreshing = false;

    /**
     * Pixel limits derived from screen height in initListView.
     */
    int maxPullDistance = 0;
    int refreshThreshold = 0;

    /**
     * Scroll position recorded by HomeScrollListener: the first visible position once scrolling
     * stops, and the top of the first child.
     */
    int firstVisiblePosition = 0;
    int firstChildTop = 0;


    private final int refreshDelayMs = 3000;

    /**
     * Same codes as the literals 7, 8 and 10 that PullDownListener, HomeDataCallback and
     * HomeMessageHandler use.
     */
    private final int msgHideHeader = 7;
    private final int msgResetHeader = 8;
    private final int msgBindAdapter = 10;


    /**
     * Created with the fragment, so its callbacks run on the creating thread's looper; results
     * from other threads reach the views through it.
     */
    Handler handler = new Handler(new HomeMessageHandler(this));

    /**
     * Shared runnable that loads the home data; onCreateView runs it on a new thread.
     */
    final Runnable refreshTask = new RefreshRunnable(this);

    private ResultListener dataCallback = new HomeDataCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View defaultView = inflater.inflate(LayoutIds.actionbar_normal, container, false);

        View customView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);

        // Action bar views are found by tag strings set in the layout rather than by id.
        Button BtnLeft = (Button) customView.findViewWithTag("BtnLeft");
        BtnLeft.setText(props.getProperty("BACK", ""));

        View BtnRight = customView.findViewWithTag("BtnRight");
        BtnRight.setVisibility(View.GONE);

        TextView textActionBarTitle = (TextView) customView.findViewWithTag("Text");

        BtnLeft.setOnClickListener(new BackClickListener6(this));

        textActionBarTitle.setTextColor(Color.WHITE);
        textActionBarTitle.setText("股吧");

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);

        getActionBar().setCustomView(customView);

        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        rootView = inflater.inflate(LayoutIds.fragment_home_guba, null);
        listView = (FinanceListExpanableListView) rootView.findViewById(ViewIds.listview);

        // Order matters: initListView reads headerLayout and headerWidth, which initHeader sets.
        initHeader();
        initListView();
        initOther();

        // loadHomeData runs on this separate thread; its result reaches the UI through the
        // handler.
        Thread thread = new Thread(refreshTask);
        thread.start();

        return rootView;
    }

    private void initHeader() {
        //set finance list header
        headerLayout = (LinearLayout) rootView.findViewById(ViewIds.finance_list_manager_header);
        // The header is one eighth of the screen height, e.g. 240 px on a 1920 px screen, and its
        // width is headerWidth doubled, so a 1081 px wide screen gives headerWidth 540 and a width
        // of 1080.
        headerLayout.getLayoutParams().height = (int) (DimensionTextUtility.getScreenHeight(activity) / 8.0f);

        headerWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 2.0f);

        headerLayout.getLayoutParams().width = headerWidth * 2;

        //set pull down header progressbar
        ProgressBar progressBar = (ProgressBar) headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);

        LinearLayout.LayoutParams progressParam = (LinearLayout.LayoutParams) progressBar.getLayoutParams();

        // The progress bar is a square a quarter of the screen width, e.g. 270 px on a 1080 px
        // screen.
        progressParam.width = headerWidth / 2;
        progressParam.height = headerWidth / 2;

        progressBar.setLayoutParams(progressParam);

        //set pull down header text
        TextView textView = (TextView) headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);

        // The text is fitted to the full header width with a 14 dp size passed in.
        DimensionTextUtility.setFittedText(textView,
                props.getProperty("PULL_REFRESH_HEADER_PULL_TO_UPDATE", "下拉可刷新"),
                headerWidth * 2, DimensionTextUtility.scaleDp(activity, 14));
    }

    private void initListView() {


        financeList = (FinanceListExpanableListView) rootView.findViewById(ViewIds.expanablelistview);

        RelativeLayout mainBody = (RelativeLayout) rootView.findViewById(ViewIds.guba_finance_list_manager_main_body);


        // The cast requires headerLayout's parent to be a RelativeLayout, as PullDownListener and
        // HomeMessageHandler also assume.
        financeList.setPullDownHeaderLayoutParams((RelativeLayout.LayoutParams) headerLayout.getLayoutParams());


        financeList.setColumnNameWidth(headerWidth);

        // For example a 1920 px high screen gives a threshold of 80 px and a maximum pull of 128
        // px.
        refreshThreshold = (int) (DimensionTextUtility.getScreenHeight(activity) / 24.0f);
        maxPullDistance = (int) (DimensionTextUtility.getScreenHeight(activity) / 15.0f);

        // PullDownListener receives the pull gestures; the maximum distance is set right after.
        financeList.initialize(activity,new PullDownListener(this));

        financeList.setMaxPullDownDistance(maxPullDistance);
        financeList.setPullDownEnable(true);

        financeList.setOnScrollListener(new HomeScrollListener(this));

        financeList.setGroupIndicator(null);

        financeList.setCacheColorHint(Color.TRANSPARENT); // 把ListView里默认的背景颜色去掉
        financeList.setOnGroupExpandListener(null);
    }

    private void initOther() {

    }

    /**
     * Builds a request with platform and device headers and a JSON body such as
     * {"action":"getAppIndex","param":{"page":"0"}}, then calls HttpTask.run directly on the
     * current thread, which is the worker started in onCreateView; dataCallback receives the
     * result.
     */
    final void loadHomeData() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = "http://203.0.113.149/action/noLogin";

        // Each row of this 2x2 array is one header name and value pair.
        httpRequest.headers = new String[2][2];
        httpRequest.headers[0][0] = "platform";
        httpRequest.headers[0][1] = "android";

        httpRequest.headers[1][0] = "device";
        httpRequest.headers[1][1] = "phone";

        try {
            JSONObject jo = new JSONObject();

            jo.put("action", "getAppIndex");

            JSONObject param = new JSONObject();

            param.put("page", "0");

            jo.put("param", param);

            // getBytes encodes the JSON text with the platform default charset.
            httpRequest.body = String.valueOf(jo).getBytes();

            httpRequest.listener = dataCallback;
            httpRequest.bodyType = 1;
            httpRequest.responseType = 2;

            Log.d(logTag, "AAAAA params " + httpRequest.toString());

            HttpTask task = new HttpTask(httpRequest);
            task.run();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
