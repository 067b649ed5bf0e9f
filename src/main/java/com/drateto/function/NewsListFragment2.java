/*
 * Fragment that shows a news list through NewsListAdapter3 and holds the shared state its helper
 * listeners read and write: size settings, scroll position, mode flags and a UI handler.
 * onCreateView loads the saved font offset and size stage, reads zoom limits from config, builds
 * the list and installs scroll listeners and, in composite mode, a double-tap detector. Size
 * listeners change fontSize or textSizeStage and post message 8, which rebinds the rows. The
 * scroll position is recorded when scrolling stops, kept in instance state and applied on the next
 * first draw.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoRecyclerView;

public class NewsListFragment2 extends BaseFragment {
    protected String newsTitle;

    DratetoRecyclerView recyclerView;
    protected RelativeLayout progressBar;
    protected RelativeLayout notSupportView;

    protected NewsListAdapter3 adapter;

    public static int LIST_REQUEST_CODE = 101;

    protected ImageButton imageButton;

    protected View zoomInButton;
    protected View zoomOutButton;

    /**
     * Limits for fontSize, read in onCreateView from NEWS_LIST_ZOOM_MAX and NEWS_LIST_ZOOM_MIN,
     * default 10 and -10.
     */
    protected int zoomMax;
    protected int zoomMin;

    /**
     * When set, the adapter puts an ad row in every sixth slot.
     */
    protected boolean adInterleaved;

    private final int dateTextBaseSize = 16;
    private final int contentTextBaseSize = 18;
    /**
     * Offset in sp added to 16 for dates and 18 for content; persisted under NEWS_FONT_SIZE.
     */
    int fontSize = 0;
    /**
     * First visible position and its top offset, updated when scrolling stops and kept across
     * instance state.
     */
    protected int listPosition = 0;
    int listOffsetY = 0;

    protected boolean pendingRestore = false;
    protected boolean compactMode = false;
    /**
     * Size stage from 1 to 5, stored under NewsDetailStage3Textsize and used when showMode is 3.
     */
    protected int textSizeStage = 3;

    View fragmentView;

    /**
     * -1 means restore the saved offset; any value 0 or more makes the next first draw scroll to
     * listPosition with zero offset.
     */
    protected int pendingScrollPosition = -1;

    /**
     * Scrolls back to the saved position once, before the list is first drawn.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener = new ScrollToSavedPositionListener2(this);

    private RecyclerView.OnScrollListener scrollListener = new ScrollStateListener2(this);

    int VIEW_TYPE_NEWS = 1;
    int VIEW_TYPE_AD = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String strfontSize = SqliteCacheUtility.getString(
                activity, "NEWS_FONT_SIZE");
        // A missing or non-numeric stored value falls back to offset 0.
        try {
            fontSize = Integer.parseInt(strfontSize);
        } catch (Exception e) {
            fontSize = 0;
        }

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        textSizeStage = prefs.getInt("NewsDetailStage3Textsize", 3);

        configProps = ConfigLoader.loadConfigProperties((Context) activity);
        props = ConfigLoader.loadMessageProperties((Context) activity);

        // Integer.parseInt throws if the config value is not numeric.
        zoomMax = Integer.parseInt(configProps.getProperty(
                "NEWS_LIST_ZOOM_MAX", "10"));

        zoomMin = Integer.parseInt(configProps.getProperty(
                "NEWS_LIST_ZOOM_MIN", "-10"));

        fragmentView = inflater.inflate(LayoutIds.fragment_news_list, container, false);
        progressBar = (RelativeLayout) fragmentView.findViewWithTag("ProgressBar");
        notSupportView = (RelativeLayout) fragmentView.findViewWithTag("ViewNotSupport");
        fragmentView.setId(getId());

        fragmentView.findViewWithTag("ViewNewsTitle").setVisibility(View.GONE);
        fragmentView.findViewWithTag("ViewLine").setVisibility(View.GONE);

        recyclerView = (DratetoRecyclerView) fragmentView.findViewById(ViewIds.Recyclerview);

        adapter = new NewsListAdapter3(this);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Registered before the first layout so the saved position is applied when the list first
        // draws.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // Remembers the first visible position and its offset whenever scrolling stops
        recyclerView.addOnScrollListener(scrollListener);

        // Root view and list share one detector, so a double tap on either goes to
        // DoubleTapListener3.
        if (composite) {
            final GestureDetector gesture = new GestureDetector(activity, new DoubleTapListener3(this));

            fragmentView.setOnTouchListener(new ListTouchListener2(this, gesture));
            getRecyclerView().setOnTouchListener(new DetailTouchListener2(this, gesture));
        }
        // In showMode 3 with the Simple config flag the list cannot take focus.
        if (AppState.showMode == 3 && config.getBoolean("Simple")) {
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
        }

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        recyclerView.removeOnScrollListener(scrollListener);

        recyclerView.setOnItemClickListener(null);

        recyclerView.setAdapter(null);
    }

    protected NewsListAdapter3 getAdapter() {
        return adapter;
    }

    protected DratetoRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the position saved by onSaveInstanceState, defaulting to the top.
            listPosition = savedInstanceState.getInt("ListviewPosition", 0);
            listOffsetY = savedInstanceState.getInt("ListviewY", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ListviewPosition", listPosition);
        outState.putInt("ListviewY", listOffsetY);
    }

    protected void refreshList() {
        // Only redraws the list; rows are not rebound, so size changes go through message 8
        // instead.
        recyclerView.invalidate();
    }

    protected int getFontSize() {
        return fontSize;
    }

    protected void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        SqliteCacheUtility.putString(activity, "NEWS_FONT_SIZE", String.valueOf(this.fontSize));
    }

    /**
     * Called on every confirmed single tap on a row; does nothing here.
     */
    protected void onItemTapped(int position) {
    }

    Handler uiHandler = new Handler(new MessageCallback2(this));

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In composite mode with showMode 3 and the Medium flag, the parent fragment gets request
        // code 1 with this fragment's FunctionCode.
        if (composite && AppState.showMode == 3 && config.getBoolean("Medium")) {
            Intent intent = new Intent();
            intent.putExtra("FunctionCode", config.getString("FunctionCode"));
            getParentFragment().onActivityResult(1, 0, intent);
        }
    }

    /**
     * Size click listeners; each persists its setting and posts message 8 so visible rows pick up
     * the new size.
     */
    protected View.OnClickListener textSizeListener = new TextSizeStageClickListener(this);

    protected View.OnClickListener zoomInListener = new FontIncreaseListener(this);

    protected View.OnClickListener zoomOutListener = new FontDecreaseListener(this);
}
