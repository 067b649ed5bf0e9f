/*
 * Shows the overseas option screen: a custom action bar and a tabbed ViewPager whose page lists
 * catalog names. After the activity is created, tab 0 calls loadMenu for "OLIST". That either
 * queries the server through MenuDataCallback2 or, once the catalog is cached, reads it from
 * CatalogManager directly. Both paths deliver the names as message 1 to messageHandler, whose
 * callback fills the list's MenuNameAdapter.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.CatalogManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class OverSeaOptionFragment extends BaseFragment {
    private View contentView;
    private View actionBarView;
    private Button leftButton;
    private Button rightButton;
    private TextView titleText;
    /**
     * Shared with OverSeaOptionHandlerCallback, which reads index 0 and checks for emptiness
     * because onDestroyView clears this list.
     */
    ArrayList<View> listViews;
    private ViewPager viewPager;
    private final int firstTabIndex = 0;
    private final int secondTabIndex = 1;
    private ArrayList<String> tabTitles;
    private OverSeaFramePagerAdapter pagerAdapter;
    /**
     * Created in the constructor without an explicit Looper, so it is bound to the constructing
     * thread's Looper, and replies from MenuDataCallback2 are handled there.
     */
    Handler messageHandler;

    public OverSeaOptionFragment() {
        this.messageHandler = new Handler(new OverSeaOptionHandlerCallback(OverSeaOptionFragment.this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.host.setMenuEnabled(true);
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
        // The default bar is inflated first and replaced by the v3 layout when showMode is 3; both
        // layouts must contain views tagged BtnLeft, BtnRight and Text.
        this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        if (AppState.showMode == 3) {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        }
        this.leftButton = (Button) this.actionBarView.findViewWithTag("BtnLeft");
        this.leftButton.setText(this.props.getProperty("BACK", ""));
        this.leftButton.setOnClickListener(new OverSeaOptionBackListener(this));
        this.rightButton = (Button) this.actionBarView.findViewWithTag("BtnRight");
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        this.rightButton.setVisibility(View.INVISIBLE);
        this.titleText = (TextView) this.actionBarView.findViewWithTag("Text");
        this.titleText.setTextColor(Color.WHITE);
        this.titleText.setText(this.props.getProperty("OVER_SEA_OPTION_FRAME", ""));
        this.getActionBar().setDisplayShowCustomEnabled(true);
        this.getActionBar().setDisplayShowHomeEnabled(false);
        this.getActionBar().setBackgroundDrawable(null);
        this.getActionBar().setCustomView(this.actionBarView);
        this.contentView = inflater.inflate(LayoutIds.fragment_over_sea_frame, container, false);
        this.viewPager = (ViewPager) this.contentView.findViewById(ViewIds.viewpager);
        this.listViews = new ArrayList();
        // The loop runs from 0 up to but not including 1, so exactly one list is built.
        for (int i = this.firstTabIndex; i < this.secondTabIndex; ++i) {
            ListView listOfExchangeNames = new ListView(this.activity);
            listOfExchangeNames.setCacheColorHint(Color.TRANSPARENT);
            listOfExchangeNames.setAdapter(new MenuNameAdapter(this));
            listOfExchangeNames.setOnItemClickListener(new OverSeaOptionItemClickListener(this));
            this.listViews.add(listOfExchangeNames);
        }
        // Two titles are supplied, but the page count comes from listViews.
        this.tabTitles = new ArrayList();
        this.tabTitles.add("依交易所");
        this.tabTitles.add("依商品");
        this.pagerAdapter = new OverSeaFramePagerAdapter(this, this.listViews, this.tabTitles);
        this.viewPager.setAdapter(this.pagerAdapter);
        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) this.contentView.findViewById(ViewIds.tabs);
        pagerSlidingTabStrip.setViewPager(this.viewPager);
        pagerSlidingTabStrip.setOnPageChangeListener(new OverSeaOptionPageListener(this));
        return this.contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type is set to ELIST before tab 0 is selected. Both loadMenu paths then switch it to
        // OLIST: directly, or through MenuDataCallback2 after parsing.
        CatalogManager.getInstance().setType("ELIST");
        this.selectTab(this.firstTabIndex);
    }

    private void loadMenu(String file) {
        // The server is queried only for OLIST, and only until a successful load sets
        // CatalogManager.skipCheck.
        boolean needConnectServer = file.equals("OLIST") && !CatalogManager.skipCheck;
        if (needConnectServer) {
            // refreshContent is called before the query. clearData follows when the query cannot
            // be sent, or from MenuDataCallback2 once a reply or close arrives.
            this.host.refreshContent();
            // The request carries the version that MenuDataCallback2 recorded for this file after
            // its last fresh download.
            String url = TelegramRequestBuilder.getInstance().buildFileQuery(file, CatalogManager.getInstance().getVersion(file), "PCOMS\\KGI", ".txt");
            int errorCode = PublishTelegram.getInstance().query("E", url, new MenuDataCallback2(this, file));
            // A negative return means the query was not sent; its code is turned into a message by
            // getResString.
            if (errorCode < 0) {
                ToastUtility.showToast(this.activity, this.getResString(errorCode));
                this.host.clearData();
            }
        } else {
            CatalogManager cm = CatalogManager.getInstance();
            cm.setType(file);
            Message msg = new Message();
            msg.what = 1;
            Bundle data = new Bundle();
            data.putString("File", file);
            data.putStringArray("MenuName", cm.getCatalogNames());
            msg.setData(data);
            this.messageHandler.sendMessage(msg);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (this.listViews != null) {
            this.listViews.clear();
        }
    }

    void selectTab(int index) {
        // Only index 0 loads anything; any other tab index is ignored.
        switch (index) {
            case 0:
                this.loadMenu("OLIST");
                break;
        }
    }
}
