/*
 * Shows a list of news rows for one market id and opens the detail screen for a tapped row. On
 * resume, or once server S reports state 0, requestNewsList sends a news query or, for a CUSTOM
 * market, loads a custom list; NewsListResponseCallback parses the reply into newsRows and
 * newsItems and posts message 0 to NewsListHandler, which fills the adapter and scrolls.
 * Stock-query replies post comma-joined codes as message 1, which leads to requestStockNews. When
 * the detail screen closes it returns a news id, and onActivityResult turns that into a pending
 * scroll position.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.LoadResultCallback;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.OnItemClickListener;

import java.util.List;
import java.util.Properties;

import org.apache.http.NameValuePair;

public class NewsListFragment extends NewsListFragment2 {
    /**
     * False while a list request is outstanding; the response callback, its close path and the
     * handler set it back to true.
     */
    boolean loadComplete = false;
    private final String tag = "FinanceNewsList";
    List<NameValuePair> newsItems;
    /**
     * The unparsed reply payload, kept so the detail screen receives it and onActivityResult can
     * parse it again; it is null until the first reply.
     */
    byte[] rawData;
    /**
     * The parsed reply table: column 0 is replaced by formatted time text, column 1 is the id
     * compared with NEWS_ID, and column 4 becomes each item's value.
     */
    String newsRows[][];
    String marketType;
    String titleName;
    /**
     * marketType split on underscores; requestNewsList reads index 2, so marketType needs at least
     * three parts, for example "A_B_CUSTOM" yields CUSTOM.
     */
    String marketParts[];
    private View actionBarView = null;
    private View rootView;
    private ResponseHandler telegramCallback = new NewsListResponseCallback(this);
    Handler handler = new NewsListHandler(this);
    private OnItemClickListener itemClickCallback = new NewsListItemListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new NewsAdapterItemClickListener(this);
    ResponseHandler stockQueryCallback = new StockQueryResponseCallback(this);
    private LoadResultCallback alertCallback = new SelectionPublisher(this);

    public NewsListFragment() {
        super();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying LIST_REQUEST_CODE are acted on, and data is then expected to be
        // non-null; BackResultClickListener sends exactly this.
        if (resultCode == LIST_REQUEST_CODE && rawData != null) {
            newsTitle = data.getStringExtra("NEWS_ID");
            String parsed[][] = ParserTelegram.parseTextTable(rawData);
            // The first row whose column 1 equals the id sets pendingScrollPosition; if no row
            // matches, the previous value stays.
            for (int i = 0, length = parsed.length; i < length; i++) {
                if (parsed[i][1].equals(newsTitle)) {
                    pendingScrollPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        props = ConfigLoader.loadMessageProperties((Context) activity);

        // Restored values take priority over the launch config, so a recreated fragment keeps the
        // market and title it was showing.
        if (savedInstanceState != null) {
            marketType = savedInstanceState.getString("marketType");
            titleName = savedInstanceState.getString("titleName");
        } else {
            marketType = config.getString("FunctionID");
            titleName = config.getString("FunctionName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Properties configProps = ConfigLoader.loadConfigProperties((Context) activity);
        // Ads are interleaved only when the config value is Y in either letter case; a missing key
        // counts as N.
        adInterleaved = configProps.getProperty("GOOGLE_AD_FINANCE_NEWS_LIST", "N").equalsIgnoreCase("Y");

        needRefresh = true;
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        getActionBar().show();

        // Show mode 3 gets an image-button bar whose right button runs textSizeListener; other
        // modes get a bar with back and zoom buttons.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_image_button, container, false);

            TextView titleView = (TextView) actionBarView.findViewById(ViewIds.text);
            titleView.setTextColor(Color.WHITE);
            titleView.setText(titleName);

            Button backButton = (Button) actionBarView.findViewById(ViewIds.left);
            backButton.setBackgroundResource(DrawableRes.btn_back_2);
            backButton.setOnClickListener(new BackButtonClickListener(this));

            imageButton = (ImageButton) actionBarView.findViewById(ViewIds.right);
            imageButton.setBackgroundColor(Color.TRANSPARENT);

            ViewGroup.LayoutParams params = imageButton.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(DimensionIds.actionbar_button_height);
            imageButton.setLayoutParams(params);
            imageButton.setImageDrawable(getResources().getDrawable(DrawableRes.tbar_fsize_n));
            imageButton.setOnClickListener(textSizeListener);
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_zoom, container, false);

            DratetoActionBarButton backButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
            backButton.setText(props.getProperty("BACK", ""));
            backButton.setOnClickListener(new BackNavClickListener(this));

            DratetoTextView titleView = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
            titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(titleName);

            DratetoActionBarButton zoomUpButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_zoom_right);
            DratetoActionBarButton zoomDownButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_zoom_left);

            zoomDownButton.setText(activity.getResources().getString(StringIds.BtnZoomDown));
            zoomUpButton.setText(activity.getResources().getString(StringIds.BtnZoomUp));

            zoomOutButton = zoomDownButton;
            zoomInButton = zoomUpButton;

            zoomInButton.setContentDescription("ZoomUp");
            zoomOutButton.setContentDescription("ZoomDown");

            zoomOutButton.setOnClickListener(zoomOutListener);
            zoomInButton.setOnClickListener(zoomInListener);
        }

        getActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        host.refreshContent();
        loadComplete = false;

        // Each zoom button is disabled exactly at its bound; for example, a font size equal to
        // zoomMax leaves zoom-in unusable.
        if (this.getFontSize() == this.zoomMax) {
            zoomInButton.setEnabled(false);
        } else {
            zoomInButton.setEnabled(true);
        }
        if (this.getFontSize() == this.zoomMin) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        getRecyclerView().setOnItemClickListener(itemClickCallback);
        super.onResume();

        NetworkManager conn = NetworkManager.getInstance();
        boolean registered = conn.isConnected("S");

        // Without a connection nothing is sent here; onResponse sends the request once S reports
        // state 0.
        if (registered) {
            requestNewsList();
        }
    }


    private void requestNewsList() {
        marketParts = marketType.split("_");
        // The flag is reset before either branch, so it stays false until a reply, an error or a
        // timeout arrives.
        loadComplete = false;

        if (marketParts[2].equals("CUSTOM")) {
            requestCustomNews();
        } else {
            String request;
            // The product type decides whether marketParts[2] goes into the third or the fourth
            // argument of the request.
            if (AppState.productType == 100002) {
                request = TelegramRequestBuilder.getInstance().buildNewsRequest(AppState.prodId, "NEWS", "", marketParts[2], "100");
            } else {
                request = TelegramRequestBuilder.getInstance().buildNewsRequest(AppState.prodId, "NEWS", marketParts[2], "", "100");
            }

            String targetServer = "S";
            int status = PublishTelegram.getInstance().query(targetServer, request, telegramCallback);

            // A negative status means the query was not sent; the toast text comes from
            // getResString and the host is cleared.
            if (status < 0) {
                ToastUtility.showToast(activity, getResString(status));
                host.clearData();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("marketType", marketType);
        outState.putString("titleName", titleName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping queued messages keeps a late message 0 from touching the adapter and list after
        // the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    final void scrollToSavedPosition() {
        // A negative listPosition means there is no saved position; offset 0 puts the row at the
        // top edge of the list.
        if (listPosition >= 0) {
            LinearLayoutManager mgr = (LinearLayoutManager) getRecyclerView().getLayoutManager();
            mgr.scrollToPositionWithOffset(listPosition, 0);
        }
    }

    /**
     * codes is a comma-joined list; the reply goes through telegramCallback, so it replaces the
     * list the same way a normal news query does.
     */
    final void requestStockNews(String codes) {
        TelegramRequestBuilder builder = TelegramRequestBuilder.getInstance();
        String request = builder.getNewsList("STK", codes);
        int status = PublishTelegram.getInstance().query("S", request, telegramCallback);

        if (status < 0) {
            ToastUtility.showToast(activity, getResString(status));
            host.clearData();
        }
    }

    private void requestCustomNews() {
        // The loaded list comes back through alertCallback, not through telegramCallback.
        CustomListManager.executeLoad(activity, 0, alertCallback);
    }

    @Override
    protected void onResponse(StatusEvent event) {
        super.onResponse(event);
        // When server S reconnects the request is repeated, so the list refreshes after a dropped
        // link.
        if (event.state == 0 && event.serverName.equals("S")) {
            requestNewsList();
        }
    }
}
