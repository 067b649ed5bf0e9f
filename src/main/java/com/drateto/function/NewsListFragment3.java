/*
 * Shows the news list for one stock and opens a detail view for a tapped item. refreshNews sends a
 * list query whose reply lands in NewsFrameCallback or NewsSubClassCallback. Those callbacks fill
 * newsData (full rows) and newsNameValues (formatted time with column 4), then post message codes
 * that NewsHandlerCallback2 applies to the views. In composite mode the stock comes from the
 * back-stack bundle, and the fragment listens on the observer bus for window changes and touches
 * between onCreateView and onDestroyView. Rows survive recreation through the saved-instance
 * bundle, and the pairs are rebuilt from them in onCreate.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.FunctionState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.ParcelStringArray;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsListFragment3 extends NewsListFragment2 implements ObserverListener
{
    private final String TAG = "StockNewsList";
    private boolean needReload = true;

    private boolean destroyed = false;

    private boolean resumed = false;
    /**
     * Set true when the standard list query is sent and again by either reply callback; reset to
     * false whenever onCreateView builds the view.
     */
    boolean requestActive = false;
    STKItem stockItem;
    /**
     * Adapter items, one per row of newsData in the same order: the key is the formatted time from
     * column 0 and the value is column 4. Stays null on a first start until a reply arrives.
     */
    List<NameValuePair> newsNameValues;
    /**
     * Full parsed rows handed to the detail fragment. Column 0 already holds the formatted time,
     * and column 1 is compared with the NEWS_ID result in onActivityResult.
     */
    ArrayList<ParcelStringArray> newsData;
    /**
     * Window status. 2 is treated as the compact state, and updateFrameState turns it into 0 or 1
     * when a detail is opened.
     */
    int status;
    View rootView;
    /**
     * Bound to the looper of the thread that constructs the fragment; the message codes it handles
     * are applied by NewsHandlerCallback2.
     */
    Handler handler = new Handler(new NewsHandlerCallback2(this));
    private AdapterView.OnItemClickListener itemClickListener = new NewsItemClickListener2(this);
    View newsTitleView;
    View newsLineView;

    /**
     * Status in effect just before a detail was opened, kept from before updateFrameState could
     * change it.
     */
    int savedStatus;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(composite)
        {
            // Composite fragments take their starting status from the config, defaulting to 0.
            status = config.getInt("STATUS", 0);
        }

        if (savedInstanceState == null)
        {
            // Non-composite fragments start with an empty stock; composite ones get their stock
            // from the back-stack bundle in onCreateView.
            if(!composite)
            {
                stockItem = new STKItem();
            }

            newsData = new ArrayList<ParcelStringArray>();
        }
        else
        {
            if(composite)
            {
                // On restore, the composite stock is read from the bundle at the top of the back
                // stack rather than from savedInstanceState.
                stockItem = (STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);

                // composite is true in this branch, so needReload is always true here.
                needReload = composite || savedInstanceState.getBoolean("Flag");

                // This key must match the one written in onSaveInstanceState. The saved rows
                // already carry formatted times, so the rebuilt pairs equal those the reply
                // callbacks produced.
                newsData = savedInstanceState.getParcelableArrayList("NewData");

                String[][] tempArray = new String[newsData.size()][];

                for(int i = 0; i < newsData.size(); i++)
                {
                    tempArray[i] = newsData.get(i).getValues();
                }

                newsNameValues = new ArrayList<NameValuePair>(tempArray.length);

                for (int i = 0; i < tempArray.length; i++)
                {
                    // Each restored row must hold at least five values, since column 4 becomes the
                    // pair value.
                    NameValuePair pair = new BasicNameValuePair(tempArray[i][0],tempArray[i][4]);

                    newsNameValues.add(pair);
                }
            }
            else
            {
                // Non-composite fragments restore their own stock from the saved bundle.
                stockItem = (STKItem) savedInstanceState.getParcelable("stkItem");

                // composite is false here, so needReload is just the saved flag.
                needReload = composite || savedInstanceState.getBoolean("Flag");

                newsData = savedInstanceState.getParcelableArrayList("NewData");

                String[][] tempArray = new String[newsData.size()][];

                for(int i = 0; i < newsData.size(); i++)
                {
                    tempArray[i] = newsData.get(i).getValues();
                }

                newsNameValues = new ArrayList<NameValuePair>(tempArray.length);

                for (int i = 0; i < tempArray.length; i++)
                {
                    NameValuePair pair = new BasicNameValuePair(tempArray[i][0],tempArray[i][4]);
                    newsNameValues.add(pair);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // onCreate reads these three keys back, so renaming any of them here or there breaks
        // restoration.
        outState.putParcelable("stkItem", stockItem);
        outState.putParcelableArrayList("NewData", newsData);
        outState.putBoolean("Flag", needReload);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        destroyed = true;

        if(composite)
        {
            // Mirrors the registration in onCreateView, which is also limited to composite
            // fragments.
            FunctionState.ObserverBus.unregister(this, ObserverType.WINDOW_CHANGE);
            FunctionState.ObserverBus.unregister(this, ObserverType.WINDOW_TOUCH);
        }

        // Drops queued handler messages so none runs against the views being torn down; replies
        // that arrive later can still post new ones.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResponse(final StatusEvent event)
    {
        // In state 0 the reporting server is compared with the stock's suffixed market code. The
        // name built with flag true triggers a reload, and the one built with flag false triggers
        // a subscription for non-composite fragments. Any other state posts message 2 to hide the
        // progress bar and clear host data.
        if (event.state == 0)
        {
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            if (event.serverName.equals(publishTelegram.getSuffixMarketCode(stockItem.code, true)))
            {
            	// 更新用
                refresh();
            }
            else if (event.serverName.equals(publishTelegram.getSuffixMarketCode(stockItem.code, false)))
            {
                if(!composite)
                {
                    // Subscribes to the stock code on the server that just reported, using the
                    // same suffixed name.
                    publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(stockItem.code, false),
                            stockItem.code);
                }
            }
        }
        else
        {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState)
    {
        needRefresh = true;
        destroyed = false;

        if(composite)
        {
            // Composite status is re-read from stored preferences at each view creation,
            // overriding the value taken from config in onCreate.
            status = FunctionState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);

            // Show mode 2 sets compact mode from status 2. Show mode 3 turns compact mode on when
            // config Simple is set and does not turn it off here.
            if(AppState.showMode == 2)
            {
                compactMode = status == 2 ? true : false;
            }
            if(AppState.showMode == 3)
            {
                if(config.getBoolean("Simple"))
                    compactMode = true;
            }

            // The stock is re-read on every view creation, so it replaces any stock restored in
            // onCreate.
            stockItem = (STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);

            // Registered here and unregistered in onDestroyView, so these notifications arrive
            // only while the view exists.
            FunctionState.ObserverBus.register(this, ObserverType.WINDOW_CHANGE);
            // touch
            FunctionState.ObserverBus.register(this, ObserverType.WINDOW_TOUCH);
        }

        // The parent inflates the layout that the tag lookups below search.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (ConfigLoader.isLayoutDebugEnabled(activity))
        {
            ConfigLoader.addLayoutListener(TAG, rootView);
        }

        rootView.findViewWithTag("ViewNewsTitle").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("ViewLine").setVisibility(View.VISIBLE);

        // Title precedence is config Title, then the NEWS_LIST property (empty if missing). In
        // show mode 0 the stock name replaces both when a stock is set.
        if (config.containsKey("Title"))
        {
            ((TextView) rootView.findViewWithTag("TextNewsList")).setText(config.getString("Title"));
        }
        else
        {
            ((TextView) rootView.findViewWithTag("TextNewsList")).setText(props.getProperty("NEWS_LIST", ""));
        }

        if(AppState.showMode == 0)
        {
            if(stockItem != null)
            {
                ((TextView) rootView.findViewWithTag("TextNewsList")).setText(stockItem.name);
            }
        }

        ((TextView) notSupportView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, 16));
        ((TextView) notSupportView.findViewWithTag("Text")).setText(String.format(props.getProperty("FUNCTION_NOT_SUPPORT_1"), props.getProperty("NEWS_LIST")));

        // Show mode 3 swaps the zoom row for a single text-size button. Its stage is read from
        // EncryptedPreferences and defaults to 3.
        if(AppState.showMode == 3)
        {
            rootView.findViewById(ViewIds.news_list_textsize_layout).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.news_list_textsize_stage3_layout).setVisibility(View.VISIBLE);

            final EncryptedPreferences preferences = new EncryptedPreferences(activity);
            preferences.openDefault();
            textSizeStage = preferences.getInt("NewsDetailStage3Textsize", 3);

            imageButton = (ImageButton) rootView.findViewById(ViewIds.stage3_zoom_button);
            imageButton.setOnClickListener(textSizeListener);
        }
        else
        {
            zoomInButton = rootView.findViewWithTag("BtnZoomUp");
            zoomOutButton = rootView.findViewWithTag("BtnZoomDown");
            zoomInButton.setContentDescription("ZoomUp");
            zoomOutButton.setContentDescription("ZoomDown");
            zoomInButton.setOnClickListener(zoomInListener);
            zoomOutButton.setOnClickListener(zoomOutListener);
            // Zoom buttons start disabled at their limits: at zoomMax only zoom-out stays enabled,
            // at zoomMin only zoom-in.
            if (getFontSize() == zoomMax)
            {
                zoomInButton.setEnabled(false);
            }
            else
            {
                zoomInButton.setEnabled(true);
            }

            if (getFontSize() == zoomMin)
            {
                zoomOutButton.setEnabled(false);
            }
            else
            {
                zoomOutButton.setEnabled(true);
            }
        }

        // Shows whatever pairs exist now (restored ones after recreation, possibly null on a first
        // start) before any new reply arrives.
        getAdapter().setItems(newsNameValues);

        getAdapter().notifyDataSetChanged();

        newsTitleView = rootView.findViewWithTag("ViewNewsTitle");
        newsLineView = rootView.findViewWithTag("ViewLine");

        // Compact mode hides the title and divider that were forced visible above; message 0
        // toggles them later.
        if (compactMode)
        {
            newsTitleView.setVisibility(View.GONE);
            newsLineView.setVisibility(View.GONE);
        }

        requestActive = false;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Show mode 0 hides the action bar.
        if(AppState.showMode == 0)
        {
            getActionBar().hide();
        }

        // Only a visible composite fragment outside show mode 0 loads here; show mode 0 loads from
        // onResume instead.
        if (composite && (AppState.showMode != 0) && getUserVisibleHint())
        {
            refresh();
        }
    }

    @Override
    public void onNotify(ObserverType type, Bundle data, Bundle extra)
    {
        if (type == ObserverType.WINDOW_CHANGE)
        {
            Message msg = new Message();
            msg.what = 0;
            // status is updated at once on the notifying thread, while the views change only when
            // message 0 runs on the handler's thread.
            msg.arg1 = data.getInt("BEFORE_STATUS");
            msg.arg2 = data.getInt("AFTER_STATUS");
            status = msg.arg2;

            handler.sendMessage(msg);
        }
        else if(type == ObserverType.WINDOW_TOUCH)
        {
            // The extra bundle, not data, is forwarded, because message 5 reads the touch string
            // from it.
            Message msg = new Message();
            msg.what = 5;
            msg.setData(extra);
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onItemTapped(int position)
    {
        Fragment fragment = new NewsDetailFragment2();

        Bundle bundle = new Bundle();

        // Show modes 3 and 0 pass a config bundle to the host, which opens the detail by event
        // name. Other modes host the detail inside this fragment.
        if(AppState.showMode == 3 || AppState.showMode == 0)
        {
            Bundle newsConfig = new Bundle();
            newsConfig.putString("FRAME", config.getString("FRAME"));

            newsConfig.putParcelable("stkItem", stockItem);

            newsConfig.putParcelableArrayList("NewsData", newsData);

            newsConfig.putInt("NewsDataPosition", position);

            newsConfig.putInt("RestoreWindowState", status);
            newsConfig.putInt("STATUS", status);

            newsConfig.putBoolean("Composite", true);

            // market types whose title also shows the stock code
            HashSet<String> sets = new HashSet<String>();
            // The property is a comma-separated list of market types. An empty property splits
            // into one empty entry, so then only an empty market type matches.
            String[] marketType = configProps.getProperty("STOCK_DETAIL_FRAME_V3_SHOW_ITEM_CODE", "").split(",");

            for (int i = 0; i < marketType.length; i++)
            {
                sets.add(marketType[i]);
            }

            // Example: property "A,B", market type "A", name "Foo" and code "123" give "Foo123",
            // with no separator. A null or unlisted market type gives "Foo", and a null name gives
            // an empty title.
            newsConfig.putString("TitleName", (stockItem.name == null ? "" : (stockItem.name + (((stockItem.marketType == null) ||
                                                             !sets.contains(stockItem.marketType)) ? "" : stockItem.code))));

            bundle.putString("FunctionEvent", "StockNewsDetail");
            bundle.putString("FunctionType", "EventManager");
            bundle.putBundle("Config", newsConfig);

            // Full and Medium both show the detail over the grandparent fragment's container.
            // Otherwise the parent's container is replaced with request code 100, which
            // onActivityResult handles.
            if (config.getBoolean("Full"))
            {
                host.showFragment(bundle, getParentFragment().getParentFragment().getFragmentManager(),
                        getParentFragment().getParentFragment().getId());
            }
            else if (config.getBoolean("Medium"))
            {
                host.showFragment(bundle, getParentFragment().getParentFragment().getFragmentManager(),
                        getParentFragment().getParentFragment().getId());
            }
            else
            {
                host.replaceFragment(bundle, getParentFragment().getFragmentManager(), getParentFragment().getId(),
                        100, this);
            }
        }
        else
        {
            // The detail container is made visible before the transaction that fills it.
            rootView.findViewById(ViewIds.news_detail).setVisibility(View.VISIBLE);

            bundle.putString("FRAME", config.getString("FRAME"));

            bundle.putParcelable("stkItem", stockItem);

            bundle.putParcelableArrayList("NewsData", newsData);

            bundle.putInt("NewsDataPosition", position);

            bundle.putInt("RestoreWindowState", status);

            // RestoreWindowState keeps the status from before updateFrameState, and STATUS the
            // status after it. For example, status 2 with FRAME set to the up frame stores 2 and
            // 0.
            savedStatus = status;

            // 更新版面狀態
            updateFrameState();

            bundle.putInt("STATUS", status);

            // 複版面
            bundle.putBoolean("Composite", true);

            fragment.setArguments(bundle);

            try
            {
                // Show mode 1 replaces this fragment's own container and adds a back-stack entry.
                // Other modes add the detail into the news_detail container without one, and in
                // show mode 2 onDismiss then hides that container instead of popping.
                if (AppState.showMode == 1)
                {
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(getId(), fragment, "StockNewsDetail")
                            .addToBackStack(null)
                            .commitAllowingStateLoss();

                }
                else
                {
                    getChildFragmentManager()
                            .beginTransaction()
                            .add(ViewIds.news_detail, fragment, "StockNewsDetail")
                            .commitAllowingStateLoss();
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        resumed = false;

        // Reloads on every resume in show mode 0. Otherwise it reloads once per Reload flag, which
        // is reset to false so the next resume skips it.
        if ((AppState.showMode == 0) || config.getBoolean("Reload"))
        {
            if(config.containsKey("Reload"))
            {
                config.putBoolean("Reload", false);
            }

            final NetworkManager networkManager = NetworkManager.getInstance();
            PublishTelegram publishTelegram = PublishTelegram.getInstance();

            // A null stock still calls refreshNews so the not-supported view appears. Otherwise
            // the query is sent only when the suffixed server is connected; if it is not,
            // onResponse can trigger the load later.
            if (stockItem == null || networkManager.isConnected(publishTelegram.getSuffixMarketCode(stockItem.code, true)))
            {
                refreshNews();
            }
        }
    }

    @Override
    public void onItemSelected(STKItem stockItem)
    {
        // Only stores the stock; no query is sent until a later refresh, and the title follows the
        // stock only in show mode 0.
        this.stockItem = stockItem;

        if(AppState.showMode == 0 && this.stockItem != null && rootView != null)
        {
            ((TextView) rootView.findViewWithTag("TextNewsList")).setText(this.stockItem.name);
        }
    }

    @Override
    public void onItemPairSelected(STKItem stock1, STKItem stock2)
    {

    }

    @Override
    public void onDismiss()
    {
        // Without a view nothing happens; otherwise rows and pairs are emptied before any detail
        // is closed.
        if (rootView != null)
        {
            newsData.clear();

            if(newsNameValues != null)
            {
                newsNameValues.clear();
            }

            // With a detail present, show mode 2 only hides its visible container. In other cases
            // the child back stack is popped, and failures are printed rather than rethrown.
            if(getChildFragmentManager().findFragmentByTag("StockNewsDetail") != null)
            {
                if(AppState.showMode == 2 && rootView.findViewById(ViewIds.news_detail).getVisibility() == View.VISIBLE )
                {
                    rootView.findViewById(ViewIds.news_detail).setVisibility(View.INVISIBLE);
                }
                else
                {
                    try
                    {
                        getChildFragmentManager().popBackStack();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // Without a detail, the emptied pairs are pushed to the adapter so the list shows
                // no rows.
                newsData.clear();

                if(newsNameValues != null)
                {
                    newsNameValues.clear();
                }

                getAdapter().setItems(newsNameValues);
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refresh()
    {
        refreshNews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Looks for the first row whose column 1 equals the returned NEWS_ID. Show modes 3 and 0
        // defer the scroll through pendingScrollPosition, other modes scroll the recycler view at
        // once, and no match leaves the list where it is.
        if (resultCode == LIST_REQUEST_CODE)
        {
            newsTitle = data.getStringExtra("NEWS_ID");

            int newsSize = newsData.size();

            for (int i = 0; i < newsSize; i++)
            {
                if (newsData.get(i).getValues()[1].equals(newsTitle))
                {
                    if(AppState.showMode == 3 || (AppState.showMode == 0))
                    {
                        pendingScrollPosition = i;
                    }
                    else
                    {
                        LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();

                        manager.scrollToPositionWithOffset(i, 0);
                    }

                    break;
                }
            }
        }

        // Request code 100 is the one passed to replaceFragment in onItemTapped; only composite
        // fragments in show mode 2 with result 100 react.
        if(requestCode == 100)
        {
            if(resultCode == 100 && AppState.showMode == 2)
            {
                if(composite)
                {
                    // The font size is re-read from the cache; a missing or non-numeric value
                    // falls back to 0.
                    String size = SqliteCacheUtility.getString(activity, "NEWS_FONT_SIZE");

                    try
                    {
                        setFontSize(Integer.parseInt(size));
                    } catch (Exception e) {
                        setFontSize(0);
                    }

                    // Buttons are re-synced to the new size, as in onCreateView, and the detail
                    // pane is hidden.
                    zoomInButton.setEnabled(getFontSize() == zoomMax ? false : true);
                    zoomOutButton.setEnabled(getFontSize() == zoomMin ? false : true);
                    adapter.notifyDataSetChanged();

                    rootView.findViewById(ViewIds.news_detail).setVisibility(View.INVISIBLE);
                }
            }
        }
        else if(requestCode == BehaviorUtility.versionTag)
        {
            BehaviorUtility.getInstance().addEventWithSuffix(activity, TAG, BehaviorUtility.versionTag);
        }
    }

    /**
     * Sends the news-list query for the current stock and returns right after sending; the rows
     * arrive later in a reply callback.
     */
    final void refreshNews()
    {
        final STKItem stk = stockItem;

        // A missing stock or code shows the not-supported view and sends nothing; the progress bar
        // is left as it was.
        if (stk == null)
        {
            notSupportView.setVisibility(View.VISIBLE);

            return;
        }

        final String code = stockItem.code;

        if (code == null)
        {
            notSupportView.setVisibility(View.VISIBLE);

            return;
        }
        else
        {
            // A null market or type becomes an empty string, so a stock without a market type
            // falls into the unsupported branch below.
            final String market = stockItem.marketType != null ? stockItem.marketType : "";
            final String type = stockItem.type != null ? stockItem.type : "";

            int result;

            // This product type skips the market check. It queries the subclass news list with
            // config SubClass (empty when absent) and handles the reply in NewsSubClassCallback.
            if (AppState.productType == 100002)
            {
                notSupportView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                String subClass = config.getString("SubClass");

                result = PublishTelegram.getInstance().query(
                        "S",
                        TelegramRequestBuilder.getInstance().getSubClassNewsList("STK", code,
                                subClass == null ? "" : subClass),
                        new NewsSubClassCallback(this));

                // A negative result is turned into text by getResString and shown as a toast, and
                // message 2 hides the progress bar.
                if (result < 0)
                {
                    ToastUtility.showToast(activity, getResString(result));

                    handler.sendEmptyMessage(2);
                }
            }
            // news is only available for markets 01/02 (except type ZZ) and market 06
            else if (((!market.equals("01") && !market.equals("02")) || type.equals("ZZ"))
                    && !market.equals("06"))
            {
                // Examples: market 02 with type ZZ is rejected, market 06 is accepted whatever its
                // type, and an empty market is rejected. Message 2 then clears the progress state.
                notSupportView.setVisibility(View.VISIBLE);

                handler.sendEmptyMessage(2);
            }
            else
            {
                notSupportView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                requestActive = true;

                result = PublishTelegram.getInstance().query(
                        "S",
                        TelegramRequestBuilder.getInstance()
                                .getNewsList("STK", code), new NewsFrameCallback(this));

                if (result < 0)
                {
                    ToastUtility.showToast(activity, getResString(result));

                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * 更新版面狀態
     */
    final void updateFrameState()
    {
        String frame = config.getString("FRAME");
        // Acts only when a frame is configured and status is 2. The up frame maps to 0 and any
        // other frame to 1, and the frame name is broadcast as a window-change notification.
        if ((frame != null) && (status == 2))
        {
            Bundle data = new Bundle();
            data.putString("FRAME", frame);
            status = (frame.equals("FRAME_UP ")) ? 0 : 1;
            FunctionState.ObserverBus.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, data, null);
        }
    }
}
