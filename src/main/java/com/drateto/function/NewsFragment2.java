/*
 * Shows a tabbed finance news screen. The action bar gets a menu button, a title and a text-size
 * button, and a ViewPager holds one ListView per news category read from the config properties.
 * The NewsKey config entry picks the category set: absent means the NEWS set, CHARATERISTIC the
 * characteristic set, and anything else the MESSAGE set. showPage records the tab, sends a news
 * request answered by NewsResponseCallback, and saves the tab in encrypted preferences. Handler
 * message 1 puts the parsed items into the current tab's adapter, and a state-0 event from server
 * "S" triggers a new request through message 2.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class NewsFragment2 extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loaded = false;
        final EncryptedPreferences p = new EncryptedPreferences(activity);
        p.openDefault();

        // The saved tab is read from the preference that matches the NewsKey category, the same
        // key showPage writes.
        if (!config.containsKey("NewsKey")) {
            currentPage = p.getInt(PreferenceKeys.NEWS_FRAME_TW_TAB_RECORD, 0);
        } else {
            if (config.getString("NewsKey").equalsIgnoreCase("CHARATERISTIC")) {
                currentPage = p.getInt(PreferenceKeys.NEWS_FRAME_CN_TAB_RECORD, 0);
            } else {
                currentPage = p.getInt(PreferenceKeys.NEWS_FRAME_MESSAGE_TAB_RECORD, 0);
            }
        }
        // the stored tab is read but the first tab is always shown
        currentPage = 0;
    }

    private final boolean showHeader = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        host.setMenuEnabled(true);

        host.refreshContent();
        View actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_image_button, container, false);
        TextView title = (TextView) actionBarView
                .findViewById(ViewIds.text);
        title.setTextColor(Color.WHITE);



        // Without NewsKey the title comes from NEWS_TITLE in props, defaulting to empty; otherwise
        // it comes from the TitleName config entry.
        if (!config.containsKey("NewsKey")) {

            title.setText(props.getProperty("NEWS_TITLE", ""));
        } else {
            title.setText(config.getString("TitleName", ""));
        }


        Button button = (Button) actionBarView.findViewById(ViewIds.left);
        button.setBackgroundResource(DrawableRes.btn_menu);
        button.setOnClickListener(new MenuButtonClickListener2(this));

        rightButton = (ImageButton) actionBarView.findViewById(ViewIds.right);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams rightBtnParam = rightButton.getLayoutParams();
        rightBtnParam.height = getResources().getDimensionPixelSize(DimensionIds.actionbar_button_height);
        rightButton.setLayoutParams(rightBtnParam);
        rightButton.setImageDrawable(getResources().getDrawable(DrawableRes.tbar_fsize_n));
        rightButton.setOnClickListener(new TextSizeButtonClickListener(this));

        // Actionbar.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);


        // Each property is a comma-separated list, and codes and names are paired by index.
        if (!config.containsKey("NewsKey")) {
            functionIds = configProps.getProperty("NEWS_Code").split(
                    ",");
            functionNames = configProps.getProperty("NEWS_Name").split(
                    ",");
        } else {
            if (config.getString("NewsKey").equalsIgnoreCase("CHARATERISTIC")) {
                functionIds = configProps.getProperty("CHARATERISTIC_Code").split(
                        ",");
                functionNames = configProps.getProperty("CHARATERISTIC_Name")
                        .split(",");
            } else {
                functionIds = configProps.getProperty("MESSAGE_Code").split(
                        ",");
                functionNames = configProps.getProperty("MESSAGE_Name").split(
                        ",");
            }
        }

        this.rootView = inflater.inflate(LayoutIds.fragment_news_v3, container, false);
        viewPager = (ViewPager) rootView.findViewById(ViewIds.viewpager);
        pageViews = new ArrayList<View>();
        listAdapters = new ArrayList<NewsListAdapter2>();
        // One page is built per function ID. Names are indexed by the same i, so fewer names than
        // codes would throw.
        int count = functionIds.length;
        for(int i=0; i<count; i++) {
            ListView view = new ListView(activity);
            view.setCacheColorHint(Color.TRANSPARENT);
            NewsListAdapter2 adapter = new NewsListAdapter2(this);
            adapter.setSelectedPage(i);
            view.setDividerHeight(1);

            listAdapters.add(adapter);
            view.setAdapter(adapter);
            // Every list's click listener reads currentPage from the fragment, so a tap is always
            // resolved against the tab now shown.
            view.setOnItemClickListener(new NewsDetailClickListener(this));
            pageViews.add(view);
        }
        tabTitles = new ArrayList<String>();
        for(int i = 0; i < count; i++) {
            tabTitles.add(functionNames[i]);
        }

        pagerAdapter = new NewsPagerAdapter(this, pageViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(ViewIds.tabs);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new NewsPageChangeListener(this));
        // Showing the first page here also sends that tab's first news request.
        showPage(currentPage);
        return rootView;
    }

    /**
     * Called once at creation and then from NewsPageChangeListener on each tab selection. The
     * position must be a valid index into functionIds and listAdapters.
     */
    void showPage(int position) {
        currentPage = position;
        // currentPage is set before the request because requestNews and the reply handling both
        // read it.
        requestNews();
        viewPager.setCurrentItem(position);
        listAdapters.get(position).notifyDataSetChanged();

        // The selected tab is written under the preference key for the current NewsKey category,
        // mirroring the read in onCreate.
        final EncryptedPreferences p = new EncryptedPreferences(activity);
        p.openDefault();
        if (!config.containsKey("NewsKey")) {
            p.putInt(PreferenceKeys.NEWS_FRAME_TW_TAB_RECORD, currentPage);
        } else {
            if (config.getString("NewsKey").equalsIgnoreCase("CHARATERISTIC")) {
                p.putInt(PreferenceKeys.NEWS_FRAME_CN_TAB_RECORD, currentPage);
            } else {
                p.putInt(PreferenceKeys.NEWS_FRAME_MESSAGE_TAB_RECORD, currentPage);
            }
        }
    }

    /**
     * Builds a NEWS telegram for the current tab and publishes it to server "S", with a new
     * NewsResponseCallback receiving the reply.
     */
    final void requestNews() {

        host.refreshContent();
        // The function ID is split on underscores and its third part is used, so an ID such as
        // "a_b_c" sends "c"; an ID with fewer than three parts throws.
        String[] codes = functionIds[currentPage].split("_");

        String tel = null;

        // For product type 100002 the code goes in the fourth argument and an empty string in the
        // third; otherwise the two swap, with "100" passed last in both.
        if (AppState.productType == 100002)
			tel = TelegramRequestBuilder.getInstance().buildNewsRequest(AppState.prodId, "NEWS",
					"", codes[2], "100");
		else
			tel = TelegramRequestBuilder.getInstance().buildNewsRequest(AppState.prodId, "NEWS",
					codes[2], "", "100");

        int publish = PublishTelegram.getInstance().query("S", tel, new NewsResponseCallback(this));
        // A negative publish result is shown as the matching resource string, and the host's data
        // is cleared.
        if (publish < 0) {
            ToastUtility.showToast(activity, getResString(publish));
            host.clearData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Host data is also cleared whenever this view is torn down.
        host.clearData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Single taps on composite rows arrive here from NewsDoubleTapListener and do nothing.
     */
    void onItemTapped(int position) {
    }

    private View rootView;

    protected ArrayList<View> pageViews;
    String[] functionIds;
    String[] functionNames;

    /**
     * This is the parsed text table of the last reply. Column 0 is rewritten to the formatted
     * date, and column 4 supplies each row's content text.
     */
    String[][] newsRows;
    /**
     * Holds date and content pairs built from newsRows, which message 1 gives to the current tab's
     * adapter.
     */
    List<NameValuePair> newsItems;
    ArrayList<NewsListAdapter2> listAdapters;
    /**
     * Index of the tab on screen, read by the adapters, click listeners and message handler.
     */
    int currentPage;
    /**
     * Payload bytes of the last successful reply, passed as they are to the detail screen.
     */
    byte[] rawData;
    private ViewPager viewPager;
    private ArrayList<String> tabTitles;
    private ImageButton rightButton;

    private NewsPagerAdapter pagerAdapter;

    private final String frameName = "NewsFrameV3";
    private final int fontSizeSmall = 16;
    private final int fontSizeLarge = 18;
    /**
     * When true, rows use a fixed 48dp height and fixed text sizes instead of textSizeLevel.
     */
    boolean compactLayout = false;

    
    /**
     * Text size step, starting at 3 and cycled from 1 to 5 by TextSizeButtonClickListener. Each
     * step adds 2dp to normal row text.
     */
    int textSizeLevel = 3;
    /**
     * Set once a reply, error or timeout arrives. Until then the adapters never report empty.
     */
    protected boolean loaded = false;

    @Override
    protected void onResponse(StatusEvent e) {
        super.onResponse(e);
        // request the list again once server "S" reports state 0
        if(e.serverName.equals("S") && e.state == 0) {
            // Posting to the handler, rather than calling requestNews directly, runs the request
            // on the handler's looper thread.
            handler.sendEmptyMessage(2);
        }
    }

    private final int typeAll = 0;
    private final int typeCharacteristic = 1;
    private final int typeMessage = 2;



    /**
     * Bound to the looper of the thread that constructs the fragment; NewsMessageHandler handles
     * its messages 0, 1 and 2.
     */
    Handler handler = new Handler(new NewsMessageHandler(this));

}
