/*
 * Builds a two-panel trend screen: the upper panel has an update-time bar, a header row and a list
 * fed by TrendAdapter, and the lower panel has a header and two data rows with up/down icons,
 * their texts and three vertical rating bars. Header texts come from comma-separated message
 * properties on first creation and from the saved bundle afterwards. refresh sends a trend
 * analysis query for the code last passed to onItemSelected, and TrendDataCallback only reports
 * failures. WINDOW_CHANGE and WINDOW_TOUCH notifications update status or are posted to
 * touchHandler, whose callback shows or hides rootView; onDestroyView clears both.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.VerticalRatingBar;

public class TrendAnalysisV2Fragment extends BaseFragment implements ObserverListener
{
    private final boolean isCompact = false;
    private final String pageName = "TrendAnalysisV2";
    /**
     * Sizes here are in dp and pass through DimensionTextUtility.scaleDp before use; colors are
     * ARGB ints with full alpha.
     */
    private final int titleTextSize = 14;
    private final int updateTimeHeight = 24;
    private final int textSize = 14;
    private final int columnHeaderHeight = 30;
    private final int dataLayoutHeight = 60;
    private final int dividerSize = 15;
    private final int iconSize = 20;
    private final int ratingColorA = 0xFFAF0000;
    private final int ratingColorB = 0xFF008400;
    private final int dividerColor = 0xFF24292C;
    /**
     * These fields have package access; WindowHandlerCallback reads upAdapter and rootView from
     * them.
     */
    String[] upWindowLeftTitles;
    int upWindowItemWidth;
    int upWindowItemHeight;
    TrendAdapter upAdapter;
    View rootView;

    /**
     * First read from the STATUS config value, then replaced by AFTER_STATUS on each WINDOW_CHANGE
     * notification.
     */
    private int status;
    /**
     * Starts empty, so a refresh before any selection queries with an empty code.
     */
    private String selectedCode = "";

    private String[] upWindowTopFunctions;
    private String[] upWindowTopTitles;
    private String[] downWindowTopFunctions;
    private String[] downWindowTopTitles;
    private String[] downWindowLeftTitles;
    private int downWindowItemWidth;
    private int downWindowItemHeight;

    /**
     * Created only in composite mode; RootTouchListener2 and ListTouchListener4 feed touches into
     * it and are attached only alongside it.
     */
    GestureDetector gestureDetector;
	
	private TextView upTitle;
	private TextView upUpdateTime;
	private TextView upUpdateTimeValue;
	private TextView downTitle;
	private TextView downUpdateTime;
	private TextView downUpdateTimeValue;

    private ListView upListView;
	private ImageView iconA;
	private ImageView iconB;
	private ImageView iconC;
	private TextView iconAText;
	private TextView iconBText;
	private TextView iconCText;
	private VerticalRatingBar ratingBarA;
	private VerticalRatingBar ratingBarB;
	private VerticalRatingBar ratingBarC;

    private final int defaultPage = 0;
    private final int defaultTouchState = 1;

	/**
	 * Uses the looper of the thread constructing the fragment; WindowHandlerCallback treats
	 * message 0 as a list redraw and 1 as a touch visibility change.
	 */
	Handler touchHandler = new Handler(new WindowHandlerCallback(this));

	/**
	 * Receives the HTTP replies to requestTelegram.
	 */
	private ResponseHandler networkCallback = new TrendDataCallback(this);
	
	@Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // First creation reads the six title lists from message properties; a restore reads them
        // from the keys onSaveInstanceState writes, plus both item widths, which onCreateView
        // recomputes anyway.
        if(savedInstanceState == null)
        {
            // Each key must exist: getProperty without a default returns null, and split would
            // then throw.
            upWindowTopFunctions = props.getProperty("TREND_ANALYSIS_V2_UP_WINDOW_TOP_FUNCTION_NAME").split(",");
            upWindowTopTitles = props.getProperty("TREND_ANALYSIS_V2_UP_WINDOW_TOP_TITLE_NAME").split(",");
            upWindowLeftTitles = props.getProperty("TREND_ANALYSIS_V2_UP_WINDOW_LEFT_TITLE_NAME").split(",");
            downWindowTopFunctions = props.getProperty("TREND_ANALYSIS_V2_DOWN_WINDOW_TOP_FUNCTION_NAME").split(",");
            downWindowTopTitles = props.getProperty("TREND_ANALYSIS_V2_DOWN_WINDOW_TOP_TITLE_NAME").split(",");
            downWindowLeftTitles = props.getProperty("TREND_ANALYSIS_V2_DOWN_WINDOW_LEFT_TITLE_NAME").split(",");
        }
        else
        {
            upWindowTopFunctions = savedInstanceState.getStringArray("upWindowTop");
            upWindowTopTitles = savedInstanceState.getStringArray("upWindowTopName");
            upWindowLeftTitles = savedInstanceState.getStringArray("upWindowLeftName");
            downWindowTopFunctions = savedInstanceState.getStringArray("downWindowTop");
            downWindowTopTitles = savedInstanceState.getStringArray("downWindowTopName");
            downWindowLeftTitles = savedInstanceState.getStringArray("downWindowLeftName");
            upWindowItemWidth = savedInstanceState.getInt("upWindowItemWidth");
            downWindowItemWidth = savedInstanceState.getInt("downWindowItemWidth");
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Keys must match those onCreate reads back; item heights are not saved.
        outState.putStringArray("upWindowTop", upWindowTopFunctions);
        outState.putStringArray("upWindowTopName", upWindowTopTitles);
        outState.putStringArray("upWindowLeftName", upWindowLeftTitles);
        outState.putStringArray("downWindowTop", downWindowTopFunctions);
        outState.putStringArray("downWindowTopName", downWindowTopTitles);
        outState.putStringArray("downWindowLeftName", downWindowLeftTitles);
        outState.putInt("upWindowItemWidth", upWindowItemWidth);
        outState.putInt("downWindowItemWidth", downWindowItemWidth);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(LayoutIds.fragment_trend_analysis_v2, container, false);

        status = config.getInt("STATUS", defaultPage);
        AppState.ObserverBus.addObserver(this, EnumSet.ObserverType.WINDOW_CHANGE);
        AppState.ObserverBus.addObserver(this, EnumSet.ObserverType.WINDOW_TOUCH);

        rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        RelativeLayout upUpdateTimeLayout = (RelativeLayout) rootView.findViewById(ViewIds.up_update_time_layout);
        upUpdateTimeLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, updateTimeHeight);
        upUpdateTimeLayout.setBackgroundColor(0xff444444);

        upTitle = (TextView) rootView.findViewById(ViewIds.up_title);
        upTitle.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // The title is fitted into a third of the screen width; the update-time label and value
        // below get two thirds.
        DimensionTextUtility.setFittedText(upTitle, upWindowTopFunctions[0], (int) DimensionTextUtility.getScreenWidth(activity) /3, DimensionTextUtility.scaleDp(activity, titleTextSize));

        upUpdateTime = (TextView) rootView.findViewById(ViewIds.up_update_time);
        upUpdateTime.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedText(upUpdateTime, upWindowTopFunctions[1], ((int) DimensionTextUtility.getScreenWidth(activity) *2) /3, DimensionTextUtility.scaleDp(activity, titleTextSize));

        upUpdateTimeValue = (TextView) rootView.findViewById(ViewIds.up_update_time_value);
        upUpdateTimeValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedText(upUpdateTimeValue, "-/- -:-", ((int) DimensionTextUtility.getScreenWidth(activity) *2) /3, DimensionTextUtility.scaleDp(activity, titleTextSize));

        LinearLayout upTopTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.up_trend_top_title_layout);
        upTopTitleLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, updateTimeHeight);
        upTopTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

        int upTitleCount = upWindowTopTitles.length;
        // Screen width divided evenly by the title count, e.g. 1080 px with 4 titles gives 270 px
        // per item.
        upWindowItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / upTitleCount);
        upWindowItemHeight = (int) DimensionTextUtility.scaleDp(activity, columnHeaderHeight);

        // One weighted, zero-width params object shared by every header cell so the cells split
        // the row equally; the lower header reuses this same object.
        LinearLayout.LayoutParams upWindowTitleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        upWindowTitleParams.weight = 1.0f;
        for(int i=0; i<upTitleCount; i++)
        {
            TextView viewItem = new TextView(activity);
            DimensionTextUtility.setFittedTextColor(viewItem, upWindowTopTitles[i], upWindowItemWidth, DimensionTextUtility.scaleDp(activity, textSize), SkinUtility.getSkinColor(ThemeKeys.keyA04));
            viewItem.setGravity(Gravity.CENTER);
            // The first cell is invisible yet keeps its share of width, so visible titles start
            // from the second slot.
            if(i == 0){
                viewItem.setVisibility(View.INVISIBLE);
            }
            upTopTitleLayout.addView(viewItem, upWindowTitleParams);
        }

        upListView = (ListView)rootView.findViewById(ViewIds.up_trend_listview);
        upAdapter = new TrendAdapter(this);
        // Both item dimensions are the divider size, 15 dp.
        upAdapter.setItemSize((int) DimensionTextUtility.scaleDp(activity, dividerSize), (int) DimensionTextUtility.scaleDp(activity, dividerSize));
        upListView.setAdapter(upAdapter);

        RelativeLayout downUpdateTimeLayout = (RelativeLayout) rootView.findViewById(ViewIds.down_update_time_layout);
        downUpdateTimeLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, updateTimeHeight);
        downUpdateTimeLayout.setBackgroundColor(0xFF444444);

        downTitle = (TextView) rootView.findViewById(ViewIds.down_title);
        downTitle.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedText(downTitle, downWindowTopFunctions[0], (int) DimensionTextUtility.getScreenWidth(activity) /3, DimensionTextUtility.scaleDp(activity, titleTextSize));

        downUpdateTime = (TextView) rootView.findViewById(ViewIds.down_update_time);
        downUpdateTime.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedText(downUpdateTime, downWindowTopFunctions[1], ((int) DimensionTextUtility.getScreenWidth(activity) *2) /3, DimensionTextUtility.scaleDp(activity, titleTextSize));
	
	    downUpdateTimeValue = (TextView) rootView.findViewById(ViewIds.down_update_time_value);
        downUpdateTimeValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedText(downUpdateTimeValue, "-/- -:-", ((int) DimensionTextUtility.getScreenWidth(activity) *2) /3, DimensionTextUtility.scaleDp(activity, titleTextSize));
	
        LinearLayout downTopTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.down_trend_top_title_layout);
        downTopTitleLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, updateTimeHeight);
        downTopTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

        // Lower header widths follow the lower title count, computed the same way as the upper
        // ones.
        int downTitleCount = downWindowTopTitles.length;
        downWindowItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / downTitleCount);
        downWindowItemHeight = (int) DimensionTextUtility.scaleDp(activity, columnHeaderHeight);

        for(int i=0; i<downTitleCount; i++)
        {
            TextView viewItem = new TextView(activity);
            DimensionTextUtility.setFittedTextColor(viewItem, downWindowTopTitles[i], downWindowItemWidth, DimensionTextUtility.scaleDp(activity, textSize), SkinUtility.getSkinColor(ThemeKeys.keyA04));
            viewItem.setGravity(Gravity.CENTER);

            if(i == 0)
            {
                viewItem.setVisibility(View.INVISIBLE);
            }
            downTopTitleLayout.addView(viewItem, upWindowTitleParams);
        }

        // The two data rows need at least two left titles, indexes 0 and 1.
        LinearLayout downWindowDataOneLayout = (LinearLayout) rootView.findViewById(ViewIds.down_trend_data_one_layout);
        downWindowDataOneLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        downWindowDataOneLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, dataLayoutHeight);
        TextView titleOne = (TextView) rootView.findViewById(ViewIds.title_one);
        DimensionTextUtility.setFittedTextColor(titleOne, downWindowLeftTitles[0], downWindowItemWidth, DimensionTextUtility.scaleDp(activity, textSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        iconA =(ImageView) rootView.findViewById(ViewIds.icon_a);
        // Icons are 20 dp squares; their texts start as "-".
        iconA.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, iconSize);
        iconA.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, iconSize);
        iconA.setImageResource(DrawableRes.icon_circle_up);

        iconAText = (TextView) rootView.findViewById(ViewIds.icon_a_text);
        DimensionTextUtility.setFittedTextColor(iconAText, "-", downWindowItemWidth, DimensionTextUtility.scaleDp(activity, textSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        iconB = (ImageView) rootView.findViewById(ViewIds.icon_b);
        iconB.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, iconSize);
        iconB.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, iconSize);
        iconB.setImageResource(DrawableRes.icon_circle_down);

        iconBText = (TextView) rootView.findViewById(ViewIds.icon_b_text);
        DimensionTextUtility.setFittedTextColor(iconBText, "-", downWindowItemWidth, DimensionTextUtility.scaleDp(activity, textSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        iconC = (ImageView) rootView.findViewById(ViewIds.icon_c);
        iconC.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, iconSize);
        iconC.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, iconSize);
        iconC.setImageResource(DrawableRes.icon_circle_up);

        iconCText = (TextView) rootView.findViewById(ViewIds.icon_c_text);
        DimensionTextUtility.setFittedTextColor(iconCText, "-", downWindowItemWidth, DimensionTextUtility.scaleDp(activity, textSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        View dividerLine = rootView.findViewById(ViewIds.divide_line);
        // One pixel high, not scaled by density.
        dividerLine.getLayoutParams().height = 1;
        dividerLine.setBackgroundColor(dividerColor);

        LinearLayout downWindowDataTwoLayout = (LinearLayout) rootView.findViewById(ViewIds.down_trend_data_two_layout);
        downWindowDataTwoLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        downWindowDataTwoLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 60);
        TextView titleTwo = (TextView) rootView.findViewById(ViewIds.title_two);
        DimensionTextUtility.setFittedTextColor(titleTwo, downWindowLeftTitles[1], downWindowItemWidth, DimensionTextUtility.scaleDp(activity, textSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // Rating bars start at fixed values 1, 5 and 2 in colors A, B, A; no other method here
        // changes them.
        ratingBarA = (VerticalRatingBar) rootView.findViewById(ViewIds.rating_bar_a);
        ratingBarA.setRatingWithColor(1, ratingColorA);

        ratingBarB = (VerticalRatingBar) rootView.findViewById(ViewIds.rating_bar_b);
        ratingBarB.setRatingWithColor(5, ratingColorB);

        ratingBarC = (VerticalRatingBar) rootView.findViewById(ViewIds.rating_bar_c);
        ratingBarC.setRatingWithColor(2, ratingColorA);

        // Only in composite mode are the gesture detector and the two touch listeners that feed it
        // attached; the detector is created first so the listeners find it when touches arrive.
        if(composite)
        {
            status = config.getInt("STATUS", defaultPage);
            AppState.ObserverBus.addObserver(this, EnumSet.ObserverType.WINDOW_CHANGE);
            AppState.ObserverBus.addObserver(this, EnumSet.ObserverType.WINDOW_TOUCH);

            gestureDetector = new GestureDetector(activity, new DoubleTapListener5(this));

            rootView.setOnTouchListener(new RootTouchListener2(this));
            upListView.setOnTouchListener(new ListTouchListener4(this));

        }

        return rootView;
    }

	@Override
	protected void onResponse(StatusEvent event) {

	}

	/**
	 * Re-queries with the current selectedCode; the reply goes to networkCallback.
	 */
	@Override
	public void refresh()
	{
		requestTelegram(selectedCode);
	}
	
	/**
	 * Only records the code; no query goes out until refresh runs.
	 */
	@Override
    public void onItemSelected(STKItem item) {
        selectedCode = item.code;
    }

    /**
     * A negative return from queryHttp is turned into a resource message by getResString and shown
     * as a toast.
     */
    private void requestTelegram(final String code){
		int ret = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().buildTrendAnalysisQuery(code), networkCallback);
        if(ret < 0)
            ToastUtility.showToast(activity, this.getResString(ret));
    }

    /**
     * After the parent tears down, releases the host container, drops every pending touchHandler
     * message so none reaches the removed view, and unregisters both observer types.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ((com.drateto.widget.ActivityContainer) host.getContentView()).release();
		touchHandler.removeCallbacksAndMessages(null);
        AppState.ObserverBus.removeObserver(this, EnumSet.ObserverType.WINDOW_CHANGE);
        AppState.ObserverBus.removeObserver(this, EnumSet.ObserverType.WINDOW_TOUCH);
    }

    /**
     * Touch data is posted as message 1 instead of applied here, so WindowHandlerCallback changes
     * rootView on touchHandler's thread.
     */
    @Override
    public void onNotify(final EnumSet.ObserverType type, final Bundle response, final Bundle bandleTouchData)
    {
        if(type == EnumSet.ObserverType.WINDOW_CHANGE)
        {
            status = response.getInt("AFTER_STATUS");
        }
        else if(type == EnumSet.ObserverType.WINDOW_TOUCH)
        {
            Message message = new Message();
            message.what = 1;
            message.setData(bandleTouchData);
            touchHandler.sendMessage(message);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // In composite mode with showMode 3, passes FunctionCode to the parent fragment's
        // onActivityResult: request 1 with result 0 when Medium is set, otherwise request 111 with
        // Area as result code when Simple is set; Medium wins if both are set, and a parent
        // fragment must exist.
        if(composite && com.drateto.variable.object.AppState.showMode == 3)
        {
            if(config.getBoolean("Medium"))
            {
                Intent it = new Intent();

                it.putExtra("FunctionCode", config.getString("FunctionCode"));
                this.getParentFragment().onActivityResult(1, 0, it);
            }
            else if(config.getBoolean("Simple"))
            {
                Intent it = new Intent();

                it.putExtra("FunctionCode", config.getString("FunctionCode"));
                this.getParentFragment().onActivityResult(111,
                        config.getInt("Area"), it);
            }
        }
    }
}
