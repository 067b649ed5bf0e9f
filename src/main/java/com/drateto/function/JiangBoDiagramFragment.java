/*
 * Shows a three-tab chart screen fed either by an HTTP (RDX) query or by a socket query, chosen by
 * AppState.isUseRdx. onResume sends the first query. Its listener builds three TimeShareChart
 * views on the UI thread and then posts refreshRunnable. That runnable builds the tabs around the
 * charts, registers this fragment for pushes and subscribes to the market topic. Each push to
 * onData sends a follow-up query whose listener merges new bars into charts[0]'s data and redraws.
 * The listeners reach package-private fields such as charts, handler, activity3, tabHost and
 * tabLayouts, so these must stay visible within the package.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.TabHost;
import com.drateto.widget.TimeShareChart;

public class JiangBoDiagramFragment extends BaseFragment implements DataListener {
    /**
     * One header row per tab, filled by buildTabs and rebuilt by TabChangeListener; onCreate sizes
     * it to 3.
     */
    LinearLayout[] tabLayouts;
    TabHost tabHost;
    int currentTab;
    private LinearLayout contentLayout;

    private View actionBarView = null;
    Activity activity3;
    /**
     * A no-argument Handler posts to the looper of the thread that creates the fragment; the
     * listeners use it to queue refreshRunnable after the chart-building runnable.
     */
    Handler handler = new Handler();
    private String functionTitle;
    /**
     * Null until the first successful reply replaces it, and buildTabs and the socket branch of
     * onData index into it, so neither may run before then.
     */
    TimeShareChart[] charts;
    /**
     * Left false, which makes createTabView pass 1 to createTextView.
     */
    private boolean useAltLayout;
    String marketType;
    private String[][] tabExplainKeys;
    /**
     * The initial and update listeners come in pairs: powListener and powUpdateListener serve RDX
     * HTTP queries, chartListener and chartUpdateListener serve socket queries.
     */
    private ResponseHandler powListener = new PowRequestListener(this);
	private ResponseHandler chartListener = new ChartRequestListener(this);
    Runnable refreshRunnable = new RefreshRunnable2(this);
    private ResponseHandler powUpdateListener = new IncrementalUpdateListener(this);
    private ResponseHandler chartUpdateListener = new ReplaceUpdateListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// marketType is later used with equals in onResume, onData and this method, so config must
    	// supply a non-null MarketType.
    	props = ConfigLoader.loadProperties((Context) activity);
        this.marketType = config.getString("MarketType");
        this.functionTitle = config.getString("FunctionName");
        // activity3 keeps the activity in a field that the runnables and listeners read directly.
        this.activity3 = activity;

        tabExplainKeys = new String[][] {
    		{ "JB_TAB_EXPLAIN_7", "JB_TAB_EXPLAIN_8", "JB_TAB_EXPLAIN_9" },
    		{ "JB_TAB_EXPLAIN_4", "JB_TAB_EXPLAIN_5", "JB_TAB_EXPLAIN_6" }
    	};
        this.tabLayouts = new LinearLayout[3];

        if (marketType.equals("01ZZ") || !marketType.equals("02ZZ")) {
        }
    }

    @Override
    public void onResume() {
    	super.onResume();

        int result = 0;
        if (AppState.isUseRdx()) {
            // Any marketType other than POW, including 01ZZ, sends type 2.
            String type = marketType.equals("POW") ? "1" : "2";
            result = PublishTelegram.getInstance().queryHttp(
                    TelegramRequestBuilder.getInstance().buildJiangBoHttpQuery(type), powListener);
        }
        else {
            // The socket query passes an empty string where onData passes charts[0].getLastTime().
            result = PublishTelegram.getInstance().query("S",
                    TelegramRequestBuilder.getInstance().buildJiangBoQuery("", marketType), chartListener);
        }
        // A negative result clears the host's data without a toast, unlike onData.
        if (result < 0) { host.clearData(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host.refreshContent();

        contentLayout = (LinearLayout) inflater.inflate(LayoutIds.fragment_jiang_bo_diagram, container, false);

        // showMode 3 selects the v2 action bar layout, whose view ids differ, so setupActionBar
        // branches on the same test.
        if (AppState.showMode == 3) {
	        actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        } else {

	        actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        }
        // actionBarView must be inflated before this call; the tabs are not built here but later
        // by refreshRunnable, once chart data arrives.
        setupActionBar();
        return contentLayout;
    }

    private void setupActionBar() {
        // Only the custom view is shown in the action bar.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        View leftButton;
        if (AppState.showMode == 3) {
        	TextView text = (TextView) actionBarView.findViewById(ViewIds.text);
            leftButton = actionBarView.findViewById(ViewIds.left);
            leftButton.setBackgroundResource(DrawableRes.btn_back_2);
            // 0xFFFFFFFF is opaque white.
            text.setTextColor(0xFFFFFFFF);
            text.setText(functionTitle);
        } else {
        	DratetoTextView actionBarTextView = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
        	leftButton = actionBarView.findViewById(ViewIds.actionbar_left);
        	((DratetoActionBarButton) leftButton).setText(props.getProperty("BACK", ""));
            actionBarTextView.setGravity(Gravity.CENTER);
            actionBarTextView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            actionBarTextView.setText(functionTitle);
        }
        // In both layouts the left button pops the back stack.
        leftButton.setOnClickListener(new BackClickListener15(this));
    }

    /**
     * Run by refreshRunnable after the charts exist; it clears contentLayout and inflates a fresh
     * TabHost each time, so repeated refreshes do not stack tab hosts.
     */
    public void buildTabs() {
        contentLayout.removeAllViews();
        tabHost = null;
        tabHost = (TabHost) LayoutInflater.from(activity3).inflate(LayoutIds.jb_tab, null);
        tabHost.setupDefault();
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        // Tab i uses tabIds[i], tabLayouts[i], charts[i] and tabStrings[i], so all four must hold
        // three entries.
        int[] tabIds = { ViewIds.tabcontent_01, ViewIds.tabcontent_02, ViewIds.tabcontent_03 };

        // On any exception the trace is printed and the screen stays without the tab host, which
        // is added only after every tab is built.
        try {
	        String[] tabStrings = new String[] {
                props.getProperty("INDEX_JB_TAB_NUMBER"),
                props.getProperty("INDEX_JB_TAB_COUNT"),
                props.getProperty("INDEX_JB_TAB_AVRAGE_NUMBER"),
            };

	        for (int i = 0, size = tabStrings.length; i < size; i++) {
	            LinearLayout tabContent = (LinearLayout) tabHost.findViewById(tabIds[i]);

	            // Each tab stacks a header row above its chart; weight 1 lets the chart fill the
	            // remaining height.
	            tabLayouts[i] = new LinearLayout(activity3);
		        tabLayouts[i].addView(createTabView(i), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

	            tabContent.addView(tabLayouts[i]);

	            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                tabContent.addView(charts[i], layoutParams);

                TextView tab = new TextView(activity3);
                // The color state list set below replaces this skin color, so the indicator text
                // follows its selection state.
                tab.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity3, 18));
                tab.setHeight((int)DimensionTextUtility.scaleDp(activity3, 48));
                tab.setText(tabStrings[i]);
                tab.setContentDescription(tabStrings[i]);
                tab.setGravity(Gravity.CENTER);
                tab.setBackgroundResource(DrawableRes.cht_tab_indicator_background);
                tab.setTextColor(this.activity3.getResources().getColorStateList(ColorRes.cht_tab_intent_indicator_text));

                tabHost.addTab(tabHost.newTabSpec(tabStrings[i]).setIndicator(tab).setContent(tabIds[i]));
	        }
	        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
	        contentLayout.addView(tabHost, layoutParams);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }


    /**
     * Builds the header row for tab index 0 to 2 with the matching instruction text in yellow; any
     * other index throws ArrayIndexOutOfBoundsException. Called by buildTabs and
     * TabChangeListener.
     */
    LinearLayout createTabView(int index) {
        String[] instructions = new String[] {
                props.getProperty("JB_NUMBER_TEXT"),
                props.getProperty("JB_COUNT_TEXT"),
                props.getProperty("JB_AVRAGE_NUMBER_TEXT")
        };

        LinearLayout tempLayout = new LinearLayout(activity3);
        tempLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        layoutParams.weight = 1;

        View textView = DimensionTextUtility.createTextView(activity3, instructions[index],
                18, true, useAltLayout ? 0 : 1, Color.YELLOW, false, -999, 3);
        tempLayout.addView(textView, layoutParams);
        return tempLayout;
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	host.clearData();
    	// Deregistering from pushes stops onData from firing after the view is gone.
    	NetworkManager.getInstance().removePushListener(this);
    }

    @Override
    public void onStatus (String type, String status) { }

    /**
     * Called for each push; topic and content are not read. It re-queries instead: RDX asks again
     * by type, and the socket path asks from charts[0]'s last time. The replies go to the update
     * listeners, which merge into the existing data.
     */
    @Override
    public void onData (String topic, String contentType, byte[] content) {
    	int result = 0;
        if (AppState.isUseRdx()) {
            String type = marketType.equals("POW") ? "1" : "2";
            result = PublishTelegram.getInstance().queryHttp(
                    TelegramRequestBuilder.getInstance().buildJiangBoHttpQuery(type),powUpdateListener);
        }
        else {
            result = PublishTelegram.getInstance().query("S",
                    TelegramRequestBuilder.getInstance().buildJiangBoQuery(charts[0].getLastTime(), marketType), chartUpdateListener);
        }

		// Unlike onResume, a failed send shows the result's message string before clearing.
		if (result < 0) {
    	    ToastUtility.showToast(activity, getResString(result));
    	    host.clearData();
		}
    }
}
